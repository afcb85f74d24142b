/*
 * Pop-up grid of six operation state labels, with 全部 (all) at position 0.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;

//操作状态 弹窗 Adapter
public class PopCZstateAdapter extends PopLabelAdapter {

    public PopCZstateAdapter(Context context){
        super(context, "全部","安排中","安排结束","成员确定","归档","修正中");
    }
}
