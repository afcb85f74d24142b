/*
 * Lists the tourists of one team price, numbered from 1, as the flat nested list that
 * ChengyuanFirstAdapter shows for non-zero price types.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ChengyuanEntry;
import com.uu1.nmw.R;

public class ChengyuanSecondAdapter extends BaseAdapter {

    private Context mContext;
    private int listsize;
    private ChengyuanEntry bodyinfo;
    private int teampostion;

    /**
     * listsize is the tourist count computed in ChengyuanFirstAdapter.getView, and
     * firstadapterposition is the team price's index in bodyinfo.
     */
    public ChengyuanSecondAdapter(Context mContext, int listsize, ChengyuanEntry bodyinfo,int firstadapterposition) {
        this.mContext = mContext;
        this.listsize = listsize;
        this.bodyinfo = bodyinfo;
        this.teampostion = firstadapterposition;
    }

    @Override
    public int getCount() {
        // The row count comes from the passed count rather than from the list, so the price's
        // orderTourists must hold at least listsize entries for getView's index to stay in range.
        return listsize;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_item_chegnyuan_secondview, null);
        TextView mTvxuhao = view.findViewById(R.id.tv_item_item_position);
        TextView mTvtouristname = view.findViewById(R.id.tv_item_item_tourist_name);
        TextView mTvidentity = view.findViewById(R.id.tv_item_item_identity);
        // One-based sequence number: row 0 shows 1.
        mTvxuhao.setText("" + (position + 1));
        // A null tourist list, name or certification number leaves that text at the layout
        // default. Rows are never recycled, so no text from another row remains.
        if (bodyinfo.getTeamPrices().get(teampostion).getOrderTourists() != null) {
            if (bodyinfo.getTeamPrices().get(teampostion).getOrderTourists().get(position).getName() != null) {
                mTvtouristname.setText(bodyinfo.getTeamPrices().get(teampostion).getOrderTourists().get(position).getName());
            }
        }
        if (bodyinfo.getTeamPrices().get(teampostion).getOrderTourists() != null) {
            if (bodyinfo.getTeamPrices().get(teampostion).getOrderTourists().get(position).getCertificationNumber() != null) {
                mTvidentity.setText("" + bodyinfo.getTeamPrices().get(teampostion).getOrderTourists().get(position).getCertificationNumber());
            }
        }
        return view;
    }
}
