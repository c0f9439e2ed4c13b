/*
 * Receives WeChat pay results. The launching or new intent goes to the WeChat API, which calls
 * back onResp. For payment responses, the activity broadcasts a local SUCCESS or FAILED action and
 * closes.
 */
package com.jalberen.marriage.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.socialize.utils.Log;

/** 微信支付后调用 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	private LocalBroadcastManager localBroadcastManager;

	public static final String ACTION_WXPAY_SUCCESS = "SUCCESS";
	public static final String ACTION_WXPAY_FAILED = "FAILED";

	private static final String TAG = "WXPayEntryActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// onNewIntent reuses this instance, so it must be created here before any later intent
		// arrives.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");

		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replaces the stored intent so later getIntent calls return this newest result, not the
		// launch intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG,
				"---------onPayFinish, errCode = " + resp.errCode
						+ "-----resp.errStr=" + resp.errStr);

		// Only receivers in this app's process that register for these action strings get the
		// result.
		localBroadcastManager = LocalBroadcastManager.getInstance(this);

		// 5: 微信支付结果
		if (resp.getType() == 5) {

			Intent intent = new Intent();

			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				// 支付成功
				intent.setAction(ACTION_WXPAY_SUCCESS);
			} else {
				// 支付失败
				intent.setAction(ACTION_WXPAY_FAILED);
			}

			localBroadcastManager.sendBroadcast(intent);
			// Closes only after a pay response; other response types leave the activity open.
			finish();
		}
	}
}
