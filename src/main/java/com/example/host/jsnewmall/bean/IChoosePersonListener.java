/*
 * Callback passing a position, an adult count, a row view and a position-to-selection map.
 */
package com.example.host.jsnewmall.bean;

import android.view.View;

import java.util.HashMap;

public interface IChoosePersonListener {
    void onChangePersonNumListener(int position, int Adultnum,View holder,HashMap<Integer, Boolean> isSelected);
}
