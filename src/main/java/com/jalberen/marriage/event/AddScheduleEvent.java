/*
 * Carries a Schedule and a sent flag. The constructor sets only the flag, so the schedule stays
 * null until setSchedule is called.
 */
package com.jalberen.marriage.event;

import com.jalberen.marriage.calendar.bean.Schedule;

public class AddScheduleEvent {

    private Schedule schedule;

    public Schedule getSchedule() {
        return schedule;
    }

    public void setSchedule(Schedule schedule) {
        this.schedule = schedule;
    }

    boolean sended;

    public AddScheduleEvent(boolean isSend) {
        this.sended = isSend;
    }

    public boolean isSend() {
        return sended;
    }


    public void setSend(boolean send) {
        this.sended = send;
    }


}
