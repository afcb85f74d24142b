/*
 * Callback that hands an account string and a password string to onChatHxListener.
 */
package com.example.host.jsnewmall.bean;

public interface IChatHxListener {
    void onChatHxListener(String hxAccount, String hxPassword);
}
