/*
 * Wraps a single result String, null until set.
 */
package com.jalberen.marriage.entity;

public class ButlerReserveResultBean extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
