/*
 * Edits an invitation cover before it is saved. The template from the intent fills the CardView;
 * tapping a photo opens the picker, whose result onActivityResult loads into the tapped PhotoView,
 * and tapping text opens the wedding info screen. actionRight snapshots the card and each photo
 * view into localImageList, and uploadImages sends every entry. uploadFilesOnNext stores each URL
 * in uploadedHashMap by index and counts the successes; when all have succeeded, saveInvitation
 * posts the template, URLs and photo matrices, then opens CardInfoEditActivity. The dialog,
 * counters, list and map are shared state that actionRight resets before each run.
 */
package com.jalberen.marriage.activity.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CardSaveDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CardInfoBean;
import com.jalberen.marriage.entity.DLInvitationTemplateBean;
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
import com.jalberen.marriage.photoview.CardView;
import com.jalberen.marriage.photoview.PhotoView;
import com.jalberen.marriage.photoview.PhotoViewAttacher;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 *上传前的编辑界面
 */
public class CardEditForFrontPageActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {
    /**
     * Filled by the generated ViewBinder from R.id.title and set back to null on unbind.
     */
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.cardView)
    CardView cardView;
    private DLInvitationTemplateBean dlInvitationTemplateBean;
    private CardInfoBean cardInfoBean;
    /**
     * Paths handed to the card adapter; onActivityResult replaces them with the picker's
     * selection.
     */
    ArrayList<String> photoList = new ArrayList<>();
    private SubscriberOnNextListener saveInvitationOnnext;
    private SubscriberOnErrorListener onErrorListener;
    private CardSaveDialog customSendDialog;
    /**
     * Successful uploads in the current run; saveInvitation runs once this equals
     * localImageList.size().
     */
    int upLoadCount = 0;
    /**
     * Uploads that returned an empty URL; they are not added to upLoadCount, so the completion
     * check does not pass for them.
     */
    int failCount = 0;
    /**
     * Upload URLs keyed by their index in localImageList: 0 is the whole card, 2i+1 the snapshot
     * of photo view i and 2i+2 its original image.
     */
    HashMap<Integer, String> uploadedHashMap = new HashMap<>();
    private UploadSubscriberOnNextListener uploadFilesOnNext;
    /**
     * Files to upload, in the order actionRight builds them; its size is the success count the
     * completion check waits for.
     */
    private ArrayList<String> localImageList = new ArrayList<>();
    /**
     * Progress percentage added for each successful upload, set in uploadImages.
     */
    private int step = 0;
    /**
     * Photo view tapped most recently; onActivityResult puts the picked image into it.
     */
    PhotoView mPhotoView;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_card_edit;
    }


    @Override
    public void initView() {
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        // A photo tap remembers the view and opens the picker; the choice is applied later in
        // onActivityResult.
        cardView.setOnPhotoClickListener(new CardView.OnPhotoClickListener() {
            @Override
            public void onPhotoTap(PhotoView paramView) {
                mPhotoView = paramView;
                mPhotoView.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener() {
                    @Override
                    public void onMatrixChanged(RectF rect, String transformInfo) {
                    }
                });
                ArrayList<String> tempPhotoList = new ArrayList<>();
                PhotoPickUtils.selectPhoto(CardEditForFrontPageActivity.this, 1,tempPhotoList);

            }

            @Override
            public void onTextViewTap(TextView textView) {
                // Text taps do nothing unless a template came with the intent, because the wedding
                // info screen is given that template.
                if (dlInvitationTemplateBean != null) {
                    IntentParam intentParam = new IntentParam();
                    intentParam.putExtra("dlInvitationTemplateBean", dlInvitationTemplateBean);
                    IntentUtil.launch(CardEditForFrontPageActivity.this, intentParam, CardWeddingInfoActivity.class);
                }
            }
        });
    }

    @Override
    public void initData() {
        dlInvitationTemplateBean = (DLInvitationTemplateBean) getIntent().getSerializableExtra("dlInvitationTemplateBean");
        cardInfoBean = GlobalVar.getCardInfoBean();
        photoList = (ArrayList) getIntent().getSerializableExtra("photoList");
        // Without a template the card never gets an adapter; otherwise filling is deferred by 300
        // ms through the view's message queue.
        if (dlInvitationTemplateBean != null) {
            cardView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cardView.setAdapter(dlInvitationTemplateBean.getCoverDetailOutput(), cardInfoBean,photoList);
                }
            }, 300);
        }
        // After the save succeeds: close the progress dialog, clear the directory the compressor
        // writes into, pass the returned invitation to CardInfoEditActivity and close this screen.
        saveInvitationOnnext = new SubscriberOnNextListener<InvitationList>() {
            @Override
            public void onNext(InvitationList invitationList) {
                if (customSendDialog != null) {
                    customSendDialog.closeDialog();
                    customSendDialog = null;
                }
                ImageSaveUtils.deleteDirectory(ImageSaveUtils.SAVE_REAL_PATH);
                IntentParam intentParam = new IntentParam();
                intentParam.putExtra("invitationList", invitationList);
                IntentUtil.launch(CardEditForFrontPageActivity.this, intentParam, CardInfoEditActivity.class);
                finish();
            }
        };
        onErrorListener = new SubscriberOnErrorListener() {
            @Override
            public void onError(Exception e) {
                if (customSendDialog != null) {
                    customSendDialog.closeDialog();
                    customSendDialog = null;
                }
            }
        };
        uploadFilesOnNext = new UploadSubscriberOnNextListener<UploadImageBean>() {
            @Override
            public void onPositionNext(UploadImageBean imageBean, int position) {
                // Any exception while handling a result is swallowed, and the completion check
                // below still runs.
                try {
                    String imgUrl = imageBean.getImageURL();
                    // An empty URL counts as a failure: the dialog closes and the toast names the
                    // image by its 1-based position, so position 2 is reported as the third image.
                    if (TextUtil.isEmpty(imgUrl)) {
                        failCount++;
                        if (customSendDialog != null) {
                            customSendDialog.closeDialog();
                            customSendDialog = null;
                        }
                        if (failCount >= 1) {
                            ToastUtils.showToast(CardEditForFrontPageActivity.this, "啊噢～第" + (position + 1) + "张图片上传失败，换一张图片试试吧～");
                        }
                    } else {
                        upLoadCount++;
                        // Progress is step times the number of successes so far.
                        if (customSendDialog != null)
                            customSendDialog.setProgress(step * upLoadCount);
                        uploadedHashMap.put(position, imgUrl);
                    }
                } catch (Exception e) {
                }
                // Runs after every result; only when every file has succeeded is the bar set to
                // 100 and the invitation saved.
                if (upLoadCount == localImageList.size()) {
                    if (customSendDialog != null)
                        customSendDialog.setProgress(100);
                    saveInvitation();
                }
            }
        };
    }

    /**
     * Resets the counters for a new run, then starts one upload per entry of localImageList, each
     * tagged with its index.
     */
    private void uploadImages() {
        failCount = 0;
        upLoadCount = 0;
        // Without a connection nothing is uploaded and the progress dialog is closed.
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(CardEditForFrontPageActivity.this, "网络中断，请检查您的网络状态 ");
            if (customSendDialog != null) {
                customSendDialog.closeDialog();
                customSendDialog = null;
            }
        } else {
            // Dividing by size + 1 keeps the bar below 100 until completion: 5 files give 100 / 6
            // = 16, so successes show 16 through 80 before the final 100.
            step = 100 / (localImageList.size() + 1);
            for (int i = 0; i < localImageList.size(); i++) {
                upLoadImg(localImageList.get(i), i);
            }
        }
    }

    /**
     * Uploads one file for the given index; the index is passed to the ProgressSubscriber along
     * with uploadFilesOnNext, which keys the URL by it.
     */
    private void upLoadImg(final String pickcList, final int position) {
        // Without a connection, no upload starts for this index.
        if (!AppUtil.isConnNet()) {
            return;
        }
        final File actualImage = new File(Uri.parse(pickcList).getPath());
        // PNG files, which include every snapshot actionRight writes, are uploaded unchanged.
        if (pickcList.endsWith(".png")) {
            final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
            HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadFilesOnNext, onErrorListener, this, false, position), requestBody, "222");
        } else {
            // Other files are recompressed into ImageSaveUtils.SAVE_REAL_PATH on an io thread and
            // uploaded from the main thread; in this branch the name never ends in .png, so the
            // format is always JPEG, at quality 100.
            new Compressor.Builder(this).setQuality(100).setCompressFormat(pickcList.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(ImageSaveUtils.SAVE_REAL_PATH).build().compressToFileAsObservable(actualImage).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<File>() {
                @Override
                public void call(File file) {
                    final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadFilesOnNext, onErrorListener, CardEditForFrontPageActivity.this, false, position), requestBody, "222");

                }
            }, new Action1<Throwable>() {
                // If compression fails, the original file is uploaded instead, so this index still
                // gets an upload.
                @Override
                public void call(Throwable throwable) {
                    final RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
                    HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadFilesOnNext, onErrorListener, CardEditForFrontPageActivity.this, false, position), requestBody, "222");

                }
            });
        }
    }

    /**
     * Builds the save request from cardInfoBean and the uploaded URLs; cardInfoBean is
     * dereferenced, so it must be non-null.
     */
    public void saveInvitation() {
        // Offline, it only shows a toast and sends nothing.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(CardEditForFrontPageActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();

        } else {
            HashMap<String, Object> map = new HashMap<>();
            map.put("action", 1);
            map.put("token", GlobalVar.getToken());
            map.put("mobile", GlobalVar.getMoblie());
            map.put("invitationName", cardInfoBean.getCardName());
            map.put("memberId", GlobalVar.getUserId());
            // Coordinates are joined as latitude,longitude, so 30.5 and 114.3 become "30.5,114.3".
            map.put("weddingAddress", cardInfoBean.getWeddingLat() + "," + cardInfoBean.getWeddingLon());
            map.put("addressAreaType", cardInfoBean.getAddressAreaType());
            CardSaveInfoBean cardSaveInfoBean = new CardSaveInfoBean();
            // Key 0 holds the snapshot of the whole card.
            cardSaveInfoBean.setAppImageUrl(uploadedHashMap.get(0));
            cardSaveInfoBean.setType(1);
            // Without a template, the invitation carries only the cover image URL and the type.
            if (dlInvitationTemplateBean != null) {
                cardSaveInfoBean.setTemplateId(dlInvitationTemplateBean.getCoverDetailOutput().getTemplateId());
                ArrayList<CardSaveInfoBean.ImageActionListBean> imageActionListBeen = new ArrayList<>();
                int i = 0;
                // Photo hole i reads its rendered snapshot from key 2i+1 and its original from key
                // 2i+2, matching the order actionRight builds: hole 0 uses keys 1 and 2, hole 1
                // uses keys 3 and 4.
                for (DLInvitationTemplateBean.CoverDetailOutputBean.ImageJsonObjListBean imageJsonObjListBean : dlInvitationTemplateBean.getCoverDetailOutput().getImageJsonObjList()) {
                    CardSaveInfoBean.ImageActionListBean imageActionListBean = new CardSaveInfoBean.ImageActionListBean();
                    imageActionListBean.setHtmlHoleImagePath(uploadedHashMap.get(i * 2 + 1));
                    imageActionListBean.setImageHoleTag(imageJsonObjListBean.getImageHoleTag());
                    imageActionListBean.setImagePath(uploadedHashMap.get((i + 1) * 2));
                    Matrix matrix = new Matrix();
                    // Template images and the card's photo views are matched by index, so the card
                    // must hold at least as many photo views as the template lists; each view's
                    // current display matrix is serialised as its transform.
                    cardView.getPhotoViewList().get(i).getDisplayMatrix(matrix);
                    String transferInfo = MatrixTransformUtil.matrixToString(this, matrix);
                    imageActionListBean.setTransInfo(transferInfo);
                    imageActionListBeen.add(imageActionListBean);
                    i++;
                }
                cardSaveInfoBean.setImageActionList(imageActionListBeen);
                ArrayList<CardSaveInfoBean.WidgetListBean> widgetListBeen = new ArrayList<>();
                // Each widget's id and current content are sent as its template id and value.
                for (DLInvitationTemplateBean.CoverDetailOutputBean.WidgetTemplateListBean widgetTemplateListBean : dlInvitationTemplateBean.getCoverDetailOutput().getWidgetTemplateList()) {
                    CardSaveInfoBean.WidgetListBean widgetListBean = new CardSaveInfoBean.WidgetListBean();
                    widgetListBean.setTemplateId(widgetTemplateListBean.getWidgetId());
                    widgetListBean.setWidgetValue(widgetTemplateListBean.getWidgetContent());
                    widgetListBeen.add(widgetListBean);
                }
                cardSaveInfoBean.setWidgetList(widgetListBeen);
            }

            map.put("invitation", cardSaveInfoBean);
            HttpMethods.getInstance().saveInvitation(new ProgressSubscriber<>(saveInvitationOnnext, this), map);
        }

    }

    /**
     * Opens the progress dialog, hides borders and overlay image views, rebuilds localImageList
     * from fresh snapshots and starts the uploads.
     */
    @Override
    public void actionRight() {
        //进度弹窗
        customSendDialog = new CardSaveDialog(this);
        customSendDialog.show();
        // Borders and overlay image views are hidden first, because the bitmaps captured below are
        // taken from the views as they are currently drawn.
        for (BorderTextView borderTextView1 : cardView.getTextViewList()) {
            borderTextView1.setBorderVisible(false);
        }
        for (PhotoView borderTextView1 : cardView.getPhotoViewList()) {
            borderTextView1.setBorderVisible(false);
        }
        for (ImageView borderTextView1 : cardView.getImageViewArrayList()) {
            borderTextView1.setVisibility(View.INVISIBLE);
        }
        for (BorderTextView borderTextView1 : cardView.getTextViewList()) {
            borderTextView1.setBorderVisible(false);
        }
        for (PhotoView borderTextView1 : cardView.getPhotoViewList()) {
            borderTextView1.setBorderVisible(false);
        }
        // Clearing both collections lets a repeated save start empty instead of mixing in earlier
        // files and URLs.
        localImageList.clear();
        uploadedHashMap.clear();
        // Entry 0 is a PNG of the whole card; each photo view then adds a PNG of itself and its
        // original image path, giving 1 + 2n entries, so two photos give 5.
        localImageList.add(ImageSaveUtils.saveFile(ImageSaveUtils.getViewBitMap(cardView), UUID.randomUUID() + ".png").getAbsolutePath());
        for (PhotoView photoView : cardView.getPhotoViewList()) {
            localImageList.add(ImageSaveUtils.saveFile(ImageSaveUtils.getViewBitMap(photoView), UUID.randomUUID() + ".png").getAbsolutePath());
            localImageList.add(photoView.getImagePath());
        }
        uploadImages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any successful result is taken as the picker's answer once a photo view has been tapped;
        // the first selected path becomes that view's image path, which actionRight later uploads,
        // and Glide loads it with a 10% thumbnail and fallback drawables.
        if (resultCode == RESULT_OK && mPhotoView != null) {
            photoList  =  data.getStringArrayListExtra("SELECTED_PHOTOS");
            Uri tempUri = Uri.fromFile(new File(photoList.get(0)));
            mPhotoView.setImagePath(photoList.get(0));
            Glide.with(this).load(tempUri).fitCenter().thumbnail(0.1f).placeholder(R.drawable.__picker_default_weixin).error(R.drawable.__picker_ic_broken_image_black_48dp).into(mPhotoView);
        }
    }
}
