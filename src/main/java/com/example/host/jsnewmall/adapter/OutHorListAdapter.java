/*
 * Supplies at most five label views from a list of label beans, with one TextViewSearchLabel per
 * row. A null or empty name hides the label. A null or empty colour gives grey text and border,
 * and any other colour is handed to setLabelColor.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.TravelOutNewEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class OutHorListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TravelOutNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> bodyinfo;
    public OutHorListAdapter(Context context,List<TravelOutNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> info){
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // Caps the count at five: a list of 8 labels binds only positions 0–4, while a list of 3
        // binds all 3. getItem and getView still index straight into the full list.
        return bodyinfo.size() <=5 ? bodyinfo.size() :5 ;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder;
        if (convertView==null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view,null);
            holder.tva=(TextViewSearchLabel)convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }
        // Visibility is set on every bind because views are recycled. A view hidden for an unnamed
        // label must be shown again when reused for a named one. Hiding does not clear the old
        // text.
        if (bodyinfo.get(position).getLabel_name() != null){
            if (!bodyinfo.get(position).getLabel_name().equals("")){
                holder.tva.setVisibility(View.VISIBLE);
                holder.tva.setText(bodyinfo.get(position).getLabel_name());
            }else {
                holder.tva.setVisibility(View.GONE);
            }
        }else {
            holder.tva.setVisibility(View.GONE);
        }
        if (bodyinfo.get(position).getLabel_color() != null ){
            if (!bodyinfo.get(position).getLabel_color().equals("")){
                // A non-empty color is parsed with Color.parseColor, such as "#RRGGBB". Anything
                // else falls back to grey #666666.
                holder.tva.setLabelColor(bodyinfo.get(position).getLabel_color());
            }else {
                // Both the null and the empty colour case end in this same grey #666666 for border
                // and text.
                holder.tva.setBorderColor(Color.parseColor("#666666"));
                holder.tva.setTextColor(Color.parseColor("#666666"));
            }
        }else {
            holder.tva.setBorderColor(Color.parseColor("#666666"));
            holder.tva.setTextColor(Color.parseColor("#666666"));
        }


        return convertView;
    }
    class Holder{
        TextViewSearchLabel tva;
    }
}
