/*
 * Shows the outcome of a payment and offers two follow-up actions. The order id and an integer
 * result code arrive as intent extras; initView reads them and fills the title, icon, texts and
 * button labels, treating PAY_RESULT_FAIL as failure and every other code as success. onClick,
 * goToOrderDetailActivity and onBackPressed read the stored payResult or orderId and use
 * AppManager to close screens left from the payment flow.
 */
package com.jalberen.marriage.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.user.OrderDetailActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.AppManager;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;

public class PayResultActivity extends BaseActivity{
    @Bind(R.id.title)
    MineActionTopBar title;
    @Bind(R.id.imageView)
    ImageView imageView;
    @Bind(R.id.tv_pay_result)
    TextView tvPayResult;
    @Bind(R.id.tv_pay_desc)
    TextView tvPayDesc;
    @Bind(R.id.btn_left)
    Button btnLeft;
    @Bind(R.id.btn_right)
    Button btnRight;

    String orderId;
    int payResult;

    /**
     * Uses plain startActivity, so the caller gets no result back from this screen.
     */
    public static void statrPayResultActivity(Activity activity,String orderId,int payResult){
        Intent intent = new Intent(activity,PayResultActivity.class);
        intent.putExtra("orderId",orderId);
        intent.putExtra("payResult",payResult);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        title.setOnTopBarActionListener(new MineActionTopBar.OnTopbarActionClickListener() {
            @Override
            public void actionRight() {

            }

            @Override
            public void clickBack() {
                onBackPressed();
            }
        });            //设置点击事件（返回事件）
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra defaults to PAY_RESULT_FAIL, so the failure screen shows;
        // PAY_RESULT_CONFIRM falls into the success branch.
        payResult = getIntent().getIntExtra("payResult",ChoicePayActivity.PAY_RESULT_FAIL);
        if (payResult == ChoicePayActivity.PAY_RESULT_FAIL) {
            title.setTitle("支付失败");
            imageView.setImageResource(R.drawable.pay_fail_icon);
            tvPayResult.setText("支付失败");
            tvPayDesc.setText("哎呀，支付失败，再试一次吧！\n激动难免手抖，别急，幸福还在等候");
            btnLeft.setText("再次支付");
            btnRight.setText("查看订单");
        } else {
            title.setTitle("支付成功");
            imageView.setImageResource(R.drawable.pay_success_icon);
            tvPayResult.setText("支付成功");
            tvPayDesc.setText("收到你的订金啦！\n你的久囍管家已经整装待发，专业贴心就找ta");
            btnLeft.setText("查看订单");
            btnRight.setText("返回首页");
        }
    }

    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        // Button roles swap with the result: after failure left retries and right opens the order,
        // after success left opens the order and right goes home.
        switch (view.getId()){
            case R.id.btn_left:           //左边按钮
                if (payResult == ChoicePayActivity.PAY_RESULT_FAIL){
                    // Finishing only this screen returns to whatever launched it, the payment
                    // choice screen when it is still open.
                    finish();
                }else {
                    goToOrderDetailActivity();
                }
                break;
            case R.id.btn_right:          //右边按钮
                if (payResult == ChoicePayActivity.PAY_RESULT_FAIL){
                    goToOrderDetailActivity();
                }else {
                    startActivity(new Intent(this,MainActivity.class));
                }
                break;
            default:break;
        }
    }

    private void goToOrderDetailActivity(){
        // Old order detail and payment choice screens are closed first, so the new
        // OrderDetailActivity with this orderId does not sit above stale copies.
        AppManager.getAppManager().finishActivity(OrderDetailActivity.class);
        AppManager.getAppManager().finishActivity(ChoicePayActivity.class);
        Intent intent = new Intent(this,OrderDetailActivity.class);
        intent.putExtra("orderId",orderId);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Skips super and also closes the order detail and payment choice screens, leaving the
        // whole payment flow; the title bar's back arrow calls this too.
        AppManager.getAppManager().finishActivity(OrderDetailActivity.class);
        AppManager.getAppManager().finishActivity(ChoicePayActivity.class);
        finish();
    }
}
