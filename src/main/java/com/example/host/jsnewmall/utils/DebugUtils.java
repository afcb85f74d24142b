/*
 * Holds the global debug flag that NetUrlUtils reads on every call.
 */
package com.example.host.jsnewmall.utils;

public class DebugUtils {
    /**
     * 切换环境
     */
    public static boolean isDebug = false;

}
