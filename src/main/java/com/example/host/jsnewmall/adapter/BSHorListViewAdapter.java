/*
 * Binds a list of route labels to small label views in a horizontal row, showing only the first
 * few. Each row shows the label name, or hides itself when the name is null or empty. Each row is
 * coloured from the label's own colour string, or given a grey default. Rows are recycled through
 * a Holder kept in the view tag.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.TravelBsNewEntry;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class BSHorListViewAdapter extends BaseAdapter{
    private Context mContext;
    private List<TravelBsNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> bodyinfo;

    public BSHorListViewAdapter(Context context, List<TravelBsNewEntry.ListBean.LindesListBean.LineDataBeanXXX.LabelBeanXXX> info){
        mContext=context;
        bodyinfo=info;
    }
    // Shows at most five labels.
    @Override
    public int getCount() {
        // For example, 8 labels give a count of 5 and 3 labels give 3. getView is then asked only
        // for positions below this cap, so later labels are never bound.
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
        // This is the view-holder pattern: findViewById runs only when a row is first inflated,
        // and recycled rows get their holder back from the tag.
        Holder holder=null;
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_horlistview_view,null);
            holder.labelView=(TextViewSearchLabel) convertView.findViewById(R.id.tv_hor_title);
            convertView.setTag(holder);
        }else{
            holder=(Holder) convertView.getTag();
        }
        // Every branch sets visibility explicitly because a recycled row may still carry the state
        // of the label it showed before. GONE removes an unnamed label from the row's layout
        // entirely.
        if(bodyinfo.get(position).getLabel_name()!=null){
            if(!bodyinfo.get(position).getLabel_name().equals("")){
                holder.labelView.setVisibility(View.VISIBLE);
                holder.labelView.setText(bodyinfo.get(position).getLabel_name());
            }else{
                holder.labelView.setVisibility(View.GONE);
            }
        }else{
            holder.labelView.setVisibility(View.GONE);
        }
        // A non-empty colour is a string such as #RRGGBB. A null, empty or unreadable colour falls
        // back to #666666 for both the border and the text.
        if(bodyinfo.get(position).getLabel_color()!=null){
            if(!bodyinfo.get(position).getLabel_color().equals("")){
                holder.labelView.setLabelColor(bodyinfo.get(position).getLabel_color());
            }else{
                // Both border and text are set to the same grey, so the label stays one colour.
                holder.labelView.setBorderColor(Color.parseColor("#666666"));
                holder.labelView.setTextColor(Color.parseColor("#666666"));
            }
        }else{
            holder.labelView.setBorderColor(Color.parseColor("#666666"));
            holder.labelView.setTextColor(Color.parseColor("#666666"));
        }
        return convertView;
    }
    /**
     * Holds the single label view so rebinding a recycled row needs no lookup.
     */
    class Holder{
        TextViewSearchLabel labelView;
    }
}
