/*
 * Plain data holder extending BaseBean for a task record, with an integer id and type plus title
 * and content strings. Each field has a getter and setter with no validation or derived values.
 */
package com.jalberen.marriage.calendar.bean;

import com.jalberen.marriage.entity.BaseBean;

public class ScheduleNormalBean extends BaseBean {

    private int taskId;
    private int taskType;
    private String taskTitle;
    private String taskContent;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }
}
