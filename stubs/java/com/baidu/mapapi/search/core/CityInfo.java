/*
 * Stand-in for the Baidu search SDK's CityInfo: a city where a keyword was found, with how many places.
 */
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;
    public int num;
}
