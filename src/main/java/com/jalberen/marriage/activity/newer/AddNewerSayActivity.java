/*
 * Builds a post editor where the user sets a cover image, a title, up to four tags and a body that
 * mixes text with inline pictures, then publishes it. The cover goes from camera or gallery to a
 * 16:9 crop and is uploaded right away, and its returned URL is kept for the final request; body
 * pictures are only inserted into the editor as local paths. Pressing send checks the fields,
 * splits the editor content into typed entries in mContList, and uploads every image together with
 * its list index. The upload callback swaps each local path for the returned URL, and once the
 * count of answered uploads equals the count of images, send() posts the list with the title, tags
 * and cover URL. A body with no images is posted at once as a single text entry.
 */
package com.jalberen.marriage.activity.newer;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalberen.marriage.R;
import com.jalberen.marriage.adapter.AddNewerSayTagAdapter;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.FullyLinearLayoutManager;
import com.jalberen.marriage.commonlib.utils.TextUtil;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.utils.SelectPictureDialog;
import com.jalberen.marriage.commonlib.widget.layout.PictureAndTextEditorView;
import com.zhy.view.flowlayout.TagAdapter;
import com.jalberen.marriage.commonlib.widget.tags.TagsManager;
import com.jalberen.marriage.entity.NewerSayContBean;
import com.jalberen.marriage.entity.NewersayRecommendBean;
import com.jalberen.marriage.entity.UploadImageBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnErrorListener;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.http.subscribers.UploadSubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.gujun.android.taggroup.TagGroup;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * State lives in fields shared by the view listeners, onActivityResult and the network callbacks;
 * uploadImages() resets mContList, imgCount and upLoadCount at the start of each send attempt, and
 * the upload callback then reads and updates them.
 */
public class AddNewerSayActivity extends BaseActivity {
    @Bind(R.id.iv_add_newersay_cover)
    ImageView ivAddNewersayCover;
    @Bind(R.id.et_add_newersay_title)
    EditText etAddNewersayTitle;
    @Bind(R.id.tag_group)
    TagGroup tagGroup;
    @Bind(R.id.et_add_newersay_contentt)
    PictureAndTextEditorView etAddNewersayContentt;
    @Bind(R.id.take_photo_iv)
    ImageView takePhotoIv;
    @Bind(R.id.select_picture_iv)
    ImageView selectPictureIv;
    @Bind(R.id.ll_add_pic)
    LinearLayout llAddPic;
    @Bind(R.id.rl_tag)
    RelativeLayout rlTag;
    @Bind(R.id.rl_bot)
    RelativeLayout rlBot;
    @Bind(R.id.rcv_tag)
    RecyclerView rcvTag;
    @Bind(R.id.sv_add_newersay)
    ScrollView svAddNewersay;
    private List<String> fileFolder;
    private Uri coverPicUri;
    private String imgUrl;
    /**
     * Target file of the latest camera capture, set in takePhoto() before the camera starts; for
     * request codes 1 and 3 the code reads the picture from this file rather than from the result
     * intent.
     */
    private Uri uri;
    /**
     * Remote URL returned by the cover upload; send() puts it in the frontCover field.
     */
    private String coverImgUrl;
    /**
     * Local absolute path of the cropped cover; uploadImages() only checks that it is non-empty,
     * and it is cleared when the server returns no URL, so sending stays blocked until another
     * cover is picked.
     */
    private String coverImageurl;
    /**
     * Mirrors the tags shown in tagGroup and is rebuilt by both tag listeners; send() joins it
     * into the labels field and uploadImages() refuses to send while it is empty.
     */
    List<String> textList = new ArrayList<String>();
    /**
     * imgCount is the number of image uploads started by the current send attempt and upLoadCount
     * the number of upload answers received so far; publishing starts when the two are equal.
     */
    int imgCount = 0;
    int upLoadCount = 0;
    /**
     * Folder on external storage that receives camera captures; takePhoto() creates it when it is
     * missing.
     */
    private File mDir = new File(Environment.getExternalStorageDirectory()
            .getPath() + File.separator + "9xi");
    private String mImageName;
    private TagAdapter tagAdapter;
    private TagsManager mTagsManager;
    private SubscriberOnNextListener sendOnNext;
    private SubscriberOnErrorListener onErrorListener;
    private UploadSubscriberOnNextListener uploadOnNext;
    private SubscriberOnNextListener uploadCoverOnNext;
    /**
     * These values pick the request code in takePhoto() and selectPhoto(): the cover value leads
     * to cropping and upload, any other value to insertion into the body.
     */
    private String COVER = "cover";
    private String CONTENT = "content";
    private String tags = "";
    private SubscriberOnNextListener getRecommendWordsOnNext;

    private FullyLinearLayoutManager mLayoutManager;
    /**
     * Recommended keywords fetched at start-up; it is the suggestion adapter's backing list, and a
     * tapped suggestion is read from it by position.
     */
    private List<String> tipList = new ArrayList<String>();
    private AddNewerSayTagAdapter addNewerSayTagAdapter;
    /**
     * Ordered body entries typed image or text; their positions are the indexes handed to image
     * uploads, so failed entries are set to null and only removed after every upload has answered.
     */
    private List<NewerSayContBean> mContList = new ArrayList<>();
    /**
     * Created in uploadImages() once the fields pass the check; the success callback and the
     * upload error callback close it.
     */
    private CustomDialog customSendDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_newersay;
    }

    @Override
    public void initView() {
        mTagsManager = TagsManager.getInstance(getApplicationContext());
        tagGroup.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup groups, String tag) {
                // Caps the group at four tags. Example: appending a fifth tag gives five tags, so
                // textList keeps the first four and the view at index 4 is removed.
                if (groups.getTags().length > 4) {
                    ToastUtils.showToast(AddNewerSayActivity.this, "最多只能添加4个标签");
                    textList.clear();
                    for (int m = 0; m < 4; m++) {
                        textList.add(groups.getTags()[m]);
                    }
                    groups.removeViewAt(4);
                } else {
                    textList.clear();
                    for (String s : groups.getTags()) {
                        textList.add(s);
                    }
                }
            }

            @Override
            public void onDelete(TagGroup tagGroup, String tag) {

            }
        });

        // Tapping the tag row or the tag group shows the bottom bar with the suggestion strip and
        // hides the picture buttons.
        rlTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBot.setVisibility(View.VISIBLE);
                llAddPic.setVisibility(View.GONE);
                rcvTag.setVisibility(View.VISIBLE);
            }
        });
        tagGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlBot.setVisibility(View.VISIBLE);
                llAddPic.setVisibility(View.GONE);
                rcvTag.setVisibility(View.VISIBLE);
            }
        });
        // INVISIBLE keeps the bar's layout space while hiding it until one of the fields or the
        // tag area is touched.
        rlBot.setVisibility(View.INVISIBLE);
        rcvTag.setHasFixedSize(true);
        // The suggestion strip scrolls horizontally.
        mLayoutManager = new FullyLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rcvTag.setLayoutManager(mLayoutManager);
        rcvTag.setItemAnimator(new DefaultItemAnimator());
        addNewerSayTagAdapter = new AddNewerSayTagAdapter(tipList);
        rcvTag.setAdapter(addNewerSayTagAdapter);
        // Adds a tapped suggestion as a tag and rebuilds the whole group from textList.
        rcvTag.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void SimpleOnItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                rlBot.setVisibility(View.VISIBLE);
                llAddPic.setVisibility(View.GONE);
                rcvTag.setVisibility(View.VISIBLE);
                textList.clear();
                // With more than three tags already present, only the first three are kept so the
                // new one makes four. Example: tags a, b, c, d and a tap on e give a, b, c, e.
                if (tagGroup.getTags().length > 3) {
                    ToastUtils.showToast(AddNewerSayActivity.this, "最多只能添加4个标签");
                    for (int m = 0; m < 3; m++) {
                        textList.add(tagGroup.getTags()[m]);
                    }
                    tagGroup.removeViewAt(4);
                } else {
                    textList.clear();
                    for (String s : tagGroup.getTags()) {
                        textList.add(s);
                    }
                }

                // The tapped keyword is taken from tipList by the clicked position and the rebuilt
                // list is pushed back to the tag group.
                textList.add(tipList.get(i));
                tagGroup.setTags(textList);

            }
        });
        etAddNewersayContentt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                fileFolder = etAddNewersayContentt.getmContentList();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the scroll view at its bottom after each edit, including picture
                // insertions.
                svAddNewersay.fullScroll(View.FOCUS_DOWN);
            }
        });

        // Rejects any inserted chunk that contains a matching symbol: returning an empty string
        // drops the whole chunk, while returning null keeps the input unchanged. Example: pasting
        // "hi" followed by a sun symbol inserts nothing, not just "hi".
        etAddNewersayContentt.setFilters(new InputFilter[]{new InputFilter() {

            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override

            public CharSequence filter(CharSequence source, int start, int end,

                                       Spanned dest, int dstart, int dend) {

                Matcher emojiMatcher = emoji.matcher(source);

                if (emojiMatcher.find()) {

                    return "";

                }

                return null;

            }

        }

        });
        // Focusing the title hides the whole bottom bar, since neither pictures nor tags apply to
        // it.
        etAddNewersayTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    rlBot.setVisibility(View.GONE);
                    llAddPic.setVisibility(View.GONE);
                    rcvTag.setVisibility(View.GONE);
                }
            }
        });

        // Same symbol filter as the body editor.
        etAddNewersayTitle.setFilters(new InputFilter[]{new InputFilter() {

            Pattern emoji = Pattern.compile(
                    "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            @Override

            public CharSequence filter(CharSequence source, int start, int end,

                                       Spanned dest, int dstart, int dend) {

                Matcher emojiMatcher = emoji.matcher(source);

                if (emojiMatcher.find()) {

                    return "";

                }

                return null;

            }

        }

        });
        // Focusing the body shows the picture buttons in the bottom bar, hides the suggestions and
        // scrolls to the end.
        etAddNewersayContentt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    llAddPic.setVisibility(View.VISIBLE);
                    rcvTag.setVisibility(View.GONE);
                    rlBot.setVisibility(View.VISIBLE);
                    svAddNewersay.fullScroll(View.FOCUS_DOWN);
                }
            }
        });
        // After a successful publish, shows the result dialog, then closes it and leaves the
        // screen 2000 ms later.
        sendOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String result) {
                customSendDialog.showFullScreenButtonDialog("发布成功", "等待审核", true);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        customSendDialog.closeDialog();
                        finish();
                    }
                }, 2000);
            }
        };
        // Attached to each body image upload; it only closes the progress dialog and does not
        // change the counters.
        onErrorListener = new SubscriberOnErrorListener() {
            @Override
            public void onError(Exception e) {
                customSendDialog.closeDialog();
            }
        };
        // position is the mContList index passed from upLoadImg(), so each answer updates the
        // entry it was started for.
        uploadOnNext = new UploadSubscriberOnNextListener<UploadImageBean>() {

            @Override
            public void onPositionNext(UploadImageBean imageBean,int position) {
                // Counted before the result is checked, so a failed or unreadable answer still
                // counts toward the total.
                upLoadCount++;
                try {
                    imgUrl = imageBean.getImageURL();
                    // A null URL marks the entry null so it is dropped from the post instead of
                    // being sent as a local path.
                    if (imgUrl == null) {
                            ToastUtils.showToast(AddNewerSayActivity.this, "第" + position + "张图片格式不支持，请更换图片 ");
                            mContList.set(position, null);

                    } else {
                        mContList.get(position).setContent(imgUrl);
                    }

                } catch (Exception e) {

                }
                // all content images uploaded, publish the post
                if(upLoadCount == imgCount){
                    // Nulls are removed only here because removing earlier would shift the indexes
                    // that later answers still use. Example: with three images and the second
                    // failing, the post goes out with two images.
                    mContList.removeAll(Collections.singleton(null));
                    send();
                }

            }
        };
        // A null cover URL resets the preview to the placeholder and clears the local path so the
        // field check fails again.
        uploadCoverOnNext = new SubscriberOnNextListener<UploadImageBean>() {
            @Override
            public void onNext(UploadImageBean imageBean) {
                coverImgUrl = imageBean.getImageURL();
                if (coverImgUrl == null) {
                    ToastUtils.showToast(AddNewerSayActivity.this, "图片格式不支持，请更换图片");
                    coverImageurl = null;
                    PicassoUtils.setImage(ivAddNewersayCover, R.drawable.background_fabu_tianjiafengmian);
                } else {
                    ToastUtils.showToast(AddNewerSayActivity.this, "上传封面成功");
                }

            }
        };
        // Only the node names of the recommendations are kept for the suggestion strip.
        getRecommendWordsOnNext = new SubscriberOnNextListener<List<NewersayRecommendBean>>() {
            @Override
            public void onNext(List<NewersayRecommendBean> recoWords) {
                if(recoWords.size()>0){
                    for (NewersayRecommendBean item : recoWords) {
                        tipList.add(item.getNodeName());
                    }
                }
            }
        };
        getRecommendKeyword();
    }

    @Override
    public void initData() {

    }

    /**
     * Cancelled or failed results are ignored because only RESULT_OK is handled.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UCrop.REQUEST_CROP:
                    // The cropped cover is previewed, its local path is stored for the field
                    // check, and the file is uploaded at once as multipart data.
                    coverPicUri = UCrop.getOutput(data);

                    PicassoUtils.setImage(ivAddNewersayCover, coverPicUri);
                    coverImageurl=DateUtils.getImageAbsolutePath(this,coverPicUri);
                    File file = new File(coverPicUri.getPath());
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    HttpMethods.getInstance().uploadFile(new ProgressSubscriber<>(uploadCoverOnNext,this),requestBody,"117","view16");
                    break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    break;
                // Camera result for the cover: the picture is read from the stored uri and sent to
                // cropping.
                case 1://拍照后剪切封面
                    startCropActivity(uri);
                    break;
                //选图片后剪切封面
                case 2:
                    // Gallery result for the cover: the chosen image's URI comes in the result
                    // intent.
                    Uri pictureUri = data.getData();
                    startCropActivity(pictureUri);
                    break;
                //内容插入照片
                case 3:
                    // Body photo from the camera: its absolute path, not the image itself, is
                    // inserted into the editor, and that path later decides the entry type by its
                    // extension.
                    String contPhotoUrl=DateUtils.getImageAbsolutePath(this,uri);
                    etAddNewersayContentt.insertBitmap(contPhotoUrl);
                    break;
                // Body picture from the gallery, inserted the same way by its absolute path.
                case 4:
                    Uri conPicUri = data.getData();
                    String contImageurl = DateUtils.getImageAbsolutePath(this,conPicUri);
                    etAddNewersayContentt.insertBitmap(contImageurl);

                    break;
            }
        }
    }


    private void startCropActivity(@NonNull Uri uri) {

        // Crops to 16:9 with output capped at 750 by 420 pixels, written to a new file in the
        // cache folder; the result returns under UCrop.REQUEST_CROP.
        UCrop uCrop = UCrop.of(uri, generateImageName())
                .withAspectRatio(16, 9)
                .withMaxResultSize(750, 420);
        uCrop.start(AddNewerSayActivity.this);

    }

    /**
     * Offers camera, album or cancel for the cover; each action closes the dialog after use.
     */
    private void showSelectPicture() {
        final SelectPictureDialog mSelectPictureDialog = SelectPictureDialog.getInstance(this);
        mSelectPictureDialog.setTakePhoto(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto(COVER);
                mSelectPictureDialog.dismiss();
            }
        }).setAlbumPhoto(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto(COVER);
                mSelectPictureDialog.dismiss();
            }
        }).setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPictureDialog.dismiss();
            }
        }).isCancelableOnTouchOutside(true).isCancelable(true).show();
    }

    /**
     * Needs mounted external storage; otherwise only a toast is shown and nothing starts.
     */
    private void takePhoto(String type) {
        // 如果外部储存可用
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // 创建一个目录
            if (mDir != null && !mDir.exists()) {
                mDir.mkdir();
            }
            // 创建一个文件名称
            mImageName = String.format("%s.jpg", UUID.randomUUID().toString());
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The capture target is kept in the uri field because onActivityResult reads the
            // picture from this file.
            uri = Uri.fromFile(new File(mDir, mImageName));
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 1 means cover capture and 3 means body capture.
            if (type.equals("cover")) {
                startActivityForResult(intentFromCapture, 1);
            } else {
                startActivityForResult(intentFromCapture, 3);
            }
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG)
                    .show();
        }

    }

    /**
     * Request code 2 means cover from the album and 4 means body picture from the album.
     */
    private void selectPhoto(String type) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        if (type.equals("cover")) {
            startActivityForResult(intent, 2);
        } else {
            startActivityForResult(intent, 4);
        }
    }

    /**
     * A random UUID keeps each crop output distinct within the cache folder.
     */
    private Uri generateImageName() {
        return Uri.fromFile(new File(getCacheDir(), UUID.randomUUID() + "9xi" + "cover" + ".jpg"));
    }

    /**
     * picUri holds a local path; parsing it and taking the path gives the file to send. With no
     * network only a toast is shown and no upload starts.
     */
    private void upLoadImg(String picUri,int position) {
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
        } else {
            File file = new File(Uri.parse(picUri).getPath());
            RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            HttpMethods.getInstance()
                    .uploadFile(new ProgressSubscriber(uploadOnNext, onErrorListener, this,true,position), requestBody, "117", "view17");

        }
    }

    private void send() {
        StringBuffer stringBuffer = new StringBuffer();
        // Joins tags with single spaces. Example: a, b, c become "a b c".
        for (int i = 0; i < textList.size(); i++) {
            if (i >= 1) {
                stringBuffer.append(" " + textList.get(i));
            } else {
                stringBuffer.append(textList.get(i));
            }
        }
        // contentList carries the entries whose image paths were replaced by uploaded URLs;
        // frontCover is the URL from the cover upload.
        HashMap<String, Object> map = new HashMap<>();
        map.put("contentList", mContList);
        map.put("frontCover", coverImgUrl);
        map.put("memberId", GlobalVar.getUserId());
        map.put("labels", stringBuffer.toString());
        map.put("title", etAddNewersayTitle.getText().toString());
        map.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().sendNewerSay(new ProgressSubscriber<String>(sendOnNext, this), map);
    }

    //推荐关键字
    private void getRecommendKeyword(){
        // Results go to getRecommendWordsOnNext, which fills tipList.
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("token", GlobalVar.getToken());
        HttpMethods.getInstance().getRecommendKeyword(
                new ProgressSubscriber<List<NewersayRecommendBean>>(getRecommendWordsOnNext,this),mHashMap);
    }

    /**
     * Entry point of the send button: checks the network and the fields, then either starts the
     * image uploads or posts plain text right away.
     */
    private void uploadImages() {
        if (!AppUtil.isConnNet()) {
            ToastUtils.showToast(this, "网络中断，请检查您的网络状态 ");
        } else {
            // Resets the body list and both counters so answers are counted only for this attempt.
            mContList.clear();
            imgCount = 0;
            upLoadCount = 0;
            List<String> mContentList = etAddNewersayContentt.getmContentList();
            // Body text, cover path, title and at least one tag are all required.
            if (TextUtil.isEmpty(etAddNewersayContentt.getText().toString()) || TextUtil.isEmpty(coverImageurl)
                    || TextUtil.isEmpty(etAddNewersayTitle.getText().toString()) || textList.size() == 0) {
                ToastUtils.showToast(AddNewerSayActivity.this, "请完善信息");
            }else {
                customSendDialog = new CustomDialog(this);
                customSendDialog.showFullScreenButtonDialog("发布中...","",false);
                for (String contItem : mContentList) {
                    NewerSayContBean contBean = new NewerSayContBean();
                    // An item counts as an image only by its extension, .jpg, .png or .gif;
                    // everything else is text.
                    if (contItem.endsWith(".jpg") || contItem.endsWith(".png") || contItem.endsWith(".gif")) {
                        contBean.setType("image");
                    } else {
                        contBean.setType("text");
                    }
                    contBean.setContent(contItem);
                    mContList.add(contBean);
                }
                if (mContList.size() > 0) {
                    // Each image upload carries its own index so the answer can update the right
                    // entry.
                    for (int i = 0; i < mContList.size(); i++) {
                        NewerSayContBean contBean = mContList.get(i);
                        if (contBean.getType().equals("image")) {
                            imgCount++;
                            upLoadImg(contBean.getContent(),i);
                        }
                    }
                    // no images: send the whole text as a single entry
                    if (imgCount == 0) {
                        // The single entry holds the editor's full text.
                        NewerSayContBean contBean = new NewerSayContBean();
                        contBean.setType("text");
                        contBean.setContent(etAddNewersayContentt.getText().toString());
                        mContList.clear();
                        mContList.add(contBean);
                        send();
                    }

                }
            }
        }
    }

    /**
     * Counts body pictures by the same extension rule as uploadImages(); as a side effect it
     * rebuilds mContList from the editor content.
     */
    private int getImageSizes(){
        int imgSize = 0;
        List<String> mContentList = etAddNewersayContentt.getmContentList();
        mContList.clear();
        if (mContentList.size() != 0) {
            for (String contItem : mContentList) {
                NewerSayContBean contBean = new NewerSayContBean();
                if (contItem.endsWith(".jpg") || contItem.endsWith(".png") || contItem.endsWith(".gif")) {
                    contBean.setType("image");
                } else {
                    contBean.setType("text");
                }
                contBean.setContent(contItem);
                mContList.add(contBean);
            }
            if (mContList.size() > 0) {
                for (int i = 0; i < mContList.size(); i++) {
                    NewerSayContBean contBean = mContList.get(i);
                    if (contBean.getType().equals("image")) {
                        imgSize++;
                    }
                }
            }
        }
        return imgSize;
    }

    /**
     * Home and back save the current tags through TagsManager before leaving; the close button
     * finishes without this step.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        int id = item.getItemId();
        if (id == android.R.id.home) {
            mTagsManager.updateTags(tagGroup.getTags());
            finish();
            handled = true;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        mTagsManager.updateTags(tagGroup.getTags());
        super.onBackPressed();

    }

    /**
     * Dispatches the close, send, cover and body picture buttons.
     */
    @Override
    @OnClick({R.id.iv_add_newersay_close, R.id.tv_add_newersay_send, R.id.iv_add_newersay_cover, R.id.take_photo_iv, R.id.select_picture_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_newersay_close:
                finish();
                break;
            case R.id.tv_add_newersay_send:
                uploadImages();
                break;
            case R.id.iv_add_newersay_cover:
                showSelectPicture();
                break;
            case R.id.take_photo_iv:
                // A picture can be added only while the body has fewer than ten. Example: with
                // nine, a tenth is allowed; with ten, the toast is shown.
                if(getImageSizes()<10) {
                    takePhoto(CONTENT);
                }else {
                    ToastUtils.showToast(this,"最多添加10张图片");
                }
                break;
            case R.id.select_picture_iv:
                if(getImageSizes()<10) {
                    selectPhoto(CONTENT);
                }else {
                    ToastUtils.showToast(this,"最多添加10张图片");
                }
                break;
        }
    }

}
