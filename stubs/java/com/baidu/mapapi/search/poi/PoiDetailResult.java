/*
 * Stand-in for the Baidu search SDK's PoiDetailResult: the place asked about by uid.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {

    LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
