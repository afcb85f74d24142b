/*
 * Builds a table of route payment summaries where the first row is a fixed header and every later
 * row shows one ChengbenHkListEntry. getView maps each position p greater than 0 to list index p
 * minus 1, so list indexes 0 to size minus 1 fill positions 1 to size. Each data row fills seven
 * columns: route name and team number joined by a slash, then six amounts.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ChengbenHkListEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 线路付款列表adapter
 */

public class ChengbenXsAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Entries in display order after the header, read by index in getCount and getView.
     */
    List<ChengbenHkListEntry> bodylist;

    public ChengbenXsAdapter(Context context, List<ChengbenHkListEntry> info) {
        mContext = context;
        bodylist = info;

    }

    @Override
    public int getCount() {
        // 多出的一行为表头
        return bodylist.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow the adapter position, so the header has id 0 and the first entry has id 1.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView mTvxinaluname;
        TextView mTvyingfuzonger;
        TextView mTvyifujiner;
        TextView mTvweiqueren;
        TextView mTvdaopiaojiner;
        TextView mTvshenpizhong;
        TextView mTvdaifu;

        // Header and data rows share one layout; only the text written into its seven TextViews
        // differs.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chengben_hk_list_view, null);

        mTvxinaluname = (TextView) view.findViewById(R.id.tv_xianlu_name);
        mTvyingfuzonger = (TextView) view.findViewById(R.id.tv_yingfuzonger);
        mTvyifujiner = (TextView) view.findViewById(R.id.tv_yifujiner);
        mTvweiqueren = (TextView) view.findViewById(R.id.tv_weiqueren);
        mTvdaopiaojiner = (TextView) view.findViewById(R.id.tv_daopiaojiner);
        mTvshenpizhong = (TextView) view.findViewById(R.id.tv_shenpizhong);
        mTvdaifu = (TextView) view.findViewById(R.id.tv_daifu);

        if (position == 0) {
            mTvxinaluname.setText("线路名称/团队编号");
            mTvyingfuzonger.setText("应付");
            mTvyifujiner.setText("已付");
            mTvweiqueren.setText("未确认");
            mTvdaopiaojiner.setText("到票金额");
            mTvshenpizhong.setText("审批中");
            mTvdaifu.setText("待付");
        } else {
            // orEmpty turns each null part into an empty string before joining, so a missing team
            // number gives, for example, RouteA/ rather than RouteA/null.
            setcontent(orEmpty(bodylist.get(position-1).getLineName())+"/"+orEmpty(bodylist.get(position-1).getNumber()), mTvxinaluname);
            // Prepending an empty string converts each amount to text; the getters' values are
            // shown unformatted.
            mTvyingfuzonger.setText("" + bodylist.get(position - 1).getPriceSum());
            mTvyifujiner.setText("" + bodylist.get(position - 1).getPaid());
            mTvweiqueren.setText("" + bodylist.get(position - 1).getUnConfirmedPaid());
            mTvdaopiaojiner.setText("" + bodylist.get(position - 1).getAmountTicket());
            mTvshenpizhong.setText("" + bodylist.get(position - 1).getInApproval());
            mTvdaifu.setText("" + bodylist.get(position - 1).getTobePaid());
        }

        return view;
    }

    private void setcontent(String strconent, TextView mTva) {
        if (strconent != null) {
            mTva.setText(strconent);
        } else {
            mTva.setText("");
        }
    }

    /**
     * A null value becomes an empty string instead of the word null.
     */
    private String orEmpty(Object value) {
        return value == null ? "" : value.toString();
    }
}
