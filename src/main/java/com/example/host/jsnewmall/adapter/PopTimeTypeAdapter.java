/*
 * Pop-up grid choosing the date type: departure date at 0, return date at 1.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;

//日期类型 弹窗 Adapter
public class PopTimeTypeAdapter extends PopLabelAdapter {

    public PopTimeTypeAdapter(Context context){
        super(context, "发团日期","回团日期");
    }
}
