/*
 * Turns each traveller of an order into a four-line row: name with a sex label, an ID line
 * labelled by document type, mobile number and traveller type name. Sex codes "0", "1" and "2" map
 * to 女, 男 and 儿童. Rows are recycled through a Holder kept as the view tag, and every field is
 * rewritten on each bind.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.OrderdetailsChangeEntry;
import com.uu1.nmw.R;

import java.util.List;

public class OrderTravellerAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderdetailsChangeEntry.DataBean.OrderTouristBean> mBodyInfoList;

    public OrderTravellerAdapter(Context context,List<OrderdetailsChangeEntry.DataBean.OrderTouristBean> list){
        mContext = context;
        mBodyInfoList = list;
    }

    @Override
    public int getCount() {
        return mBodyInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBodyInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Read before the recycle check; this one record feeds every line set below.
        OrderdetailsChangeEntry.DataBean.OrderTouristBean bodyinfo =mBodyInfoList.get(position);
        Holder  holder;
        if (convertView==null){
            holder = new Holder();

            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_order_details_traveller_view,null);
            holder.mTvtraelllera = (TextView)convertView.findViewById(R.id.tv_order_traveller_a);
            holder.mTvtraelllerb = (TextView)convertView.findViewById(R.id.tv_order_traveller_b);
            holder.mTvtraelllerc = (TextView)convertView.findViewById(R.id.tv_order_traveller_c);
            holder.mTvtouristtypename =(TextView)convertView.findViewById(R.id.tv_touristtype_name);


            convertView.setTag(holder);
        }else {
            holder =(Holder)convertView.getTag();
        }

        String sextext = null;
        // Calling equals on getSex() means a null sex throws NullPointerException. Any other code
        // leaves sextext null, and concatenation then prints it, giving for example "Name(null)".
        if (bodyinfo.getSex().equals("0")){
            sextext = "女";
        }else if (bodyinfo.getSex().equals("1")){
            sextext = "男";
        }else if (bodyinfo.getSex().equals("2")){
            sextext ="儿童";
        }
        holder.mTvtraelllera.setText(bodyinfo.getTourist_name()+"("+sextext+")");
        String type = bodyinfo.getTourist_card_type();
        // getTourist_card_type must be non-null. Types outside 1–5 leave the document line empty.
        if (type.equals("1")){
            holder.mTvtraelllerb.setText("身份证："+bodyinfo.getTourist_card_number());
        }else if (type.equals("2")){
            holder.mTvtraelllerb.setText("学生证："+bodyinfo.getTourist_card_number());
        }else if (type.equals("3")){
            holder.mTvtraelllerb.setText("教师证："+bodyinfo.getTourist_card_number());
        }else if (type.equals("4")){
            holder.mTvtraelllerb.setText("军官证："+bodyinfo.getTourist_card_number());
        }else if (type.equals("5")){
            holder.mTvtraelllerb.setText("护照："+bodyinfo.getTourist_card_number());
        }else {
            holder.mTvtraelllerb.setText("");
        }

        // String concatenation means a null mobile or type name shows as the text "null".
        holder.mTvtraelllerc.setText("手机号："+bodyinfo.getTourist_mobile());
        holder.mTvtouristtypename.setText("旅客类型："+bodyinfo.getTourist_type_name());

        return convertView;
    }

    /**
     * Holds the four row TextViews, found once when a row is inflated.
     */
    class  Holder{
        TextView mTvtraelllera,mTvtraelllerb,mTvtraelllerc,mTvtouristtypename;
    }
}
