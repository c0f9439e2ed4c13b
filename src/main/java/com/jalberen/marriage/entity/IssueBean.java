/*
 * Declares no members of its own; everything comes from BaseBean.
 */
package com.jalberen.marriage.entity;

public class IssueBean  extends  BaseBean {
}
