/*
 * Shows at most five labels of a free-travel line, one per row, each as a TextViewSearchLabel.
 * getCount caps the row count at five, so getView and getItem are only asked for positions 0 to 4
 * of the list. Each row keeps its label view in a Holder stored as the view's tag, so a reused
 * view skips the lookup. A label whose name is null or empty is hidden, and one whose colour is
 * null or empty gets a grey border and grey text.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.FreeTravelNewEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class FreeLabelAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Must be non-null, because getCount calls size() on it before any row is drawn.
     */
    private List<FreeTravelNewEntry.ListBean.LindesListBean.LineDataBeanX.LabelBeanX> bodyinfo;

    public FreeLabelAdapter(Context context, List<FreeTravelNewEntry.ListBean.LindesListBean.LineDataBeanX.LabelBeanX> bodyinfo) {
        mContext = context;
        this.bodyinfo = bodyinfo;
    }

    @Override
    public int getCount() {
        // Example: 8 labels give 5 rows, 3 labels give 3 rows, and an empty list gives none.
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view, null);
            holder.labelView = (TextViewSearchLabel) convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        } else {
            // A reused view already carries the Holder that was stored on it when it was first
            // inflated.
            holder = (Holder) convertView.getTag();
        }
        // Both branches set visibility, because a reused row may still be hidden or shown from the
        // label it held before.
        if (bodyinfo.get(position).getLabel_name()!=null) {
            if (!bodyinfo.get(position).getLabel_name().equals("")) {
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setText(bodyinfo.get(position).getLabel_name());
            } else {
                holder.labelView.setVisibility(View.GONE);
            }
        }else{
            holder.labelView.setVisibility(View.GONE);
        }
        // label_color is a string such as "#RRGGBB"; one Color.parseColor cannot read falls back
        // to grey #666666. Border and text always share one colour.
        if (bodyinfo.get(position).getLabel_color()!=null) {
            if (!bodyinfo.get(position).getLabel_color().equals("")) {
                // A non-empty colour string is passed to the label view unchanged.
                holder.labelView.setLabelColor(bodyinfo.get(position).getLabel_color());
            } else {
                // Setting grey here resets a reused row so it does not keep the previous label's
                // colour.
                holder.labelView.setBorderColor(Color.parseColor("#666666"));
                holder.labelView.setTextColor(Color.parseColor("#666666"));
            }
        }else{
            holder.labelView.setBorderColor(Color.parseColor("#666666"));
            holder.labelView.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }

    class Holder {
        TextViewSearchLabel labelView;
    }
}
