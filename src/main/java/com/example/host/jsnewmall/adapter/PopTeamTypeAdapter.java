/*
 * Pop-up grid of the four team labels, preceded by 全部 (all) at position 0.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;

//开班状态(团行标签 3、4、7、8) 弹窗 Adapter
public class PopTeamTypeAdapter extends PopLabelAdapter {

    public PopTeamTypeAdapter(Context context){
        super(context, "全部","标签3","标签4","标签7","标签8");
    }
}
