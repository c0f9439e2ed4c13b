/*
 * Lets a user sign in with a mobile number and password, or open the main screen without signing
 * in. initView sets up the shared text watcher and the show-password toggle, and initData builds
 * the success callback. On a login click, click checks connectivity and RSA-encrypts the trimmed
 * password. It then sends mobile, cipher text and token through HttpMethods, with loginOnNext as
 * the callback. On success, the user record is completed with the typed mobile and stored in
 * GlobalVar. A LoginEvent is posted on RxBus, and MainActivity replaces this screen.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RSAUtil2;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.VerifyUtils;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.commonlib.widget.text.CustomeTextWatcher;
import com.jalberen.marriage.entity.CartGoods;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.event.LoginEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.ButtonUtils;
import com.jalberen.marriage.utils.EditTextUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

    /**
     * Bound by the ViewBinder in this package; these fields are null before bind and after unbind.
     */
    @Bind(R.id.et_login_mobile)
    EditText mEtmobile;
    @Bind(R.id.cet_login_pwd)
    ClearEditText mCetPwd;
    @Bind(R.id.ib_login_biyan)
    ImageButton ibLoginBiyan;
    @Bind(R.id.btn_login_login)
    Button mBtnLogin;

    /**
     * Both input fields, handed to CustomeTextWatcher with the button and eye icon so it can react
     * to edits in either one.
     */
    private List<EditText> editTexts = new ArrayList<>();

    /**
     * Trimmed password bytes and their encrypted form; each login click overwrites both.
     */
    private byte[] key;
    private String afterencrypt;

    private SubscriberOnNextListener loginOnNext;
    /**
     * Key passed with the password bytes to RSAUtil2.encrypt; the result, not the plain text, goes
     * into the request's password entry.
     */
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqVsTUW0Pjc7yCg8teO7lYWOiDPeoPfrKx3i23laK78lLs9CMBQw/9TUzNUE2vhK+vGhqXH0HYQneDfA9AypmhxnugGIlsy2xGGuPobf5RnBz5fRi23zN7xqsdJp6AcbqNL4PsWEvlBlmdyx+qz9i4FTuBr88QCMMQ0DK8Up9zoW3DLqV3R76E1FPt61g5aX+cZW1m4IIKGVuYxeYt7+p9KIeBw+aar3rBgIzzoqkdAXdwfNXjWGswo091//ce59waaHEmr4fPZIiIRdflvSTtQ1Y6HH6V20Sk5n/+AkP8fsmkbAC614EUESOT6E4jpsXlVZQwLK4GLupx1zDuoGjVwIDAQAB";


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        if (!AppUtil.tableIsExist("CartGoods")) {
            new CartGoods();
        }

        // Alpha 80 out of 255 makes the login button start out faded.
        mBtnLogin.getBackground().setAlpha(80);

        editTexts.add(mCetPwd);
        editTexts.add(mEtmobile);
        // One watcher instance serves both fields, so an edit in either runs the same logic over
        // the whole list.
        CustomeTextWatcher customTextWatcher = new CustomeTextWatcher(editTexts, mBtnLogin, ibLoginBiyan);
        mEtmobile.addTextChangedListener(customTextWatcher);
        mCetPwd.addTextChangedListener(customTextWatcher);

        ibLoginBiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isHidden starts true, so the first tap shows the password and the open-eye icon;
                // every tap after that flips the state.
                if (isHidden) {
                    //设置EditText的密码为可见的
                    mCetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibLoginBiyan.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    //设置EditText的密码为不可见的
                    mCetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ibLoginBiyan.setImageResource(R.drawable.icon_yanjing_biyan);
                }
                EditTextUtils.setSpan(mCetPwd);
                isHidden = !isHidden;
                mCetPwd.postInvalidate();
            }
        });
    }

    /**
     * Read only inside the toggle listener, so its initial true is in place before any tap.
     */
    private boolean isHidden = true;

    @Override
    public void initData() {
        // Runs only for a successful response. The mobile is read from the field at that moment,
        // so an edit made while the request is pending ends up in the stored record.
        loginOnNext = new SubscriberOnNextListener<UserBean>() {//请求回调
            @Override
            public void onNext(UserBean userBean) {//得到封装的数据
                //补上手机号后将UserBean存放到本地
                userBean.setMoblie(mEtmobile.getText().toString().trim());
                GlobalVar.setLoginData(userBean);
                RxBus.getDefault().post(new LoginEvent(true));
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                // finish removes this screen, so Back from MainActivity does not return to login.
                finish();
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to UMShareAPI so its share and auth flows can receive them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These are the same ids the ViewBinder forwards here; a new case also needs its id in this
     * list.
     */
    @OnClick(value = {R.id.tv_login_create_new, R.id.tv_login_forget_pwd, R.id.btn_login_login, R.id.tv_login_look})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_login_create_new:
                Intent intentC = new Intent(this, RegisterActivity.class);
                startActivity(intentC);
                break;
            case R.id.tv_login_forget_pwd:
                Intent intentF = new Intent(this, ForgotActivity.class);
                startActivity(intentF);
                break;
            case R.id.btn_login_login:
                // When offline, only a toast is shown; nothing is encrypted or sent.
                if (!AppUtil.isConnNet()) {
                    Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
                } else {
                    // Encryption runs before validation, so the password is encrypted even when
                    // the checks below then block the request.
                    key = mCetPwd.getText().toString().trim().getBytes();
                    afterencrypt = RSAUtil2.encrypt(key, publicKey);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("mobile", mEtmobile.getText().toString().trim());
                    map.put("password", afterencrypt);
                    map.put("token", GlobalVar.getToken());
                    // isValidClick is checked first, and checkPassword runs only when checkMobile
                    // passes, so at most one of their toasts appears per click.
                    if (ButtonUtils.isValidClick() && checkMobile() && checkPassword()) {
                        HttpMethods.getInstance().login(new ProgressSubscriber<>(loginOnNext, this), map);
                    }
                }
                break;
            // Opens MainActivity and closes this screen without storing any user data.
            case R.id.tv_login_look:
                Intent intentL = new Intent(this, MainActivity.class);
                startActivity(intentL);
                finish();
                break;
        }
    }

    /**
     * Returns true only when VerifyUtils accepts the trimmed mobile; otherwise it shows a toast
     * and returns false.
     */
    private boolean checkMobile() {
        boolean isValid = false;
        String mobile = mEtmobile.getText().toString().trim();
        if (!VerifyUtils.isMobileNO(mobile)) {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    private boolean checkPassword() {
        boolean isValid = false;
        String password = mCetPwd.getText().toString().trim();
        // The length bounds apply to the trimmed text before the format rule. For example, 5
        // characters get the too-short toast and 13 get the limit toast. Only 6 to 12 characters
        // reach VerifyUtils.IsPassword.
        if (password.length() < 6) {
            Toast.makeText(getApplicationContext(), "密码长度不够", Toast.LENGTH_SHORT).show();
        } else if (password.length() > 12) {
            Toast.makeText(getApplicationContext(), "最多输入12位数或字母", Toast.LENGTH_SHORT).show();
        } else if (!VerifyUtils.IsPassword(password)) {
            Toast.makeText(getApplicationContext(), "密码格式不正确,请设置6~12位数字或字母", Toast.LENGTH_SHORT).show();
        } else {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Each callback shows a toast with the platform name and the share outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(LoginActivity.this, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(LoginActivity.this, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(LoginActivity.this, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Each callback shows a fixed toast for the authorization outcome.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "Authorize succeed", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
