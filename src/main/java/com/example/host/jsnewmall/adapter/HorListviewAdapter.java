/*
 * Feeds up to five search-style labels of a home line into a horizontal list, one
 * TextViewSearchLabel per row. Rows are recycled through a Holder stored as the view tag. For that
 * reason getView sets visibility, text and colors on both branches of every check, which clears
 * any state left by the label a reused row last showed.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.HomeNewEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class HorListviewAdapter extends BaseAdapter {
    private Context mContext;
    private List<HomeNewEntry.ListBean.LindesListBean.LineDataBeanXXXX.LabelBeanXXXX> bodyinfo;
    public HorListviewAdapter(Context context, List<HomeNewEntry.ListBean.LindesListBean.LineDataBeanXXXX.LabelBeanXXXX> info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // Caps the row count at five: 8 labels give 5 rows and 3 labels give 3. The list must be
        // non-null.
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
        // Only a newly inflated row gets a Holder. A recycled row must already carry one as its
        // tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view, null);
            holder.labelText = (TextViewSearchLabel) convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A null or empty name hides the row with GONE, so it takes no space. The VISIBLE branch
        // is needed to restore a recycled row that was hidden earlier.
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

        // A non-empty color string goes to setLabelColor. Otherwise border and text fall back to
        // grey #666666.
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
