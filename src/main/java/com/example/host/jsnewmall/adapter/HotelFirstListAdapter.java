package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.volley.RequestQueue;
import com.uu1.nmw.R;

/**
 * The services listed under the hotel page's banner (string array hotel_first_list), each in a row
 * of item_hotel_first_list_view; booking goes through the page's call button.
 */
public class HotelFirstListAdapter extends ArrayAdapter<String> {

    public HotelFirstListAdapter(Context context, RequestQueue queue) {
        super(context, R.layout.item_hotel_first_list_view, R.id.tv_hotel_list_title,
                context.getResources().getStringArray(R.array.hotel_first_list));
    }
}
