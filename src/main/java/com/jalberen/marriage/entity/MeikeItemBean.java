/*
 * Declares no fields or methods; anything it holds is inherited from BaseBean.
 */
package com.jalberen.marriage.entity;

public class MeikeItemBean extends BaseBean {
}
