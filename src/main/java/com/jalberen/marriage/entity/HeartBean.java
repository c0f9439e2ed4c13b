/*
 * Holds a user's id, nickname and photo as plain fields. Setters store values unchanged and
 * getters return them. userId reads 0 and the strings read null until set.
 */
package com.jalberen.marriage.entity;

public class HeartBean extends BaseBean {

    private int userId;
    private String nickName;
    private String photo;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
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
