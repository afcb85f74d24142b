/*
 * Binds a list of order entries to list rows, each showing order code, title, departure date,
 * total money and a status label derived from the order_state code. Rows are recycled through a
 * Holder kept in the view's tag, so findViewById runs only when a row is first inflated. Tapping
 * mOrderf opens OrderDetailsActivity with the order id. For completed orders that still need a
 * comment, mOrderh becomes a button that starts AddCommentActivity for a result. The list is kept
 * by reference, so changes to it show only after the usual BaseAdapter refresh.
 */
package com.example.host.jsnewmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.AddCommentActivity;
import com.example.host.jsnewmall.activity.OrderDetailsActivity;
import com.example.host.jsnewmall.model.CenterOrderbNewEntry;
import com.uu1.nmw.R;

import java.util.List;

public class CenterOrderbAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Read directly by getCount, getItem and getView, so it must be non-null before the adapter is
     * attached.
     */
    private List<CenterOrderbNewEntry.DataBean.OrderlistBean> mBodyInfoList;


    public CenterOrderbAdapter(Context context, List<CenterOrderbNewEntry.DataBean.OrderlistBean> mlist) {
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
        // Ids are the row positions, not order ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Final so the click listeners below can capture the entry bound to this position.
        final CenterOrderbNewEntry.DataBean.OrderlistBean mBodyInfo=mBodyInfoList.get(position);
        String orderstate=mBodyInfo.getOrder_state();
        Holder  holder;
        // On first use of a row, the layout is inflated and its TextViews are cached in a Holder.
        // Later calls reuse the Holder from the recycled view's tag.
        if (convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_center_order_b_view,null);
            holder.mOrdera= (TextView) convertView.findViewById(R.id.tv_order_b_a);
            holder.mOrderb= (TextView) convertView.findViewById(R.id.tv_order_b_b);
            holder.mOrderc= (TextView) convertView.findViewById(R.id.tv_order_b_c);
            holder.mOrderd= (TextView) convertView.findViewById(R.id.tv_order_b_d);
            holder.mOrdere= (TextView) convertView.findViewById(R.id.tv_order_b_e);
            holder.mOrderf= (TextView) convertView.findViewById(R.id.tv_order_b_f);
            holder.mOrderg= (TextView) convertView.findViewById(R.id.tv_order_b_g);
            holder.mcrqty= (TextView) convertView.findViewById(R.id.tv_crqtyb);
            holder.mrtqty= (TextView) convertView.findViewById(R.id.tv_rtqtyb);
            holder.mlrqty= (TextView) convertView.findViewById(R.id.tv_lrqtyb);
            holder.mxsqty= (TextView) convertView.findViewById(R.id.tv_xsqtyb);
            holder.mOrderh= (TextView) convertView.findViewById(R.id.tv_order_a_h);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }
        holder.mOrdera.setText("订单号:"+mBodyInfo.getOrder_code());
        holder.mOrderb.setText(mBodyInfo.getTeam_title());
        holder.mOrderc.setText(mBodyInfo.getGodate()+"出发");
        // Money text is the search_h string resource, then the total, then the 元 suffix; a total
        // of 1280 gives search_h + "1280元".
        holder.mOrderd.setText(mContext.getResources().getString(R.string.search_h)+""+mBodyInfo.getOrder_total_money()+"元");
        // Every branch sets mOrderh's visibility explicitly, because a recycled row may come from
        // a completed order that showed the button. Codes outside the listed ones clear the status
        // label.
        if (orderstate.equals("1")){ //0:待付款,1:待确认, 2:待出游, 3:已完成,4:已退款,5 :已取消
            holder.mOrdere.setText("待确认");
            holder.mOrderh.setVisibility(View.GONE);
        }else  if (orderstate.equals("0")){
            holder.mOrdere.setText("待付款");
            holder.mOrderh.setVisibility(View.GONE);
        }else if (orderstate.equals("3")){
            holder.mOrdere.setText("已完成");
            // Only state "3" with needs_comment equal to 1 shows the comment button, styled with
            // the title_orange color and the center_btn_choice_shape background.
            if (mBodyInfo.getNeeds_comment()==1){
                holder.mOrderh.setText("我要点评");
                holder.mOrderh.setTextColor(mContext.getResources().getColor(R.color.title_orange));
                holder.mOrderh.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.center_btn_choice_shape));
                holder.mOrderh.setVisibility(View.VISIBLE);
                holder.mOrderh.setClickable(true);
            }else{
                holder.mOrderh.setVisibility(View.GONE);
            }
        }else if (orderstate.equals("5")){
            holder.mOrdere.setText("已取消");
            holder.mOrderh.setVisibility(View.GONE);
        }else if (orderstate.equals("2")){
            holder.mOrdere.setText("待出游");
            holder.mOrderh.setVisibility(View.GONE);
        }else if (orderstate.equals("4")){
            holder.mOrdere.setText("已退款");
            holder.mOrderh.setVisibility(View.GONE);
        }else {
            holder.mOrdere.setText("");
            holder.mOrderh.setVisibility(View.GONE);
        }
         // Shown and refilled on every bind with the price-type total string.
         holder.mcrqty.setVisibility(View.VISIBLE);
        holder.mcrqty.setText(mBodyInfo.getPrice_type_tatal());
        // A new listener is attached on each bind, so a click opens the order currently in this
        // row rather than one from before recycling.
        holder.mOrderf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String orderid=mBodyInfo.getOrderid();
                Intent intent=new Intent(mContext,OrderDetailsActivity.class);
                intent.putExtra("orderid",orderid);
                mContext.startActivity(intent);
            }
        });
        // The comment listener is attached only for entries that need a comment, matching the case
        // where mOrderh is made visible.
        if (mBodyInfo.getNeeds_comment()==1){
            holder.mOrderh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String orderidc=mBodyInfo.getOrderid();
                    // Passes the order id plus actype 2 and starts for result with request code
                    // 64. The cast requires mContext to be an Activity.
                    Intent intentc=new Intent(mContext,AddCommentActivity.class);
                    intentc.putExtra("orderid",orderidc);
                    intentc.putExtra("actype",2);
                    ((Activity)mContext).startActivityForResult(intentc,64);
                }
            });
        }
        return convertView;
    }
    /**
     * Caches one row's views so recycled rows skip the lookups.
     */
    class Holder{
        TextView mOrdera,mOrderb,mOrderc,mOrderd,mOrdere,mOrderf,mOrderg,mOrderh;
        TextView mrtqty,mlrqty,mxsqty,mcrqty;
    }
}
