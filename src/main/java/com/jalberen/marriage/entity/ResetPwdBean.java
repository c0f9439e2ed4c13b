/*
 * Adds no fields or methods; any state it has is inherited from BaseBean.
 */
package com.jalberen.marriage.entity;

public class ResetPwdBean extends BaseBean {
}
