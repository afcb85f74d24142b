/*
 * Supplies label chips for a route detail's horizontal list: each row is the label at that index
 * of the route entry's data base label list, shown in a TextViewBorder with its name and its
 * color. The label list is read again through the entry on every call, so count, item and row all
 * follow the entry's current contents.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.view.TextViewBorder;
import com.uu1.nmw.R;

public class HorListLabelAdapter extends BaseAdapter {
    private Context mContext;
    private LinesNewRouteEntry mbodylist;

    public HorListLabelAdapter(Context context, LinesNewRouteEntry bodyinfo) {
        mContext = context;
        mbodylist = bodyinfo;
    }

    @Override
    public int getCount() {
        // Count follows the label list directly, with no cap. The entry, its data, its data base
        // and its label list must all be non-null.
        return mbodylist.getData().getData_base().getLabel().size();
    }

    @Override
    public Object getItem(int position) {
        return mbodylist.getData().getData_base().getLabel().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused, so no name or color
        // from an earlier label carries over.
        View convertViews = LayoutInflater.from(mContext).inflate(R.layout.item_horlist_label_view, null);
        TextViewBorder mTvlabel=convertViews.findViewById(R.id.tv_label_routedetails);
        if (mbodylist.getData().getData_base().getLabel().get(position).getLabel_name()!=null){
            if (!mbodylist.getData().getData_base().getLabel().get(position).getLabel_name().equals("")){
                mTvlabel.setText(mbodylist.getData().getData_base().getLabel().get(position).getLabel_name());
            }else {
                mTvlabel.setText("");
            }
        }else {
            mTvlabel.setText("");
        }
        // A non-empty color string is handed to setLabelColor. A null or empty one falls back to
        // grey #666666 for both text and border.
        if (mbodylist.getData().getData_base().getLabel().get(position).getLabel_color()!=null){
            if (!mbodylist.getData().getData_base().getLabel().get(position).getLabel_color().equals("")){
                mTvlabel.setLabelColor(mbodylist.getData().getData_base().getLabel().get(position).getLabel_color());
            }else {
                mTvlabel.setTextColor(Color.parseColor("#666666"));
                mTvlabel.setBorderColor(Color.parseColor("#666666"));
            }
        }else {
            mTvlabel.setTextColor(Color.parseColor("#666666"));
            mTvlabel.setBorderColor(Color.parseColor("#666666"));
        }
        return convertViews;
    }


}
