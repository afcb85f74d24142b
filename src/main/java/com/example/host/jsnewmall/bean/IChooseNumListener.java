/*
 * Callback that reports a person count as an int to its implementer.
 */
package com.example.host.jsnewmall.bean;

public interface IChooseNumListener {
    void onChangePersonNumListener(int personnum);
}
