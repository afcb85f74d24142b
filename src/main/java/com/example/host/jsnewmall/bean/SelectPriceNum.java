/*
 * Callback passing one int to onChangePriceListener, unlike the boolean variant in
 * IChargestateListener.
 */
package com.example.host.jsnewmall.bean;

public interface SelectPriceNum {
    void onChangePriceListener(int num);
}
