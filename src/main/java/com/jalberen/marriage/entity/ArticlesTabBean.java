/*
 * A tab entry pairing a title with a selected flag that callers set and clear; nothing here keeps
 * only one tab selected.
 */
package com.jalberen.marriage.entity;

public class ArticlesTabBean extends BaseBean {

    private String title;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
