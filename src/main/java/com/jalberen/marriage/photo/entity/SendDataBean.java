/*
 * Serializable draft of a new post stored through SPUtil: its title, content, topic id, name and
 * icon, plus its photo paths, each wrapped in an ImgsBean. PhotoPickerActivity reads it, replaces
 * only imgs, and saves it back.
 */
package com.jalberen.marriage.photo.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Draft of a new post, kept with SPUtil under Constants.spKeyForCoupleTalk:
 * title, content, topic and its photos (imgs, in the order of the picked photos)
 */
public class SendDataBean implements Serializable
{
    private String title;
    private String content;
    /**
     * 0 until set, as for any int field.
     */
    private int topicsId;
    private String topicsName;
    private String topicsIcon;
    /**
     * Null until setImgs is called; the list is kept as given, not copied.
     */
    private List<ImgsBean> imgs;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public int getTopicsId()
    {
        return topicsId;
    }

    public void setTopicsId(int topicsId)
    {
        this.topicsId = topicsId;
    }

    public String getTopicsName()
    {
        return topicsName;
    }

    public void setTopicsName(String topicsName)
    {
        this.topicsName = topicsName;
    }

    public String getTopicsIcon()
    {
        return topicsIcon;
    }

    public void setTopicsIcon(String topicsIcon)
    {
        this.topicsIcon = topicsIcon;
    }

    public List<ImgsBean> getImgs()
    {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs)
    {
        this.imgs = imgs;
    }

    public static class ImgsBean implements Serializable
    {
        /**
         * Local path of one photo.
         */
        private String img;

        public ImgsBean(String img)
        {
            this.img = img;
        }
    }
}
