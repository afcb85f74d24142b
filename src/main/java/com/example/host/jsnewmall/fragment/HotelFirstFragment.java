/*
 * Builds a hotel screen: a list filled by HotelFirstListAdapter, with a header above it holding a
 * banner image and two paragraphs of text, plus a call button that opens a phone dialog. One
 * Volley request queue is created when the view is built, shared with the adapter, and stopped
 * when the view is destroyed.
 */
package com.example.host.jsnewmall.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.example.host.jsnewmall.adapter.HotelFirstListAdapter;
import com.example.host.jsnewmall.view.DialogCallPhone;
import com.uu1.nmw.R;

public class HotelFirstFragment extends BaseFragment {
    private View view;
    private ListView mFirstListView;
    private RequestQueue queue;
    private NetworkImageView mNetImageFirst;
    private TextView mTvFirstContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflated with no parent, so the layout root's own layout params are not applied.
    view = inflater.inflate(R.layout.fragment_hotel_first_content,null);
    initView();
    return view;
    }

    private void initView() {
        // A fresh queue is made on every view creation and handed to the adapter below, so both
        // use the same one.
        queue = Volley.newRequestQueue(getActivity());
        View headerView = ((LayoutInflater)getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_hotel_headerview,null);
        mNetImageFirst = (NetworkImageView) headerView.findViewById(R.id.netimg_hotel_first_a);
        mTvFirstContent = (TextView) headerView.findViewById(R.id.tv_hotel_first_content);
        mNetImageFirst.setBackground(getActivity().getResources().getDrawable
                (R.mipmap.icon_hotel_banner_a));
        // Each paragraph starts with two full-width spaces as an indent, and a newline separates
        // the two strings.
        mTvFirstContent.setText("　　" + getActivity().getResources().getString(R.string.hotel_b)
                + "\n　　" + getActivity().getResources().getString(R.string.hotel_d));
        mFirstListView = (ListView)view.findViewById(R.id.list_hotel_view);
        // The header is added before setAdapter, which older ListView versions require.
        mFirstListView.addHeaderView(headerView);
        HotelFirstListAdapter mFirstAdapter = new HotelFirstListAdapter(getActivity(),queue);
        mFirstListView.setAdapter(mFirstAdapter);
        LinearLayout mCallPhone = (LinearLayout)view.findViewById(R.id.ln_submit_hotel);
        mCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCallPhone.showdialog(getActivity());
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The null check skips a second stop, and clearing the field lets the next onCreateView
        // build a new queue.
        if (queue != null) {
            queue.stop();
            queue = null;
        }
        super.onDestroyView();
    }
}
