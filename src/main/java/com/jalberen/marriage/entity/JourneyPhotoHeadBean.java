/*
 * Groups three lists of banners, categories and best-packet entries, each typed by a nested class,
 * with getters and setters that pass references through unchanged. Categories form a two-level
 * tree: each CategorysBean holds an id, a name and a list of ChildrenBean. ChildrenBean repeats
 * the id-and-name pair but has no list of its own, so nesting stops at depth two. Any list never
 * set reads null, including a category's children.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class JourneyPhotoHeadBean extends BaseBean {

    private List<BannerBean> banner;
    private List<CategorysBean> categorys;
    private List<BestPacketBean> bestPacket;

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<CategorysBean> getCategorys() {
        return categorys;
    }

    public void setCategorys(List<CategorysBean> categorys) {
        this.categorys = categorys;
    }

    public List<BestPacketBean> getBestPacket() {
        return bestPacket;
    }

    public void setBestPacket(List<BestPacketBean> bestPacket) {
        this.bestPacket = bestPacket;
    }

    /**
     * A distinct type from HomeBean.BannerBean and lacking its name and logo fields, so elements
     * of one cannot go into a list of the other.
     */
    public static class BannerBean extends BaseBean {

        private int bizId;
        private int bizType;
        private String image;
        private String link;
        private int nodeId;
        private int parentId;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public int getNodeId() {
            return nodeId;
        }

        public void setNodeId(int nodeId) {
            this.nodeId = nodeId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }
    }

    /**
     * Compared with HomeBean's type of the same simple name, this one adds a url and a price, and
     * the price is text.
     */
    public static class BestPacketBean extends BaseBean {

        private int bizId;
        private String url;
        private String image;
        private String nodeName;
        private String price;

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNodeName() {
            return nodeName;
        }

        public void setNodeName(String nodeName) {
            this.nodeName = nodeName;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * A top-level category. Its children list may be null or empty, and callers must handle both
     * cases.
     */
    public static class CategorysBean extends BaseBean {

        private int categoryId;
        private String categoryName;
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

        /**
         * Returns the stored list itself, so adding to it changes this category.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * The leaf level, which has no list. A category with three children therefore forms a tree
         * of four entries and goes no deeper.
         */
        public static class ChildrenBean extends BaseBean {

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
    }
}
