/*
 * Binds up to five labels of a ZiyouxingEntry line to a horizontal list, one TextViewSearchLabel
 * per row holding name and color. A Holder stored as the row's tag lets rows be recycled. That is
 * why the name and color checks write a value on every branch instead of relying on layout
 * defaults.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.ZiyouxingEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class HorListviewzyxAdapter extends BaseAdapter {
    private Context mContext;
    private List<ZiyouxingEntry.ListBean.LindesListBean.LineDataBeanX.LabelBeanX> bodyinfo;

    public HorListviewzyxAdapter(Context context, List<ZiyouxingEntry.ListBean.LindesListBean.LineDataBeanX.LabelBeanX> info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // Returns the smaller of the list size and 5: 6 labels give 5 rows and 4 give 4. The list
        // must be non-null.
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
        // A null convertView means there is no row to recycle, so one is inflated and its Holder
        // attached.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view, null);
            holder.labelText = (TextViewSearchLabel) convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Missing or empty names hide the row with GONE. A present name forces VISIBLE again in
        // case the recycled row was hidden.
        if (bodyinfo.get(position).getLabel_name() != null) {
            if (!bodyinfo.get(position).getLabel_name().equals("")) {
                holder.labelText.setVisibility(View.VISIBLE);
                holder.labelText.setText(bodyinfo.get(position).getLabel_name());
            } else {
                holder.labelText.setVisibility(View.GONE);
            }
        } else {
            holder.labelText.setVisibility(View.GONE);
        }

        // A non-empty color string is passed to setLabelColor. A null or empty one falls back to
        // grey #666666 on border and text.
        if (bodyinfo.get(position).getLabel_color() != null) {
            if (!bodyinfo.get(position).getLabel_color().equals("")) {
                holder.labelText.setLabelColor(bodyinfo.get(position).getLabel_color());
            } else {
                holder.labelText.setBorderColor(Color.parseColor("#666666"));
                holder.labelText.setTextColor(Color.parseColor("#666666"));
            }
        } else {
            holder.labelText.setBorderColor(Color.parseColor("#666666"));
            holder.labelText.setTextColor(Color.parseColor("#666666"));
        }

        return convertView;
    }

    class Holder {
        TextViewSearchLabel labelText;

    }
}
