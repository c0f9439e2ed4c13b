/*
 * Holds an address, a city and an identifier as strings with plain accessors.
 */
package com.jalberen.marriage.entity;

public class MapSearchBean extends BaseBean {

    private String address;
    private String city;
    private String uId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * The accessor names keep the field's spelling, getuId and setuId, and renaming them changes
     * the public methods that callers use.
     */
    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
