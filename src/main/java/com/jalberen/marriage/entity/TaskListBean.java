/*
 * Adds no fields or methods; its only state is what it inherits from BaseBean.
 */
package com.jalberen.marriage.entity;

public class TaskListBean extends BaseBean {
}
