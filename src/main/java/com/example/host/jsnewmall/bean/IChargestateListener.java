/*
 * Callback that passes a single boolean checked state to onChangePriceListener.
 */
package com.example.host.jsnewmall.bean;

public interface IChargestateListener {
    void onChangePriceListener(boolean ischeck);
}
