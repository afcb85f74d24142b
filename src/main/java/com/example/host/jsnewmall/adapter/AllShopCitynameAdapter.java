package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.CitynameEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * City names of AllShopCitynameView; the checked city shows in the checked colour.
 */
public class AllShopCitynameAdapter extends BaseAdapter {
    private Context mContext;
    private List<CitynameEntry> mData;

    public AllShopCitynameAdapter(Context context, List<CitynameEntry> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_allshop_type_view, null);
        }
        TextView name = (TextView) convertView.findViewById(R.id.tv_allshop_type_name);
        name.setText(mData.get(position).getName());
        name.setTextColor(mContext.getResources().getColor(mData.get(position).ischecked() ? R.color.allshop_checked : R.color.allshop_normal));
        return convertView;
    }
}
