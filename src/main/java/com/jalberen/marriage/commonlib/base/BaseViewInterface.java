/*
 * Contract for screens that split their onCreate setup into two steps, in the order the method
 * comments give.
 */
package com.jalberen.marriage.commonlib.base;

/**
 * 页面标准
 */

public interface BaseViewInterface {

        void initData();// 写在onCreate方法中最后

        void initView();// 写在onCreate方法中，initData()前
}
