package com.example.host.jsnewmall.model;

/**
 * Reply to a posted change: res 1 is success, anything else carries msg.
 */
public class PostInfoSuccessEntry {

    private int res;
    private String msg;

    public int getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
    }
}
