/*
 * Lists one group entry's package prices, one row per item in the entry's getTeamPrices list, each
 * showing only the package title. A new row view is inflated for every position, without reusing
 * convertView. Every call reads the price list through the entry it was given.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.TuanqiEntry;
import com.uu1.nmw.R;

public class TuanqiitemlistAdapter extends BaseAdapter {
    private Context mContext;
    private TuanqiEntry.DataBean bodyinfo;
    public TuanqiitemlistAdapter(Context context, TuanqiEntry.DataBean info){
        mContext=context;
        bodyinfo=info;
    }
    @Override
    public int getCount() {
        // The row count follows the current size of the entry's price list, so an empty list shows
        // no rows.
        return bodyinfo.getTeamPrices().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getTeamPrices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on each call; convertView is ignored.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_item_team_price_view,null);
        TextView mTvprice=(TextView)view.findViewById(R.id.tv_item_item_pricenum);
        mTvprice.setText(bodyinfo.getTeamPrices().get(position).getPackageTitle());
        return view;
    }
}
