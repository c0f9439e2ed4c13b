/*
 * Final step of password recovery: takes a new password for a mobile and captcha passed in through
 * the Intent. initView reads the "mobile" and "code" extras and sets up the text watcher and eye
 * toggle. initData creates resetPwdOnNext. makeSure encrypts the trimmed password with RSAUtil2
 * and sends resetPwd with the stored mobile and code. On success it opens LoginActivity and shows
 * a toast.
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
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.RSAUtil2;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.utils.VerifyUtils;
import com.jalberen.marriage.commonlib.widget.text.ClearEditText;
import com.jalberen.marriage.commonlib.widget.text.CustomeTextWatcher;
import com.jalberen.marriage.entity.ResetPwdBean;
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

public class SetPasswordActivity extends BaseActivity {


    @Bind(R.id.et_forgot_setpwd)
    ClearEditText mEtSetPwd;
    @Bind(R.id.btn_forgot_setpwd_sure)
    Button mbtnSure;

    @Bind(R.id.ib_forgot_biyan)
    ImageButton ibForgotBiyan;
    /**
     * Holds only the password field, so the watcher tracks that single input.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private byte[] key;
    /**
     * The same string as in RegisterActivity, passed with the password bytes to RSAUtil2.encrypt.
     */
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAqVsTUW0Pjc7yCg8teO7lYWOiDPeoPfrKx3i23laK78lLs9CMBQw/9TUzNUE2vhK+vGhqXH0HYQneDfA9AypmhxnugGIlsy2xGGuPobf5RnBz5fRi23zN7xqsdJp6AcbqNL4PsWEvlBlmdyx+qz9i4FTuBr88QCMMQ0DK8Up9zoW3DLqV3R76E1FPt61g5aX+cZW1m4IIKGVuYxeYt7+p9KIeBw+aar3rBgIzzoqkdAXdwfNXjWGswo091//ce59waaHEmr4fPZIiIRdflvSTtQ1Y6HH6V20Sk5n/+AkP8fsmkbAC614EUESOT6E4jpsXlVZQwLK4GLupx1zDuoGjVwIDAQAB";
    private String afterencrypt;

    @OnClick(R.id.ib_loginsetpwd_back)
    void ibBack() {
        finish();
    }

    @OnClick(R.id.btn_forgot_setpwd_sure)
    void makeSure() {
        // Encryption and the map happen before any check. The request itself is only sent when
        // both conditions below pass.
        key = mEtSetPwd.getText().toString().trim().getBytes();
        afterencrypt = RSAUtil2.encrypt(key, publicKey);
        HashMap<String, String> map = new HashMap<String, String>();
        // Both values come from Intent extras read in initView. They are null if the starting
        // Intent lacked them.
        map.put("mobile", mobile);
        map.put("captcha", code);
        map.put("password", afterencrypt);
        map.put("terminalId", AppUtil.getImIeNum(this));
        map.put("token", GlobalVar.getToken());
        map.put("terminalType", AppUtil.getMachineModel());//手机

        // isValidClick is checked first, so a rejected tap shows no password toast. checkPwd also
        // refreshes the password field as a side effect.
        if (ButtonUtils.isValidClick() && checkPwd()) {
            HttpMethods.getInstance().resetPwd(new ProgressSubscriber(resetPwdOnNext, this), map);
        }


    }

    private boolean isHidden = true;
    private SubscriberOnNextListener resetPwdOnNext;
    private String mobile;
    private String code;
    /**
     * Set only by checkPwd, to the trimmed text it validated.
     */
    private String password;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_setnewpwd;
    }

    @Override
    public void initView() {

        // Background alpha 80 of 255, roughly 31% opacity.
        mbtnSure.getBackground().setAlpha(80);
        editTexts.add(mEtSetPwd);//添加要监听的EditText
        CustomeTextWatcher customeTextWatcher = new CustomeTextWatcher(editTexts, mbtnSure, ibForgotBiyan);//初始化监听类
        mEtSetPwd.addTextChangedListener(customeTextWatcher);

        Intent intent = getIntent();
        // The extras are read under the keys "code" and "mobile", so the starting screen must use
        // those exact keys.
        code = intent.getStringExtra("code");
        mobile = intent.getStringExtra("mobile");

        ibForgotBiyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // isHidden true means the text is masked, so the first tap shows plain text with
                // the open-eye icon.
                if (isHidden) {
                    mEtSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ibForgotBiyan.setImageResource(R.drawable.icon_yanjing_normal);
                } else {
                    mEtSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ibForgotBiyan.setImageResource(R.drawable.icon_yanjing_biyan);

                }

                EditTextUtils.setSpan(mEtSetPwd);

                isHidden = !isHidden;
                mEtSetPwd.postInvalidate();


            }
        });


    }

    @Override
    public void initData() {

        // makeSure wraps resetPwdOnNext in a ProgressSubscriber, so it must be assigned here
        // before the first confirm tap.
        resetPwdOnNext = new SubscriberOnNextListener<ResetPwdBean>() {
            @Override
            public void onNext(ResetPwdBean dto) {
                //返回登陆页面
                Intent intent = new Intent(SetPasswordActivity.this, LoginActivity.class);
                // LoginActivity is started without finishing this screen, which stays on the back
                // stack.
                startActivity(intent);


                ToastUtils.showToast(SetPasswordActivity.this, "密码修改成功");
            }
        };


    }

    /**
     * Uses the same thresholds as registration. Under 6 characters gives "密码长度不够" (password too
     * short) and over 12 gives the 12-character limit message. Between those,
     * VerifyUtils.IsPassword decides, with a format toast on rejection.
     */
    private boolean checkPwd() {

        boolean flag = false;
        password = mEtSetPwd.getText().toString().trim();
        if (password.length() < 6) {
            Toast.makeText(getApplicationContext(), "密码长度不够", Toast.LENGTH_SHORT).show();
        } else {
            if (password.length() > 12) {
                Toast.makeText(getApplicationContext(), "最多输入12位数或字母", Toast.LENGTH_SHORT).show();
            } else {
                if (!VerifyUtils.IsPassword(password)) {
                    Toast.makeText(getApplicationContext(), "密码格式不正确,请设置6~12位数字或字母", Toast.LENGTH_SHORT).show();
                } else {
                    flag = true;
                }
            }
        }


        return flag;


    }


}
