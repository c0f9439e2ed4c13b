/*
 * Screen where the user types a code and confirms it. The code is sent to the server, and the
 * returned URL is opened in WebviewServiceActivity. initView first builds the response listener
 * through onBack, then sets up the top bar, the faded confirm button and a text watcher over the
 * single input, and finally the button's click handler. The request is only sent when AppUtil
 * reports a network connection.
 */
package com.jalberen.marriage.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewServiceActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.widget.text.CustomeTextWatcher;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

public class DhCodeActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener{

    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.et_get_qr_code)
    EditText etGetQrCode;
    @Bind(R.id.btn_code_sure)
    Button btnCodeSure;

    /**
     * Holds the only input, etInput's partner etGetQrCode, in the list form that
     * CustomeTextWatcher takes together with the button it controls.
     */
    private List<EditText> editTexts = new ArrayList<>();
    private SubscriberOnNextListener getQrInfoOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_dhcode;
    }

    @Override
    public void initView() {
        // Runs first so that getQrInfoOnNext is already set before any click can pass it to a
        // ProgressSubscriber.
        onBack();
        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        //设置透明度
        btnCodeSure.getBackground().setAlpha(80);
        //设置数据
        editTexts.add(etGetQrCode);
        //实例化自定义的监听类
        CustomeTextWatcher customTextWatcher = new CustomeTextWatcher(editTexts,btnCodeSure);
        //设置监听
        etGetQrCode.addTextChangedListener(customTextWatcher);
        btnCodeSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qrCode = etGetQrCode.getText().toString().trim();
                getQrInfo(qrCode);
                // finish runs as soon as the request has been started, not after the response. It
                // also runs when no request was sent because there was no connection.
                finish();
            }
        });
    }

    private void getQrInfo(String qrCode){
        // With no connection this returns without sending anything and without showing any
        // message.
        if (AppUtil.isConnNet()){
            String code = qrCode;
            HttpMethods.getInstance().getQrInfo(new ProgressSubscriber<>(getQrInfoOnNext,this),code);
        }
    }

    @Override
    public void initData() {

    }

    private void onBack() {
        // Receives the server's reply as a URL string and opens it in the web view screen, using
        // this activity as the context.
        getQrInfoOnNext = new SubscriberOnNextListener<String>() {
            @Override
            public void onNext(String url) {
                WebviewServiceActivity.launch(DhCodeActivity.this, url);
            }
        };
    }

}
