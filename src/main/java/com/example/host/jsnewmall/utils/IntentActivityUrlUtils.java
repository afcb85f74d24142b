/*
 * String constants that name in-app screens in URL form. All six share one scheme and host, and
 * the shared search-result entry alone ends in a slash. The entries under the home-module comment
 * differ only in their last path segment.
 */
package com.example.host.jsnewmall.utils;

public class IntentActivityUrlUtils {
      /*
      *海岛
      *包游
      * 签证
      * 游轮
      * 包机
       */
    /*
    *公共URL
     */
      public static final String SEARCHRESULT = "http://uu1.native.com/SearchDetailView/";
    /*
    *首页模块系列
     */
      public static final String HAIDAO =  "http://uu1.native.com/Island";
    /*
    *包机
     */
    public static final String BAOCHE =  "http://uu1.native.com/Chartered";
    /*
    *签证
     */
    public static final String QIANZHEN =  "http://uu1.native.com/Visa";
    /*
   *游轮
    */
    public static final String SHIP =  "http://uu1.native.com/Cruise";
    /*
  *包游
   */
    public static final String FAMILY =  "http://uu1.native.com/Family";
}
