/*
 * The two payment channels, Alipay and WeChat Pay.
 */
package com.jalberen.marriage.pay;

/**
 * 支付方式
 */
public enum PayType {
    ALI_PAY,
    WX_PAY
}
