/*
 * Holds the data for one card's wedding information as three nested parts: a cover, a back, and a
 * list of further pages, each a static nested class with its own image-hole list. The types carry
 * no logic: every method is a plain getter or setter, so values move in through setters and out
 * through getters with nothing checked, defaulted or copied. The three parts repeat most field
 * names but differ in field types; weddingAddress, for example, is a String on the cover and in
 * list entries but an Object on the back. Each part also has its own copy of the image-hole class,
 * so values cannot pass between parts without copying field by field.
 */
package com.jalberen.marriage.entity;

import java.util.List;

//婚礼信息实体
public class CardWeddingInfoBean extends BaseBean {

    /**
     * Null until setInvitationCover is called; nothing in this class creates a default, so callers
     * must check for null before reading cover fields.
     */
    private InvitationCoverBean invitationCover;
    /**
     * Like the cover, this stays null until set. Its type is the nested back class, whose loosely
     * typed fields differ from the cover's.
     */
    private InvitationBackBean invitationBack;
    /**
     * Null rather than empty until set, so an absent page list and an empty one are different
     * states that readers must both handle.
     */
    private List<InvitationListBean> invitationList;

    /**
     * Returns the stored reference itself, so edits made to the returned cover object show up in
     * this bean.
     */
    public InvitationCoverBean getInvitationCover() {
        return invitationCover;
    }

    /**
     * Stores the argument without a null check, so passing null clears the cover.
     */
    public void setInvitationCover(InvitationCoverBean invitationCover) {
        this.invitationCover = invitationCover;
    }

    public InvitationBackBean getInvitationBack() {
        return invitationBack;
    }

    public void setInvitationBack(InvitationBackBean invitationBack) {
        this.invitationBack = invitationBack;
    }

    /**
     * Returns the same list object that was set, not a copy; adding or removing entries through it
     * changes this bean's contents.
     */
    public List<InvitationListBean> getInvitationList() {
        return invitationList;
    }

    /**
     * Keeps the caller's list as is, without copying or a null check, so later changes the caller
     * makes to that list are seen here too.
     */
    public void setInvitationList(List<InvitationListBean> invitationList) {
        this.invitationList = invitationList;
    }

    /**
     * Cover page of the card: identifiers, template details and URLs as typed fields, plus two
     * child lists for the widgets placed on it and for its image holes. Every field is a
     * primitive, a String or a List, so the cover has none of the untyped Object fields that the
     * back and list classes use.
     */
    public static class InvitationCoverBean {

        /**
         * Primitive int ids start at 0 before any setter runs, so 0 cannot be told apart from an
         * id that was never set.
         */
        private int invitationId;
        private int invitationTemplateId;
        /**
         * Stored only as raw text; nothing here parses it, so any structure it holds must be read
         * by the caller.
         */
        private String imageJson;
        private int memberId;
        private String weddingAddress;
        private String invitationName;
        private String appImageUrl;
        /**
         * Plain int with no range check; any value, negative included, is kept as given.
         */
        private int imageSort;
        private int invitationTemplateType;
        private String invitationTemplateName;
        /**
         * A count kept as a String here, while DLInvitationTemplateContentPageBean keeps its
         * imageCount as an int, so moving the value between them needs a parse or conversion by
         * the caller.
         */
        private String imageCount;
        private String templateImageJson;
        private String mainUrl;
        private String contentUrl;
        /**
         * Typed list of the nested widget class, unlike the back and list classes whose widgetList
         * is List<?>; it is null until set.
         */
        private List<WidgetListBean> widgetList;
        /**
         * Holds elements of this cover's own nested image-hole type. That type is a distinct class
         * from the back's TemplateImageListBeanX and the list's TemplateImageListBeanXX, even
         * though all three have identical fields.
         */
        private List<TemplateImageListBean> templateImageList;

        public int getInvitationId() {
            return invitationId;
        }

        public void setInvitationId(int invitationId) {
            this.invitationId = invitationId;
        }

        public int getInvitationTemplateId() {
            return invitationTemplateId;
        }

        public void setInvitationTemplateId(int invitationTemplateId) {
            this.invitationTemplateId = invitationTemplateId;
        }

        public String getImageJson() {
            return imageJson;
        }

        public void setImageJson(String imageJson) {
            this.imageJson = imageJson;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getWeddingAddress() {
            return weddingAddress;
        }

        public void setWeddingAddress(String weddingAddress) {
            this.weddingAddress = weddingAddress;
        }

        public String getInvitationName() {
            return invitationName;
        }

        public void setInvitationName(String invitationName) {
            this.invitationName = invitationName;
        }

        public String getAppImageUrl() {
            return appImageUrl;
        }

        public void setAppImageUrl(String appImageUrl) {
            this.appImageUrl = appImageUrl;
        }

        public int getImageSort() {
            return imageSort;
        }

        public void setImageSort(int imageSort) {
            this.imageSort = imageSort;
        }

        /**
         * Template type is a bare int; no constants or checks here define its allowed values.
         */
        public int getInvitationTemplateType() {
            return invitationTemplateType;
        }

        public void setInvitationTemplateType(int invitationTemplateType) {
            this.invitationTemplateType = invitationTemplateType;
        }

        public String getInvitationTemplateName() {
            return invitationTemplateName;
        }

        public void setInvitationTemplateName(String invitationTemplateName) {
            this.invitationTemplateName = invitationTemplateName;
        }

        public String getImageCount() {
            return imageCount;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public String getTemplateImageJson() {
            return templateImageJson;
        }

        public void setTemplateImageJson(String templateImageJson) {
            this.templateImageJson = templateImageJson;
        }

        public String getMainUrl() {
            return mainUrl;
        }

        public void setMainUrl(String mainUrl) {
            this.mainUrl = mainUrl;
        }

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        /**
         * Returns the stored list directly, or null when it was never set.
         */
        public List<WidgetListBean> getWidgetList() {
            return widgetList;
        }

        public void setWidgetList(List<WidgetListBean> widgetList) {
            this.widgetList = widgetList;
        }

        public List<TemplateImageListBean> getTemplateImageList() {
            return templateImageList;
        }

        public void setTemplateImageList(List<TemplateImageListBean> templateImageList) {
            this.templateImageList = templateImageList;
        }

        /**
         * One widget placed on the cover, with position and size as ints, text styling, and its
         * content strings. No field is derived from another, and x, y, width and height are stored
         * independently, so nothing keeps them consistent with each other or with the cover.
         */
        public static class WidgetListBean {

            private int widgetId;
            private String widgetValue;
            /**
             * Kept separately from the enclosing cover's invitationId; nothing links or syncs the
             * two, so a widget can carry a different id than its cover.
             */
            private int invitationId;
            private int widgetTemplateId;
            private int widgetType;
            /**
             * Position and size fields are plain ints with no unit or bounds enforced here.
             */
            private int widgetX;
            private int widgetY;
            private int widgetWidth;
            private int widgetHeight;
            private String widgetName;
            /**
             * Alignment is stored as a bare int code; the class defines no constants for its
             * values.
             */
            private int fontAlign;
            /**
             * Colour is kept as a String while size is an int; no format is enforced on the colour
             * text.
             */
            private String fontColour;
            private int fontSize;
            /**
             * widgetValue and widgetContent are two separate Strings; neither is filled from the
             * other.
             */
            private String widgetContent;

            public int getWidgetId() {
                return widgetId;
            }

            public void setWidgetId(int widgetId) {
                this.widgetId = widgetId;
            }

            public String getWidgetValue() {
                return widgetValue;
            }

            public void setWidgetValue(String widgetValue) {
                this.widgetValue = widgetValue;
            }

            public int getInvitationId() {
                return invitationId;
            }

            public void setInvitationId(int invitationId) {
                this.invitationId = invitationId;
            }

            public int getWidgetTemplateId() {
                return widgetTemplateId;
            }

            public void setWidgetTemplateId(int widgetTemplateId) {
                this.widgetTemplateId = widgetTemplateId;
            }

            public int getWidgetType() {
                return widgetType;
            }

            public void setWidgetType(int widgetType) {
                this.widgetType = widgetType;
            }

            public int getWidgetX() {
                return widgetX;
            }

            public void setWidgetX(int widgetX) {
                this.widgetX = widgetX;
            }

            public int getWidgetY() {
                return widgetY;
            }

            public void setWidgetY(int widgetY) {
                this.widgetY = widgetY;
            }

            public int getWidgetWidth() {
                return widgetWidth;
            }

            public void setWidgetWidth(int widgetWidth) {
                this.widgetWidth = widgetWidth;
            }

            public int getWidgetHeight() {
                return widgetHeight;
            }

            public void setWidgetHeight(int widgetHeight) {
                this.widgetHeight = widgetHeight;
            }

            public String getWidgetName() {
                return widgetName;
            }

            public void setWidgetName(String widgetName) {
                this.widgetName = widgetName;
            }

            public int getFontAlign() {
                return fontAlign;
            }

            public void setFontAlign(int fontAlign) {
                this.fontAlign = fontAlign;
            }

            public String getFontColour() {
                return fontColour;
            }

            public void setFontColour(String fontColour) {
                this.fontColour = fontColour;
            }

            public int getFontSize() {
                return fontSize;
            }

            public void setFontSize(int fontSize) {
                this.fontSize = fontSize;
            }

            public String getWidgetContent() {
                return widgetContent;
            }

            public void setWidgetContent(String widgetContent) {
                this.widgetContent = widgetContent;
            }
        }

        /**
         * Describes one image hole on the cover: a tag, its rectangle (holeX, holeY, holeWidth,
         * holeHeight) and three path or info strings. The same field set appears in
         * TemplateImageListBeanX and TemplateImageListBeanXX, but as separate classes they share
         * no type, so a list of one cannot be assigned to a field typed with another.
         */
        public static class TemplateImageListBean {

            private String imageHoleTag;
            /**
             * The rectangle's four ints default to 0, so an unset hole reads as a zero-sized
             * rectangle at the origin.
             */
            private int holeX;
            private int holeY;
            private int holeWidth;
            private int holeHeight;
            /**
             * Path and info strings are stored exactly as given and are null until set.
             */
            private String htmlHoleImagePath;
            private String transInfo;
            private String imagePath;

            public String getImageHoleTag() {
                return imageHoleTag;
            }

            public void setImageHoleTag(String imageHoleTag) {
                this.imageHoleTag = imageHoleTag;
            }

            public int getHoleX() {
                return holeX;
            }

            public void setHoleX(int holeX) {
                this.holeX = holeX;
            }

            public int getHoleY() {
                return holeY;
            }

            public void setHoleY(int holeY) {
                this.holeY = holeY;
            }

            public int getHoleWidth() {
                return holeWidth;
            }

            public void setHoleWidth(int holeWidth) {
                this.holeWidth = holeWidth;
            }

            public int getHoleHeight() {
                return holeHeight;
            }

            public void setHoleHeight(int holeHeight) {
                this.holeHeight = holeHeight;
            }

            public String getHtmlHoleImagePath() {
                return htmlHoleImagePath;
            }

            public void setHtmlHoleImagePath(String htmlHoleImagePath) {
                this.htmlHoleImagePath = htmlHoleImagePath;
            }

            public String getTransInfo() {
                return transInfo;
            }

            public void setTransInfo(String transInfo) {
                this.transInfo = transInfo;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }

    /**
     * Back page of the card, with the same field names as the cover in a different order. Several
     * fields the cover types as String (weddingAddress, invitationName, mainUrl, contentUrl) are
     * Object here, and widgetList has no element type, so reading them needs a cast or an
     * instanceof check by the caller.
     */
    public static class InvitationBackBean {

        private int invitationId;
        private int invitationTemplateId;
        private String imageJson;
        private int memberId;
        /**
         * Declared Object, so any value can be set. Code that expects text must check the runtime
         * type before casting to avoid a ClassCastException.
         */
        private Object weddingAddress;
        private Object invitationName;
        private String appImageUrl;
        private int imageSort;
        private int invitationTemplateType;
        private String invitationTemplateName;
        private String imageCount;
        private String templateImageJson;
        /**
         * mainUrl and contentUrl are Object here but String on the cover, so a value copied from
         * the back to the cover needs an explicit conversion.
         */
        private Object mainUrl;
        private Object contentUrl;
        /**
         * Wildcard list: elements come out only as Object, and nothing but null can be added
         * through this reference.
         */
        private List<?> widgetList;
        /**
         * Uses the back's own TemplateImageListBeanX element type, not the cover's hole class.
         */
        private List<TemplateImageListBeanX> templateImageList;

        public int getInvitationId() {
            return invitationId;
        }

        public void setInvitationId(int invitationId) {
            this.invitationId = invitationId;
        }

        public int getInvitationTemplateId() {
            return invitationTemplateId;
        }

        public void setInvitationTemplateId(int invitationTemplateId) {
            this.invitationTemplateId = invitationTemplateId;
        }

        public String getImageJson() {
            return imageJson;
        }

        public void setImageJson(String imageJson) {
            this.imageJson = imageJson;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        /**
         * Returns the untyped value as stored; callers decide how to interpret it.
         */
        public Object getWeddingAddress() {
            return weddingAddress;
        }

        public void setWeddingAddress(Object weddingAddress) {
            this.weddingAddress = weddingAddress;
        }

        public Object getInvitationName() {
            return invitationName;
        }

        public void setInvitationName(Object invitationName) {
            this.invitationName = invitationName;
        }

        public String getAppImageUrl() {
            return appImageUrl;
        }

        public void setAppImageUrl(String appImageUrl) {
            this.appImageUrl = appImageUrl;
        }

        public int getImageSort() {
            return imageSort;
        }

        public void setImageSort(int imageSort) {
            this.imageSort = imageSort;
        }

        public int getInvitationTemplateType() {
            return invitationTemplateType;
        }

        public void setInvitationTemplateType(int invitationTemplateType) {
            this.invitationTemplateType = invitationTemplateType;
        }

        public String getInvitationTemplateName() {
            return invitationTemplateName;
        }

        public void setInvitationTemplateName(String invitationTemplateName) {
            this.invitationTemplateName = invitationTemplateName;
        }

        public String getImageCount() {
            return imageCount;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public String getTemplateImageJson() {
            return templateImageJson;
        }

        public void setTemplateImageJson(String templateImageJson) {
            this.templateImageJson = templateImageJson;
        }

        public Object getMainUrl() {
            return mainUrl;
        }

        public void setMainUrl(Object mainUrl) {
            this.mainUrl = mainUrl;
        }

        public Object getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(Object contentUrl) {
            this.contentUrl = contentUrl;
        }

        /**
         * Because of the wildcard, callers iterating the returned list must handle each element as
         * Object.
         */
        public List<?> getWidgetList() {
            return widgetList;
        }

        public void setWidgetList(List<?> widgetList) {
            this.widgetList = widgetList;
        }

        public List<TemplateImageListBeanX> getTemplateImageList() {
            return templateImageList;
        }

        public void setTemplateImageList(List<TemplateImageListBeanX> templateImageList) {
            this.templateImageList = templateImageList;
        }

        /**
         * Field for field the same as the cover's TemplateImageListBean, but a separate class;
         * converting between them means copying each of the eight fields.
         */
        public static class TemplateImageListBeanX {

            private String imageHoleTag;
            private int holeX;
            private int holeY;
            private int holeWidth;
            private int holeHeight;
            private String htmlHoleImagePath;
            private String transInfo;
            private String imagePath;

            public String getImageHoleTag() {
                return imageHoleTag;
            }

            public void setImageHoleTag(String imageHoleTag) {
                this.imageHoleTag = imageHoleTag;
            }

            public int getHoleX() {
                return holeX;
            }

            public void setHoleX(int holeX) {
                this.holeX = holeX;
            }

            public int getHoleY() {
                return holeY;
            }

            public void setHoleY(int holeY) {
                this.holeY = holeY;
            }

            public int getHoleWidth() {
                return holeWidth;
            }

            public void setHoleWidth(int holeWidth) {
                this.holeWidth = holeWidth;
            }

            public int getHoleHeight() {
                return holeHeight;
            }

            public void setHoleHeight(int holeHeight) {
                this.holeHeight = holeHeight;
            }

            public String getHtmlHoleImagePath() {
                return htmlHoleImagePath;
            }

            public void setHtmlHoleImagePath(String htmlHoleImagePath) {
                this.htmlHoleImagePath = htmlHoleImagePath;
            }

            public String getTransInfo() {
                return transInfo;
            }

            public void setTransInfo(String transInfo) {
                this.transInfo = transInfo;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }

    /**
     * One entry of the card's page list. It repeats the field names again but with its own mix of
     * types: mainUrl and weddingAddress are String as on the cover, while contentUrl and
     * invitationName are Object as on the back. Its widgetList is untyped, and its holes use
     * TemplateImageListBeanXX.
     */
    public static class InvitationListBean {

        /**
         * String here, unlike the back's Object-typed mainUrl.
         */
        private String mainUrl;
        /**
         * Object-typed, so any value passes the setter unchecked.
         */
        private Object contentUrl;
        private int invitationId;
        private int invitationTemplateId;
        private String imageJson;
        private int memberId;
        private String weddingAddress;
        private String appImageUrl;
        private int imageSort;
        private int invitationTemplateType;
        private String invitationTemplateName;
        private String imageCount;
        /**
         * invitationName is Object here while weddingAddress above is String, so the two need
         * different handling when read.
         */
        private Object invitationName;
        private String templateImageJson;
        private List<TemplateImageListBeanXX> templateImageList;
        private List<?> widgetList;

        public int getInvitationId() {
            return invitationId;
        }

        public void setInvitationId(int invitationId) {
            this.invitationId = invitationId;
        }

        public int getInvitationTemplateId() {
            return invitationTemplateId;
        }

        public void setInvitationTemplateId(int invitationTemplateId) {
            this.invitationTemplateId = invitationTemplateId;
        }

        public String getImageJson() {
            return imageJson;
        }

        public void setImageJson(String imageJson) {
            this.imageJson = imageJson;
        }

        public int getMemberId() {
            return memberId;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public String getWeddingAddress() {
            return weddingAddress;
        }

        public void setWeddingAddress(String weddingAddress) {
            this.weddingAddress = weddingAddress;
        }

        public Object getInvitationName() {
            return invitationName;
        }

        public void setInvitationName(Object invitationName) {
            this.invitationName = invitationName;
        }

        public String getAppImageUrl() {
            return appImageUrl;
        }

        public void setAppImageUrl(String appImageUrl) {
            this.appImageUrl = appImageUrl;
        }

        public int getImageSort() {
            return imageSort;
        }

        public void setImageSort(int imageSort) {
            this.imageSort = imageSort;
        }

        public int getInvitationTemplateType() {
            return invitationTemplateType;
        }

        public void setInvitationTemplateType(int invitationTemplateType) {
            this.invitationTemplateType = invitationTemplateType;
        }

        public String getInvitationTemplateName() {
            return invitationTemplateName;
        }

        public void setInvitationTemplateName(String invitationTemplateName) {
            this.invitationTemplateName = invitationTemplateName;
        }

        public String getImageCount() {
            return imageCount;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public String getTemplateImageJson() {
            return templateImageJson;
        }

        public void setTemplateImageJson(String templateImageJson) {
            this.templateImageJson = templateImageJson;
        }

        public String getMainUrl() {
            return mainUrl;
        }

        public void setMainUrl(String mainUrl) {
            this.mainUrl = mainUrl;
        }

        public Object getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(Object contentUrl) {
            this.contentUrl = contentUrl;
        }

        /**
         * Elements of the returned list can only be read as Object.
         */
        public List<?> getWidgetList() {
            return widgetList;
        }

        public void setWidgetList(List<?> widgetList) {
            this.widgetList = widgetList;
        }

        public List<TemplateImageListBeanXX> getTemplateImageList() {
            return templateImageList;
        }

        /**
         * Stores the caller's list reference directly. The list must hold TemplateImageListBeanXX
         * elements; a list of the cover's hole type will not compile here.
         */
        public void setTemplateImageList(List<TemplateImageListBeanXX> templateImageList) {
            this.templateImageList = templateImageList;
        }

        /**
         * Third copy of the image-hole field set, owned by the list entry; values from the other
         * two copies must be moved field by field.
         */
        public static class TemplateImageListBeanXX {

            private String imageHoleTag;
            private int holeX;
            private int holeY;
            private int holeWidth;
            private int holeHeight;
            private String htmlHoleImagePath;
            private String transInfo;
            private String imagePath;

            public String getImageHoleTag() {
                return imageHoleTag;
            }

            public void setImageHoleTag(String imageHoleTag) {
                this.imageHoleTag = imageHoleTag;
            }

            public int getHoleX() {
                return holeX;
            }

            public void setHoleX(int holeX) {
                this.holeX = holeX;
            }

            public int getHoleY() {
                return holeY;
            }

            public void setHoleY(int holeY) {
                this.holeY = holeY;
            }

            public int getHoleWidth() {
                return holeWidth;
            }

            public void setHoleWidth(int holeWidth) {
                this.holeWidth = holeWidth;
            }

            public int getHoleHeight() {
                return holeHeight;
            }

            public void setHoleHeight(int holeHeight) {
                this.holeHeight = holeHeight;
            }

            public String getHtmlHoleImagePath() {
                return htmlHoleImagePath;
            }

            public void setHtmlHoleImagePath(String htmlHoleImagePath) {
                this.htmlHoleImagePath = htmlHoleImagePath;
            }

            public String getTransInfo() {
                return transInfo;
            }

            public void setTransInfo(String transInfo) {
                this.transInfo = transInfo;
            }

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }
        }
    }
}
