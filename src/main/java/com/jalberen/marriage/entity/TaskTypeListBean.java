/*
 * Declares nothing of its own; any state comes from BaseBean by inheritance.
 */
package com.jalberen.marriage.entity;

public class TaskTypeListBean extends BaseBean {
}
