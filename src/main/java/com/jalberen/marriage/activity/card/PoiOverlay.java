/*
 * Turns a POI search result into at most ten map markers and maps marker clicks back to the
 * result's list. setData stores the result, and addToMap in the parent calls getOverlayOptions,
 * which tags each marker's extra bundle with its index. onMarkerClick reads that index and passes
 * it to onPoiClick, which subclasses override.
 */
package com.jalberen.marriage.activity.card;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;
import com.jalberen.marriage.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 地点搜索结果的覆盖物: 每个地点一个marker, 点marker回调onPoiClick(序号)
 */
public abstract class PoiOverlay extends OverlayManager {

    /**
     * Caps the markers actually created, not the POIs scanned.
     */
    private static final int MAX_POI_SIZE = 10;
    private static final String KEY_INDEX = "index";

    private PoiResult mPoiResult;

    public PoiOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<>();
        if (mPoiResult == null || mPoiResult.getAllPoi() == null) {
            return options;
        }
        // One icon descriptor is shared by every marker in the batch.
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.poi_marker);
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        // POIs without a location are skipped and do not count toward the cap, so the loop can
        // read past the tenth entry. For example, if entries 0 and 3 lack a location, the markers
        // carry indices 1, 2 and 4 through 11.
        for (int i = 0; i < pois.size() && options.size() < MAX_POI_SIZE; i++) {
            PoiInfo poi = pois.get(i);
            if (poi.location == null) {
                continue;
            }
            Bundle bundle = new Bundle();
            // Stores the position in getAllPoi(), not in the marker list, so a click maps back to
            // the right result even when entries were skipped.
            bundle.putInt(KEY_INDEX, i);
            options.add(new MarkerOptions().position(poi.location).icon(icon).extraInfo(bundle));
        }
        return options;
    }

    /**
     * 点了第index个地点(getPoiResult().getAllPoi()里的序号), 子类重写
     */
    public boolean onPoiClick(int index) {
        return false;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Markers this overlay did not add, or markers without the bundle, return false and are
        // not consumed.
        if (!mOverlayList.contains(marker) || marker.getExtraInfo() == null) {
            return false;
        }
        return onPoiClick(marker.getExtraInfo().getInt(KEY_INDEX));
    }
}
