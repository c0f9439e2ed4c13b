/*
 * Collects a profile: an avatar taken with the camera or picked from the gallery, then cropped and
 * uploaded, plus a nickname and a wedding date. All of these are sent in one edit request, after
 * which the screen moves on to ChooseTopicActivity. A photo goes from click to showSelectPicture,
 * then to takePhoto (request 1) or selectPhoto (request 2); onActivityResult hands it to UCrop,
 * and the cropped file is uploaded with uploadOnNext. Both response listeners are built in onBack,
 * which initView calls, so they exist before any request is made. imgUrl and weddingDay are filled
 * in by those callbacks and then read by endUserInfo.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.utils.SelectPictureDialog;
import com.jalberen.marriage.commonlib.widget.text.CustomeTextWatcher;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.UploadImageBean;
import com.jalberen.marriage.entity.UserInfoBean;
import com.jalberen.marriage.event.UserEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.PicassoUtils;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 填写个人信息
 */
public class CompleteInfoActivity extends BaseActivity {
    @Bind(R.id.tv_complete_jump)
    TextView tvCompleteJump;
    @Bind(R.id.civ_complete_photo)
    CircleImageView civCompletePhoto;
    @Bind(R.id.iv_complete_photo)
    ImageView ivCompletePhoto;
    @Bind(R.id.rl_complete_photo)
    RelativeLayout rlCompletePhoto;
    @Bind(R.id.iv_complete_nick)
    EditText ivCompleteNick;
    @Bind(R.id.rl_complete_nick)
    RelativeLayout rlCompleteNick;
    @Bind(R.id.tv_complete_date)
    EditText tvCompleteDate;
    @Bind(R.id.rl_complete_date)
    RelativeLayout rlCompleteDate;
    @Bind(R.id.btn_complete_sure)
    Button btnCompleteSure;
    @Bind(R.id.ll_bot)
    LinearLayout llBot;
    @Bind(R.id.tv_complete_photo)
    TextView tvCompletePhoto;
    //拍照部分

    private File mDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "9xihead");


    //日期选择
    public TimePickerView pvTime;
    /**
     * Cropped avatar file, set just before it is uploaded.
     */
    private File file = null;
    /**
     * Built in onBack; each one handles the response of one request.
     */
    private SubscriberOnNextListener uploadOnNext, editUserInfoOnNext;
    /**
     * Camera output location, set in takePhoto and read back in onActivityResult, because the
     * camera result is taken from this file rather than from the returned intent.
     */
    private Uri uri;
    /**
     * imgUrl starts empty and takes the uploaded avatar's URL; strData is the date text shown in
     * the field; weddingDay is the same date in yyyy-MM-dd form and stays null until a date is
     * picked.
     */
    private String imgUrl = "", strData, weddingDay;
    /**
     * The fields CustomeTextWatcher checks before it enables the confirm button.
     */
    private List<EditText> editTexts = new ArrayList<>();//添加监听输入

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complete_info;
    }

    @Override
    public void initView() {
        // Starts with the placeholder visible; the round avatar is only shown after an upload
        // succeeds.
        civCompletePhoto.setVisibility(View.GONE);
        tvCompletePhoto.setVisibility(View.VISIBLE);
        ivCompletePhoto.setVisibility(View.VISIBLE);
        editTexts.add(ivCompleteNick);
        editTexts.add(tvCompleteDate);

        // Must run here so that uploadOnNext and editUserInfoOnNext are non-null before any
        // request passes them to ProgressSubscriber.
        onBack();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.rl_complete_photo, R.id.rl_complete_nick, R.id.rl_complete_date, R.id.btn_complete_sure,
            R.id.tv_complete_jump})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_complete_photo:
                showSelectPicture();
                break;
            // A tap on the nick row triggers no action here.
            case R.id.rl_complete_nick:
                break;
            case R.id.rl_complete_date:
                setWedDate();
                break;
            case R.id.btn_complete_sure:
                endUserInfo();
                break;
            case R.id.tv_complete_jump:
                // Leaves without saving anything and closes this screen.
                IntentUtil.launch(this, ChooseTopicActivity.class);
                finish();
                break;

        }
    }

    //弹出框选择拍照或者相册
    @SuppressWarnings("unchecked")
    private void showSelectPicture() {
        // Each dialog option starts its action first and then dismisses the dialog; cancel only
        // dismisses it.
        final SelectPictureDialog mSelectPictureDialog = SelectPictureDialog.getInstance(this);
        mSelectPictureDialog.setTakePhoto(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                mSelectPictureDialog.dismiss();
            }
        }).setAlbumPhoto(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPhoto();
                mSelectPictureDialog.dismiss();
            }
        }).setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectPictureDialog.dismiss();
            }
        }).isCancelableOnTouchOutside(true)
                .isCancelable(true)
                .show();
    }

    //拍照功能
    private void takePhoto() {
        // The camera path runs only when external storage is mounted, because the photo file is
        // written under mDir on that storage; otherwise a toast asks the user to insert an SD
        // card.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (mDir != null && !mDir.exists()) {// 判断文件是否存在
                mDir.mkdir();// 创建目录
            }
            // A random UUID name gives each capture its own file, in the form of the UUID followed
            // by .jpg.
            String mImageName = String.format("%s.jpg", UUID.randomUUID().toString());
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            //调起系统相机
            uri = Uri.fromFile(new File(mDir, mImageName));
            // EXTRA_OUTPUT tells the camera to write the full image to uri.
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 1 matches the camera case in onActivityResult.
            startActivityForResult(intentFromCapture, 1);

        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    //相册选择图片
    private void selectPhoto() { //选择相册中图片
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        // Request code 2; the picked image's uri comes back through data.getData().
        startActivityForResult(intent, 2);
    }

    //启动裁剪界面
    private void startCropActivity(@NonNull Uri uri) { //选择图片完毕后打开裁剪界面

        //设置输出路径
        UCrop uCrop = UCrop.of(uri, generateImageName()).
                //设置裁剪框宽高比
                        withAspectRatio(16, 16).
                //设置裁剪后图片分辨率大小
                        withMaxResultSize(720, 720);

        //跳转到裁剪界面
        uCrop.start(this);
    }

    //裁剪后图片的输出路径
    private Uri generateImageName() {
        // The cropped image goes into the app cache directory; the UUID prefix keeps each crop in
        // its own file.
        return Uri.fromFile(new File(getCacheDir(), UUID.randomUUID() + "jalberenUserHead.jpg"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results with RESULT_OK are handled, so a cancelled camera, gallery or crop does
        // nothing.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 1://摄像头拍照
                    // Uses the uri saved by takePhoto, since the camera wrote its image there.
                    startCropActivity(uri);
                    break;
                case 2://相册选择图片
                    Uri pictureUri = data.getData();
                    startCropActivity(pictureUri);
                    break;
                // Shows the cropped image right away, wraps the file as a multipart/form-data body
                // and uploads it; the response goes to uploadOnNext.
                case UCrop.REQUEST_CROP: {
                    Uri picUri = UCrop.getOutput(data);
                    PicassoUtils.setImage(civCompletePhoto, picUri);
                    // picUri is a file uri from generateImageName, so getPath gives the path of
                    // the cache file.
                    file = new File(picUri.getPath());
                    //上传裁剪之后的图片
                    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadOnNext, this), requestBody, "121", "view18");
                }
                break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    break;
            }
        }

    }

    void onBack() {
        uploadOnNext = new SubscriberOnNextListener<UploadImageBean>() {
            @Override
            public void onNext(UploadImageBean imageBean) {
                try {
                    imgUrl = imageBean.getImageURL();
                    // With no URL, the confirm button is disabled and the user is asked to pick a
                    // different image.
                    if (imgUrl == null) {
                        btnCompleteSure.setEnabled(false);
                        ToastUtils.showToast(CompleteInfoActivity.this, "图片格式不支持请更换图片");
                    } else {
                        ToastUtils.showToast(CompleteInfoActivity.this, "上传头像成功");
                        tvCompletePhoto.setVisibility(View.GONE);
                        ivCompletePhoto.setVisibility(View.GONE);
                        civCompletePhoto.setVisibility(View.VISIBLE);
                        // The watcher is attached only here, so typing into the two fields changes
                        // the confirm button's state only after an avatar upload has succeeded.
                        CustomeTextWatcher customTextWatcher = new CustomeTextWatcher(editTexts, btnCompleteSure);
                        ivCompleteNick.addTextChangedListener(customTextWatcher);
                        tvCompleteDate.addTextChangedListener(customTextWatcher);

                        // Notifies RxBus subscribers with a UserEvent carrying this fixed tag.
                        RxBus.getDefault().post(new UserEvent("touxiang"));
                    }
                } catch (Exception e) {

                }
            }
        };
        //编辑或获取个人信息
        editUserInfoOnNext = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfo) {
                // After a successful save it opens the next screen, posts the trimmed nickname as
                // a UserEvent, then closes this one.
                ToastUtils.showToast(getApplicationContext(), "保存成功");
                IntentUtil.launch(CompleteInfoActivity.this, ChooseTopicActivity.class);
                RxBus.getDefault().post(new UserEvent(ivCompleteNick.getText().toString().trim()));
                finish();
            }
        };
    }

    private void setWedDate() {

        // The current date supplies the upper end of the picker range.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("");
        // 时间设置范围必须;
        pvTime.setRangetime(2016, selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();

        // The listener is set right after show, before the user can pick a date.
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same date is kept in two forms: the year-month-day text with 年 月 日 for
                // display, and yyyy-MM-dd in weddingDay for the request.
                strData = getTime(date);
                weddingDay = getTimeInfo(date);
                tvCompleteDate.setText(strData);
            }
        });
    }

    /**
     * Each call builds a new SimpleDateFormat, so no formatter state is shared between calls; the
     * result uses the default locale.
     */
    public static String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(date);
    }

    public static String getTimeInfo(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Sends the token, the trimmed nickname, the userId, imgUrl (still empty if no upload has
     * succeeded) and weddingDay (null if no date was picked); the response goes to
     * editUserInfoOnNext.
     */
    private void endUserInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("nickName", ivCompleteNick.getText().toString().trim());
        map.put("userId", GlobalVar.getUserId());
        map.put("photo", imgUrl);
        map.put("weddingDay", weddingDay);
        HttpMethods.getInstance().editUserInfo(new ProgressSubscriber<>(editUserInfoOnNext, this), map);
    }
}
