/*
 * Shows order entries in a list, one row per order with code, title, departure date, total money
 * and a text status taken from order_state. Rows are recycled through a Holder kept in the view
 * tag, and the backing list is read directly by getCount, getItem and getView. Each row offers a
 * single action: tapping mOrderf opens OrderDetailsActivity for that order. There is no comment
 * button, so status only changes the label text.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.OrderDetailsActivity;
import com.example.host.jsnewmall.model.CenterOrderdNewEntry;
import com.uu1.nmw.R;

import java.util.List;

public class CenterOrderdAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared with the caller and never copied; it must be non-null before the list asks for its
     * count.
     */
    private List<CenterOrderdNewEntry.DataBean.OrderlistBean> mBodyInfoList;


    public CenterOrderdAdapter(Context context, List<CenterOrderdNewEntry.DataBean.OrderlistBean> mlist) {
        mContext = context;
        mBodyInfoList = mlist;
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
        // Final so the details listener can capture the entry for this position.
        final CenterOrderdNewEntry.DataBean.OrderlistBean mBodyInfo=mBodyInfoList.get(position);
        String orderstate=mBodyInfo.getOrder_state();
        Holder  holder;
        // Inflate and cache views only for a new row; a recycled row supplies its Holder through
        // getTag.
        if (convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_center_order_d_view,null);
            holder.mOrdera= (TextView) convertView.findViewById(R.id.tv_order_d_a);
            holder.mOrderb= (TextView) convertView.findViewById(R.id.tv_order_d_b);
            holder.mOrderc= (TextView) convertView.findViewById(R.id.tv_order_d_c);
            holder.mOrderd= (TextView) convertView.findViewById(R.id.tv_order_d_d);
            holder.mOrdere= (TextView) convertView.findViewById(R.id.tv_order_d_e);
            holder.mOrderf= (TextView) convertView.findViewById(R.id.tv_order_d_f);
            holder.mOrderg= (TextView) convertView.findViewById(R.id.tv_order_d_g);
            holder.mcrqty= (TextView) convertView.findViewById(R.id.tv_crqtyd);
            holder.mrtqty= (TextView) convertView.findViewById(R.id.tv_rtqtyd);
            holder.mlrqty= (TextView) convertView.findViewById(R.id.tv_lrqtyd);
            holder.mxsqty= (TextView) convertView.findViewById(R.id.tv_xsqtyd);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }
        holder.mOrdera.setText("订单号:"+mBodyInfo.getOrder_code());
        holder.mOrderb.setText(mBodyInfo.getTeam_title());
        holder.mOrderc.setText(mBodyInfo.getGodate()+"出发");
        // Built as search_h resource text, total money, then 元; for example, a total of 560 gives
        // search_h + "560元".
        holder.mOrderd.setText(mContext.getResources().getString(R.string.search_h)+""+mBodyInfo.getOrder_total_money()+"元");
        // Each branch overwrites the status text, so a recycled row never keeps the previous
        // order's label. Codes outside 0 to 5 give an empty label.
        if (orderstate.equals("1")){ //0:待付款,1:待确认, 2:待出游, 3:已完成,4:已退款,5 :已取消
            holder.mOrdere.setText("待确认");
        }else  if (orderstate.equals("0")){
            holder.mOrdere.setText("待付款");
        }else if (orderstate.equals("3")){
            holder.mOrdere.setText("已完成");
        }else if (orderstate.equals("5")){
            holder.mOrdere.setText("已取消");
        }else if (orderstate.equals("2")){
            holder.mOrdere.setText("待出游");
        }else if (orderstate.equals("4")){
            holder.mOrdere.setText("已退款");
        }else {
            holder.mOrdere.setText("");
        }
        // Price-type total string, set on every bind.
        holder.mcrqty.setVisibility(View.VISIBLE);
        holder.mcrqty.setText(mBodyInfo.getPrice_type_tatal());
        // Rebound on each call so the click opens details for the order now in this row, passing
        // its orderid as the "orderid" extra.
        holder.mOrderf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderid=mBodyInfo.getOrderid();
                Intent intent=new Intent(mContext,OrderDetailsActivity.class);
                intent.putExtra("orderid",orderid);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Holds one row's views for reuse.
     */
    class Holder{
        TextView mOrdera,mOrderb,mOrderc,mOrderd,mOrdere,mOrderf,mOrderg;
        TextView mrtqty,mlrqty,mxsqty,mcrqty;
    }
}
