/*
 * Holds the one message text of an error reply; nothing in the class sets it.
 */
package com.example.host.jsnewmall.model;

/**
 * 办公接口出错时返回的信息
 */
public class NetMessageEntry {

    private String message;

    public String getMessage() {
        return message;
    }
}
