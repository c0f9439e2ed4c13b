/*
 * Holds one category's id and name. The id reads 0 and the name reads null until set.
 */
package com.jalberen.marriage.entity;

public class HomeChildBean extends BaseBean {

    private int categoryId;
    private String categoryName;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
