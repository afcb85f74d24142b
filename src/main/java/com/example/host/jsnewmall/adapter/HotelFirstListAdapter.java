package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.uu1.nmw.R;

/**
 * The services listed under the hotel page's banner (string array hotel_first_list); booking goes
 * through the page's call button.
 */
public class HotelFirstListAdapter extends BaseAdapter {
    private Context mContext;
    private RequestQueue queue;
    private String[] mItems;

    public HotelFirstListAdapter(Context context, RequestQueue queue) {
        mContext = context;
        this.queue = queue;
        mItems = context.getResources().getStringArray(R.array.hotel_first_list);
    }

    @Override
    public int getCount() {
        return mItems.length;
    }

    @Override
    public Object getItem(int position) {
        return mItems[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hotel_first_list_view, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_hotel_list_title)).setText(mItems[position]);
        return convertView;
    }
}
