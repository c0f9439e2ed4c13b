/*
 * Holds one delete flag that stays false until setDelete is called; no constructor is declared.
 */
package com.jalberen.marriage.event;

public class DeleteScheduleEvent {
    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    boolean delete;
}
