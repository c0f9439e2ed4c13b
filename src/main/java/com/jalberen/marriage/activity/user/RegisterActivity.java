/*
 * 注册页面 (registration screen): the user requests a captcha for a mobile number, registers, and is
 * then logged in automatically. initView must run first, because it creates the three response
 * listeners through onNext() and sets up the countdown button, the text watcher and the
 * show/hide-password toggle. The chain is regist → register request → registerOnNext → login →
 * loginOnNext. The last step stores the user, posts a LoginEvent, opens CompleteInfoActivity and
 * closes this screen. The afterencrypt field carries the encrypted password from regist to login.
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
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RSAUtil2;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.VerifyUtils;
import com.jalberen.marriage.commonlib.widget.button.TimeButton;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.commonlib.widget.text.CustomeTextWatcher;
import com.jalberen.marriage.entity.CaptchaBean;
import com.jalberen.marriage.entity.RegistBean;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.event.LoginEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.ButtonUtils;
import com.jalberen.marriage.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Describe: 注册页面
 */
public class RegisterActivity extends BaseActivity {

    /**
     * The bound fields are package-visible because RegisterActivity$$ViewBinder, in the same
     * package, assigns them and sets them back to null on unbind.
     */
    @Bind(R.id.et_regist_mobile)
    EditText mEtRegistMobile;

    @Bind(R.id.et_regist_code)
    EditText mEtRegistCode;

    @Bind(R.id.et_regist_setpwd)
    ClearEditText mEtRegistSetPassword;

    @Bind(R.id.btn_regist_regist)
    Button mBtnRegist;

    @Bind(R.id.ib_regist_biyan)
    ImageButton ibRegistBiyan;

    @Bind(R.id.tv_regist_getcode)
    TimeButton mTvRegistGetCode;

    /**
     * Handed to CustomeTextWatcher together with the register button and the eye button. Items are
     * added in initView in this order: password, mobile, captcha.
     */
    private List<EditText> editTexts = new ArrayList<>();//有效监视的EditText集合
    private byte[] key;

    /**
     * These stay null until initView calls onNext(). Every click handler wraps one of them in a
     * ProgressSubscriber, so onNext() must run before any request.
     */
    private SubscriberOnNextListener getCaptechaOnNext;
    private SubscriberOnNextListener registerOnNext;
    private SubscriberOnNextListener loginOnNext;

    /**
     * The same string as in SetPasswordActivity. It is passed with the password bytes to
     * RSAUtil2.encrypt.
     */
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqVsTUW0Pjc7yCg8teO7lYWOiDPeoPfrKx3i23laK78lLs9CMBQw/9TUzNUE2vhK+vGhqXH0HYQneDfA9AypmhxnugGIlsy2xGGuPobf5RnBz5fRi23zN7xqsdJp6AcbqNL4PsWEvlBlmdyx+qz9i4FTuBr88QCMMQ0DK8Up9zoW3DLqV3R76E1FPt61g5aX+cZW1m4IIKGVuYxeYt7+p9KIeBw+aar3rBgIzzoqkdAXdwfNXjWGswo091//ce59waaHEmr4fPZIiIRdflvSTtQ1Y6HH6V20Sk5n/+AkP8fsmkbAC614EUESOT6E4jpsXlVZQwLK4GLupx1zDuoGjVwIDAQAB";
    /**
     * Written by regist and read again by login after registration succeeds. Without a prior
     * regist, login would send null.
     */
    private String afterencrypt;

    @OnClick(R.id.btn_regist_regist) //注册
    void regist() {


        // If the password fails, nothing is encrypted or sent; checkPassword has already shown the
        // matching toast.
        if (checkPassword()) {
            key = mEtRegistSetPassword.getText().toString().trim().getBytes();
            afterencrypt = RSAUtil2.encrypt(key, publicKey);
            final HashMap<String, String> map = new HashMap<String, String>();
            map.put("mobile", mEtRegistMobile.getText().toString().trim());
            map.put("captcha", mEtRegistCode.getText().toString().trim());
            // The device identifier comes from AppUtil.getImIeNum and the model string from
            // AppUtil.getMachineModel.
            map.put("terminalId", AppUtil.getImIeNum(this));
            map.put("password", afterencrypt);
            map.put("terminalType", AppUtil.getMachineModel());
            map.put("token", GlobalVar.getToken());


            // Checks run left to right and stop at the first false. If isValidClick rejects the
            // tap, no validation toast appears. An empty mobile makes checkMobile show "请输入手机号"
            // (enter a mobile number) and blocks the request. A valid mobile also enables the
            // countdown button as a side effect.
            if (ButtonUtils.isValidClick() && checkMobile() && checkPassword()) {
                // On success, registerOnNext receives the RegistBean.
                HttpMethods.getInstance().register(new ProgressSubscriber(registerOnNext, this), map);
            }

        }

    }

    @OnClick(R.id.tv_regist_haveaccount) //已有账号
    void back() {
        finish();
    }

    @OnClick(R.id.tv_regist_look) //逛一逛
    void look() {
        // MainActivity is started without finishing this screen, so Back returns here.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_regist_getcode)//获取验证码
    void getCode() {
        // The map is built before validation, but getCaptecha is only called when checkMobile
        // accepts the number.
        final HashMap<String, String> map = new HashMap<String, String>();
        map.put("mobile", mEtRegistMobile.getText().toString().trim());
        map.put("token", GlobalVar.getToken());
        if (checkMobile()) {
            HttpMethods.getInstance().getCaptecha(new ProgressSubscriber(getCaptechaOnNext, this), map);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regist_bak;
    }

    @Override
    public void initView() {
        // Must come first: it assigns the listeners that every later click passes to
        // ProgressSubscriber.
        onNext();
        mTvRegistGetCode.onCreate();
        // 60 * 1000L = 60000 ms, a 60-second countdown. The %d in the after-text is a format
        // placeholder that TimeButton fills in.
        mTvRegistGetCode.setTextAfter("已发送(%d)").setTextBefore("获取验证码").setLenght(60 * 1000L); //60s倒计时
        // Drawable alpha ranges from 0 to 255, so 80 leaves the background at about 31% opacity.
        mBtnRegist.getBackground().setAlpha(80);
        editTexts.add(mEtRegistSetPassword);
        editTexts.add(mEtRegistMobile);
        editTexts.add(mEtRegistCode);
        // One watcher instance is shared by all three fields, so a change in any of them goes
        // through the same object.
        CustomeTextWatcher customTextWatcher = new CustomeTextWatcher(editTexts, mBtnRegist, ibRegistBiyan);
        mEtRegistMobile.addTextChangedListener(customTextWatcher);
        mEtRegistSetPassword.addTextChangedListener(customTextWatcher);
        mEtRegistCode.addTextChangedListener(customTextWatcher);
        ibRegistBiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isHidden true means the text is currently masked. The first tap therefore takes
                // this branch, shows plain text and switches to the open-eye icon.
                if (isHidden) {
                    mEtRegistSetPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibRegistBiyan.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    mEtRegistSetPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ibRegistBiyan.setImageResource(R.drawable.icon_yanjing_biyan);

                }
                // Flipped after the change, so the flag always describes the state now shown.
                isHidden = !isHidden;
                // EditTextUtils.setSpan is applied after the transformation is swapped, and
                // postInvalidate then requests a redraw of the field.
                EditTextUtils.setSpan(mEtRegistSetPassword);
                mEtRegistSetPassword.postInvalidate();


            }
        });


    }

    /**
     * Starts true, so the first tap on the eye button reveals the password.
     */
    private boolean isHidden = true;

    @Override
    public void initData() {

    }

    /**
     * 验证手机号的合法性
     */
    private boolean checkMobile() {
        // Returns false after a toast for an empty or invalid number. On success it also calls
        // enableStarted(true) on the countdown button, and this happens from both getCode and
        // regist.
        boolean flag = false;
        String phoneNum = mEtRegistMobile.getText().toString().trim();
        if ("".equals(phoneNum)) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else {
            if (VerifyUtils.isMobileNO(phoneNum)) {
                flag = true;
                mTvRegistGetCode.enableStarted(true);
            } else {
                Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            }
        }
        return flag;
    }

    /*
    * 验证设置的密码
    */
    private boolean checkPassword() {


        // Length is measured after trim. "abc12" (5 chars) gives "密码长度不够" (password too short),
        // and a 13-character entry gives the 12-character limit message. Lengths 6–12 are then
        // left to VerifyUtils.IsPassword.
        boolean flag = false;
        String pwd = mEtRegistSetPassword.getText().toString().trim();
        if (pwd.length() < 6) {
            Toast.makeText(getApplicationContext(), "密码长度不够", Toast.LENGTH_SHORT).show();
        } else {
            if (pwd.length() > 12) {
                Toast.makeText(getApplicationContext(), "最多输入12位数或字母", Toast.LENGTH_SHORT).show();
            } else {
                if (!VerifyUtils.IsPassword(pwd)) {
                    Toast.makeText(getApplicationContext(), "密码格式不正确,请设置6~12位数字或字母", Toast.LENGTH_SHORT).show();
                } else {
                    flag = true;
                }
            }
        }
        return flag;
    }

    void login() {
        // When offline, registration has already succeeded but no login is sent, so the user stays
        // on this screen with only a toast.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("mobile", mEtRegistMobile.getText().toString().trim());
            // Reuses the value that regist produced, so the server receives the same encrypted
            // string for registration and for login.
            map.put("password", afterencrypt);
            map.put("token", GlobalVar.getToken());
            HttpMethods.getInstance().login(new ProgressSubscriber(loginOnNext, this), map);
        }


    }

    void onNext() {

        getCaptechaOnNext = new SubscriberOnNextListener<CaptchaBean>() {
            @Override
            public void onNext(CaptchaBean captchaDto) {
                // Shows whatever message the captcha response carries.
                ToastUtils.showToast(getApplicationContext(), captchaDto.getMsg());
            }
        };
        registerOnNext = new SubscriberOnNextListener<RegistBean>() {
            @Override
            public void onNext(RegistBean userDTO) {

                // The current time is stored via GlobalVar.setUserTime before the automatic login
                // is chained.
                GlobalVar.setUserTime(System.currentTimeMillis());
                ToastUtils.showToast(RegisterActivity.this, "注册成功");
                login();
            }
        };
        loginOnNext = new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onNext(UserBean user) {

                // The mobile is taken from the input field and written onto the returned user
                // before GlobalVar stores it.
                user.setMoblie(mEtRegistMobile.getText().toString().trim());
                GlobalVar.setLoginData(user);
                // Notifies RxBus subscribers of the login. Then CompleteInfoActivity is opened and
                // this screen is finished, so Back does not return to registration.
                RxBus.getDefault().post(new LoginEvent(true));
                IntentUtil.launch(RegisterActivity.this, CompleteInfoActivity.class);
                finish();

            }
        };


    }
}
