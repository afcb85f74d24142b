/*
 * Binds a list of fare entries to rows that show each tourist type's name, selected quantity and
 * sale price in a price breakdown. getView inflates a new row for every position and hides the
 * row's content layout when the entry's selected quantity is zero, so getCount still counts
 * entries that end up invisible.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.CalendarNewEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 费用明细adapter
 */

public class ChargeDescAdapter extends BaseAdapter {
    private Context mContext;

    /**
     * The list passed in is kept without copying, and every row is read from it by position in
     * getCount, getItem and getView.
     */
    private List<CalendarNewEntry.DataBean.CalendarBean.DescBean> mDecList;

    public ChargeDescAdapter(Context context,List<CalendarNewEntry.DataBean.CalendarBean.DescBean> mDecList){
        mContext = context;
        this.mDecList = mDecList;
    }

    @Override
    public int getCount() {
        return mDecList.size();
    }

    @Override
    public Object getItem(int position) {

        return mDecList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call rather than taken from convertView, so the
        // visibility set below affects only this row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_charge_desc_view,null);
        TextView mTvpricename;
        TextView mTvpricenum;
        TextView mTvprice;
        TextView mTvpricenumb;
        RelativeLayout mRlLayout;

        mTvpricename = (TextView) view.findViewById(R.id.tv_pricename);
        mTvpricenum = (TextView) view.findViewById(R.id.tv_charge_personnum_a);
        mTvprice = (TextView) view.findViewById(R.id.tv_charge_price);
        mTvpricenumb = (TextView) view.findViewById(R.id.tv_charge_personnum_b);
        mRlLayout = (RelativeLayout) view.findViewById(R.id.rl_charge_item_layout);
        // 只显示已选数量不为0的项
        if(mDecList.get(position).getSelectnum() != 0) {
            mRlLayout.setVisibility(View.VISIBLE);
            mTvpricename.setText(mDecList.get(position).getTourist_type_name());
            // The selected quantity goes into two views, tv_charge_personnum_a and
            // tv_charge_personnum_b, both as x followed by the count, for example x2.
            mTvpricenum.setText("x" + mDecList.get(position).getSelectnum());
            // The price text is the search_h string resource followed by the entry's sale price,
            // appended as is.
            mTvprice.setText(mContext.getResources().getString(R.string.search_h) + (mDecList.get(position).getSale_price()));
            mTvpricenumb.setText("x" + mDecList.get(position).getSelectnum());
        }else {
            // GONE hides the content layout for a zero quantity, but the inflated row itself is
            // still returned and still takes a list slot.
            mRlLayout.setVisibility(View.GONE);
        }
        return view;
    }

}
