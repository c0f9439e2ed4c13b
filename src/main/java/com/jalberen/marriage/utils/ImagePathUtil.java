/*
 * Holds numeric bucket constants and a helper that resolves an image address.
 */
package com.jalberen.marriage.utils;

public class ImagePathUtil {

    public static int BUCKET_GOODS = 116;
    public static int BUCKET_COUPLE = 117;
    public static int BUCKET_CASE = 118;
    public static int BUCKET_SLIDER = 119;
    public static int BUCKET_MOMENT = 120;
    public static int BUCKET_USER = 121;
    public static int BUCKET_CATEGORY = 122;
    public static int BUCKET_NEWS = 202;

    /**
     * Returns url unchanged; bucket and style do not affect the result.
     */
    public static String getImageFullUrl(Integer bucket,String style,String url) {
        return url ;
    }

}
