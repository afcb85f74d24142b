/*
 * Callback with one no-argument method, onChangeCitylistener, that carries no data.
 */
package com.example.host.jsnewmall.bean;

public interface IRefreshInterface {
    void onChangeCitylistener();
}
