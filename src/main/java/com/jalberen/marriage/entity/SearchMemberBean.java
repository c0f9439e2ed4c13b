/*
 * Holds one member search result: the int memeberId, nick and real names, a photo string, the
 * signself text and two booleans, careFlag and flag.
 */
package com.jalberen.marriage.entity;

public class SearchMemberBean extends BaseBean {

    /**
     * The accessors use the same name, getMemeberId and setMemeberId, so code reading this value
     * must call them by that name.
     */
    private int memeberId;
    private String nickName;
    private String realName;
    private String photo;
    private String signself;
    /**
     * Both booleans default to false when never set; isCareFlag and isFlag follow the bean naming
     * for boolean getters.
     */
    private boolean careFlag;
    private boolean flag;

    public int getMemeberId() {
        return memeberId;
    }

    public void setMemeberId(int memeberId) {
        this.memeberId = memeberId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getSignself() {
        return signself;
    }

    public void setSignself(String signself) {
        this.signself = signself;
    }

    public boolean isCareFlag() {
        return careFlag;
    }

    public void setCareFlag(boolean careFlag) {
        this.careFlag = careFlag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
