/*
 * Stand-in for the Baidu map SDK's SDKInitializer: the map is a renderer that is not rebuilt here.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
