/*
 * Static, process-wide holder for the current user's session: user bean, id, mobile, token and
 * login flag, plus cached card info and invitation templates. Most values are mirrored into SPUtil
 * storage. setApplication must run before getContext and every method that reaches it (alias
 * registration, logout, initdata), otherwise a NullPointerException is thrown. initdata restores
 * the session from storage at startup, setLoginData writes it on login, and logout clears it. In
 * each case the push alias is then re-registered from the persisted login flag. Some getters
 * re-read storage on every call, while others return the in-memory field.
 */
package com.jalberen.marriage.init;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.jalberen.marriage.entity.CardInfoBean;
import com.jalberen.marriage.entity.InvitationTemplateListBean;
import com.jalberen.marriage.entity.UserBean;
import com.jalberen.marriage.utils.Constants;
import com.jalberen.marriage.utils.SPUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * 全局变量
 */

public class GlobalVar {
    private static ArrayList<InvitationTemplateListBean> invitationTemplateList;
    private static CardInfoBean cardInfoBean;
    /**
     * Returns the stored Application; MainApplication sets it in onCreate before calling initdata.
     */
    public static Context getContext(){
        if (sApplication == null)
            throw new NullPointerException("MGlobalContext == null. Please init first");

        return sApplication;
    }
    public static void setApplication(Application _application){
        sApplication = _application;
    }
    private static Application sApplication;
    /**
     * 推送设置标签
     */
    public static void setAliasAndTags() {
        // The tag set stays empty, so only the alias is registered. The alias is the user id as
        // text when the persisted login flag is true, and "0" otherwise.
        Set<String> tags = new HashSet<>();
        if (isLogin()) {
            setAliasAndTags(getUserId() + "", tags);
        } else {
            setAliasAndTags("0", tags);
        }
    }

    /**
     * 设置别名可以标签
     *
     * @param alias 别名
     * @param tags  标签
     */
    public static void setAliasAndTags(String alias, Set<String> tags) {
        // The JPush call is asynchronous; gotResult runs later with the outcome code and the alias
        // and tags that were submitted.
        JPushInterface.setAliasAndTags(getContext(), alias, tags, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                String logs;
                // Code 0 is treated as success and 6002 as a timeout with a 60-second retry hint;
                // any other code is reported by number.
                switch (code) {
                    case 0:
                        logs = "Set tag and alias success";
                        break;

                    case 6002:
                        logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                        break;

                    default:
                        logs = "Failed with errorCode = " + code;
                        break;
                }

                logs += alias;
                for (String tag : tags) {
                    logs += "   " + tag;
                }
            }
        });
    }
    /**
     * clearData must run first: it persists the login flag as false, so setAliasAndTags then
     * registers alias "0" instead of the old user id.
     */
    public static void logout() {
        clearData();
        setAliasAndTags();
        JPushInterface.clearAllNotifications(getContext());
    }
    /**
     * 初始化数据
     */
    public static void initdata() {
        // The user id defaults to 0 when nothing is stored. The token is restored only when a
        // stored user bean exists, and the alias is registered last, after all state is loaded.
        setUserId(SPUtil.getIntIndependentUser(Constants.spKeyForUserId, 0));
        UserBean obj = (UserBean) SPUtil.getObjectIndependentUser(Constants.spKeyForUserBean);
        if (obj != null) {
            setUser(obj);
            setToken(obj.getToken());
        }
        setLogin(SPUtil.getBooleanIndependentUser(Constants.spKeyForIsLogin, false));
        setAliasAndTags();
    }

    /**
     * The login flag is persisted as false through setLogin rather than removed. Because the token
     * becomes "", the next getToken call generates a fresh one.
     */
    public static void clearData() {
        setUser(null);
        setToken("");
        setLogin(false);
        setMoblie("");
        setUserId(0);
        SPUtil.clearIndependentUser(Constants.spKeyForUserId);
        SPUtil.clearIndependentUser(Constants.spKeyMoblie);
        SPUtil.clearIndependentUser(Constants.spKeyForUserBean);
    }
    // 用户缓存
    public static UserBean getUser() {
        // Lazily creates an empty UserBean, so callers never receive null, even after clearData.
        if (user == null) {
            user = new UserBean();
        }
        return user;
    }
    public static void setUser(UserBean _user) {
        user = _user;
    }
    private static UserBean user;
    /**
     * 用户编号
     */
    private static int userId;
    public static int getUserId() {
        if (userId == 0) {
            userId = 0;
        }
        return userId;
    }
    public static void setUserId(int _userId) {
        userId = _userId;
    }

    private static String moblie;
    /**
     * An exact "" value, as left by clearData, is replaced with a placeholder message. Any other
     * value, including null, is refreshed from the stored user bean when one exists.
     */
    public static String getMoblie() {
        if ("".equals(moblie)) {
            moblie = "手机号为空";
        } else {
            UserBean obj = (UserBean) SPUtil.getObjectIndependentUser(Constants.spKeyForUserBean);
            if (obj != null) {
                setMoblie(obj.getMoblie());
            }
        }
        return moblie;
    }
    public static void setMoblie(String _moblie) {
        moblie = _moblie;
    }

    /**
     * 用户秘钥
     */
    private static String token;
    public static String getToken() {
        if (TextUtils.isEmpty(token)) {
            // A null or empty token is replaced by "l" plus the current millis plus the first 6
            // UUID characters. For example, 1234567890123 and "3f2a9c" give
            // "l12345678901233f2a9c". It is kept until setToken replaces it.
            token = "l" + System.currentTimeMillis() + UUID.randomUUID().toString().substring(0, 6);
        }
        return token;
    }


    public static CardInfoBean getCardInfoBean() {
        // Re-reads storage on every call and overwrites the cached field. When nothing is stored,
        // it returns a new empty bean without persisting it.
        cardInfoBean = (CardInfoBean) SPUtil.getObjectIndependentUser(Constants.spkeyForCardInfo);
        if (cardInfoBean == null) {
            cardInfoBean = new CardInfoBean();
        }
        return cardInfoBean;
    }

    public static void setCardInfoBean(CardInfoBean cardInfoBean) {
        SPUtil.putDataIndependentUser(Constants.spkeyForCardInfo, cardInfoBean);
        GlobalVar.cardInfoBean = cardInfoBean;
    }

    public static ArrayList<InvitationTemplateListBean> getInvitationTemplateList() {
        // Same pattern as getCardInfoBean: it reloads from storage each call, uses an unchecked
        // cast to ArrayList, and returns an empty list when nothing is stored.
        invitationTemplateList = (ArrayList<InvitationTemplateListBean>) SPUtil.getObjectIndependentUser(Constants.spkeyForTemplateListInfo);
        if (invitationTemplateList == null) {
            invitationTemplateList = new ArrayList<InvitationTemplateListBean>();
        }
        return invitationTemplateList;
    }

    public static void setInvitationTemplateList(ArrayList<InvitationTemplateListBean> invitationTemplateList) {
        SPUtil.putDataIndependentUser(Constants.spkeyForTemplateListInfo, invitationTemplateList);
        GlobalVar.invitationTemplateList = invitationTemplateList;
    }

    public static void setToken(String _token) {
        token = _token;
    }

    //是否已经登录
    private static boolean isLogin;

    /**
     * Reads the persisted flag, not the isLogin field, so the answer survives process restarts.
     */
    public static boolean isLogin() {
        return SPUtil.getBooleanIndependentUser(Constants.spKeyForIsLogin, false);
    }

    public static void setLogin(boolean _isLogin) {
        isLogin = _isLogin;
        SPUtil.putDataIndependentUser(Constants.spKeyForIsLogin, isLogin);
    }

    private static long userInfoTime;
    public static long getUserTime() {
        // When no time has been stored, the current time is returned as the default.
        return SPUtil.getLongIndependentUser(Constants.spKeyForUserInfoTime, System.currentTimeMillis());
    }
    public static void setUserTime(long _userInfoTime) {
        userInfoTime = _userInfoTime;
        SPUtil.putDataIndependentUser(Constants.spKeyForUserInfoTime, userInfoTime);
    }
    /**
     * 登录成功时保存数据
     *
     * @param userBean
     */
    public static void setLoginData(UserBean userBean) {
        // userBean must not be null. setLogin(true) persists the flag before setAliasAndTags reads
        // it, so the alias becomes the new user id; the remaining values are persisted afterwards.
        setUser(userBean);
        setLogin(true);
        setMoblie(userBean.getMoblie());
        setToken(userBean.getToken());
        setUserId(userBean.getUserId());
        // 设置别名
        setAliasAndTags();
        // 整个软件会用的数据
        SPUtil.putDataIndependentUser(Constants.spKeyForUserId, userBean.getUserId());
        SPUtil.putDataIndependentUser(Constants.spKeyMoblie, userBean.getMoblie());
        // 用户所有的数据对象
        SPUtil.putDataIndependentUser(Constants.spKeyForUserBean, userBean);
        SPUtil.putDataIndependentUser(Constants.spKeyForIsLogin, true);
    }


}
