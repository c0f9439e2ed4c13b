/*
 * Carries one avatar value as a string, with a plain getter and setter.
 */
package com.jalberen.marriage.entity;

public class ImageBean extends BaseBean {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
