/*
 * Keeps on a BaiduMap the set of overlays a subclass describes in getOverlayOptions. addToMap
 * clears the previous set, adds each option to the map and records the returned overlays in
 * mOverlayList, which removeFromMap and zoomToSpan then work from. Subclasses also supply marker
 * click handling through the listener interface.
 */
package com.jalberen.marriage.activity.card;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 覆盖物管理: 把一组覆盖物加到地图上, 缩放到能全部看见; 同时接收marker点击
 */
public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    protected BaiduMap mBaiduMap;
    // 已加到地图上的覆盖物
    protected final List<Overlay> mOverlayList = new ArrayList<>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /**
     * 要加到地图上的覆盖物
     */
    public abstract List<OverlayOptions> getOverlayOptions();

    /**
     * 把覆盖物加到地图上(先去掉上次加的)
     */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        // Removing first means repeated calls replace the overlays rather than stacking copies.
        removeFromMap();
        List<OverlayOptions> options = getOverlayOptions();
        if (options == null) {
            return;
        }
        for (OverlayOptions option : options) {
            Overlay overlay = mBaiduMap.addOverlay(option);
            // Only overlays the map actually returned are tracked, so removeFromMap removes only
            // what this manager added.
            if (overlay != null) {
                mOverlayList.add(overlay);
            }
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            overlay.remove();
        }
        // Cleared after removal so a later addToMap or zoomToSpan sees only fresh overlays.
        mOverlayList.clear();
    }

    /**
     * 缩放地图, 使所有marker都在视野内
     */
    public void zoomToSpan() {
        if (mBaiduMap == null) {
            return;
        }
        // Only Marker overlays add points to the bounds; other overlay kinds are ignored when
        // fitting the view.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (Overlay overlay : mOverlayList) {
            if (overlay instanceof Marker) {
                builder.include(((Marker) overlay).getPosition());
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }
}
