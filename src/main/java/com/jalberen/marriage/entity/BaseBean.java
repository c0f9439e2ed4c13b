/*
 * Common parent that gives entity beans LitePal persistence through DataSupport, plus Java
 * serialization.
 */
package com.jalberen.marriage.entity;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class BaseBean extends DataSupport implements Serializable {
}
