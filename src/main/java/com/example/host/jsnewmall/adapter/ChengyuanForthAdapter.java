/*
 * Lists the tourists of one group of a type-0 team price, where the group is the tour index given
 * at construction. ChengyuanThirdAdapter creates one instance for each group row.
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

import java.util.List;

public class ChengyuanForthAdapter extends BaseAdapter {

    private Context mContext;
    private int bodyposition;
    private ChengyuanEntry.TeamPricesBean bodyinfo;

    public ChengyuanForthAdapter(Context mContext, ChengyuanEntry.TeamPricesBean bodyinfo, int bodypostiion) {
        this.mContext = mContext;
        this.bodyposition = bodypostiion;
        this.bodyinfo = bodyinfo;
    }

    @Override
    public int getCount() {
        // Requires the price's tour groups to be non-null and bodyposition to be in range.
        // ChengyuanThirdAdapter creates this adapter only when the groups exist.
        return bodyinfo.getTour().get(bodyposition).size();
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_fifth_chengyuan_view, null);
        TextView mTvname = view.findViewById(R.id.tv_item_item_tourist_name_fifth);
        TextView mTvidentity = view.findViewById(R.id.tv_item_item_identity_fifth);
        // Name and certification number are set only when non-null. Every row is freshly inflated,
        // so a null leaves the layout's default text rather than another row's.
        if(bodyinfo.getTour().get(bodyposition).get(position).getName()!=null){
            mTvname.setText(""+bodyinfo.getTour().get(bodyposition).get(position).getName());
        }
        if(bodyinfo.getTour().get(bodyposition).get(position).getCertificationNumber()!=null){
            mTvidentity.setText(""+bodyinfo.getTour().get(bodyposition).get(position).getCertificationNumber());
        }
        return view;
    }
}
