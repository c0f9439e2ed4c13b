/*
 * Stand-in for the WeChat SDK's ConstantsAPI: command types of requests and responses.
 */
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}
