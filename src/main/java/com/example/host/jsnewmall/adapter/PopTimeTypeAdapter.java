package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uu1.nmw.R;

//日期类型 弹窗 Adapter
public class PopTimeTypeAdapter extends BaseAdapter {

    private Context mContext;
    private int mSelect = 0;
    private String []strtype = {"发团日期","回团日期"};

    public PopTimeTypeAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        return strtype.length;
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
        holder.tvname.setText(strtype[position]);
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
