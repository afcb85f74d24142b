/*
 * Shows a fixed two-label list and marks the current choice. The row at the index stored by
 * setselectionposition is painted white, and every other row gets the background colour.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uu1.nmw.R;

public class YewuFirstAdapter extends BaseAdapter {
    private Context mContext;

    private String []  strbase=new  String[]{"线下","线上"};
    private int itemposition=0;
    public YewuFirstAdapter(Context context) {
        this.mContext=context;
    }

    @Override
    public int getCount() {
        return strbase.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no item object, so callers must go by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Only stores the index; the caller must call notifyDataSetChanged for the highlight to move.
     * It starts at 0, so the first row is highlighted until this is called.
     */
    public void setselectionposition(int pos){
        itemposition=pos;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so the background is always set on a new view and
        // never has to be reset.
        convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_dialog_shoufei_first_view, null);
        TextView mTvtitle=convertView.findViewById(R.id.tv_first_title);
        mTvtitle.setText(strbase[position]);
        LinearLayout mLayout=convertView.findViewById(R.id.item_layout_aaa);
        if(itemposition==position){
            mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.backgroundcolor));
        }

        return convertView;
    }
}
