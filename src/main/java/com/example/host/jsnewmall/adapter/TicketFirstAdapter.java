package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.android.volley.RequestQueue;
import com.uu1.nmw.R;

/**
 * The services listed under the first ticket page's banner (string array ticket_first_list), each
 * in a row of item_hotel_first_list_view; booking goes through the page's call button.
 */
public class TicketFirstAdapter extends ArrayAdapter<String> {

    public TicketFirstAdapter(Context context, RequestQueue queue) {
        super(context, R.layout.item_hotel_first_list_view, R.id.tv_hotel_list_title,
                context.getResources().getStringArray(R.array.ticket_first_list));
    }
}
