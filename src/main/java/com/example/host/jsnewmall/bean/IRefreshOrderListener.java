/*
 * Callback with one no-argument method, onRefreshComment, that carries no data.
 */
package com.example.host.jsnewmall.bean;

public interface IRefreshOrderListener {
    void onRefreshComment();
}
