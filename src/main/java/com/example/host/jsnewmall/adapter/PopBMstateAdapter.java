/*
 * Pop-up grid of five sign-up state labels, with 全部 (all) at position 0.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;

//报名状态 弹窗 Adapter
public class PopBMstateAdapter extends PopLabelAdapter {

    public PopBMstateAdapter(Context context){
        super(context, "全部","可报名","已有报名","我的报名","本公司报名");
    }
}
