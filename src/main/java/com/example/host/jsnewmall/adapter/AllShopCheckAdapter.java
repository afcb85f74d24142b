package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uu1.nmw.R;

import java.util.List;

/**
 * The rows of the shop pop-ups (AllShopCitynameView, AllShopTypeView): each entry's name, the
 * checked one in the checked colour.
 */
public abstract class AllShopCheckAdapter<T> extends BaseAdapter {
    private Context mContext;
    private List<T> mData;

    protected AllShopCheckAdapter(Context context, List<T> data) {
        mContext = context;
        mData = data;
    }

    /** The text of an entry's row. */
    protected abstract String nameOf(T entry);

    /** Whether the entry is the one picked. */
    protected abstract boolean isChecked(T entry);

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
        name.setText(nameOf(mData.get(position)));
        name.setTextColor(mContext.getResources().getColor(isChecked(mData.get(position)) ? R.color.allshop_checked : R.color.allshop_normal));
        return convertView;
    }
}
