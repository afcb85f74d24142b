/*
 * Shows up to five label chips from a line's label list in a list view, each chip rendered with
 * TextViewSearchLabel. Each position gets the label's text and its color. A missing or blank name
 * hides the chip, and a missing or blank color uses a grey border and grey text.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.TravelWeekendNewEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class WeekHorListAdapter extends BaseAdapter {
    private Context mContext;
    private List<TravelWeekendNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> bodyinfo;
    public WeekHorListAdapter(Context context, List<TravelWeekendNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> label){
        mContext=context;
        bodyinfo=label;
    }
    @Override
    public int getCount() {
        // Caps the number of rows at five; any labels after the fifth are never shown. For
        // example, a list of 7 labels gives a count of 5, and a list of 3 gives 3.
        if(bodyinfo.size()<=5){
            return bodyinfo.size();
        }else{
            return 5;
        }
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
        // Reuses the Holder kept in the view tag, so the label view is looked up only once per
        // inflated row.
        Holder holder;
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view,null);
            holder.tva=(TextViewSearchLabel)convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }
        // Both a null name and an empty name hide the chip. Visibility is set in every branch, so
        // a recycled row never keeps an earlier state.
        if(bodyinfo.get(position).getLabel_name()!=null){
            if(!bodyinfo.get(position).getLabel_name().equals("")){
                holder.tva.setVisibility(View.VISIBLE);
                holder.tva.setText(bodyinfo.get(position).getLabel_name());
            }else{
                holder.tva.setVisibility(View.GONE);
            }
        }else{
            holder.tva.setVisibility(View.GONE);
        }
        // A null or empty color falls back to #666666. The color is applied even when the label is
        // hidden. A string Color.parseColor cannot read falls back to #666666 as well.
        if(bodyinfo.get(position).getLabel_color()!=null){
            if(!bodyinfo.get(position).getLabel_color().equals("")){
                holder.tva.setLabelColor(bodyinfo.get(position).getLabel_color());
            }else{
                holder.tva.setBorderColor(Color.parseColor("#666666"));
                holder.tva.setTextColor(Color.parseColor("#666666"));
            }
        }else{
            holder.tva.setBorderColor(Color.parseColor("#666666"));
            holder.tva.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }
    /**
     * Holds the one label view of a recycled row.
     */
    class Holder{
        TextViewSearchLabel tva;
    }
}
