/*
 * Lets the signed-in user edit their profile: it loads the current data from the server, fills the
 * form, and sends every field back in one request when the user confirms. The avatar takes a
 * separate path: camera or album, then a square crop, then an immediate upload, and the returned
 * URL is kept in imgUrl for the later save. Gender, birth date and wedding date come from a popup
 * and date pickers and are held in fields until submit. The server callbacks are built in onBack()
 * before getUserInfo() runs. isChanged, set by every edit path, decides whether leaving the screen
 * asks the user to confirm discarding changes.
 */
package com.jalberen.marriage.activity.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xm.weidongjian.popuphelper.PopupWindowHelper;

import com.bigkoo.pickerview.TimePickerView;
import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.utils.SelectPictureDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.commonlib.widget.view.CircleImageView;
import com.jalberen.marriage.entity.UploadImageBean;
import com.jalberen.marriage.entity.UserInfoBean;
import com.jalberen.marriage.event.UserEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.PicassoUtils;
import com.socks.library.KLog;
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
 * 用于:编辑个人资料
 */
public class EditDataActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener, View.OnTouchListener {
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.iv_edit_header)
    CircleImageView ivEditHeader;
    @Bind(R.id.et_edit_nick)
    EditText etEditNick;
    @Bind(R.id.et_editdata_signself)
    EditText etEditdataSignself;
    @Bind(R.id.tv_edit_gender)
    TextView tvEditGender;
    @Bind(R.id.tv_edit_both)
    TextView tvEditBoth;
    @Bind(R.id.tv_edit_marrytime)
    TextView tvEditMarrytime;
    @Bind(R.id.tv_edit_city)
    EditText tvEditCity;
    @Bind(R.id.tv_edit_bindmobile)
    TextView tvEditBindmobile;
    @Bind(R.id.tv_user_photo)
    TextView tvUserPhoto;
    @Bind(R.id.tv_user_editdata_sure)
    TextView tvUserEditdataSure;

    @Bind(R.id.rl_useredit_nick)
    RelativeLayout rlUsereditNick;
    @Bind(R.id.rl_useredit_gender)
    RelativeLayout rlUsereditGender;
    @Bind(R.id.rl_useredit_both)
    RelativeLayout rlUsereditBoth;
    @Bind(R.id.rl_useredit_marrytime)
    RelativeLayout rlUsereditMarrytime;
    @Bind(R.id.rl_useredit_city)
    RelativeLayout rlUsereditCity;
    @Bind(R.id.rl_useredit_bindmobile)
    RelativeLayout rlUsereditBindmobile;
    @Bind(R.id.rl_useredit_modifypwd)
    RelativeLayout rlUsereditModifypwd;
    @Bind(R.id.rl_useredit_touxiang)
    RelativeLayout rlUsereditTouxiang;
    @Bind(R.id.rl_useredit_signself)
    RelativeLayout rlUsereditSignself;

    /**
     * Camera photos are written here, a folder in the root of external storage; takePhoto()
     * creates it on first use.
     */
    private File mDir = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "9xihead");
    /**
     * Camera output target, kept in a field because the result for request 1 is read in
     * onActivityResult after the camera returns.
     */
    private Uri uri;
    public TimePickerView pvTime;
    private Date sDate;
    /**
     * Display text of the last date chosen in either picker.
     */
    String strData;
    /**
     * Birth date in yyyy-MM-dd form for submit. It stays null until the picker is used on this
     * screen, because the loaded date only fills the text view.
     */
    private String birthDay;
    /**
     * Wedding date in yyyy-MM-dd form for submit, with the same rule as birthDay: only the picker
     * sets it.
     */
    private String weddingDay;
    /**
     * Callbacks for the three requests, assigned in onBack(); each must exist before its request
     * is made.
     */
    private SubscriberOnNextListener editUserInfoOnNext, uploadOnNext, getUserInfoOnNext;
    /**
     * Gender code sent on submit and replaced by the server value on load. 131 shows "男", 132
     * shows "女", and any other value shows the prompt text.
     */
    private int gender = 133;
    /**
     * Cropped avatar file most recently uploaded.
     */
    private File file = null;
    /**
     * True once the user changes anything; onBackPressed then asks before leaving, and a
     * successful save sets it back to false.
     */
    private boolean isChanged = false;
    private PopupWindowHelper popupWindowHelper;
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * Avatar URL sent as "photo" and handed back to the caller in forResult(). It comes from the
     * server on load and is replaced after each successful upload.
     */
    private String imgUrl = "";

    /**
     * Format Date to String
     */
    public static String getTime(Date date) {
        // Display format: four-digit year plus two-digit month and day, joined by 年, 月 and 日.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return format.format(date);
    }

    /**
     * 获取选期的日期提交时候用
     */
    public static String getTimeInfo(Date date) {
        // Server format. The pickers also compare values in this form to tell whether a pick
        // differs from the stored one.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return format.format(date);
    }

    /**
     * Turns epoch milliseconds, which the server sends as strings, into the same display format as
     * getTime.
     */
    public static String getDateToString(long time) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return sf.format(d);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_editdata;
    }

    /**
     * One ButterKnife click handler for all the form rows and the confirm button, dispatched on
     * the view id.
     */
    @OnClick({2131624461, 2131624464, 2131624472, 2131624475, 2131624479, 2131624460, 2131624466, 2131624470,
            2131624474})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_user_editdata_sure:
                // A blank nickname blocks the save with a toast; any other value submits the whole
                // form.
                if ("".equals(etEditNick.getText().toString().trim()) || etEditNick.getText().toString().trim() == null) {
                    ToastUtils.showToast(EditDataActivity.this, "请输入昵称");
                } else {
                    endUserInfo();
                }
                break;
            case R.id.rl_useredit_touxiang:
                /**用户头像编辑 打开图片选择dialog*/
                if (!AppUtil.isConnNet()) {
                    Toast.makeText(EditDataActivity.this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
                } else {
                    showSelectPicture();
                }
                break;
            case R.id.rl_useredit_nick:
                // Tapping the row only moves the cursor to the end of the nickname.
                etEditNick.setSelection(etEditNick.getText().length());

                break;
            case R.id.rl_useredit_gender:
                hideKeyboard();// 打开PopupView前隐藏键盘
                showPopView(view);

                break;
            case R.id.rl_useredit_both:
                // Hides the keyboard first so it does not cover the date picker.
                hideKeyboard();
                setBrithDate();
                break;
            case R.id.rl_useredit_marrytime:
                hideKeyboard();
                setWedDate();
                break;
            case R.id.rl_useredit_mylocation:
                IntentUtil.launch(EditDataActivity.this, MyAddressesActivity.class);
                break;
            case R.id.rl_useredit_modifypwd:
                IntentUtil.launch(EditDataActivity.this, ModifyActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; a cancelled camera, album or crop leaves everything
        // as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // With EXTRA_OUTPUT set, the photo is in the file behind the saved uri field
                // rather than in the returned intent.
                case 1:
                    /** 拍照完成后裁剪拍得的图片*/
                    startCropActivity(uri);
                    break;
                case 2:
                    /** Get pictures Uri*/
                    Uri pictureUri = data.getData();
                    startCropActivity(pictureUri);
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped image is shown at once and uploaded right away, separate from
                    // the profile save; uploadOnNext then stores the returned URL in imgUrl.
                    Uri picUri = UCrop.getOutput(data);
                    PicassoUtils.setImage(ivEditHeader, picUri);
                    file = new File(picUri.getPath());
                    RequestBody requestBody1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                    HttpMethods.getInstance().uploadFile(new ProgressSubscriber(uploadOnNext, this), requestBody1, "121", "view18");
                    break;
                case UCrop.RESULT_ERROR:
                    UCrop.getError(data);
                    break;
                default:
                    break;
            }
        }
    }

    private void startCropActivity(@NonNull Uri uri) {
        // Crops to a 1:1 aspect ratio (16:16) with output capped at 720 by 720 pixels, written to
        // a new cache file.
        UCrop uCrop = UCrop.of(uri, generateImageName())
                .withAspectRatio(16, 16)
                .withMaxResultSize(720, 720);
        uCrop.start(this);
    }

    private Uri generateImageName() {
        // A random UUID prefix gives every crop its own file name in the app cache directory.
        return Uri.fromFile(new File(this.getCacheDir(), UUID.randomUUID() + "jalberenUserHead.jpg"));
    }

    private void showSelectPicture() {
        // Each dialog button dismisses the dialog; only the photo and album buttons start an
        // activity.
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
        })
                .isCancelableOnTouchOutside(true)
                .isCancelable(true)
                .show();
    }

    private void takePhoto() {
        // 激活相机
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 判断存储卡是否可以用，可用进行存储
            if (mDir != null && !mDir.exists()) {
                // mkdir creates only the last folder level, under the storage root.
                mDir.mkdir();
            }
            // 用随机UUID给取得的图片命名
            String mImageName = String.format("%s.jpg", UUID.randomUUID().toString());
            Intent intentFromCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 指定调用相机拍照后照片的位置
            uri = Uri.fromFile(new File(mDir, mImageName));
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // Request code 1 matches the camera branch in onActivityResult.
            startActivityForResult(intentFromCapture, 1);
        } else {
            Toast.makeText(getApplicationContext(), "请确认已经插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * select The photo from phone album
     */
    private void selectPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 2 matches the album branch in onActivityResult.
        startActivityForResult(intent, 2);
    }

    /*调用编辑用户信息接口*/
    private void endUserInfo() {
        // Every field is sent on each save: text fields are read now, while photo, dates and
        // gender come from the fields the pickers and upload update. Dates not picked on this
        // screen go as null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("nickName", etEditNick.getText().toString().trim());
        map.put("userId", GlobalVar.getUserId());
        map.put("photo", imgUrl);
        map.put("weddingDay", weddingDay);
        map.put("birthday", birthDay);
        map.put("hometown", tvEditCity.getText().toString().trim());
        map.put("gender", gender);
        map.put("signself", etEditdataSignself.getText().toString().trim());
        // On success editUserInfoOnNext saves the result, notifies listeners and closes the
        // screen.
        HttpMethods.getInstance().editUserInfo(new ProgressSubscriber<>(editUserInfoOnNext, this), map);
    }

    /*调用获取用户信息接口*/
    private void getUserInfo() {
        // Only token and userId are needed to fetch the profile.
        HashMap<String, Object> map = new HashMap<>();
        map.put("token", GlobalVar.getToken());
        map.put("userId", GlobalVar.getUserId());
        HttpMethods.getInstance().getUserInfo(new ProgressSubscriber<>(getUserInfoOnNext, this), map);
    }

    @Override
    public void initView() {
        // Registers this activity for the top bar so its back button goes through clickBack and
        // the discard prompt.
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        // Shows the mobile number cached in GlobalVar until the server response replaces it.
        tvEditBindmobile.setText(GlobalVar.getUser().getMoblie());
        // Must run before getUserInfo() so that getUserInfoOnNext is not null when the request is
        // made.
        onBack();

        getUserInfo();
    }

    @Override
    public void initData() {

    }

    private void onBack() {
        //创建账户信息Listener
        editUserInfoOnNext = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfo) {
                /*用户信息更新成功*/
                ToastUtils.showToast(getApplicationContext(), "保存成功");
                isChanged = false;
                forResult();
                RxBus.getDefault().post(new UserEvent(etEditNick.getText().toString().trim()));
                finish();
            }
        };
        uploadOnNext = new SubscriberOnNextListener<UploadImageBean>() {
            @Override
            public void onNext(UploadImageBean imageBean) {
                // If reading the URL throws, imgUrl keeps its previous value.
                try {
                    imgUrl = imageBean.getImageURL();
                } catch (Exception e) {

                }
                // A null URL from the server is reported as an unsupported format. Otherwise the
                // avatar counts as a change and a UserEvent carrying "touxiang" tells other
                // screens.
                if (imgUrl == null) {
                    ToastUtils.showToast(EditDataActivity.this, "图片格式不支持请更换图片");
                } else {
                    ToastUtils.showToast(EditDataActivity.this, "上传头像成功");
                    isChanged = true;
                    RxBus.getDefault().post(new UserEvent("touxiang"));
                }

            }
        };
        getUserInfoOnNext = new SubscriberOnNextListener<UserInfoBean>() {
            @Override
            public void onNext(UserInfoBean userInfo) {
                // A null photo URL switches the row label to the prompt text, and the image view
                // then falls back to the placeholder drawable.
                imgUrl = userInfo.getPhoto();
                if (imgUrl == null) {
                    tvUserPhoto.setText("请选择头像");
                } else {
                    tvUserPhoto.setText("头像");
                }
                tvEditBindmobile.setText(userInfo.getMobile());
                gender = userInfo.getGender();
                if (gender == 131) {
                    tvEditGender.setText("男");
                } else if (gender == 132) {
                    tvEditGender.setText("女");
                } else {
                    tvEditGender.setText("请选择性别");
                }

                PicassoUtils.setImage(ivEditHeader, imgUrl, R.drawable.ic_me_touxiang);
                if ("".equals(userInfo.getNickName()) || userInfo.getNickName() == null) {
                    // With no nickname, the default is "用户" plus the mobile number from index 7
                    // onward; an 11-digit number gives its last four digits.
                    etEditNick.setText("用户" + userInfo.getMobile().substring(7, userInfo.getMobile().length()));
                } else {
                    etEditNick.setText(userInfo.getNickName());
                }

                if (userInfo.getWeddingDay() != null) {
                    // Server dates are epoch-millisecond strings shown in display form. weddingDay
                    // and birthDay are not set here, so an unchanged date goes as null on submit.
                    tvEditMarrytime.setText(getDateToString(Long.parseLong(userInfo.getWeddingDay())));
                }
                if (userInfo.getBirthday() != null) {
                    tvEditBoth.setText(getDateToString(Long.parseLong(userInfo.getBirthday())));
                }

                if (userInfo.getHometown() != null) {
                    tvEditCity.setText(userInfo.getHometown());
                }
                if (userInfo.getSignself() != null) {
                    etEditdataSignself.setText(userInfo.getSignself());
                }
                // Watchers are attached only after the setText calls above, so filling the form
                // does not mark it changed. The signature field gets no watcher, so editing only
                // that text leaves isChanged false.
                setEditListener(etEditNick);
                setEditListener(tvEditCity);

            }
        };

    }

    /*设置结婚日期*/
    private void setWedDate() {
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        //时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setTitle("");
        // Selectable years start at 2016, and the range ends at today's year, month and day as
        // Calendar reports them.
        pvTime.setRangetime(2016, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                strData = getTime(date);
                // Compares in server format so picking the stored day again does not mark a
                // change. While weddingDay is still null, any pick counts as a change.
                if (!getTimeInfo(date).equals(weddingDay)) {
                    isChanged = true;
                }
                weddingDay = getTimeInfo(date);
                tvEditMarrytime.setText(strData);
            }
        });
    }

    /*设置出生日期*/
    private void setBrithDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 时间选择器
        pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, 1900);
        pvTime.setTitle("");
        pvTime.setRangetime(1900, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // 不循环
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.show();
        //时间选择后回调
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                strData = getTime(date);
                // Same change check as the wedding picker, against birthDay.
                if (!getTimeInfo(date).equals(birthDay)) {
                    isChanged = true;
                }
                birthDay = getTimeInfo(date);
                tvEditBoth.setText(strData);
            }
        });

    }

    @Override
    public void clickBack() {
        // Sends the top-bar back through onBackPressed so the discard prompt still applies.
        onBackPressed();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 点击手机屏幕的任何区域，默认弹出键盘。解决方法是点击屏幕任何区域键盘都不弹出
        // 通过隐藏软键盘的方式进行处理
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(tvEditBindmobile.getWindowToken(), 0); //强制隐藏键盘
        imm.hideSoftInputFromWindow(etEditNick.getWindowToken(), 0); //强制隐藏键盘
        return true;
    }

    @Override
    public void onBackPressed() {
        if (isChanged) {//isChanged 如果有修改 弹出提示框
            CustomDialog customDialog = new CustomDialog(this);
            customDialog.baseDialogForIOS(this,
                    null,
                    "是否放弃修改",
                    "取消",
                    "确定",
                    new CustomDialog.NegativeOnClick() {
                        // Cancel closes the dialog and keeps the user on the screen.
                        @Override
                        public void onNegativeClick() {

                        }
                    },
                    new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                            // Discarding still returns the current imgUrl, which may already point
                            // to a newly uploaded avatar, then closes without saving.
                            forResult();
                            EditDataActivity.this.finish();
                        }
                    });
        } else {
            // With no changes the default back runs and no result is set.
            super.onBackPressed();
        }
    }

    /**
     * 返回头像地址给上一页面
     */
    private void forResult() {
        // Result code 1, not RESULT_OK, carrying the avatar URL under "imgUrl"; callers must check
        // for code 1.
        Intent intent = new Intent();
        intent.putExtra("imgUrl", imgUrl);
        setResult(1, intent);
    }

    /**
     * 展示从下向上popwindow
     */
    private void showPopView(View view) {
        // The popup is inflated again each time. The helper is kept in a field so the button
        // listeners can dismiss it.
        View popView = LayoutInflater.from(this).inflate(R.layout.layout_popupview_dialog_gender, null);
        popupWindowHelper = new PopupWindowHelper(popView);
        Button btnMan = (Button) popView.findViewById(R.id.btn_man);
        Button btnWomen = (Button) popView.findViewById(R.id.btn_women);
        Button btnGiveUp = (Button) popView.findViewById(R.id.btn_give_up);
        btnMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a gender different from the current label marks the form changed.
                if (!"男".equals(tvEditGender.getText().toString())) {
                    isChanged = true;
                }
                tvEditGender.setText("男");
                // Same code that getUserInfoOnNext maps to "男".
                gender = 131;
                popupWindowHelper.dismiss();
            }
        });
        btnWomen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"女".equals(tvEditGender.getText().toString())) {
                    isChanged = true;
                }
                tvEditGender.setText("女");
                // Same code that getUserInfoOnNext maps to "女".
                gender = 132;
                popupWindowHelper.dismiss();
            }
        });
        btnGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });
        // Slides up from the bottom, anchored to the tapped row.
        popupWindowHelper.showFromBottom(view);
    }

    /**
     * 隐藏键盘
     */
    private boolean hideKeyboard() {
        // Always returns false; callers ignore the value. Hides the keyboard from both free-text
        // fields' windows.
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(etEditNick.getWindowToken(), 0);
        inputMethodManager.hideSoftInputFromWindow(etEditdataSignself.getWindowToken(), 0);
        return false;
    }

    /**
     * 监听   EditText 字符 改变
     */
    private void setEditListener(EditText etText) {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Logs the old flag, then sets it; any later edit counts, even typing the original
                // text back.
                KLog.e("isChanged----++++++----->" + isChanged);
                isChanged = true;
            }
        });
    }
}
