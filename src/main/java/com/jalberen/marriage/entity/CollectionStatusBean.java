/*
 * Carries a single int flag, isHeart, through one getter and setter pair.
 */
package com.jalberen.marriage.entity;

//用户点赞状态
public class CollectionStatusBean extends BaseBean {
    private int isHeart;

    public int getIsHeart() {
        return isHeart;
    }

    public void setIsHeart(int isHeart) {
        this.isHeart = isHeart;
    }
}
