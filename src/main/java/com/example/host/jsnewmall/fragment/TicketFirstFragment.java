/*
 * Builds a list screen whose header shows a fixed banner drawable and an indented text resource
 * above rows from TicketFirstAdapter. onCreateView inflates the page and then calls initView to
 * wire it. The Volley queue created in initView is handed to the adapter and stopped when the view
 * is destroyed. A tap on the bottom bar layout opens the DialogCallPhone dialog.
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
import com.example.host.jsnewmall.adapter.TicketFirstAdapter;
import com.example.host.jsnewmall.view.DialogCallPhone;
import com.uu1.nmw.R;

public class TicketFirstFragment extends BaseFragment {
    private NetworkImageView mNetImageFirst;
    private TextView mTvFirstContent;
    private ListView mFirstListView;
    private View view;
    private RequestQueue queue;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not applied. view must
        // be assigned before initView runs, because initView looks up the list and the bar inside
        // it.
        view = inflater.inflate(R.layout.fragment_hotel_first_content, null);
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A new queue is built each time initView runs, so the queue belonging to this view is
        // stopped here, which ends its dispatcher threads. It is null only if initView never ran.
        if (queue != null) {
            queue.stop();
        }
    }


    private void initView() {
        queue = Volley.newRequestQueue(getActivity());
        LayoutInflater inflater = (LayoutInflater)
                getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.fragment_hotel_headerview, null);
        mNetImageFirst = headerView.findViewById(R.id.netimg_hotel_first_a);
        mTvFirstContent = headerView.findViewById(R.id.tv_hotel_first_content);
        mNetImageFirst.setBackground(getActivity().getResources().getDrawable(R.mipmap.icon_ticket_banner));
        // The two full-width spaces indent the first line of the paragraph.
        mTvFirstContent.setText("　　" + getActivity().getResources().getString(R.string.ticket_a_a));
        mFirstListView = view.findViewById(R.id.list_hotel_view);
        // The header is attached before setAdapter, the order that older ListView versions
        // require.
        mFirstListView.addHeaderView(headerView);
        TicketFirstAdapter mFirstAdapter = new TicketFirstAdapter(getActivity(), queue);
        mFirstListView.setAdapter(mFirstAdapter);
        LinearLayout mCallPhone=view.findViewById(R.id.ln_submit_hotel);
        mCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogCallPhone.showdialog(getActivity());
            }
        });
    }
}
