/*
 * Describes an invitation template in three levels. This bean holds one CoverDetailOutputBean,
 * which holds a template id, an image URL and two lists. ImageJsonObjListBean entries give each
 * hole's position, size and tag, and WidgetTemplateListBean entries give each widget's id, name,
 * content, position, size and font settings. Every level only stores and returns values, with no
 * checks.
 */
package com.jalberen.marriage.entity;

import java.util.List;

public class DLInvitationTemplateBean extends BaseBean {

    /**
     * Null until set, so getCoverDetailOutput().getTemplateId() throws if the outer value was
     * never filled.
     */
    private CoverDetailOutputBean coverDetailOutput;

    public CoverDetailOutputBean getCoverDetailOutput() {
        return coverDetailOutput;
    }

    public void setCoverDetailOutput(CoverDetailOutputBean coverDetailOutput) {
        this.coverDetailOutput = coverDetailOutput;
    }

    /**
     * These are static nested classes, so each level can be created without an instance of the
     * level above.
     */
    public static class CoverDetailOutputBean extends BaseBean {

        private int templateId;
        private String imageUrl;
        /**
         * Both lists are null until set and are handed back by reference, not copied. An empty
         * list and a null list are distinct states here, so callers must check for both.
         */
        private List<ImageJsonObjListBean> imageJsonObjList;
        private List<WidgetTemplateListBean> widgetTemplateList;

        public int getTemplateId() {
            return templateId;
        }

        public void setTemplateId(int templateId) {
            this.templateId = templateId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public List<ImageJsonObjListBean> getImageJsonObjList() {
            return imageJsonObjList;
        }

        public void setImageJsonObjList(List<ImageJsonObjListBean> imageJsonObjList) {
            this.imageJsonObjList = imageJsonObjList;
        }

        public List<WidgetTemplateListBean> getWidgetTemplateList() {
            return widgetTemplateList;
        }

        public void setWidgetTemplateList(List<WidgetTemplateListBean> widgetTemplateList) {
            this.widgetTemplateList = widgetTemplateList;
        }

        public static class ImageJsonObjListBean extends BaseBean {

            /**
             * Hole geometry is four floats with no range or sign check. The class does not define
             * their unit or origin, so the code that uses them must agree on both.
             */
            private float holeX;
            private float holeY;
            private float holeWidth;
            private float holeHeight;
            /**
             * A free String tag carried as is; nothing here checks it for uniqueness across the
             * list.
             */
            private String imageHoleTag;

            public float getHoleX() {
                return holeX;
            }

            public void setHoleX(float holeX) {
                this.holeX = holeX;
            }

            public float getHoleY() {
                return holeY;
            }

            public void setHoleY(float holeY) {
                this.holeY = holeY;
            }

            public float getHoleWidth() {
                return holeWidth;
            }

            public void setHoleWidth(float holeWidth) {
                this.holeWidth = holeWidth;
            }

            public float getHoleHeight() {
                return holeHeight;
            }

            public void setHoleHeight(float holeHeight) {
                this.holeHeight = holeHeight;
            }

            public String getImageHoleTag() {
                return imageHoleTag;
            }

            public void setImageHoleTag(String imageHoleTag) {
                this.imageHoleTag = imageHoleTag;
            }
        }

        public static class WidgetTemplateListBean extends BaseBean {

            private int widgetId;
            private String widgetName;
            private String widgetContent;
            /**
             * Position and size are floats with no bounds check, so a zero or negative width or
             * height is accepted as given.
             */
            private float widgetX;
            private float widgetY;
            private float widgetWidth;
            private float widgetHeight;
            /**
             * fontSize is a float with no unit or range check.
             */
            private float fontSize;
            /**
             * Colour is kept as a String and alignment as an int. Nothing here parses the colour
             * or limits the int to particular values.
             */
            private String fontColour;
            private int fontAlign;

            public int getWidgetId() {
                return widgetId;
            }

            public void setWidgetId(int widgetId) {
                this.widgetId = widgetId;
            }

            public String getWidgetName() {
                return widgetName;
            }

            public void setWidgetName(String widgetName) {
                this.widgetName = widgetName;
            }

            public String getWidgetContent() {
                return widgetContent;
            }

            public void setWidgetContent(String widgetContent) {
                this.widgetContent = widgetContent;
            }

            public float getWidgetX() {
                return widgetX;
            }

            public void setWidgetX(float widgetX) {
                this.widgetX = widgetX;
            }

            public float getWidgetY() {
                return widgetY;
            }

            public void setWidgetY(float widgetY) {
                this.widgetY = widgetY;
            }

            public float getWidgetWidth() {
                return widgetWidth;
            }

            public void setWidgetWidth(float widgetWidth) {
                this.widgetWidth = widgetWidth;
            }

            public float getWidgetHeight() {
                return widgetHeight;
            }

            public void setWidgetHeight(float widgetHeight) {
                this.widgetHeight = widgetHeight;
            }

            public float getFontSize() {
                return fontSize;
            }

            public void setFontSize(float fontSize) {
                this.fontSize = fontSize;
            }

            public String getFontColour() {
                return fontColour;
            }

            public void setFontColour(String fontColour) {
                this.fontColour = fontColour;
            }

            public int getFontAlign() {
                return fontAlign;
            }

            public void setFontAlign(int fontAlign) {
                this.fontAlign = fontAlign;
            }
        }
    }
}
