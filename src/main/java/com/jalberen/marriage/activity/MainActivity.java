/*
 * Runs the app's main screen, where a bottom RadioGroup chooses which of five fragments a pager
 * shows. initView sets up the adapter and the check listener, then subscribes to two RxBus event
 * streams that move the pager and the radio buttons from elsewhere in the app. initData starts a
 * delayed version check that may show an optional or a forced update dialog. On the task's root
 * activity a back press needs a second press to exit, and onDestroy ends both subscriptions.
 */
package com.jalberen.marriage.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.KeyEvent;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.commonlib.base.BaseActivity;
import com.jalberen.marriage.commonlib.manager.AppManager;
import com.jalberen.marriage.commonlib.utils.IntentUtil;
import com.jalberen.marriage.commonlib.utils.RxBus;
import com.jalberen.marriage.commonlib.widget.dialog.CustomDialog;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;
import com.jalberen.marriage.entity.VersionBean;
import com.jalberen.marriage.event.ButlerEvent;
import com.jalberen.marriage.event.UserEvent;
import com.jalberen.marriage.fragment.BulterFragment;
import com.jalberen.marriage.fragment.HomeFragment;
import com.jalberen.marriage.fragment.NewerSayFragment;
import com.jalberen.marriage.fragment.ToolsFragment;
import com.jalberen.marriage.fragment.UserFragment;
import com.jalberen.marriage.http.HttpMethods;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.AppUtil;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.socks.library.KLog;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import rx.Subscription;
import rx.functions.Action1;

@SuppressWarnings("ALL")
public class MainActivity extends BaseActivity {
    /**
     * These four views are set by MainActivity$$ViewBinder, which writes the fields directly, so
     * they must stay visible within the package.
     */
    @Bind(R.id.vp_main)
    MyViewPager vpMain;
    @Bind(R.id.rb_main_home)
    RadioButton rbMainHome;
    @Bind(R.id.rb_main_butler)
    RadioButton rbMainButler;
    @Bind(R.id.rg_main)
    RadioGroup rgMain;

    private MainPagerAdapter mMainPagerAdapter;
    /**
     * Time of the last back press that showed the exit toast. Because the clock is far past 5000
     * ms, the initial 0 makes the first press always show the toast.
     */
    private long mExitTime = 0;
    /**
     * Kept so that onDestroy can end the subscriptions made in setOberverOutlogin.
     */
    private Subscription rxSubscriptionUser;
    private Subscription rxSubscriptionButler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        //初始化底部导航界面
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        vpMain.setAdapter(mMainPagerAdapter);
        // A limit of 5 around a five-page adapter keeps every fragment alive once it is created,
        // so switching tabs does not rebuild them.
        vpMain.setOffscreenPageLimit(5);
        vpMain.setCurrentItem(0);
        rbMainHome.setChecked(true);
        vpMain.setScrollble(false);
        rgMain.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Radio ids map to pager indexes 0 to 4 in the same order as
                // MainPagerAdapter.getItem. Passing false jumps to the page without scrolling.
                if (checkedId == R.id.rb_main_home) {
                    vpMain.setCurrentItem(0, false);
                } else if (checkedId == R.id.rb_main_newersay) {
                    vpMain.setCurrentItem(1, false);
                } else if (checkedId == R.id.rb_main_tools) {
                    // The tools tab needs a login. When logged out, it opens LoginActivity and
                    // checks Home again, which re-enters this listener with rb_main_home and sets
                    // page 0 a second time.
                    if (!GlobalVar.isLogin()) {
                        IntentUtil.launch(MainActivity.this, LoginActivity.class);
                        vpMain.setCurrentItem(0, false);
                        rbMainHome.setChecked(true);
                    } else {
                        vpMain.setCurrentItem(2, false);
                    }
                } else if (checkedId == R.id.rb_main_butler) {
                    // instantiateItem returns the fragment the adapter already holds for index 3,
                    // or creates it. onHiddenChanged(true) is then called on that fragment
                    // directly.
                    vpMain.setCurrentItem(3, false);
                    ((Fragment) mMainPagerAdapter.instantiateItem(vpMain, 3)).onHiddenChanged(true);
                } else if (checkedId == R.id.rb_main_mine) {
                    vpMain.setCurrentItem(4, false);
                }
            }
        });
        setOberverOutlogin();
    }

    /**
     * Both subscriptions last until onDestroy. Their error actions do nothing, and in RxJava an
     * error still ends that subscription.
     */
    private void setOberverOutlogin() {
        rxSubscriptionUser = RxBus.getDefault().toObservable(UserEvent.class).subscribe(new Action1<UserEvent>() {
            @Override
            public void call(UserEvent userEvent) {
                // Only a logout value of 110 resets the screen to the Home tab. Other UserEvent
                // values are ignored.
                if (userEvent.getUserlogout() == 110) {
                    vpMain.setCurrentItem(0, false);
                    rbMainHome.setChecked(true);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable userEvent) {
            }
        });
        rxSubscriptionButler = RxBus.getDefault().toObservable(ButlerEvent.class).subscribe(new Action1<ButlerEvent>() {
            @Override
            public void call(ButlerEvent userEvent) {
                // Any ButlerEvent shows page 3. Checking the butler button also fires the radio
                // listener, which sets page 3 again and calls onHiddenChanged on that fragment.
                vpMain.setCurrentItem(3, false);
                rbMainButler.setChecked(true);
                KLog.e("onSub");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable userEvent) {
            }
        });
    }

    @Override
    public void initData() {
        // The check is scheduled only if a connection exists now. It runs 3000 ms later on the
        // Handler of the calling thread.
        if (AppUtil.isConnNet()) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isUpdated();
                }
            }, 3000);
        }
    }

    private void isUpdated() {
        // Connectivity is tested again when the delayed task runs. If it dropped in the meantime,
        // only a toast is shown.
        if (AppUtil.isConnNet() == false) {
            Toast.makeText(this, "网络中断，请检查您的网络状态 ", Toast.LENGTH_SHORT).show();
        } else {
            // The version-check parameters are token, mobile and app version, plus fixed platform
            // and terminal values.
            HashMap<String, Object> map = new HashMap<>();
            map.put("token", GlobalVar.getToken());
            map.put("platform", 0x12);
            map.put("mobile", GlobalVar.getMoblie());
            map.put("terminal", 0x25);
            map.put("ver", AppUtil.getVersion());
            SubscriberOnNextListener<VersionBean> listener = new SubscriberOnNextListener<VersionBean>() {
                @Override
                public void onNext(final VersionBean version) {
                    if (version != null) {
                        // Any difference between the current and target version strings counts as
                        // an update. Equal strings clear the stored new-version flag instead.
                        // getCurrentVer must not be null here.
                        if (!version.getCurrentVer().equals(version.getTargetVer())) {
                            SPUtil.putDataIndependentUser(Constants.spKeyForHasNewVersion, true);
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                            // The date of the last optional-update prompt in yyyy-MM-dd form, or
                            // empty if none is stored.
                            String today = SPUtil.getStringIndependentUser(Constants.spKeyForCheckUpdate, "");
                            CustomDialog customDialog = new CustomDialog(MainActivity.this);

                            //有版本升级，每天提醒一次
                            if (version.getEnforceFlag() == Constants.VERSION_TYPE_NEEDED_NOT && !simpleDateFormat.format(new Date()).equals(today)) {
                                // An optional update is shown at most once per calendar day.
                                // Today's date is stored before the dialog appears, so a second
                                // check on the same day matches it and skips the dialog.
                                SPUtil.putDataIndependentUser(Constants.spKeyForCheckUpdate, simpleDateFormat.format(new Date()));
                                customDialog.versionTip(MainActivity.this, getString(R.string.app_name) + version.getTargetVer(), version.getContent(), new CustomDialog.PositiveOnClick() {
                                    @Override
                                    public void onPositiveClick() {
                                        // Opens the link from the response with a VIEW intent for
                                        // that URI.
                                        String loadUrl = version.getLink();
                                        Intent intent_h5_extra = new Intent("android.intent.action.VIEW", Uri.parse(loadUrl));
                                        startActivity(intent_h5_extra);
                                    }
                                });

                                //强制升级
                            } else if (version.getEnforceFlag() == Constants.VERSION_TYPE_NEEDED) {
                                // A forced update is shown on every check, with no daily limit.
                                // Its negative action exits the app through AppManager.
                                customDialog.versionTip(MainActivity.this, getString(R.string.app_name) + version.getTargetVer(), version.getContent(), new CustomDialog.PositiveOnClick() {
                                            @Override
                                            public void onPositiveClick() {
                                                String loadUrl = version.getLink();
                                                Intent intent_h5_extra = new Intent("android.intent.action.VIEW", Uri.parse(loadUrl));
                                                startActivity(intent_h5_extra);
                                            }
                                        }
                                        , new CustomDialog.NegativeOnClick() {
                                            @Override
                                            public void onNegativeClick() {
                                                AppManager.getAppManager().AppExit();
                                            }
                                        });
                            }
                        } else {
                            SPUtil.putDataIndependentUser(Constants.spKeyForHasNewVersion, false);
                        }
                    }
                }
            };
            // Sends the request; listener.onNext receives the resulting VersionBean.
            HttpMethods.getInstance().checkVersion(new ProgressSubscriber<VersionBean>(listener, this), map);
        }
    }

    /**
     * Creates a new fragment for each index from 0 to 4. FragmentPagerAdapter calls getItem only
     * when it holds no fragment for that index, so each one is normally created once.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new HomeFragment();
                    break;
                case 1:
                    fragment = new NewerSayFragment();
                    break;
                case 2:
                    fragment = new ToolsFragment();
                    break;
                case 3:
                    fragment = new BulterFragment();
                    break;
                case 4:
                    fragment = new UserFragment();
                    break;
            }
            // Positions outside 0 to 4 return null, and getCount keeps the pager within that
            // range.
            return fragment;
        }

        @Override
        public int getCount() {
            return 5;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only key code 4 on the task's root activity is handled here. Other keys, and activities
        // that are not the root, fall through to the default handling.
        if ((isTaskRoot()) && (keyCode == 4)) {
            // Two presses within 5000 ms exit. A press at t shows the toast and stores t. A second
            // press at t + 3000 takes the else branch, while one at t + 6000 shows the toast again
            // and restarts the window.
            if (System.currentTimeMillis() - mExitTime > 5 * 1000) {
                Toast.makeText(this, "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // The couple-talk value is cleared before System.exit ends the process, because
                // nothing after that call runs.
                SPUtil.clearIndependentUser(Constants.spKeyForCoupleTalk);
                mExitTime = 0;
                System.exit(0);
            }
            // Returning true consumes the key, so this press never finishes the activity by
            // itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to UMShareAPI as well.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Each subscription is ended only if it is still active, and it is nulled inside that
        // check. One that has already ended keeps its reference.
        if (null != rxSubscriptionButler) {
            if (!rxSubscriptionButler.isUnsubscribed()) {
                rxSubscriptionButler.unsubscribe();
                rxSubscriptionButler = null;
            }
        }

        if (null != rxSubscriptionUser) {
            if (!rxSubscriptionUser.isUnsubscribed()) {
                rxSubscriptionUser.unsubscribe();
                rxSubscriptionUser = null;
            }
        }
        super.onDestroy();
    }
}
