/*
 * Adds no fields or methods to BaseBean, so an instance carries only what BaseBean defines.
 */
package com.jalberen.marriage.entity;

public class HomeBannerBean extends BaseBean {
}
