/*
 * Holds one message string, set when constructed and read back by getMsg.
 */
package com.example.host.jsnewmall.bean;

public class CommentEvent {
    private String mMsg;

    public CommentEvent(String msg) {
        mMsg = msg;
    }

    public String getMsg() {
        return mMsg;
    }
}
