/*
 * Carries a manager id and name; the id is 0 and the name null until set.
 */
package com.jalberen.marriage.entity;

public class ButlerBindingResultBean extends BaseBean {

    private int managerId;
    private String managerName;

    public int getManagerId() {
        return managerId;
    }

    public void setManagerId(int managerId) {
        this.managerId = managerId;
    }

    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }
}
