/*
 * Replacement for Baidu's place search server (behind SuggestionSearch, PoiSearch and GeoCoder), which
 * can't be had here: answers from the places in baidu_places.json on the classpath. Answers reach the
 * listeners on the main thread, as the SDK's do.
 */
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Places {

    private static List<PoiInfo> places;

    private Places() {
    }

    /** All places of the data file, in file order. */
    public static synchronized List<PoiInfo> all() {
        if (places == null) {
            places = Collections.unmodifiableList(load());
        }
        return places;
    }

    /** Places whose name or address holds the keyword. */
    public static List<PoiInfo> find(String keyword) {
        List<PoiInfo> found = new ArrayList<>();
        if (keyword == null || keyword.trim().length() == 0) {
            return found;
        }
        String key = keyword.trim();
        for (PoiInfo poi : all()) {
            if (poi.name.contains(key) || poi.address.contains(key)) {
                found.add(poi);
            }
        }
        return found;
    }

    public static PoiInfo byUid(String uid) {
        for (PoiInfo poi : all()) {
            if (poi.uid.equals(uid)) {
                return poi;
            }
        }
        return null;
    }

    /** "北京" and "北京市" name the same city. */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && cityKey(a).equals(cityKey(b));
    }

    private static String cityKey(String city) {
        String c = city.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** Distance in metres between two points. */
    public static double distance(LatLng a, LatLng b) {
        double rad = Math.PI / 180;
        double dLat = (b.latitude - a.latitude) * rad;
        double dLng = (b.longitude - a.longitude) * rad;
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(a.latitude * rad) * Math.cos(b.latitude * rad) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Runs the answer on the main thread. */
    public static void deliver(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static List<PoiInfo> load() {
        List<PoiInfo> list = new ArrayList<>();
        InputStream in = Places.class.getClassLoader().getResourceAsStream("baidu_places.json");
        if (in == null) {
            throw new IllegalStateException("baidu_places.json not on the classpath");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                PoiInfo poi = new PoiInfo();
                poi.uid = o.getString("uid");
                poi.name = o.getString("name");
                poi.address = o.getString("address");
                poi.city = o.getString("city");
                poi.location = new LatLng(o.getDouble("lat"), o.getDouble("lng"));
                list.add(poi);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("bad baidu_places.json", e);
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        return list;
    }
}
