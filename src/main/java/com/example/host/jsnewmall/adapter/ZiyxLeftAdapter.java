/*
 * Lists the play-navigation entries as plain title rows, one per entry, and inflates a new row on
 * every call.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ZiyouxingEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 自由行 play_nav
 */

public class ZiyxLeftAdapter extends BaseAdapter {

    private Context mContext;
    private List<ZiyouxingEntry.ListBean.PlayNavBean> bodyinfo;

    public ZiyxLeftAdapter(Context mContext, List<ZiyouxingEntry.ListBean.PlayNavBean> body) {
        this.mContext = mContext;
        this.bodyinfo = body;
    }

    @Override
    public int getCount() {
        // One row per navigation entry, so an empty list gives an empty view.
        return bodyinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_activity_ziyouxing_left_view, null);
        TextView mTvtitle = (TextView) view.findViewById(R.id.tv_ziyouxing_left_title);
        // Only the title is bound. No click listener is set on the row here, so any selection
        // handling must be attached to the list that uses this adapter.
        mTvtitle.setText(bodyinfo.get(position).getTitle());
        return view;
    }
}
