/*
 * Callback with one method, ChangeDataListener, that is passed a string id.
 */
package com.example.host.jsnewmall.bean;

public interface ICancelYuliuListener {
    void ChangeDataListener(String id);
}
