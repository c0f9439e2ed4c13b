/*
 * Holds an int userId, a token string, the moblie string, a nickname and a photo string.
 */
package com.jalberen.marriage.entity;

/**
 * 登录用户
 */
public class UserBean extends BaseBean {

    /**
     * Defaults to 0 when the bean is built without calling setUserId.
     */
    private int userId;
    /**
     * Stored and returned as given; this class does no checking or expiry of the token.
     */
    private String token;
    private String moblie;
    private String nickName;
    private String photo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
