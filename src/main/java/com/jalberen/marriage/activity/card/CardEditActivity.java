/*
 * Edits one page of an invitation card and saves it: the cover when the position extra is 0,
 * otherwise inner page position-1. initData reads the InvitationList and position from the intent,
 * fills the CardView after a delay and builds the upload and save listeners. Tapping a photo opens
 * the picker, and onActivityResult loads the choice into the tapped PhotoView. Tapping text opens
 * the info editor, whose CardInfoBean comes back over RxBus. actionRight snapshots the card and
 * its photos into localImageList, and uploadImages sends them. Once every entry has a URL or the
 * uploaded marker, saveInvitation or saveInvitationContent posts the page built from
 * uploadedHashMap.
 */
package com.jalberen.marriage.activity.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.AppManager;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CardSaveDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CardInfoBean;
import com.jalberen.marriage.entity.InvitationList;
import com.jalberen.marriage.entity.UploadImageBean;
import com.jalberen.marriage.entity.card.CardSaveInfoBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnErrorListener;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.http.subscribers.UploadSubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.photo.PhotoPickUtils;
import com.jalberen.marriage.photoview.BorderTextView;
import com.jalberen.marriage.photoview.BorderView;
import com.jalberen.marriage.photoview.CardView;
import com.jalberen.marriage.photoview.PhotoView;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.ImageSaveUtils;
import com.jalberen.marriage.utils.MatrixTransformUtil;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CardEditActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {
    /**
     * The PhotoView last tapped; onActivityResult loads the picked photo into it and sets its
     * image path.
     */
    PhotoView mPhotoView;
    ArrayList<String> photoList = new ArrayList<>();
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.cardView)
    CardView cardView;

    /**
     * Uploads in the current round that returned a non-empty URL; the completion check in
     * onPositionNext compares against it.
     */
    int upLoadCount = 0;
    int failCount = 0;
    HashMap<Integer, String> uploadedHashMap = new HashMap<>();
    /**
     * Set 600 ms after initData posts the adapter; actionRight waits 500 ms first while it is
     * still false.
     */
    boolean saveAble = false;
    int uploadedCount = 0;
    private Subscription rxSubscriptionCardFix;
    private InvitationList invitationList;
    /**
     * Layout built by actionRight: index 0 is the whole-card snapshot, then for PhotoView i index
     * 2i+1 is its snapshot and 2i+2 its image path. For example, two photos give five entries.
     */
    private ArrayList<String> localImageList = new ArrayList<>();
    private CardSaveDialog customSendDialog;
    private SubscriberOnNextListener saveInvitationOnNext;
    private SubscriberOnErrorListener onErrorListener;
    private UploadSubscriberOnNextListener uploadFilesOnNext;
    /**
     * Marker stored in uploadedHashMap instead of a URL; the save methods replace it with the
     * template's own image path.
     */
    private String uploaded = "uploaded";
    /**
     * Latest card info received over RxBus; saveInvitation adds its wedding coordinates only when
     * this is non-null.
     */
    private CardInfoBean mCardInfoBean;
    /**
     * Progress percent per entry, 100 / (entries + 1). Five entries give 16, so the bar reaches 80
     * after all uploads and jumps to 100 when saving starts.
     */
    private int step = 0;
    /**
     * 0 selects the cover; n ≥ 1 selects invitationList entry n-1. The intent default is -1.
     */
    private int positionForContent;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_edit;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        cardView.setOnPhotoClickListener(new CardView.OnPhotoClickListener() {
            @Override
            public void onPhotoTap(PhotoView view) {
                mPhotoView = view;
                ArrayList<String> tempPhotoList = new ArrayList<>();
                PhotoPickUtils.selectPhoto(CardEditActivity.this, 1, tempPhotoList);
            }

            @Override
            public void onTextViewTap(TextView view) {
                // The info editor gets the current list; its result arrives through the RxBus
                // subscription below.
                if (invitationList != null) {
                    IntentParam param = new IntentParam();
                    param.putExtra("invitationList", invitationList);
                    IntentUtil.launch(CardEditActivity.this, param, CardWeddingInfoForEditActivity.class);
                }
            }
        });
        // Kept so onDestroy can unsubscribe. Each CardInfoBean refreshes the card's widgets and is
        // stored for saving; errors are ignored.
        rxSubscriptionCardFix = RxBus.getDefault()
                .toObservable(CardInfoBean.class)
                .subscribe(new Action1<CardInfoBean>() {
                    @Override
                    public void call(CardInfoBean cardInfoBean) {
                        cardView.updateWidgetData(invitationList, cardInfoBean);
                        mCardInfoBean = cardInfoBean;

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
    }

    @Override
    public void initData() {
        invitationList = (InvitationList) getIntent().getSerializableExtra("invitationList");
        positionForContent = getIntent().getIntExtra("position", -1);
        if (invitationList != null) {
            // The adapter is set 300 ms after start rather than at once. Position 0 shows the
            // cover, and any other value n shows list entry n-1.
            cardView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (positionForContent == 0)
                        cardView.setAdapter(invitationList.getInvitationCover());
                    else
                        cardView.setAdapter(invitationList.getInvitationList().get(positionForContent - 1));
                }
            }, 300);
            cardView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    saveAble = true;
                }
            }, 600);
        }
        // On save success: closes the progress dialog and finishes any open CardInfoEditActivity.
        // It then deletes the snapshot and compression directory and relaunches that editor with
        // the returned list and the same position before closing itself.
        saveInvitationOnNext = new SubscriberOnNextListener<InvitationList>() {
            @Override
            public void onNext(InvitationList invitationList) {
                if (customSendDialog != null) {
                    customSendDialog.closeDialog();
                    customSendDialog = null;
                }
                AppManager.getAppManager().finishActivity(CardInfoEditActivity.class);
                ImageSaveUtils.deleteDirectory(ImageSaveUtils.SAVE_REAL_PATH);
                IntentParam param = new IntentParam();
                param.putExtra("invitationList", invitationList);
                param.putExtra("position", positionForContent);
                IntentUtil.launch(CardEditActivity.this, param, CardInfoEditActivity.class);
                finish();
            }
        };

        // A failed request only counts the failure and closes the dialog. upLoadCount does not
        // grow, so the completion check cannot reach the save.
        onErrorListener = new SubscriberOnErrorListener() {
            @Override
            public void onError(Exception ex) {
                failCount++;
                if (customSendDialog != null) {
                    customSendDialog.closeDialog();
                    customSendDialog = null;
                }
            }
        };
        uploadFilesOnNext = new UploadSubscriberOnNextListener<UploadImageBean>() {
            @Override
            public void onPositionNext(UploadImageBean imageBean, int position) {
                try {
                    String imgUrl = imageBean.getImageURL();
                    // An empty URL counts as a failure: the dialog closes and a toast names the
                    // image by its 1-based number.
                    if (TextUtil.isEmpty(imgUrl)) {
                        failCount++;
                        if (customSendDialog != null) {
                            customSendDialog.closeDialog();
                            customSendDialog = null;
                        }
                        if (failCount >= 1) {
                            ToastUtils.showToast(CardEditActivity.this, "啊噢～第" + (position + 1) + "张图片上传失败，换一张图片试试吧～");
                        }
                    } else {
                        upLoadCount++;
                        if (customSendDialog != null) {
                            customSendDialog.setProgress(step * (uploadedCount + upLoadCount));
                        }
                        uploadedHashMap.put(position, imgUrl);
                    }
                } catch (Exception e) {
                }
                if (upLoadCount == (localImageList.size() - uploadedCount)) {
                    uploadedCount = 0;
                    if (customSendDialog != null) {
                        customSendDialog.setProgress(100);
                    }
                    // The cover and inner pages use different save requests.
                    if (positionForContent == 0)
                        saveInvitation();
                    else
                        saveInvitationContent();
                }
            }
        };
    }

    /**
     * Resets the round's counters, then sends every entry with its index as the position. Without
     * a network it only shows a toast and closes the dialog, so nothing is saved.
     */
    private void uploadImages() {
        uploadedCount = 0;
        failCount = 0;
        upLoadCount = 0;
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
            if (customSendDialog != null) {
                customSendDialog.closeDialog();
                customSendDialog = null;
            }
        } else {
            // Integer division, one share per entry plus one reserved for the save; an empty list
            // gives 100.
            step = 100 / (localImageList.size() + 1);
            for (int i = 0; i < localImageList.size(); i++) {
                upLoadImg(localImageList.get(i), i);
            }
        }
    }

    /**
     * Uploads one localImageList entry, or records it as already uploaded. The result reaches
     * uploadFilesOnNext or onErrorListener together with the position.
     */
    private void upLoadImg(final String picUri, final int position) {
        // Without a network this entry is neither uploaded nor counted, so the round cannot
        // complete.
        if (AppUtil.isConnNet()) {
            // Remote paths, such as template images, are not sent again; the marker makes the save
            // reuse the template path.
            if (picUri.startsWith("http://")) {
                uploadedHashMap.put(position, uploaded);
                uploadedCount += 1;
                if (customSendDialog != null) {
                    customSendDialog.setProgress(step * (uploadedCount + upLoadCount));
                }
            } else {
                final File actualImage = new File(Uri.parse(picUri).getPath());
                // PNG snapshots are sent as they are. Other images are first compressed to quality
                // 75 in SAVE_REAL_PATH on an IO thread, and the upload is started on the main
                // thread.
                if (picUri.endsWith(".png")) {
                    RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
                    HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadFilesOnNext, onErrorListener, this, false, position), requestFile, "222");
                } else {
                    new Compressor.Builder(this)
                            .setQuality(75)
                            .setCompressFormat(picUri.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(ImageSaveUtils.SAVE_REAL_PATH)
                            .build()
                            .compressToFileAsObservable(actualImage)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<File>() {
                                           @Override
                                           public void call(File file) {
                                               RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                                               HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadFilesOnNext, onErrorListener, CardEditActivity.this, false, position), requestFile, "222");
                                           }
                                       },
                                    new Action1<Throwable>() {
                                        @Override
                                        public void call(Throwable throwable) {
                                            // If compression fails, the original file is uploaded
                                            // instead, so the entry still gets a result.
                                            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
                                            HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadFilesOnNext, onErrorListener, CardEditActivity.this, false, position), requestFile, "222");
                                        }
                                    });
                }
            }
        }
    }

    /**
     * 保存请帖
     */

    public void saveInvitation() {
        // Builds the cover save request: credentials, action 2, the cover id and, when known, the
        // wedding address as "lat,lon". Type 1 marks a cover, and appImageUrl is the whole-card
        // snapshot at key 0.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("action", 2);
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("coverId", invitationList.getInvitationCover().getInvitationId());
            if (mCardInfoBean != null) {
                map.put("weddingAddress", mCardInfoBean.getWeddingLat() + "," + mCardInfoBean.getWeddingLon());
                map.put("addressAreaType", mCardInfoBean.getAddressAreaType());
            }

            CardSaveInfoBean cardSaveInfoBean = new CardSaveInfoBean();
            cardSaveInfoBean.setAppImageUrl(uploadedHashMap.get(0));
            cardSaveInfoBean.setInvitationId(invitationList.getInvitationCover().getInvitationId());
            cardSaveInfoBean.setType(1);

            if (invitationList != null) {
                cardSaveInfoBean.setTemplateId(invitationList.getInvitationCover().getInvitationTemplateId());

                ArrayList<CardSaveInfoBean.ImageActionListBean> imageActionListBeen = new ArrayList<>();
                int i = 0;
                // Template image i is paired with PhotoView i by order. Its keys are 2i+1 for the
                // photo snapshot and 2i+2 for the photo itself; for example, i = 1 reads keys 3
                // and 4. The code relies on key 2i+2 being present, which holds after a completed
                // round.
                for (InvitationList.InvitationCoverBean.TemplateImageListBean imageJsonObjListBean : invitationList.getInvitationCover().getTemplateImageList()) {
                    CardSaveInfoBean.ImageActionListBean imageActionListBean = new CardSaveInfoBean.ImageActionListBean();
                    imageActionListBean.setHtmlHoleImagePath(uploadedHashMap.get(2 * i + 1));
                    imageActionListBean.setImageHoleTag(imageJsonObjListBean.getImageHoleTag());
                    if (uploadedHashMap.get(2 * i + 2).equals(uploaded)) {
                        imageActionListBean.setImagePath(imageJsonObjListBean.getImagePath());
                    } else {
                        imageActionListBean.setImagePath(uploadedHashMap.get(2 * i + 2));
                    }

                    // The PhotoView's current display matrix, serialized, records how the user
                    // panned and zoomed the photo.
                    Matrix matrix = new Matrix();
                    cardView.getPhotoViewList().get(i).getDisplayMatrix(matrix);
                    String transferInfo = MatrixTransformUtil.matrixToString(this, matrix);
                    imageActionListBean.setTransInfo(transferInfo);
                    imageActionListBeen.add(imageActionListBean);
                    i++;
                }
                cardSaveInfoBean.setImageActionList(imageActionListBeen);
                ArrayList<CardSaveInfoBean.WidgetListBean> widgetListBeen = new ArrayList<>();
                // Widget values are copied from the cover's widget list as the list currently
                // holds them.
                for (InvitationList.InvitationCoverBean.WidgetListBean widgetTemplateListBean : invitationList.getInvitationCover().getWidgetList()) {
                    CardSaveInfoBean.WidgetListBean widgetListBean = new CardSaveInfoBean.WidgetListBean();
                    widgetListBean.setWidgetId(widgetTemplateListBean.getWidgetId());
                    widgetListBean.setWidgetValue(widgetTemplateListBean.getWidgetValue());
                    widgetListBeen.add(widgetListBean);
                }
                cardSaveInfoBean.setWidgetList(widgetListBeen);
            }
            map.put("invitation", cardSaveInfoBean);

            // The response goes to saveInvitationOnNext, which reopens the info editor with the
            // returned list.
            HttpMethods.getInstance().saveInvitation(new
                    ProgressSubscriber<InvitationList>(saveInvitationOnNext, this), map);
        }
    }

    /**
     * Saves an inner page: entry positionForContent-1 supplies the invitation id, image sort and
     * template, with type 2. Images are paired with PhotoViews exactly as in saveInvitation. No
     * widget list or wedding address is sent.
     */
    public void saveInvitationContent() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("action", 2);
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("memberId", GlobalVar.getUserId());
            map.put("coverId", invitationList.getInvitationCover().getInvitationId());

            CardSaveInfoBean cardSaveInfoBean = new CardSaveInfoBean();
            cardSaveInfoBean.setAppImageUrl(uploadedHashMap.get(0));
            cardSaveInfoBean.setInvitationId(invitationList.getInvitationList().get(positionForContent - 1).getInvitationId());
            cardSaveInfoBean.setType(2);
            cardSaveInfoBean.setImageSort(invitationList.getInvitationList().get(positionForContent - 1).getImageSort());

            if (invitationList != null) {
                cardSaveInfoBean.setTemplateId(invitationList.getInvitationList().get(positionForContent - 1).getInvitationTemplateId());

                ArrayList<CardSaveInfoBean.ImageActionListBean> imageActionListBeen = new ArrayList<>();
                int i = 0;
                for (InvitationList.InvitationListBean.TemplateImageListBeanXX imageJsonObjListBean :
                        invitationList.getInvitationList().get(positionForContent - 1).getTemplateImageList()) {
                    CardSaveInfoBean.ImageActionListBean imageActionListBean = new CardSaveInfoBean.ImageActionListBean();
                    imageActionListBean.setHtmlHoleImagePath(uploadedHashMap.get(2 * i + 1));
                    imageActionListBean.setImageHoleTag(imageJsonObjListBean.getImageHoleTag());
                    if (uploadedHashMap.get(2 * i + 2).equals(uploaded)) {
                        imageActionListBean.setImagePath(imageJsonObjListBean.getImagePath());
                    } else {
                        imageActionListBean.setImagePath(uploadedHashMap.get(2 * i + 2));
                    }

                    Matrix matrix = new Matrix();
                    cardView.getPhotoViewList().get(i).getDisplayMatrix(matrix);
                    String transferInfo = MatrixTransformUtil.matrixToString(this, matrix);
                    imageActionListBean.setTransInfo(transferInfo);
                    imageActionListBeen.add(imageActionListBean);
                    i++;
                }
                cardSaveInfoBean.setImageActionList(imageActionListBeen);
            }
            map.put("invitation", cardSaveInfoBean);
            HttpMethods.getInstance().saveInvitation(new
                    ProgressSubscriber<InvitationList>(saveInvitationOnNext, this), map);
        }
    }

    @Override
    public void actionRight() {
        // The dialog is shown before any work so upload progress can be reported on it.
        customSendDialog = new CardSaveDialog(this);
        customSendDialog.show();
        // Blocks the UI thread for 500 ms when actionRight comes before the 600 ms flag is set.
        if (!saveAble) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Borders and the overlay image and border views are hidden before the snapshots, so
        // editing marks stay out of the saved images.
        for (BorderTextView borderTextView : cardView.getTextViewList()) {
            borderTextView.setBorderVisible(false);
        }
        for (PhotoView photoView : cardView.getPhotoViewList()) {
            photoView.setBorderVisible(false);
        }
        for (ImageView imageView : cardView.getImageViewArrayList()) {
            imageView.setVisibility(View.INVISIBLE);
        }
        for (BorderView borderView : cardView.getBorderViewArrayList()) {
            borderView.setVisibility(View.INVISIBLE);
        }
        cardView.postInvalidate();
        // Both collections are cleared so a repeated save starts a fresh index layout.
        localImageList.clear();
        uploadedHashMap.clear();
        // Index 0 is the full-card PNG, written under a random UUID name.
        localImageList.add(ImageSaveUtils.saveFile(ImageSaveUtils.getViewBitMap(cardView), UUID.randomUUID() + ".png").getAbsolutePath());

        for (PhotoView photoView : cardView.getPhotoViewList()) {
            localImageList.add(ImageSaveUtils.saveFile(ImageSaveUtils.getViewBitMap(photoView), UUID.randomUUID() + ".png").getAbsolutePath());
            localImageList.add(photoView.getImagePath());
        }
        uploadImages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result is applied to the tapped view, whatever the request code. Only the
        // first selected path is used.
        if (resultCode == RESULT_OK && mPhotoView != null) {
            photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            Uri uri = Uri.fromFile(new File(photoList.get(0)));
            // Storing the path makes actionRight upload the picked file for this photo slot.
            mPhotoView.setImagePath(photoList.get(0));
            Glide.with(this).load(uri)
                    .fitCenter()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.__picker_default_weixin)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(mPhotoView);

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops RxBus updates after the activity is gone.
        if (rxSubscriptionCardFix != null && !rxSubscriptionCardFix.isUnsubscribed()) {
            rxSubscriptionCardFix.unsubscribe();
            rxSubscriptionCardFix = null;
        }
    }
}
