/*
 * Fills a horizontal list with at most five labels of a BanzizhuEntry line, each shown in a
 * TextViewSearchLabel with its name and color. Views are recycled through a Holder tag, so every
 * check below sets state on both branches. Without that, a reused row would keep the visibility or
 * color of its previous label.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.BanzizhuEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class HorListviewbzzAdapter extends BaseAdapter {
    private Context mContext;
    private List<BanzizhuEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> bodyinfo;
    public HorListviewbzzAdapter(Context context, List<BanzizhuEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // Rows stop at five: a 7-label list shows 5 and a 2-label list shows 2. A null list throws
        // here.
        return bodyinfo.size() <= 5 ? bodyinfo.size() : 5;
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        // Only new rows are inflated and tagged. Recycled rows reuse the Holder found in their
        // tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view, null);
            holder.labelText = (TextViewSearchLabel) convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // An empty or null name collapses the row with GONE, and a later valid label sets it back
        // to VISIBLE.
        if (bodyinfo.get(position).getLabel_name()!=null){
            if (!bodyinfo.get(position).getLabel_name().equals("")){
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setText(bodyinfo.get(position).getLabel_name());
            }else {
                holder.labelText.setVisibility(View.GONE);
            }
        }else {
            holder.labelText.setVisibility(View.GONE);
        }

        // Without a usable color string, the border and text default to grey #666666. Otherwise
        // the string goes to setLabelColor.
        if (bodyinfo.get(position).getLabel_color()!=null){
            if (!bodyinfo.get(position).getLabel_color().equals("")){
                holder.labelText.setLabelColor(bodyinfo.get(position).getLabel_color());
            }else {
                holder.labelText.setBorderColor(Color.parseColor("#666666"));
                holder.labelText.setTextColor(Color.parseColor("#666666"));
            }
        }else {
            holder.labelText.setBorderColor(Color.parseColor("#666666"));
            holder.labelText.setTextColor(Color.parseColor("#666666"));
        }

        return convertView;
    }

    class Holder {
        TextViewSearchLabel labelText;

    }
}
