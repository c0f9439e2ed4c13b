/*
 * Declares nothing of its own; it carries only what BaseBean provides.
 */
package com.jalberen.marriage.entity;

public class CardTextInfo extends BaseBean {
}
