/*
 * Stand-in for Umeng share's UMImage: the picture of a share, by URL or by drawable id.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final String url;
    private final int resId;

    public UMImage(Context context, String url) {
        this.url = url;
        this.resId = 0;
    }

    public UMImage(Context context, int resId) {
        this.url = null;
        this.resId = resId;
    }

    /** The URL, or null for a drawable image. */
    public String asUrlImage() {
        return url;
    }
}
