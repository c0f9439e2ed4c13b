/*
 * Two-level filter data. A category with an id, name, col and type holds a list of ChildrenBean
 * entries, each with its own id, name, icon and json string. Values are only stored and returned.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class FilterBean extends BaseBean {

    /**
     * Parent and child each have their own categoryId and categoryName fields, and nothing links a
     * child's id to its parent's.
     */
    private int categoryId;
    private String categoryName;
    private String col;
    private int type;
    /**
     * Null until set and returned by reference, so callers must handle null, and changes made
     * through one reference are seen through the other.
     */
    private List<ChildrenBean> children;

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

    public String getCol() {
        return col;
    }

    public void setCol(String col) {
        this.col = col;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public static class ChildrenBean extends BaseBean {

        private int categoryId;
        private String categoryName;
        private String icon;
        /**
         * Held as raw text; this class does not parse it.
         */
        private String json;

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getJson() {
            return json;
        }

        public void setJson(String json) {
            this.json = json;
        }
    }
}
