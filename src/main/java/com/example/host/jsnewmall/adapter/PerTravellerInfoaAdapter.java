/*
 * Renders each traveller of an order as a row with name and sex label, a labelled ID line, mobile
 * number and traveller type. It uses the same item layout and the same code-to-label mapping as
 * OrderTravellerAdapter. The difference is that every row also hides the ln_pertraveller_line
 * layout. Rows are recycled through a Holder kept as the view tag.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.OrderdetailsChangeEntry;
import com.uu1.nmw.R;

import java.util.List;

public class PerTravellerInfoaAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderdetailsChangeEntry.DataBean.OrderTouristBean> mBodyList;

    public PerTravellerInfoaAdapter(Context context, List<OrderdetailsChangeEntry.DataBean.OrderTouristBean> list){
        mContext = context;
        mBodyList = list;
    }
    @Override
    public int getCount() {
        return mBodyList.size();
    }

    @Override
    public Object getItem(int position) {
        return mBodyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        OrderdetailsChangeEntry.DataBean.OrderTouristBean  bodyinfo =mBodyList.get(position);
        Holder holder;
        if (convertView==null){
            // The qualified PerTravellerInfoaAdapter.Holder is the same inner class as the plain
            // Holder declared below.
            holder = new PerTravellerInfoaAdapter.Holder();
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.item_order_details_traveller_view,null);
            holder.mTvtraelllera = (TextView)convertView.findViewById(R.id.tv_order_traveller_a);
            holder.mTvtraelllerb = (TextView)convertView.findViewById(R.id.tv_order_traveller_b);
            holder.mTvtraelllerc = (TextView)convertView.findViewById(R.id.tv_order_traveller_c);
            // Found in the shared item layout; OrderTravellerAdapter leaves it as inflated, while
            // this adapter always hides it.
            holder.mLine = (LinearLayout)convertView.findViewById(R.id.ln_pertraveller_line);
            holder.mTvtouristtypename = (TextView)convertView.findViewById(R.id.tv_touristtype_name);
            convertView.setTag(holder);
        }else {
            holder =(PerTravellerInfoaAdapter.Holder)convertView.getTag();
        }
        // Set on every bind, not only at inflate, so the layout stays hidden on recycled rows too;
        // nothing here makes it visible again.
        holder.mLine.setVisibility(View.GONE);

        String sextext = null;
        // A null sex throws NullPointerException. A code other than "0", "1" or "2" leaves sextext
        // null, so the name line ends in "(null)".
        if (bodyinfo.getSex().equals("0")){
            sextext = "女";
        }else if (bodyinfo.getSex().equals("1")){
            sextext = "男";
        }else if (bodyinfo.getSex().equals("2")){
            sextext ="儿童";
        }
        holder.mTvtraelllera.setText(bodyinfo.getTourist_name()+"("+sextext+")");
        String type = bodyinfo.getTourist_card_type();
        // getTourist_card_type must be non-null. Types outside 1–5 clear the document line.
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

        // A null mobile or traveller type name is printed as the text "null" after its label.
        holder.mTvtraelllerc.setText("手机号："+bodyinfo.getTourist_mobile());
        holder.mTvtouristtypename.setText("旅客类型："+bodyinfo.getTourist_type_name());

        return convertView;
    }

    /**
     * Holds the four TextViews and the hidden line layout, found once per inflated row.
     */
    class  Holder{
        TextView mTvtraelllera,mTvtraelllerb,mTvtraelllerc,mTvtouristtypename;
        LinearLayout mLine;
    }
}
