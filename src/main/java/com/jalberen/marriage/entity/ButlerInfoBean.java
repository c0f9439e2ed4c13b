/*
 * Holds a nick name, brief, photo and manager mobile, all as plain Strings with no formatting or
 * checks.
 */
package com.jalberen.marriage.entity;

public class ButlerInfoBean extends BaseBean {

    private String nickName;
    private String brief;
    private String photo;
    /**
     * Stored as a String, so leading zeros or symbols pass through unchanged.
     */
    private String managerMobile;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getManagerMobile() {
        return managerMobile;
    }

    public void setManagerMobile(String managerMobile) {
        this.managerMobile = managerMobile;
    }
}
