/*
 * Replacement for the Baidu search SDK's PoiSearch, answering from baidu_places.json.
 * searchInCity: places of the city whose name or address holds the keyword, paged (pageNum counts from 0);
 * none there but some elsewhere gives AMBIGUOUS_KEYWORD with those cities; none at all (or an empty page)
 * gives RESULT_NOT_FOUND. searchPoiDetail: the place with that uid. Answers reach the listener on the
 * main thread.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (option == null || option.city == null || option.keyword == null) {
            return false;
        }
        List<PoiInfo> inCity = new ArrayList<>();
        List<CityInfo> otherCities = new ArrayList<>();
        for (PoiInfo poi : Places.find(option.keyword)) {
            if (Places.sameCity(poi.city, option.city)) {
                inCity.add(poi);
            } else {
                countCity(otherCities, poi.city);
            }
        }
        final PoiResult result = new PoiResult();
        int capacity = option.pageCapacity > 0 ? option.pageCapacity : 10;
        int from = Math.max(0, option.pageNum) * capacity;
        if (from < inCity.size()) {
            result.pois = new ArrayList<>(inCity.subList(from, Math.min(from + capacity, inCity.size())));
        } else if (inCity.isEmpty() && !otherCities.isEmpty()) {
            result.error = SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
            result.suggestCities = otherCities;
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private static void countCity(List<CityInfo> cities, String city) {
        for (CityInfo info : cities) {
            if (info.city.equals(city)) {
                info.num++;
                return;
            }
        }
        CityInfo info = new CityInfo();
        info.city = city;
        info.num = 1;
        cities.add(info);
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        if (option == null || option.uid == null) {
            return false;
        }
        PoiInfo poi = Places.byUid(option.uid);
        final PoiDetailResult result = new PoiDetailResult();
        if (poi == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = poi.location;
        }
        Places.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
