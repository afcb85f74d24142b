/*
 * Shows the title of each HotNavBean in the given list, one row per element, with count and items
 * taken straight from that list.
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

public class ZiyxSecondAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Keeps the caller's list reference; getCount and getView read it on every call.
     */
    private List<ZiyouxingEntry.ListBean.HotNavBean> bodyinfo;
    public ZiyxSecondAdapter(Context context,List<ZiyouxingEntry.ListBean.HotNavBean> body){
        mContext = context;
        bodyinfo = body;
    }
    @Override
    public int getCount() {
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
        // Inflates a fresh row on every call without using convertView, then sets its single text
        // view to the title.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_travel_week_fifth, null);
        TextView tva = (TextView) view.findViewById(R.id.tv_week_fifth_b);
        tva.setText(bodyinfo.get(position).getTitle());
        return view;
    }
}
