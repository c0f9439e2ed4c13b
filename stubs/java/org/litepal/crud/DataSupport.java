/*
 * Replacement for LitePal's DataSupport (org.litepal.crud): the base class of the app's models.
 */
package org.litepal.crud;

public class DataSupport {
}
