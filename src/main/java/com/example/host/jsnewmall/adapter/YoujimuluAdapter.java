/*
 * Lists the content string of each travel-note detail item as one plain text row, like a table of
 * contents over the item list passed in.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.YoujiDetailsEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 游记详情
 */

public class YoujimuluAdapter extends BaseAdapter {

    private List<YoujiDetailsEntry.DataBean.DetailBean> mbodyinfo;
    private Context mContext;
    public YoujimuluAdapter(Context mContext, List<YoujiDetailsEntry.DataBean.DetailBean> mbodyinfo) {
        this.mbodyinfo = mbodyinfo;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // One row per detail item, so an empty list shows no rows.
        return mbodyinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return mbodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row. Every item's content is shown whatever its show_type,
        // because the list is not filtered here.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_youjimulu_view, null);

        TextView mTvname = (TextView) view.findViewById(R.id.tv_item_youjimulu_name);

        mTvname.setText(mbodyinfo.get(position).getContent());
        return view;
    }
}
