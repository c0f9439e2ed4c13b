/*
 * Holds a user's profile: nickname, photo, mobile, birthday, hometown, signself and weddingDay as
 * strings, an int gender, and three int counts, focus, articles and follows.
 */
package com.jalberen.marriage.entity;

public class UserInfoBean extends BaseBean {

    private String nickName;
    private String photo;
    /**
     * The field is mobile here, whereas UserBean uses the name moblie, so their getters differ.
     */
    private String mobile;
    /**
     * gender is a raw int with no values defined in this class; an unset bean reads 0.
     */
    private int gender;
    /**
     * birthday and weddingDay are plain strings, so no date parsing or format check happens here.
     */
    private String birthday;
    private String hometown;
    private String signself;
    private String weddingDay;
    /**
     * The three counts are ints defaulting to 0; the setters accept any value, including
     * negatives, and nothing keeps them in step with other data.
     */
    private int focus;
    private int articles;
    private int follows;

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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getSignself() {
        return signself;
    }

    public void setSignself(String signself) {
        this.signself = signself;
    }

    public String getWeddingDay() {
        return weddingDay;
    }

    public void setWeddingDay(String weddingDay) {
        this.weddingDay = weddingDay;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }

    public int getArticles() {
        return articles;
    }

    public void setArticles(int articles) {
        this.articles = articles;
    }

    public int getFollows() {
        return follows;
    }

    public void setFollows(int follows) {
        this.follows = follows;
    }
}
