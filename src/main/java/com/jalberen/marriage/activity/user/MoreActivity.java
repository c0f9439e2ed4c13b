/*
 * A settings screen that shows the cache size, hides the logout row for guests, and sends each row
 * tap to an action: opening a page, checking for a newer version, or confirming cache clearing or
 * logout in a bottom popup. checkVersion sends a request whose result is handled by versionOnNext,
 * which initData builds and which shows its messages through the customDialog made in initView.
 * Logout and clear reuse one popup layout and both overwrite the popupWindowHelper field. outLogin
 * logs out, schedules a relaunch and ends the process.
 */
package com.jalberen.marriage.activity.user;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.xm.weidongjian.popuphelper.PopupWindowHelper;

import com.jalberen.marriage.R;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.AppManager;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.utils.ToastUtils;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.dialog.SelectBaseUrlDialog;
import com.jalberen.marriage.commonlib.widget.title.MineActionTopBar;
import com.jalberen.marriage.entity.VersionBean;
import com.jalberen.marriage.event.UserEvent;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.listener.ShakeListener;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.DataCleanManager;
import com.jalberen.marriage.utils.SPUtil;
import com.socks.library.KLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * @ClassName: MoreActivity
 */
@SuppressWarnings("all")
public class MoreActivity extends BaseActivity implements MineActionTopBar.OnTopbarActionClickListener {

    /**
     * The top bar's actions come back through OnTopbarActionClickListener. clickBack closes the
     * screen.
     */
    @Bind(R.id.title)
    MineActionTopBar title;
    /**
     * Hidden in initView when nobody is logged in.
     */
    @Bind(R.id.rl_usermore_out)
    RelativeLayout rlUsermoreOut;

    /**
     * A single handler for all six rows, chosen by view id. These ids must match the ones the
     * binder attaches listeners to.
     */
    @OnClick({R.id.rl_usermore_aboutus, R.id.rl_usermore_feedback, R.id.rl_usermore_agreement, R.id.rl_usermore_version, R.id.rl_usermore_clear, R.id.rl_usermore_out})
    void click(View view) {
        switch (view.getId()) {
            case R.id.rl_usermore_aboutus:
                //关于我们;
                IntentUtil.launch(this, AboutUsActivity.class);
                break;
            case R.id.rl_usermore_feedback:
                //意见反馈;
                IntentUtil.launch(this, FeedbackActivity.class);
                break;

            case R.id.rl_usermore_agreement:
                //服务协议;
                IntentUtil.launch(this, AgreementActivity.class);
                break;

            case R.id.rl_usermore_version:
                //版本升级;
                checkVersion();
                break;
            case R.id.rl_usermore_clear:
                //清理缓存;
                showClearView(view);
                break;
            // Nothing is logged out here. The popup's confirm button does that.
            case R.id.rl_usermore_out:
                //退出登录;
                showPopView(view);
                break;
        }
    }

    /**
     * Stays null until initData assigns it, so checkVersion depends on initData having run first.
     */
    private SubscriberOnNextListener versionOnNext;//版本更新
    /**
     * A single dialog, created in initView, that is used for every version result.
     */
    private CustomDialog customDialog;


    /**
     * 导入布局
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_more;
    }

    /**
     * 初始化界面;
     */
    @Override
    public void initView() {

        // Both branches set visibility explicitly, so the row shows whatever isLogin reports
        // whenever initView runs.
        if(!isLogin()){//未登录无退出按钮;
            rlUsermoreOut.setVisibility(View.GONE);
        } else{
            rlUsermoreOut.setVisibility(View.VISIBLE);
        }

        // The catch keeps a failing size lookup from skipping the top-bar setup and dialog
        // creation below. tvCache then keeps its layout text.
        try {
            String cache = DataCleanManager.getTotalCacheSize(getApplicationContext());
            KLog.e("cache-------->"+cache);
            tvCache.setText(cache);
        }catch (Exception e){
            e.printStackTrace();
        }

        title.setOnTopBarActionListener(this);
        title.hiddenBottomLine();
        customDialog = new CustomDialog(this);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

        versionOnNext = new SubscriberOnNextListener<VersionBean>() {
            @Override
            public void onNext(final VersionBean version) {

                // A null response or equal current and target strings counts as up to date. This
                // stores false under spKeyForHasNewVersion and stops.
                if (version == null || version.getCurrentVer().equals(version.getTargetVer())) {
                    customDialog.showSingleButtonDialog(getString(R.string.app_name) + AppUtil.getVersion(), "当前已是最新版本", null);
                    SPUtil.putDataIndependentUser(Constants.spKeyForHasNewVersion, false);

                    return;
                }

                // Stored as true for any differing version, before the enforce flag is read, so it
                // is set even if the flag matches neither constant.
                SPUtil.putDataIndependentUser(Constants.spKeyForHasNewVersion, true);

                //不强制;
                if(version.getEnforceFlag() == Constants.VERSION_TYPE_NEEDED_NOT){
                    // Optional update: today's date, formatted year-month-day in the default
                    // locale, is saved under spKeyForCheckUpdate. The forced branch stores no
                    // date.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                    SPUtil.putDataIndependentUser(Constants.spKeyForCheckUpdate, sdf.format(new Date()));

                    // 用CustomDialog代替 系统 无label dialog;
                    customDialog.versionTip(MoreActivity.this, getString(R.string.app_name) + version.getTargetVer(), version.getContent(), new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                            // The link opens through ACTION_VIEW in whichever app handles it, and
                            // this screen stays open.
                            final String loadUrl = version.getLink();
                            Intent intent_h5_extra = new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                            startActivity(intent_h5_extra);
                        }
                    });
                }
                //强制;
                else if(version.getEnforceFlag() == Constants.VERSION_TYPE_NEEDED){
                    // Forced update: accepting opens the link and closes this screen. Declining
                    // exits the app through AppManager.
                    customDialog.versionTip(MoreActivity.this, getString(R.string.app_name) + version.getTargetVer(), version.getContent(), new CustomDialog.PositiveOnClick() {
                        @Override
                        public void onPositiveClick() {
                            final String loadUrl = version.getLink();
                            Intent intent_h5_extra = new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                            startActivity(intent_h5_extra);
                            // finish comes after startActivity, so the viewer is already requested
                            // when this screen closes.
                            finish();
                        }
                    }, new CustomDialog.NegativeOnClick() {
                        @Override
                        public void onNegativeClick() {
                            AppManager.getAppManager().AppExit();
                        }
                    });
                }
            }
        };
    }

    /**
     * 点击返回
     */
    @Override
    public void clickBack() {
        finish();
    }

    /**
     * 检查版本;
     */
    private void checkVersion() {
        // When offline, only a toast is shown and no request is made.
        if (!AppUtil.isConnNet()) {
            Toast.makeText(this,"网络中断，请检查您的网络状态 ",Toast.LENGTH_SHORT).show();
        } else {
            // platform and terminal go in as Integer values, while ver is AppUtil's version value.
            // The map is typed Object to hold both.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("platform", 18);
            map.put("mobile", GlobalVar.getMoblie());
            map.put("terminal", 37);
            map.put("ver", AppUtil.getVersion());
            // ProgressSubscriber gets this activity and versionOnNext. The parsed VersionBean
            // arrives in the onNext defined in initData.
            HttpMethods.getInstance().checkVersion(new ProgressSubscriber<>(versionOnNext, this), map);
        }
    }

    /**切换BASE_URL;**/
    private void switchBaseUrl(){
        // Each environment button saves its base URL under spKeyForBaseUrl, independent of the
        // user, and then calls outLogin. As the toasts say, the new URL applies to the restarted
        // app.
        final SelectBaseUrlDialog mSelectPictureDialog = SelectBaseUrlDialog.getInstance(this);
        mSelectPictureDialog.setTest(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.putDataIndependentUser(Constants.spKeyForBaseUrl, "http://203.0.113.10:8080/jalberen-api/");
                ToastUtils.showToast(MoreActivity.this, "切换到测试环境,请重新启动APP");
                outLogin();
                mSelectPictureDialog.dismiss();
            }
        }).setDev(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.putDataIndependentUser(Constants.spKeyForBaseUrl, "http://172.16.21.108:8082/jalberen-api/");
                ToastUtils.showToast(MoreActivity.this, "切换到开发环境,请重新启动APP");
                outLogin();
                mSelectPictureDialog.dismiss();
            }
        }).setNormal(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SPUtil.putDataIndependentUser(Constants.spKeyForBaseUrl, "http://api.wedding-service.example/jalberen-api/");
                ToastUtils.showToast(MoreActivity.this, "切换到正式环境,请重新启动APP");
                outLogin();
                mSelectPictureDialog.dismiss();
            }
        }).setCancel(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectPictureDialog.dismiss();
            }
        }).isCancelableOnTouchOutside(true)
                .isCancelable(true)
                .show();

    }

    private ShakeListener mShakeListener = null;

    @Override
    protected void onDestroy() {

        if (mShakeListener != null) {
            mShakeListener.stop();
        }

        super.onDestroy();
    }

    /**
     * Shared by the logout and clear popups. Their button handlers read this field, so they act on
     * whichever popup was built most recently.
     */
    private PopupWindowHelper popupWindowHelper;

    /**
     * 弹出退出代码;
     */
    private void showPopView(View v) {

        // 通过LayoutInflater实例化布局文件
        View popView = LayoutInflater.from(this).inflate(
                R.layout.layout_popupview_dialog_delete, null);
        // 创建PopupWindowHelper实例对象
        popupWindowHelper = new PopupWindowHelper(popView);

        // The buttons and title come from the inflated popView, not from the activity layout.
        Button btn_make_sure = (Button) popView
                .findViewById(R.id.btn_make_sure);

        Button btn_give_up = (Button) popView.findViewById(R.id.btn_give_up);

        TextView tv_delet_title = (TextView) popView.findViewById(R.id.tv_delet_title);
        tv_delet_title.setText("确定要退出么?");

        btn_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order: clear the session, close the popup, confirm, send UserEvent(110) on RxBus
                // so subscribers can react, then close this screen.
                GlobalVar.logout();
                popupWindowHelper.dismiss();
                ToastUtils.showToast(MoreActivity.this, "您已成功退出");

                RxBus.getDefault().post(new UserEvent(110));

                finish();
            }
        });

        btn_give_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });

        // The popup is anchored to the tapped row.
        popupWindowHelper.showFromBottom(v);

    }

    /**
     * Set from DataCleanManager in initView and reset to "0M" after clearing.
     */
    @Bind(R.id.tv_cache)
    TextView tvCache;

    /**
     * Logs out and sends the same UserEvent as the popup, then restarts the app: the launcher
     * intent is scheduled before the process ends.
     */
    private void outLogin() {
        GlobalVar.logout();

        RxBus.getDefault().post(new UserEvent(110));

        Intent intent = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        // Request code 0 with FLAG_ONE_SHOT, so the pending intent can be used only once.
        PendingIntent restartIntent = PendingIntent.getActivity(
                getApplicationContext(), 0, intent,
                PendingIntent.FLAG_ONE_SHOT);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC uses wall-clock time and does not wake the device. For example, a current time of T
        // ms fires at T + 1000.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
                restartIntent); // 1秒钟后重启应用
        // Ends the process immediately, so any code after this call does not run.
        System.exit(0);
    }

    /**
     * 判断是否已登录;
     */
    public boolean isLogin(){

        return GlobalVar.isLogin();
    }
    /**
     * Same popup layout as logout, with a different title. Confirming clears all cache.
     */
    private void showClearView(View v) {

        // 通过LayoutInflater实例化布局文件
        View popView = LayoutInflater.from(this).inflate(
                R.layout.layout_popupview_dialog_delete, null);
        // 创建PopupWindowHelper实例对象
        popupWindowHelper = new PopupWindowHelper(popView);

        Button btn_make_sure = (Button) popView
                .findViewById(R.id.btn_make_sure);

        Button btn_give_up = (Button) popView.findViewById(R.id.btn_give_up);

        TextView tv_delet_title = (TextView) popView.findViewById(R.id.tv_delet_title);
        tv_delet_title.setText("确定要清除缓存吗?");

        btn_make_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataCleanManager.clearAllCache(getApplicationContext());
                // The label is set directly rather than measured again after clearing.
                tvCache.setText("0M");
                popupWindowHelper.dismiss();
                ToastUtils.showToast(MoreActivity.this, "缓存已经清理");
            }
        });

        btn_give_up.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindowHelper.dismiss();
            }
        });

        popupWindowHelper.showFromBottom(v);

    }
}
