/*
 * Extends DressWeddingBean with one more field, a list of VideosBean entries, each holding an int
 * goodsId, an image, a nodeName and a url string.
 */
package com.jalberen.marriage.entity;

import java.util.List;

/**
 * DressWeddingBean 的数据(banner, category, bestPacket)加视频
 */
public class SmartHomeBean extends DressWeddingBean {

    /**
     * Null until setVideos is called; the setter stores the given list itself rather than a copy.
     */
    private List<VideosBean> videos;

    public List<VideosBean> getVideos() {
        return videos;
    }

    public void setVideos(List<VideosBean> videos) {
        this.videos = videos;
    }

    /**
     * Static, so each entry can be built on its own; it extends BaseBean, not DressWeddingBean.
     */
    public static class VideosBean extends BaseBean {

        private int goodsId;
        private String image;
        private String nodeName;
        private String url;

        public int getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
