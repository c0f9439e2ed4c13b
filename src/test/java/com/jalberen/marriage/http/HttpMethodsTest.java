/*
 * Runs HttpMethods.login from start to finish under Robolectric against the server that
 * AppRun.startServer starts, and builds the same request map LoginActivity sends. Each test gives
 * login a ProgressSubscriber whose callbacks write into one-slot arrays. waitFor then polls those
 * arrays while running the main looper, so callbacks posted there get to run. A right password
 * should yield a UserBean, and a wrong one should come through onError as an ApiException whose
 * message is also toasted. tearDown clears stored preferences so one test's state does not reach
 * the next.
 */
package com.jalberen.marriage.http;

import android.app.Activity;

import com.jalberen.marriage.AppRun;
import com.jalberen.marriage.activity.user.LoginActivity;
import com.jalberen.marriage.commonlib.utils.RSAUtil2;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.http.exception.ApiException;
import com.jalberen.marriage.http.subscribers.ProgressSubscriber;
import com.jalberen.marriage.http.subscribers.SubscriberOnNextListener;
import com.jalberen.marriage.init.GlobalVar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * HttpMethods against the backend replacement, with the request LoginActivity makes
 */
@RunWith(RobolectricTestRunner.class)
public class HttpMethodsTest {

    private Activity activity;

    @Before
    public void setUp() throws Exception {
        //as MoreActivity's switch stores it; HttpMethods reads it when first built (once per process)
        AppRun.startServer();
        // A bare Activity is enough here, since it only serves as the context handed to
        // ProgressSubscriber.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    //the map of LoginActivity's login click, the password encrypted with LoginActivity's public key
    private static HashMap<String, String> loginMap(String mobile, String password) throws Exception {
        // The LoginActivity is only built, not created, so this reads a non-null key only if
        // publicKey is set by a field initializer or the constructor, not in onCreate.
        Field field = LoginActivity.class.getDeclaredField("publicKey");
        field.setAccessible(true);
        String publicKey = (String) field.get(Robolectric.buildActivity(LoginActivity.class).get());
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        map.put("password", RSAUtil2.encrypt(password.getBytes(), publicKey));
        map.put("token", GlobalVar.getToken());
        return map;
    }

    /**
     * Polls at most 500 times with 10 ms sleeps, about five seconds in all. Each round idles the
     * main looper so work posted there runs, and the assertion fails if the slot is still empty.
     */
    private static void waitFor(Object[] box) throws InterruptedException {
        for (int i = 0; i < 500 && box[0] == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no answer from the server", box[0]);
    }

    @After
    public void tearDown() throws Exception {
        AppRun.forgetPreferences();
    }

    @Test
    public void loginComesBackAsUserBean() throws Exception {
        // This is a one-slot array because the anonymous listener can only capture a final local,
        // and the callback fills the slot.
        final UserBean[] user = new UserBean[1];
        HttpMethods.getInstance().login(new ProgressSubscriber<>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                user[0] = userBean;
            }
        }, activity), loginMap("13800000001", "abc123"));
        waitFor(user);
        assertEquals(1, user[0].getUserId());
        assertFalse(user[0].getToken().isEmpty());
    }

    @Test
    public void wrongPasswordReachesErrorPathAsApiException() throws Exception {
        final UserBean[] user = new UserBean[1];
        final Throwable[] error = new Throwable[1];
        // The anonymous subclass records the error and still calls super.onError, because the
        // toast checked below comes from that path.
        HttpMethods.getInstance().login(new ProgressSubscriber<UserBean>(new SubscriberOnNextListener<UserBean>() {
            @Override
            public void onNext(UserBean userBean) {
                user[0] = userBean;
            }
        }, activity) {
            @Override
            public void onError(Throwable e) {
                error[0] = e;
                super.onError(e);
            }
        }, loginMap("13800000001", "wrong99"));
        // Waits on the error slot, since on a wrong password onNext is expected never to run.
        waitFor(error);
        assertTrue(error[0] instanceof ApiException);
        assertEquals("密码错误", error[0].getMessage());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(user[0]);
    }
}
