package com.jalberen.marriage.photo.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A picked photo of a new post with its tags (text at a point of the photo);
 * a list of them goes to SendNewerSayActivity as "picDataList", one per photo, in the photos' order
 */
public class PicData implements Serializable
{
    private String path;
    private List<TagBean> tagBean = new ArrayList<>();

    public PicData(String path)
    {
        this.path = path;
    }

    public List<TagBean> getTagBean()
    {
        return tagBean;
    }

    public static class TagBean implements Serializable
    {
        private String text;
        private float locationX;
        private float locationY;

        public String getText()
        {
            return text;
        }

        public float getLocationX()
        {
            return locationX;
        }

        public float getLocationY()
        {
            return locationY;
        }
    }
}
