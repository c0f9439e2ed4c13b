/*
 * Lets a user request a verification code for a mobile number and check that code before moving to
 * the set-password screen. initData builds the two success callbacks. click sends either a code
 * request or a check request carrying mobile, token and code, each guarded by checkMobile. When
 * the check succeeds, SetPasswordActivity is opened with the mobile number and code. initView sets
 * up the countdown button and a text watcher over both inputs that is also handed the next button.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.VerifyUtils;
import com.jalberen.marriage.commonlib.widget.button.TimeButton;
import com.jalberen.marriage.commonlib.widget.text.CustomeTextWatcher;
import com.jalberen.marriage.entity.BaseBean;
import com.jalberen.marriage.entity.CaptchaBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 忘记密码界面
 */
public class ForgotActivity extends BaseActivity {

    /*
    * 手机号变量
    * */
    @Bind(R.id.et_forgot_mobile)
    EditText mEtFotgotMobile;
    /*
    * 验证码变量
    * */
    @Bind(R.id.et_forgot_code)
    EditText mEtFotgotCode;
    /*
    * 下一步按钮变量
    * */
    @Bind(R.id.btn_forgot_next)
    Button mBtnForgotNext;
    /*
    * 获取验证码按钮
    * */
    @Bind(R.id.tbtn_forgot_getcode)
    TimeButton tbtnForgotGetcode;

    /*
    * 输入控件
    * */
    private List<EditText> editTexts = new ArrayList<>();
    /*
    * 获取验证码成功回调
    * */
    private SubscriberOnNextListener getCaptechaOnNext;
    /*
    * 校验验证码成功回调
    * */
    private SubscriberOnNextListener checkCaptechaOnNext;

    /**
     * One handler serves three ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.ib_forgotpwd_back, R.id.tbtn_forgot_getcode, R.id.btn_forgot_next})
    void click(View view){
        switch (view.getId()) {
            case R.id.ib_forgotpwd_back://返回键
                finish();
                break;
            case R.id.tbtn_forgot_getcode://获取验证码按钮
                // The map is built before validation; if checkMobile rejects the number, only a
                // toast is shown and nothing is sent.
                HashMap<String, String> getCodeMap = new HashMap<>();//创建map对象
                getCodeMap.put("mobile", mEtFotgotMobile.getText().toString().trim());//手机号
                getCodeMap.put("token", GlobalVar.getToken());//token
                // Besides validating, checkMobile calls enableStarted(true) on the countdown
                // button, so the countdown is armed only for a number that passes the check.
                if (checkMobile()) {//mobile
                    // 调用方法--获取验证码
                    HttpMethods.getInstance().getCaptecha(new ProgressSubscriber<CaptchaBean>(getCaptechaOnNext, this), getCodeMap);
                }
                break;
            case R.id.btn_forgot_next://下一步
                // Only the next button is additionally gated by ButtonUtils.isValidClick; the
                // get-code button relies on its own countdown.
                if (ButtonUtils.isValidClick()) {
                    HashMap<String, String> checkMap = new HashMap<>();//新建map对象
                    checkMap.put("mobile", mEtFotgotMobile.getText().toString().trim());//手机号
                    checkMap.put("token", GlobalVar.getToken());//token
                    // The code is sent even if it is empty; only the mobile number is validated
                    // locally.
                    checkMap.put("captcha", mEtFotgotCode.getText().toString().trim());//验证码
                    if (checkMobile()) {//mobile
                        // 调用方法--校验验证码
                        HttpMethods.getInstance().checkCaptecha(new ProgressSubscriber<BaseBean>(checkCaptechaOnNext, this), checkMap);
                    }
                }
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_forgotpwd;
    }

    @Override
    public void initView() {
        // The texts and a length of 60 * 1000 (60000) are set after onCreate, so these settings
        // replace whatever onCreate sets up.
        tbtnForgotGetcode.onCreate();//初始化点击后期限
        tbtnForgotGetcode.setTextAfter("已发送(%d)").setTextBefore("获取验证码").setLenght(60 * 1000);
        // Drawable alpha runs from 0 to 255, so 80 leaves the next button's background mostly
        // transparent.
        mBtnForgotNext.getBackground().setAlpha(80);//下一步按钮颜色
        /*
        * 添加控件
        * */
        editTexts.add(mEtFotgotMobile);
        editTexts.add(mEtFotgotCode);
        /*
        * 文本改变监听
        * */
        CustomeTextWatcher customTextWatcher = new CustomeTextWatcher(editTexts, mBtnForgotNext);
        mEtFotgotMobile.addTextChangedListener(customTextWatcher);
        mEtFotgotCode.addTextChangedListener(customTextWatcher);
    }

    @Override
    public void initData() {
        // On a successful code request, only the server's message is shown to the user.
        getCaptechaOnNext = new SubscriberOnNextListener<CaptchaBean>() {
            @Override
            public void onNext(CaptchaBean captchaBean) {
                ToastUtils.showToast(getApplicationContext(), captchaBean.getMsg());
            }
        };
        checkCaptechaOnNext = new SubscriberOnNextListener<BaseBean>() {
            @Override
            public void onNext(BaseBean baseBean) {
                // The fields are read again when the response arrives, so text edited after
                // sending is what gets passed to the next screen.
                Intent intent = new Intent(ForgotActivity.this,SetPasswordActivity.class);
                intent.putExtra("mobile",mEtFotgotMobile.getText().toString().trim());
                intent.putExtra("code",mEtFotgotCode.getText().toString().trim());
                startActivity(intent);
            }
        };

    }

    /**
     * Returns false with a toast for an empty number, and false with a different toast when
     * VerifyUtils rejects it. Returns true only for a number VerifyUtils accepts, and in that case
     * it also calls enableStarted(true) on the countdown button. This happens even when called
     * from the next button.
     */
    private boolean checkMobile() {
        boolean isTrue = false;
        String phoneNum = mEtFotgotMobile.getText().toString().trim();
        /*
        * 判断手机号正确吗
        * */
        if ("".equals(phoneNum)) {
            Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
        } else if (VerifyUtils.isMobileNO(phoneNum)) {
            tbtnForgotGetcode.enableStarted(true);
            isTrue = true;
        } else {
            Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
        }
        return isTrue;
    }
}
