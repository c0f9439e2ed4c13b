/*
 * Holds a weather string and two temperature strings, temp1 and temp2, each returned exactly as
 * set.
 */
package com.jalberen.marriage.entity;

public class WeatherBean extends BaseBean {

    private String weather;
    /**
     * Both temperatures are strings, so no unit or numeric range is applied.
     */
    private String temp1;
    private String temp2;

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public String getTemp1() {
        return temp1;
    }

    public void setTemp1(String temp1) {
        this.temp1 = temp1;
    }

    public String getTemp2() {
        return temp2;
    }

    public void setTemp2(String temp2) {
        this.temp2 = temp2;
    }
}
