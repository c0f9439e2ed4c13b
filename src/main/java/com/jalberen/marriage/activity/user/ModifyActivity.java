/*
 * Lets a signed-in user change the password with a captcha sent to the stored mobile, then signs
 * in again with the new password. initView masks and shows the mobile, and sets up the countdown
 * button, the input watcher and the show/hide toggle. initData builds the three response listeners
 * that the click handlers later pass to ProgressSubscriber. getCode asks for a captcha. makeSure
 * encrypts the new password with RSAUtil2 and publicKey and sends the update once the click and
 * password checks pass. On success reLogin logs in, and the login listener stores the user, posts
 * a LoginEvent and opens MainActivity.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RSAUtil2;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.VerifyUtils;
import com.jalberen.marriage.commonlib.widget.button.TimeButton;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.commonlib.widget.text.CustomeTextWatcher;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.CaptchaBean;
import com.jalberen.marriage.entity.UpdataPwdBean;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.event.LoginEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.ButtonUtils;
import com.jalberen.marriage.utils.EditTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * description：修改密码
 *
 */

public class ModifyActivity extends BaseActivity {

    @Bind(R.id.tv_user_modifypwd_code_line)
    TextView tvUserModifypwdCodeLine;
    @Bind(R.id.tv_user_modifypwd_getcode)
    TimeButton tvUserModifypwdGetcode;
    @Bind(R.id.ll_login_mid)
    LinearLayout llLoginMid;
    @Bind(R.id.title)
    MineActionTopBar title;
    /**
     * A TextView, not an input: it holds the prompt with the masked mobile.
     */
    @Bind(R.id.et_user_modifypwd_mobile)
    TextView etUserModifypwdMobile;
    @Bind(R.id.et_user_modifypwd_captcha)
    EditText etUserModifypwdCaptcha;
    @Bind(R.id.et_user_modifypwd_newpwd)
    ClearEditText etUserModifypwdNewpwd;
    @Bind(R.id.btn_user_modifypwd_sure)
    Button btnUserModifypwdSure;
    //密文按钮
    @Bind(R.id.ib_modifypwd_biyan)
    ImageButton ibModifypwdBiyan;


    private String mobile;
    private SubscriberOnNextListener getCaptechaOnNext;
    private SubscriberOnNextListener updatePwdOnNext;
    /**
     * Encrypted new password; makeSure overwrites it, and reLogin overwrites it again.
     */
    private String afterencrypt;

    //RSA公钥
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqVsTUW0Pjc7yCg8teO7lYWOiDPeoPfrKx3i23laK78lLs9CMBQw/9TUzNUE2vhK+vGhqXH0HYQneDfA9AypmhxnugGIlsy2xGGuPobf5RnBz5fRi23zN7xqsdJp6AcbqNL4PsWEvlBlmdyx+qz9i4FTuBr88QCMMQ0DK8Up9zoW3DLqV3R76E1FPt61g5aX+cZW1m4IIKGVuYxeYt7+p9KIeBw+aar3rBgIzzoqkdAXdwfNXjWGswo091//ce59waaHEmr4fPZIiIRdflvSTtQ1Y6HH6V20Sk5n/+AkP8fsmkbAC614EUESOT6E4jpsXlVZQwLK4GLupx1zDuoGjVwIDAQAB";
    private byte[] key;
    private SubscriberOnNextListener loginOnNext;
    /**
     * Holds the last value read by checkPwd.
     */
    private String password;

    @OnClick(R.id.tv_user_modifypwd_getcode)
    void getCode() {
        // The TimeButton is put into its started state before the request goes out; its texts and
        // length are set in initView.
        tvUserModifypwdGetcode.enableStarted(true);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("token", GlobalVar.getToken());

        HttpMethods.getInstance().getCaptecha(new ProgressSubscriber(getCaptechaOnNext, this), params);
    }

    @OnClick(R.id.btn_user_modifypwd_sure)
    void makeSure() {
        // The params are built from the field first. The request is sent only if isValidClick and
        // checkPwd both pass; otherwise the params are dropped.
        key = etUserModifypwdNewpwd.getText().toString().trim().getBytes();
        afterencrypt = RSAUtil2.encrypt(key, publicKey);
        HashMap<String, Object> params = new HashMap<>();

        params.put("mobile", mobile);
        params.put("userId", GlobalVar.getUserId());
        params.put("password", afterencrypt);
        params.put("captcha", etUserModifypwdCaptcha.getText().toString().trim());
        params.put("token", GlobalVar.getToken());

        if (ButtonUtils.isValidClick()) {
            if (checkPwd()) {
                HttpMethods.getInstance().updatePwd(new ProgressSubscriber(updatePwdOnNext, this), params);
            }
        }


    }

    /**
     * Fields watched by CustomeTextWatcher, in the order new password, then captcha.
     */
    private List<EditText> editTexts = new ArrayList<>();
    /**
     * True while the new password is masked; the eye button flips it.
     */
    private boolean isHidden = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modifypwd;
    }

    @Override
    public void initView() {
        tvUserModifypwdGetcode.onCreate();

        // The countdown length is 60 * 1000 = 60000 ms, and the after-text carries a %d
        // placeholder.
        tvUserModifypwdGetcode.setTextAfter("已发送(%d)").setTextBefore("获取验证码")
                .setLenght(60 * 1000);

        mobile = GlobalVar.getMoblie();
        // Masks the 4th to 7th digits, so "12345678901" gives "123****8901". The mobile needs at
        // least 7 characters, or substring throws.
        String maskNumber = mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length());
        etUserModifypwdMobile.setText("我们将发送验证码到" + maskNumber);

        SpannableStringBuilder builder = new SpannableStringBuilder(etUserModifypwdMobile.getText().toString().trim());
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
        // The prompt's 9-character prefix is followed by the 11-character masked number, so
        // indices 9 to 20 colour just the number red when the mobile has 11 digits.
        builder.setSpan(redSpan, 9, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etUserModifypwdMobile.setText(builder);

        //顶部标题栏
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();

        editTexts.add(etUserModifypwdNewpwd);
        editTexts.add(etUserModifypwdCaptcha);

        CustomeTextWatcher customTextWatcher = new CustomeTextWatcher(editTexts, btnUserModifypwdSure, ibModifypwdBiyan);
        etUserModifypwdCaptcha.addTextChangedListener(customTextWatcher);
        etUserModifypwdNewpwd.addTextChangedListener(customTextWatcher);

        //确定按钮透明度
        btnUserModifypwdSure.getBackground().setAlpha(80);


        ibModifypwdBiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The first tap shows plain text, because isHidden starts true; the icon changes
                // with the mode.
                if (isHidden) {
                    etUserModifypwdNewpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibModifypwdBiyan.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    etUserModifypwdNewpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ibModifypwdBiyan.setImageResource(R.drawable.icon_yanjing_biyan);
                }


                // setSpan and postInvalidate run after either branch, and the flag flips so the
                // next tap reverses the mode.
                EditTextUtils.setSpan(etUserModifypwdNewpwd);
                isHidden = !isHidden;
                etUserModifypwdNewpwd.postInvalidate();
            }
        });

    }

    @Override
    public void initData() {
        // For a captcha response, only its msg is shown.
        getCaptechaOnNext = new SubscriberOnNextListener<CaptchaBean>() {
            @Override
            public void onNext(CaptchaBean captchaBean) {
                ToastUtils.showToast(ModifyActivity.this, captchaBean.getMsg());
            }
        };

        updatePwdOnNext = new SubscriberOnNextListener<UpdataPwdBean>() {
            @Override
            public void onNext(UpdataPwdBean updataPwdBean) {
                ToastUtils.showToast(ModifyActivity.this, "密码修改成功");
                // Success leads straight into a login with the new password.
                reLogin();
            }
        };

        //重新登陆
        loginOnNext = new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                // Copies the stored mobile into the returned user before setLoginData stores it,
                // so the stored record keeps that mobile.
                userBean.setMoblie(GlobalVar.getMoblie());

                GlobalVar.setLoginData(userBean);
                // Posted on the default RxBus after the data is stored, so subscribers see the new
                // login data.
                RxBus.getDefault().post(new LoginEvent(true));

                Intent intent = new Intent(ModifyActivity.this, MainActivity.class);
                startActivity(intent);

            }
        };
    }

    @Override
    public void clickBack() {
        super.clickBack();
    }

    /**
     * Runs three ordered checks, each with its own toast: under 6 characters, over 12, then
     * VerifyUtils.IsPassword. For example, "abc12" (5 characters) fails the first and a
     * 13-character string fails the second. It returns true only if all three pass.
     */
    private boolean checkPwd() {
        boolean passwdValid = true;
        password = etUserModifypwdNewpwd.getText().toString().trim();

        if (password.length() < 6) {
            Toast.makeText(getApplicationContext(),
                    "密码长度不够", Toast.LENGTH_SHORT)
                    .show();
            passwdValid = false;
        } else if (password.length() > 12) {
            Toast.makeText(getApplicationContext(),
                    "最多输入12位数或字母",
                    Toast.LENGTH_SHORT).show();
            passwdValid = false;
        } else if (!VerifyUtils.IsPassword(password)) {
            Toast.makeText(getApplicationContext(),
                    "密码格式不正确,请设置6~12位数字或字母",
                    Toast.LENGTH_SHORT).show();
            passwdValid = false;
        }
        return passwdValid;
    }

    private void reLogin() {
        // Reads and encrypts the field again instead of reusing afterencrypt; the field still
        // holds the password sent with the update.
        key = etUserModifypwdNewpwd.getText().toString().trim().getBytes();
        afterencrypt = RSAUtil2.encrypt(key, publicKey);
        HashMap<String, String> params = new HashMap<>();

        params.put("mobile", GlobalVar.getMoblie());
        params.put("password", afterencrypt);
        params.put("token", GlobalVar.getToken());

        HttpMethods.getInstance().login(new ProgressSubscriber(loginOnNext, this), params);
    }

}
