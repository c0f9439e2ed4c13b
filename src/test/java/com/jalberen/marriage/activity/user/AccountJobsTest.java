/*
 * Drives the account screens end to end under Robolectric, against a backend that AppRun starts
 * before each test. The screens cover version prompts, login checks, browsing without an account,
 * SMS registration, profile completion with a cropped photo, topic choice, password reset and
 * change, logout, double-back exit and the push alias. Each test taps views, then waits with
 * next() for the activity the screen starts and opens it with AppRun.start or AppRun.follow. Slow
 * results such as toasts, dialogs and loaded text are polled with AppRun.waitFor. setUp copies
 * console output into the shared printed buffer, from which sms() reads the codes the backend
 * prints.
 */
package com.jalberen.marriage.activity.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.R;
import com.jalberen.marriage.activity.MainActivity;
import com.jalberen.marriage.activity.bulter.ButlerJobsTest;
import com.jalberen.marriage.commonlib.widget.view.MyViewPager;
import com.jalberen.marriage.init.GlobalVar;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.jalberen.marriage.AppRun.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * 账号: 版本检查、登录、逛一逛、注册、完善资料、选话题、找回密码、修改密码、退出、双击退出、推送别名
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    //短信验证码由后台替身打印到控制台, 测试像用户看短信一样读它
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    /**
     * Holds the real System.out, so the copying stream can echo to it and tearDown can put it
     * back.
     */
    private PrintStream console;

    @Before
    public void setUp() throws Exception {
        // Called on every setUp, so the server is up before any screen sends a request.
        AppRun.startServer();
        console = System.out;
        // Each byte goes to the real console and into printed. The write locks printed because
        // sms() reads and resets the buffer under the same lock. The stream encodes as UTF-8, and
        // sms() decodes with that same charset.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                console.write(b);
                synchronized (printed) {
                    printed.write(b);
                }
            }
        }, true, "UTF-8"));
    }

    @After
    public void tearDown() throws Exception {
        // Without this, later tests would keep writing into this instance's buffer;
        // forgetPreferences then drops saved login and flags so tests start alike.
        System.setOut(console);
        AppRun.forgetPreferences();
    }

    @Test
    public void updateOfferedOnceADayForcedOneExitsOnCancel() throws Exception {
        //首页 3 秒后检查: 0.9 之后有可选的 1.0, 每天提醒一次
        setVersion("0.9");
        // look() goes splash, then login, then browse, so the delayed version check runs on the
        // home screen.
        MainActivity main = look();
        Dialog offer = waitForDialog();
        assertEquals("久囍结婚1.0", text(offer, R.id.tv_commonlib_dialog_title));
        // The negative button only closes an optional offer.
        tap(offer.findViewById(R.id.tv_commonlib_dialog_negative));
        assertFalse(offer.isShowing());
        main.finish();
        look();
        // On the second home the same day, the test waits until the latest dialog is not showing.
        // Its lack of the common title view then shows that no update offer was made again.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_commonlib_dialog_title));
        //0.8 之后有强制版本: 不能关闭, 取消即退出
        setVersion("0.8");
        main = look();
        Dialog forced = waitForDialog();
        // With a forced update, the negative button finishes the home activity instead of just
        // closing.
        tap(forced.findViewById(R.id.tv_commonlib_dialog_negative));
        assertTrue(main.isFinishing());
        //更多 -> 版本升级
        setVersion("1.0");
        Activity more = moreFromMineTab(look());
        // When the version is already the newest, the manual check from More reports it in the
        // dialog's content view.
        click(more, R.id.rl_usermore_version);
        assertEquals("当前已是最新版本", text(waitForDialog(), R.id.tv_commonlib_dialog_content));
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        Activity login = launch();
        View button = login.findViewById(R.id.btn_login_login);
        // The login button stays disabled until both fields have text.
        assertFalse(button.isEnabled());
        type(login, R.id.et_login_mobile, "12345");
        type(login, R.id.cet_login_pwd, "abc123");
        assertTrue(button.isEnabled());
        click(login, R.id.btn_login_login);
        // These toasts are asserted right after each click without waiting, so they come from
        // checks on the device, in order: phone format, minimum length, maximum length, then
        // allowed characters.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_login_mobile, "13800000001");
        type(login, R.id.cet_login_pwd, "abc12");
        click(login, R.id.btn_login_login);
        assertEquals("密码长度不够", ShadowToast.getTextOfLatestToast());
        type(login, R.id.cet_login_pwd, "abc1234567890");
        click(login, R.id.btn_login_login);
        assertEquals("最多输入12位数或字母", ShadowToast.getTextOfLatestToast());
        type(login, R.id.cet_login_pwd, "abc_123");
        click(login, R.id.btn_login_login);
        assertEquals("密码格式不正确,请设置6~12位数字或字母", ShadowToast.getTextOfLatestToast());
        //后台解密核对密码
        type(login, R.id.cet_login_pwd, "abc124");
        click(login, R.id.btn_login_login);
        // A well-formed wrong password reaches the backend, so its toast comes later and is
        // awaited.
        waitForToast("密码错误");
        type(login, R.id.cet_login_pwd, "abc123");
        click(login, R.id.btn_login_login);
        // On success the next started activity is MainActivity, and user id 1 is saved in the
        // preferences that are not tied to a user.
        assertEquals(MainActivity.class.getName(), next(login).getComponent().getClassName());
        assertTrue(GlobalVar.isLogin());
        assertEquals(1, SPUtil.getIntIndependentUser(Constants.spKeyForUserId, 0));
        assertEquals("13800000001", GlobalVar.getMoblie());
    }

    @Test
    public void browseWithoutAccountFromLoginAndRegister() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_login_create_new);
        // The register screen has its own browse entry, which also leads to the home screen.
        Activity register = AppRun.start(next(login));
        click(register, R.id.tv_regist_look);
        assertTrue(AppRun.start(next(register)) instanceof MainActivity);
        // The login screen is still alive under register, and its browse button finishes it as
        // well.
        click(login, R.id.tv_login_look);
        assertTrue(AppRun.start(next(login)) instanceof MainActivity);
        assertTrue(login.isFinishing());
        assertFalse(GlobalVar.isLogin());
    }

    @Test
    public void registerWithSmsCodeThenLoggedIn() throws Exception {
        Activity register = openRegister();
        click(register, R.id.tv_regist_getcode);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_regist_mobile, "1390000005");
        click(register, R.id.tv_regist_getcode);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_regist_mobile, "13900000051");
        click(register, R.id.tv_regist_getcode);
        // Blocks until the backend has printed a code for this number.
        String code = sms("13900000051");
        waitForToast("验证码已发送");
        // The get-code button stays disabled while its countdown runs.
        assertFalse(register.findViewById(R.id.tv_regist_getcode).isEnabled());
        //验证码不对时后台拒绝
        type(register, R.id.et_regist_code, "000000".equals(code) ? "111111" : "000000");
        type(register, R.id.et_regist_setpwd, "pass51");
        click(register, R.id.btn_regist_regist);
        waitForToast("验证码错误");
        type(register, R.id.et_regist_code, code);
        click(register, R.id.btn_regist_regist);
        // A successful registration logs the user in and sends them to profile completion.
        assertEquals(CompleteInfoActivity.class.getName(), next(register).getComponent().getClassName());
        assertTrue(GlobalVar.isLogin());
        assertEquals("13900000051", GlobalVar.getMoblie());
        //同一手机号不能再注册
        GlobalVar.logout();
        register = openRegister();
        type(register, R.id.et_regist_mobile, "13900000051");
        //上次的 60 秒倒计时还在走, 按钮禁用: 像用户那样等它走完
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        click(register, R.id.tv_regist_getcode);
        type(register, R.id.et_regist_code, sms("13900000051"));
        type(register, R.id.et_regist_setpwd, "pass51");
        click(register, R.id.btn_regist_regist);
        waitForToast("该手机号已注册，请直接登录");
    }

    @Test
    public void completeProfileWithCroppedPhotoNicknameAndWeddingDay() throws Exception {
        Activity complete = registered("13900000061", "pass61");
        // Save stays disabled until the photo, nickname and date are set.
        assertFalse(complete.findViewById(R.id.btn_complete_sure).isEnabled());
        click(complete, R.id.rl_complete_photo);
        // Chooses the album entry in the photo dialog.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rl_album_select));
        //相册: 选一张图; 裁剪(uCrop): 写出 1:1 的结果
        Intent pick = shadowOf(complete).getNextStartedActivity();
        // Answers the pick with a file Uri, and the activity then starts the crop intent.
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(complete).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg("picked.jpg"))));
        Intent crop = shadowOf(complete).getNextStartedActivity();
        //手机上能打开 uCrop 的裁剪页 (清单里有它)
        assertNotNull(complete.getPackageManager().resolveActivity(crop, 0));
        // Writes a JPEG at the crop's output Uri and returns that Uri, so the upload has a real
        // file to send.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        jpeg(new File(cropped.getPath()));
        shadowOf(complete).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        waitForToast("上传头像成功");
        type(complete, R.id.iv_complete_nick, "新娘61");
        click(complete, R.id.rl_complete_date);
        // Finds the date picker's confirm button by its text rather than by id.
        tap(findText(complete.getWindow().getDecorView(), "确定"));
        String day = ((TextView) complete.findViewById(R.id.tv_complete_date)).getText().toString();
        // The date reads as a four-digit year, then two-digit month and day, each followed by its
        // Chinese unit.
        assertTrue(day.matches("\\d{4}年\\d{2}月\\d{2}日"));
        assertTrue(complete.findViewById(R.id.btn_complete_sure).isEnabled());
        click(complete, R.id.btn_complete_sure);
        // next() is awaited before the toast is checked, so the save request has finished by then.
        Intent toTopics = next(complete);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Activity topics = AppRun.start(toTopics);
        //跳过选话题, 我的页显示保存的昵称和婚期
        click(topics, R.id.tv_complete_jump);
        Activity main = AppRun.start(next(topics));
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        final TextView name = (TextView) main.findViewById(R.id.tv_user_name);
        // The mine tab loads the profile after a delay, so the test polls until the nickname
        // appears.
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return name.getText().toString().contains("新娘61");
            }
        });
        // Only the year part of the chosen day is compared with the mine tab's text.
        assertTrue(((TextView) main.findViewById(R.id.tv_user_marrige_day)).getText().toString()
                .contains(day.substring(0, 4)));
    }

    @Test
    public void chooseTopicsToFollow() throws Exception {
        Activity complete = registered("13900000071", "pass71");
        // The skip button here opens the topic chooser, whose list fills after a request.
        click(complete, R.id.tv_complete_jump);
        Activity choose = AppRun.start(next(complete));
        final RecyclerView list = (RecyclerView) choose.findViewById(R.id.rv_topic);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        // Gives the main looper time to lay out rows, so getChildAt(0) returns a view.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(choose, R.id.tv_confirm);
        // Confirming with nothing checked only shows a toast.
        assertEquals("请至少选择一个话题关注", ShadowToast.getTextOfLatestToast());
        View first = list.getChildAt(0);
        assertEquals("备婚日记", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        ((CheckBox) first.findViewById(R.id.cb_sub)).setChecked(true);
        // Checking a box switches its own text to the followed label.
        assertEquals("已关注", ((TextView) first.findViewById(R.id.cb_sub)).getText().toString());
        click(choose, R.id.tv_confirm);
        Intent toMain = next(choose);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        Activity main = AppRun.start(toMain);
        //我的页: 关注数 1
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        final TextView attention = (TextView) main.findViewById(R.id.tv_user_attention);
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polls until the follow count reads 1.
                return "1".equals(attention.getText().toString());
            }
        });
    }

    @Test
    public void resetForgottenPasswordBySmsCode() throws Exception {
        // Registers an account first, then logs out so the login page shows.
        registered("13900000081", "pass81");
        GlobalVar.logout();
        Activity login = launch();
        click(login, R.id.tv_login_forget_pwd);
        Activity forgot = AppRun.start(next(login));
        type(forgot, R.id.et_forgot_mobile, "13900000081");
        click(forgot, R.id.tbtn_forgot_getcode);
        String code = sms("13900000081");
        // A wrong code is chosen the same way as in registration.
        type(forgot, R.id.et_forgot_code, "000000".equals(code) ? "111111" : "000000");
        click(forgot, R.id.btn_forgot_next);
        waitForToast("验证码错误");
        type(forgot, R.id.et_forgot_code, code);
        click(forgot, R.id.btn_forgot_next);
        Activity set = AppRun.start(next(forgot));
        // A 5-character password is refused before any request.
        type(set, R.id.et_forgot_setpwd, "new81");
        click(set, R.id.btn_forgot_setpwd_sure);
        assertEquals("密码长度不够", ShadowToast.getTextOfLatestToast());
        type(set, R.id.et_forgot_setpwd, "newpass81");
        click(set, R.id.btn_forgot_setpwd_sure);
        // A successful reset leads back to the login page.
        Intent toLogin = next(set);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        Activity again = AppRun.start(toLogin);
        type(again, R.id.et_login_mobile, "13900000081");
        type(again, R.id.cet_login_pwd, "newpass81");
        click(again, R.id.btn_login_login);
        // The new password then logs in.
        assertTrue(AppRun.start(next(again)) instanceof MainActivity);
    }

    @Test
    public void changePasswordWhileLoggedInThenLoggedInAgain() throws Exception {
        registered("13900000091", "pass91");
        Activity main = launch();
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        click(main, R.id.rl_user_top);
        Activity edit = AppRun.start(next(main));
        click(edit, R.id.rl_useredit_modifypwd);
        Activity modify = AppRun.start(next(edit));
        // The masked number keeps the first three and last four digits: 13900000091 shows as
        // 139****0091.
        assertEquals("我们将发送验证码到139****0091",
                ((TextView) modify.findViewById(R.id.et_user_modifypwd_mobile)).getText().toString());
        click(modify, R.id.tv_user_modifypwd_getcode);
        type(modify, R.id.et_user_modifypwd_captcha, sms("13900000091"));
        type(modify, R.id.et_user_modifypwd_newpwd, "changed91");
        String token = GlobalVar.getToken();
        click(modify, R.id.btn_user_modifypwd_sure);
        assertTrue(AppRun.start(next(modify)) instanceof MainActivity);
        // Changing the password issues a new token.
        assertFalse(token.equals(GlobalVar.getToken()));
        //旧密码不再能登录
        GlobalVar.logout();
        Activity login = launch();
        type(login, R.id.et_login_mobile, "13900000091");
        type(login, R.id.cet_login_pwd, "pass91");
        click(login, R.id.btn_login_login);
        // The old password is refused by the backend.
        waitForToast("密码错误");
    }

    @Test
    public void logOutFromMore() throws Exception {
        // Logs in as an existing user who has a butler assigned.
        MainActivity main = AppRun.login("13800000007", "abc777");
        View butler = ButlerJobsTest.butlerTab(main);
        // Waits until the butler tab shows the butler's name, so the later check proves that
        // logout reset it.
        ButlerJobsTest.waitForText(butler, R.id.tv_butler_name, "王管家");
        Activity more = moreFromMineTab(main);
        assertEquals(View.VISIBLE, more.findViewById(R.id.rl_usermore_out).getVisibility());
        // Logout asks for confirmation in a popup window rather than a dialog.
        click(more, R.id.rl_usermore_out);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("确定要退出么?", ((TextView) popup.getContentView().findViewById(R.id.tv_delet_title)).getText().toString());
        tap(popup.getContentView().findViewById(R.id.btn_make_sure));
        // Runs the queued main-thread work so the logout handlers finish before the checks.
        ShadowLooper.idleMainLooper();
        assertEquals("您已成功退出", ShadowToast.getTextOfLatestToast());
        assertFalse(GlobalVar.isLogin());
        //nothing of the user is kept for the next start
        assertEquals(0, SPUtil.getIntIndependentUser(Constants.spKeyForUserId, 0));
        assertNull(SPUtil.getObjectIndependentUser(Constants.spKeyForUserBean));
        //the butler tab offers booking one again
        assertEquals("久囍管家", ButlerJobsTest.text(butler, R.id.tv_title));
        assertEquals(View.VISIBLE, butler.findViewById(R.id.iv_butler_reserve).getVisibility());
        // The push alias returns to "0", the same as when no one is logged in.
        assertEquals("0", JPushInterface.getAlias());
        assertTrue(more.isFinishing());
        // Logout returns the home screen to its first page.
        assertEquals(0, ((MyViewPager) main.findViewById(R.id.vp_main)).getCurrentItem());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_home)).isChecked());
        //未登录时更多页没有退出
        assertEquals(View.GONE, moreFromMineTab(main).findViewById(R.id.rl_usermore_out).getVisibility());
    }

    @Test
    public void leaveWithDoubleBack() throws Exception {
        // Stores a draft so the test can see when the exit step clears it.
        SPUtil.putDataIndependentUser(Constants.spKeyForCoupleTalk, "草稿");
        MainActivity main = look();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only shows a toast; the draft is kept.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertEquals("草稿", SPUtil.getStringIndependentUser(Constants.spKeyForCoupleTalk, ""));
        //5 秒内再按: 清掉新人说草稿后结束进程 (这里拦下 System.exit)
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reached only if the second press did not try to exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally so later tests and the JVM can exit normally.
            System.setSecurityManager(null);
        }
        // The draft was cleared before the exit call.
        assertEquals("", SPUtil.getStringIndependentUser(Constants.spKeyForCoupleTalk, ""));
    }

    @Test
    public void pushAliasFollowsLogin() throws Exception {
        //应用启动时未登录: 别名 "0"; 登录后为用户编号
        assertEquals("0", JPushInterface.getAlias());
        AppRun.login("13800000001", "abc123");
        // After login the alias is the user id, 1 for this account, as in the login test.
        assertEquals("1", JPushInterface.getAlias());
    }

    //闪屏 -> 登录页
    private static Activity launch() throws Exception {
        // Marks the first load as done before the splash screen starts.
        SPUtil.putDataIndependentUser(Constants.spKeyForIsFirstLoad, false);
        return AppRun.follow(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    //登录页 "逛一逛" -> 首页, 跑过 3 秒后的版本检查
    private static MainActivity look() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_login_look);
        return (MainActivity) AppRun.follow(next(login));
    }

    /**
     * Opens More from the settings button on the mine tab.
     */
    private static Activity moreFromMineTab(Activity main) throws Exception {
        ((RadioButton) main.findViewById(R.id.rb_main_mine)).setChecked(true);
        click(main, R.id.ib_user_setting);
        return AppRun.start(next(main));
    }

    private static Activity openRegister() throws Exception {
        Activity login = launch();
        click(login, R.id.tv_login_create_new);
        return AppRun.start(next(login));
    }

    //注册一个新用户, 停在完善资料页
    private Activity registered(String mobile, String password) throws Exception {
        // Registers a number with its real SMS code and returns the profile completion screen that
        // follows.
        Activity register = openRegister();
        type(register, R.id.et_regist_mobile, mobile);
        click(register, R.id.tv_regist_getcode);
        type(register, R.id.et_regist_code, sms(mobile));
        type(register, R.id.et_regist_setpwd, password);
        click(register, R.id.btn_regist_regist);
        return AppRun.start(next(register));
    }

    //后台替身发给这个手机号的最新验证码
    private String sms(final String mobile) throws Exception {
        // Matches "SMS to", the number, at least one non-digit, then six digits. The non-digit
        // part stops a longer number with the same start from matching; for "SMS to 13900000051
        // code 123456" the group is 123456.
        final Pattern pattern = Pattern.compile("SMS to " + mobile + "\\D+(\\d{6})");
        final String[] code = new String[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Matcher m;
                synchronized (printed) {
                    m = pattern.matcher(printed.toString("UTF-8"));
                }
                // Keeps the last match, so the newest code wins when several were printed.
                while (m.find()) {
                    code[0] = m.group(1);
                }
                return code[0] != null;
            }
        });
        synchronized (printed) {
            // Clearing the buffer means a later call for the same number waits for a fresh code
            // instead of returning this one.
            printed.reset();
        }
        return code[0];
    }

    /**
     * Sets versionName in Robolectric's package info for this app.
     */
    private static void setVersion(String version) {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = version;
    }

    /**
     * Wall-clock time of the last tap, shared by every test because the field is static.
     */
    private static long lastClick;

    //点击前走过按钮的防连点间隔 (ButtonUtils 按真实时间算 1 秒)
    private static void click(Activity activity, int id) throws Exception {
        // Advances the looper clock by a second, then sleeps until a real second has passed since
        // the last tap. For example, a tap 300 ms after the last one sleeps 700 ms, and a gap over
        // a second sleeps 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(Math.max(0, lastClick + 1000 - System.currentTimeMillis()));
        tap(activity.findViewById(id));
        // Recorded after the tap, so the next click measures from the tap itself.
        lastClick = System.currentTimeMillis();
    }

    /**
     * setText alone changes the field, so watchers that enable buttons see the new text.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the activity has started something. getNextStartedActivity removes the intent it
     * returns, so each intent is handed out once.
     */
    private static Intent next(final Activity activity) throws Exception {
        final Intent[] next = new Intent[1];
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /**
     * If waitFor gives up with an AssertionError, assertEquals fails again with the expected and
     * actual toast texts.
     */
    private static void waitForToast(final String text) throws Exception {
        try {
            AppRun.waitFor(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return text.equals(ShadowToast.getTextOfLatestToast());
                }
            });
        } catch (AssertionError e) {
            assertEquals(text, ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Requires the common dialog's title view, so other showing dialogs are not taken for it.
     */
    private static Dialog waitForDialog() throws Exception {
        AppRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_commonlib_dialog_title) != null;
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Searches depth first in child order and returns the first view whose text matches exactly,
     * or null if none does.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    //一张 JPEG 图片 (文件头即可, 后台按文件头认格式)
    private static File jpeg(String name) throws Exception {
        // Puts the file in the app's cache directory.
        return jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    /**
     * Not private, so other classes in the package can use it; it overwrites any file already at
     * that path.
     */
    static File jpeg(File file) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xe0, 0, 0x10, 'J', 'F', 'I', 'F', 0, (byte) 0xff, (byte) 0xd9});
        out.close();
        return file;
    }
}
