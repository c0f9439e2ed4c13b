/*
 * Lets the user edit one content page of a template-based invitation card and save it as a new
 * page. initData reads the template, the invitation and the photo list from the intent and fills
 * the card view, while tapping a photo slot opens the picker and onActivityResult loads the chosen
 * image into that slot. The top bar's right action snapshots the card and each photo into
 * localImageList, uploadImages sends every entry, and the upload listener stores the returned URLs
 * in uploadedHashMap by index. Once the success count reaches the list size, saveInvitation posts
 * the page and the success listener reopens the card info editor.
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
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CardSaveDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.DLInvitationTemplateContentPageBean;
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

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CardEditForContentPageActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.cardView)
    CardView cardView;

    /**
     * Photo slot the user tapped last; onActivityResult writes the picked image into it, and while
     * it is null a picker result is ignored.
     */
    PhotoView mPhotoView;

    private DLInvitationTemplateContentPageBean dlInvitationTemplateBean;
    private InvitationList invitationList;

    /**
     * Uploads in the current batch that returned a URL; uploadImages resets it, and saving starts
     * when it equals localImageList.size().
     */
    int upLoadCount = 0;
    /**
     * Uploads in the current batch that came back without a URL; uploadImages resets it.
     */
    int failCount = 0;
    private SubscriberOnNextListener saveInvitationOnnext;
    private SubscriberOnErrorListener onErrorListener;
    private UploadSubscriberOnNextListener uploadFilesOnNext;
    /**
     * Returned URLs keyed by the file's index in localImageList, so key 0 is the card snapshot;
     * saveInvitation reads keys 0, 2i+1 and 2i+2.
     */
    HashMap<Integer, String> uploadedHashMap = new HashMap<>();
    private ArrayList<String> photoList = new ArrayList<String>();

    private CardSaveDialog customSendDialog;
    private ArrayList<String> localImageList = new ArrayList<>();

    /**
     * Progress percentage added per successful upload, set by uploadImages to 100 / (files + 1)
     * with integer division.
     */
    private int step = 0;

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
            public void onPhotoTap(PhotoView photoView) {
                // The slot is remembered so onActivityResult knows which view gets the picked
                // image; the picker is limited to one photo and starts with nothing preselected.
                mPhotoView = photoView;
                ArrayList<String> tempPhotoList = new ArrayList<String>();
                PhotoPickUtils.selectPhoto(CardEditForContentPageActivity.this, 1, tempPhotoList);
            }

            @Override
            public void onTextViewTap(TextView textView) {
                // Tapping text opens the wedding info editor with the current invitation, but only
                // when one was passed in the intent.
                if (invitationList != null) {
                    IntentParam cardWeddingIntentParam = new IntentParam();
                    cardWeddingIntentParam.putExtra("invitationList", invitationList);
                    IntentUtil.launch(CardEditForContentPageActivity.this, cardWeddingIntentParam, CardWeddingInfoForEditActivity.class);
                }
            }
        });

    }

    @Override
    public void initData() {
        dlInvitationTemplateBean = (DLInvitationTemplateContentPageBean) getIntent()
                .getSerializableExtra("dlInvitationTemplateBean");
        invitationList = (InvitationList) getIntent().getSerializableExtra("invitationList");
        photoList = (ArrayList) getIntent().getSerializableExtra("photoList");

        // The adapter is set 300 ms later through the view's message queue rather than at once,
        // using the template and photo list read above.
        cardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardView.setAdapter(dlInvitationTemplateBean, photoList);
            }
        }, 300);

        saveInvitationOnnext = new SubscriberOnNextListener<InvitationList>() {
            @Override
            public void onNext(final InvitationList invitationList) {
                if (customSendDialog != null) {
                    customSendDialog.closeDialog();
                    customSendDialog = null;
                }

                // Closes the existing card info screen before launching a fresh one with the
                // returned invitation, and deletes the directory that held the snapshots and
                // compressed copies.
                AppManager.getAppManager().finishActivity(CardInfoEditActivity.class);
                ImageSaveUtils.deleteDirectory(ImageSaveUtils.SAVE_REAL_PATH);
                IntentParam cardInfoEditParam = new IntentParam();
                cardInfoEditParam.putExtra("invitationList", invitationList);
                // The position passed on is the size of the returned page list, so 5 pages give 5.
                cardInfoEditParam.putExtra("position", invitationList.getInvitationList().size());
                IntentUtil.launch(CardEditForContentPageActivity.this, cardInfoEditParam, CardInfoEditActivity.class);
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
            public void onPositionNext(final UploadImageBean uploadImageBean, int position) {
                try {
                    String imageUrl = uploadImageBean.getImageURL();
                    // An empty URL counts as a failure: the progress dialog closes and a toast
                    // names the image by its 1-based index, so position 2 shows 3. upLoadCount is
                    // not raised, so the count stays short of the list size and the save below
                    // waits.
                    if (TextUtil.isEmpty(imageUrl)) {
                        failCount++;
                        if (customSendDialog != null) {
                            customSendDialog.closeDialog();
                            customSendDialog = null;
                        }
                        if (failCount >= 1) {
                            ToastUtils.showToast(CardEditForContentPageActivity.this, "啊噢～第" + (position + 1) + "张图片上传失败，换一张图片试试吧～");
                        }
                    } else {
                        upLoadCount++;
                        if (customSendDialog != null) {
                            // Progress grows by step per success: 5 files give step 100 / 6 = 16,
                            // so three successes show 48.
                            customSendDialog.setProgress(step * upLoadCount);
                        }

                        uploadedHashMap.put(position, imageUrl);
                    }
                } catch (Exception e) {

                }

                // Checked after every callback, but only the last success makes the count equal
                // the number of files; progress is then forced to 100 because step was rounded
                // down.
                if (upLoadCount == localImageList.size()) {
                    if (customSendDialog != null) {
                        customSendDialog.setProgress(100);
                    }
                    saveInvitation();
                }
            }
        };
    }

    /**
     * Builds the request from session values and the uploaded URLs and posts it through a progress
     * subscriber; when offline it only shows a toast and returns.
     */
    public void saveInvitation() {
        if (!AppUtil.isConnNet()) {
            Toast.makeText(CardEditForContentPageActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        map.put("action", 2);
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("memberId", GlobalVar.getUserId());

        // invitationList must be non-null here, since its cover id and page count are read without
        // a check.
        map.put("coverId", invitationList.getInvitationCover().getInvitationId());
        CardSaveInfoBean cardSaveInfoBean = new CardSaveInfoBean();
        cardSaveInfoBean.setAppImageUrl(uploadedHashMap.get(0));
        // Sorting after the existing pages places the new page last, so 4 existing pages give
        // imageSort 5.
        cardSaveInfoBean.setImageSort(invitationList.getInvitationList().size() + 1);
        cardSaveInfoBean.setType(2);

        if (dlInvitationTemplateBean != null) {
            cardSaveInfoBean.setTemplateId(dlInvitationTemplateBean.getTemplateId());
            ArrayList<CardSaveInfoBean.ImageActionListBean> imageActionListBeen = new ArrayList<>();
            int position = 0;
            // Walks the template's image holes in order; the same position indexes the card's
            // photo views, so both lists must line up and the photo view list must be at least as
            // long.
            for (DLInvitationTemplateContentPageBean.ImageJsonObjListBean bean : dlInvitationTemplateBean.getImageJsonObjList()) {
                CardSaveInfoBean.ImageActionListBean imageActionListBean = new CardSaveInfoBean.ImageActionListBean();
                // Hole i takes its view snapshot from key 2i+1 and its original image from key
                // 2i+2, matching the order actionRight fills localImageList; hole 1 uses keys 3
                // and 4.
                imageActionListBean.setHtmlHoleImagePath(uploadedHashMap.get(position * 2 + 1));
                imageActionListBean.setImageHoleTag(bean.getImageHoleTag());
                imageActionListBean.setImagePath(uploadedHashMap.get(position * 2 + 2));
                Matrix imageMatrix = new Matrix();
                // The photo's current display matrix, which holds any pan or zoom the user
                // applied, is serialized as the hole's transform.
                cardView.getPhotoViewList().get(position).getDisplayMatrix(imageMatrix);
                String matrix = MatrixTransformUtil.matrixToString(this, imageMatrix);
                imageActionListBean.setTransInfo(matrix);
                imageActionListBeen.add(imageActionListBean);
                position++;
            }
            cardSaveInfoBean.setImageActionList(imageActionListBeen);
        }

        map.put("invitation", cardSaveInfoBean);

        HttpMethods.getInstance().saveInvitation(new ProgressSubscriber<InvitationList>(saveInvitationOnnext, this), map);
    }

    private void uploadImages() {
        // Counters are cleared before the network check so each attempt starts from zero; when
        // offline the dialog closes and nothing is sent.
        failCount = 0;
        upLoadCount = 0;

        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(CardEditForContentPageActivity.this, "网络中断，请检查您的网络状态 ");
            if (customSendDialog != null) {
                customSendDialog.closeDialog();
                customSendDialog = null;
            }
        } else {
            // One extra share is left for the final step, so 3 files give 100 / 4 = 25 per upload.
            step = 100 / (localImageList.size() + 1);
            for (int i = 0; i < localImageList.size(); i++) {
                String s = localImageList.get(i);
                // All uploads start together, and each subscriber carries its index, so results
                // are stored by position rather than in arrival order.
                upLoadImg(s, i);
            }
        }
    }

    /**
     * Turns the path into a File through Uri parsing, then uploads PNG files as they are and other
     * files after compression; nothing happens when offline.
     */
    private void upLoadImg(final String pickPhotoPath, final int position) {
        if (AppUtil.isConnNet()) {
            final File actualImage = new File(Uri.parse(pickPhotoPath).getPath());
            boolean isPngFile = pickPhotoPath.endsWith(".png");
            if (isPngFile) {
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
                HttpMethods.getInstance().uploadFile(new ProgressSubscriber<UploadImageBean>(uploadFilesOnNext, onErrorListener, this, false, position), requestBody, "222");
            } else {
                // In this branch the format resolves to JPEG; compression runs on the io
                // scheduler, its result is handled on the main thread, and the compressed copy is
                // written into SAVE_REAL_PATH.
                new Compressor.Builder(this)
                        .setQuality(100)
                        .setCompressFormat(isPngFile ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG)
                        .setDestinationDirectoryPath(ImageSaveUtils.SAVE_REAL_PATH)
                        .build()
                        .compressToFileAsObservable(actualImage)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<File>() {
                            @Override
                            public void call(File compressedFile) {
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), compressedFile);
                                HttpMethods.getInstance().
                                        uploadFile(new ProgressSubscriber<UploadImageBean>(uploadFilesOnNext, onErrorListener, CardEditForContentPageActivity.this, false, position),
                                                requestBody, "222");
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // If compression fails, the original file is uploaded instead,
                                // with the same position so its result still lands at its index.
                                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), actualImage);
                                HttpMethods.getInstance().
                                        uploadFile(new ProgressSubscriber<UploadImageBean>(uploadFilesOnNext, onErrorListener, CardEditForContentPageActivity.this, false, position),
                                                requestBody, "222");
                            }
                        });
            }
        }
    }


    @Override
    public void actionRight() {
        customSendDialog = new CardSaveDialog(this);
        customSendDialog.show();

        for (BorderTextView textView : cardView.getTextViewList()) {
            textView.setBorderVisible(false);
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

        // Index 0 is the whole card snapshot; each photo then adds its view snapshot and its original image
        localImageList.clear();
        uploadedHashMap.clear();
        // Snapshots are saved as PNG, so upLoadImg sends them uncompressed; the original photo
        // paths added after each snapshot go through the compressor unless they end in .png.
        localImageList.add(ImageSaveUtils.saveFile(ImageSaveUtils.getViewBitMap(cardView), UUID.randomUUID() + ".png").getAbsolutePath());

        for (PhotoView photoView : cardView.getPhotoViewList()) {
            localImageList.add(ImageSaveUtils.saveFile(ImageSaveUtils.getViewBitMap(photoView), UUID.randomUUID() + ".png").getAbsolutePath());
            localImageList.add(photoView.getImagePath());
        }

        uploadImages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code is accepted, as long as the result is OK and a slot was tapped first.
        if (resultCode == RESULT_OK && mPhotoView != null) {
            // photoList is replaced by the picker's result, and its first path becomes the slot's
            // image path, which actionRight later queues as that slot's original image.
            photoList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            Uri uri = Uri.fromFile(new File(photoList.get(0)));
            mPhotoView.setImagePath(photoList.get(0));
            // Glide shows a thumbnail at 10% of the full size first, with placeholder and error
            // drawables, and scales the image with fitCenter.
            Glide.with(this)
                    .load(uri)
                    .fitCenter()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.__picker_default_weixin)
                    .error(R.drawable.__picker_ic_broken_image_black_48dp)
                    .into(mPhotoView);

        }
    }
}
