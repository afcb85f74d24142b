/*
 * Lists one of two fixed label arrays, chosen once by the constructor's index. An index of 0 picks
 * stra and any other value picks strb. Both arrays hold six labels, so the row count is six either
 * way.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uu1.nmw.R;

public class YewuSecondAdapter extends BaseAdapter {
    private Context mContext;

    private   String []  stra=new  String[]{"直销","承包门店","加盟门店","直营门店","会议营销","异业合作"};
    private  String []strb=new  String[]{"飞猪","牛魔网","携程","途牛","大微","OTA"};
    private int itemposition=0;
    public YewuSecondAdapter(Context context,int itempos) {
        this.mContext=context;
        this.itemposition=itempos;
    }

    @Override
    public int getCount() {
        // For example, itempos 0 gives stra.length = 6 rows, and itempos 1 or any other non-zero
        // value gives strb.length = 6.
        return this.itemposition==0?stra.length:strb.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Uses the same row layout as YewuFirstAdapter but sets no highlight; a new row is
        // inflated on each call.
        convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_dialog_shoufei_first_view, null);
        TextView mTvtitle=convertView.findViewById(R.id.tv_first_title);
       if(itemposition==0){
           mTvtitle.setText(stra[position]);
       }else{
           mTvtitle.setText(strb[position]);
       }
        return convertView;
    }
}
