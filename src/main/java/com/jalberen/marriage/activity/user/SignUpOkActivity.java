/*
 * Shows the confirmation screen after signing up for an event. initView reads the event id from
 * the launching intent and sends a detail request through HttpMethods, wrapped in a
 * ProgressSubscriber. When the response arrives, onNext fills the title, time, address, sign-up
 * number, phone and QR image. It also stores tellNum and actionUrl, which the call and detail
 * clicks read later, so both fields are still null until that response has been handled.
 */
package com.jalberen.marriage.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.web.WebviewBannerEventActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.utils.IntentParam;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.date.DateUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.entity.ActionDetailBean;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.PicassoUtils;

import java.util.HashMap;

public class SignUpOkActivity extends BaseActivity {
    @Bind(R.id.tv_action_detail)
    TextView tvActionDetail;
    @Bind(R.id.icon_back)
    ImageView iconBack;
    @Bind(R.id.rl_title)
    RelativeLayout rlTitle;
    @Bind(R.id.sign_up_title)
    TextView signUpTitle;
    @Bind(R.id.sign_cart_title_name)
    TextView signCartTitleName;
    @Bind(R.id.sign_cart_title_content)
    TextView signCartTitleContent;
    @Bind(R.id.rl_sign_cart_title)
    RelativeLayout rlSignCartTitle;
    @Bind(R.id.sign_cart_time_name)
    TextView signCartTimeName;
    @Bind(R.id.sign_cart_time_content)
    TextView signCartTimeContent;
    @Bind(R.id.rl_sign_cart_title_time)
    RelativeLayout rlSignCartTitleTime;
    @Bind(R.id.sign_cart_where_name)
    TextView signCartWhereName;
    @Bind(R.id.sign_cart_where_content)
    TextView signCartWhereContent;
    @Bind(R.id.rl_sign_cart_where)
    RelativeLayout rlSignCartWhere;
    @Bind(R.id.tv_sign_qrcode)
    TextView tvSignQrcode;
    @Bind(R.id.iv_sign_qrcode)
    ImageView ivSignQrcode;
    @Bind(R.id.tv_sign_up_num)
    TextView tvSignUpNum;
    @Bind(R.id.rl_sign_up_card)
    RelativeLayout rlSignUpCard;
    @Bind(R.id.tv_action_master)
    TextView tvActionMaster;
    @Bind(R.id.tv_action_call)
    TextView tvActionCall;
    /**
     * Taken from the "activityId" intent extra and sent as the request's activityId. It is null if
     * the launcher did not supply the extra.
     */
    private String actionId;
    /**
     * Created when the activity instance is constructed, with the activity as its argument. It is
     * reused each time the call dialog is shown.
     */
    private CustomDialog customDialog = new CustomDialog(this);
    /**
     * Set in onNext, either to the event's mobile number or to a fixed fallback. It is shown on
     * the call button, in the dialog and in the dial URI.
     */
    private String tellNum;
    /**
     * Copied from the response and passed as "url" when the detail page is launched.
     */
    private String actionUrl;
    /**
     * Kept in a field and wrapped by the ProgressSubscriber built in getActionDetail.
     */
    private SubscriberOnNextListener getActionDetailOnNext;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_up_ok;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        actionId = intent.getStringExtra("actionId");
        // The detail request is issued once per initView call. setTextBold then works on the
        // already bound views, independently of the response.
        getActionDetail();
        setTextBold();
    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.tv_action_detail, R.id.icon_back, R.id.tv_action_call})
    void click(View view) {
        switch (view.getId()) {
            case R.id.tv_action_detail:
                IntentParam intentParam = new IntentParam();
                // Concatenating with the empty string turns each value into a String, so a null id
                // or URL is passed as the text null.
                intentParam.putExtra("bizId", "" + actionId);
                intentParam.putExtra("url", "" + actionUrl);
                IntentUtil.launch(this, intentParam, WebviewBannerEventActivity.class);
                break;
            case R.id.icon_back:
                this.finish();
                break;
            case R.id.tv_action_call:
                // The negative button only closes the dialog. The positive one opens the dialer
                // with tellNum and then closes the dialog.
                customDialog.baseDialog(this, "客服电话", tellNum, "取消", "确定", new CustomDialog.NegativeOnClick() {
                    @Override
                    public void onNegativeClick() {
                        customDialog.closeDialog();
                    }
                }, new CustomDialog.PositiveOnClick() {
                    @Override
                    public void onPositiveClick() {
                        // ACTION_DIAL opens the dialer with the number filled in, without placing
                        // the call. That is why no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tellNum));
                        startActivity(intent);
                        customDialog.closeDialog();
                    }
                });
                break;
        }
    }

    private void setTextBold() {
        // setFakeBoldText bolds the text through each view's Paint rather than by switching to a
        // bold typeface.
        signCartTitleName.getPaint().setFakeBoldText(true);
        signCartTitleContent.getPaint().setFakeBoldText(true);
        signCartTimeName.getPaint().setFakeBoldText(true);
        signCartTimeContent.getPaint().setFakeBoldText(true);
        signCartWhereName.getPaint().setFakeBoldText(true);
        signCartWhereContent.getPaint().setFakeBoldText(true);
        tvSignQrcode.getPaint().setFakeBoldText(true);
        signUpTitle.getPaint().setFakeBoldText(true);
    }

    public void getActionDetail() {

        getActionDetailOnNext = new SubscriberOnNextListener<ActionDetailBean>() {
            @Override
            public void onNext(ActionDetailBean actionDetail) {

                signCartTitleContent.setText(actionDetail.getActivityName());
                // startTime goes through DateUtils.mi2datemm before display, not shown raw.
                signCartTimeContent.setText(DateUtils.mi2datemm(actionDetail.getStartTime()));
                // A null or empty address hides the whole row with GONE, so no bare label is left
                // and the layout closes the gap.
                if (actionDetail.getActivityAddress()!= null&&!actionDetail.getActivityAddress().isEmpty()){
                    rlSignCartWhere.setVisibility(View.VISIBLE);
                    signCartWhereContent.setText(actionDetail.getActivityAddress());
                }else {
                    rlSignCartWhere.setVisibility(View.GONE);
                }

                tvSignUpNum.setText("报名编号：" + actionDetail.getSignUpNum());
                // Only null selects the fixed fallback. An empty string is kept as is and shown as
                // an empty number.
                if (actionDetail.getActivityMobile()==null) {
                    tellNum = "400-000-0000";
                }else {
                    tellNum=actionDetail.getActivityMobile();
                }
                tvActionCall.setText("活动电话：" + tellNum);
                actionUrl = actionDetail.getActivityUrl();

                // The QR code is loaded by URL through PicassoUtils into ivSignQrcode.
                PicassoUtils.setImage(ivSignQrcode, actionDetail.getQrcodeImageUrl());
            }

        };
        HashMap<String, Object> map = new HashMap<>();

        // The token and mobile come from GlobalVar session state, and activityId comes from the
        // intent.
        map.put("token", GlobalVar.getToken());
        map.put("mobile", GlobalVar.getMoblie());
        map.put("activityId", actionId);
        // ProgressSubscriber takes the listener and this activity as its arguments, and its type
        // parameter matches the listener's ActionDetailBean.
        HttpMethods.getInstance().actionDetail(new ProgressSubscriber<ActionDetailBean>(getActionDetailOnNext, this), map);
    }
}
