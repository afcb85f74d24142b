/*
 * Supplies a single-choice list of category labels for a popup, with the label set picked by the
 * business type passed to the constructor. getCount and getView branch on that type in the same
 * way, so a row index always addresses the array whose length was reported. changeSelected records
 * the chosen row and asks for a redraw only when the choice changes. getView then styles the
 * selected row differently from the rest.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uu1.nmw.R;

//第三个 弹窗 Adapter
public class PopFBsateAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Index of the highlighted row; it starts at 0, the "全部" entry at the head of each list.
     */
    private int mSelect = 0;
    private int businesstype = 0;
    private String []strtype = {"全部","自主","非自主"};
    private String []strtypeziying = {"全部","自由行","跟团","小包团(12人及以下)","邮轮","直通车","专线车"};
    private String []strtypetaying = {"全部","自由行","跟团","小包团(12人及以下)","邮轮","直通车","专线车"};
    private String []strtypedingzhi = {"全部","自由行","跟团","小包团(12人及以下)"};
    private String []strtypedanpin = {"全部","酒店","门票","机票","签证","用车","其他","导游","Wifi","组合"};

    public PopFBsateAdapter(Context context, int type){
        mContext = context;
        businesstype = type;
    }

    @Override
    public int getCount() {
        // Types 1, 2, 3 and 5 each choose a list, and any other value gives zero rows, so the
        // popup is empty and getView is never asked for a row. For example, type 2 gives 4 rows.
        if (businesstype == 1){
            return strtypeziying.length;
        }else if (businesstype == 2){
            return strtypedingzhi.length;
        }else if (businesstype == 3){
            return strtypedanpin.length;
        }else if (businesstype == 5){
            return strtypetaying.length;
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void changeSelected(int position) {
        // Skipping the redraw when the same row is tapped again avoids refreshing every visible
        // row for no change.
        if(position != mSelect){
            mSelect = position;
            notifyDataSetChanged();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_popthird_view, null);
            holder.tvname = (TextView) convertView.findViewById(R.id.tv_popthird_titlename);
            holder.lnbgcolor = (LinearLayout) convertView.findViewById(R.id.ln_item_layout_bgcolor);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }
        if (businesstype == 1){
            holder.tvname.setText(strtypeziying[position]);
        }else if (businesstype == 2){
            holder.tvname.setText(strtypedingzhi[position]);
        }else if (businesstype == 3){
            holder.tvname.setText(strtypedanpin[position]);
        }else if (businesstype == 5){
            holder.tvname.setText(strtypetaying[position]);
        }


        // Both branches set the background and the text colour, so a recycled view never keeps the
        // highlight of the row it showed before.
        if(mSelect == position){
            holder.tvname.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.home_sixth_content_shape));
            holder.tvname.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            holder.tvname.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.activity_search_first_shape));
            holder.tvname.setTextColor(mContext.getResources().getColor(R.color.dark_6));
        }

        return convertView;
    }

    class Holder {
        TextView tvname;
        LinearLayout lnbgcolor;
    }
}
