/*
 * Turns a request failure into user text: a ResultException's getMsg value, otherwise a fixed
 * generic retry message.
 */
package com.mirinix.hynet.utils;

import com.mirinix.hynet.web.ResultException;

/**
 * Throwable解析
 */

public class ExceptionUtil {

    /**
     * 获取请求异常信息
     */
    public static String getExceptionMsg(Throwable e) {
        if (e instanceof ResultException) {
            ResultException exception = (ResultException) e;
            return exception.getMsg();
        }
        return "请求失败，请稍后再试";
    }
}
