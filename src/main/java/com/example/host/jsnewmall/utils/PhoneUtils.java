/*
 * Holds the customer-service hotline as one shared string constant.
 */
package com.example.host.jsnewmall.utils;

public class PhoneUtils {
    //客服热线
    public static final String PHONE = "400-000-0000";
}
