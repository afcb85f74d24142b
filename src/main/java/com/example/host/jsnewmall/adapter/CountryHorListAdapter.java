/*
 * Supplies the label chips for a horizontal list. Each row inflates one TextViewSearchLabel, shows
 * the label's name and colours the chip from the label's colour string. CountryThirdAdapter builds
 * one of these for each route row, using that route's label list, and sets it on the row's
 * HorizontalListView.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.TravelCountryNewEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class CountryHorListAdapter extends BaseAdapter{

    private Context mContext;

    /**
     * Label list of one route, held as given. It must not be null, because getCount calls size on
     * it without a check.
     */
    private List<TravelCountryNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> bodyinfo;

    public CountryHorListAdapter
            (Context context,
             List<TravelCountryNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> info){
        mContext = context;
        bodyinfo = info;
    }

    // At most five labels are shown
    @Override
    public int getCount() {
        // With 3 labels this returns 3. With 8 it returns 5, so positions 5 to 7 are never
        // requested by the list.
        return bodyinfo.size()<=5?bodyinfo.size():5;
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
        final Holder holder;
        // A view is inflated only when convertView is null. Its Holder is stored in the tag, so
        // later binds of a recycled row skip findViewById.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view,null);
            holder.tva = (TextViewSearchLabel) convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }
        // Visibility is set on every branch because a recycled row may still carry the state of an
        // earlier label. A null or empty name hides the chip.
        if (bodyinfo.get(position).getLabel_name()==null){
            holder.tva.setVisibility(View.GONE);
        }else {
            if (!bodyinfo.get(position).getLabel_name().equals("")){
                holder.tva.setVisibility(View.VISIBLE);
                holder.tva.setText(bodyinfo.get(position).getLabel_name());
            }else {
                holder.tva.setVisibility(View.GONE);
            }
        }
        // label_color is a string such as "#RRGGBB". Null, empty or unreadable by Color.parseColor
        // falls back to grey #666666 for both border and text.
        if (bodyinfo.get(position).getLabel_color()==null){
            holder.tva.setBorderColor(Color.parseColor("#666666"));
            holder.tva.setTextColor(Color.parseColor("#666666"));
        }else {
            if (!bodyinfo.get(position).getLabel_color().equals("")){
                // A non-empty colour string goes to setLabelColor unchanged, and the grey border
                // and text colours are not applied on this path.
                holder.tva.setLabelColor(bodyinfo.get(position).getLabel_color());
            }else {
                holder.tva.setBorderColor(Color.parseColor("#666666"));
                holder.tva.setTextColor(Color.parseColor("#666666"));
            }
        }



        return convertView;
    }


    /**
     * Keeps the inflated row's label view between getView calls.
     */
    class Holder {
        TextViewSearchLabel tva;
    }
}
