/*
 * Describes one topic through its id, name, icon string and a concerned flag, each a plain field
 * behind a getter and setter. concerned reads false and topicsId 0 until set, so an unset id
 * cannot be told apart from a stored 0.
 */
package com.jalberen.marriage.entity;

public class NewersayTopicBean extends BaseBean {

    private boolean concerned;
    private String topicsIcon;
    private int topicsId;
    private String topicsName;

    public boolean isConcerned() {
        return concerned;
    }

    public void setConcerned(boolean concerned) {
        this.concerned = concerned;
    }

    public String getTopicsIcon() {
        return topicsIcon;
    }

    public void setTopicsIcon(String topicsIcon) {
        this.topicsIcon = topicsIcon;
    }

    public int getTopicsId() {
        return topicsId;
    }

    public void setTopicsId(int topicsId) {
        this.topicsId = topicsId;
    }

    public String getTopicsName() {
        return topicsName;
    }

    public void setTopicsName(String topicsName) {
        this.topicsName = topicsName;
    }
}
