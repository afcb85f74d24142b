/*
 * Shows a table of ticket-inventory payment figures. The first row is a fixed header, followed by
 * one row per entry in the request's remittance list. Row n above zero reads the list entry at
 * n-1, so the list positions are shifted by one against the view positions. Every row is inflated
 * fresh, and the six column views are looked up each time.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.WeikuanEntry;
import com.uu1.nmw.R;

public class WeikuanKuncunItemAdapter extends BaseAdapter {
    private Context mContext;
    private WeikuanEntry bodylist;
    public WeikuanKuncunItemAdapter(Context context, WeikuanEntry info){
        mContext=context;
        bodylist=info;
    }
    @Override
    public int getCount() {
        // One extra row for the header, so an empty remittance list still shows the header row.
        return bodylist.getRemittanceArranges().size()+1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_item_weikuan_kuncun_view,null);
        TextView mTvkucunname=(TextView)view.findViewById(R.id.tv_kuncun_name);
        TextView mTvyingfuzonger=(TextView)view.findViewById(R.id.tv_yingfuzonger);
        TextView mTvyifujiner=(TextView)view.findViewById(R.id.tv_yifujiner);
        TextView mTvquerenzhongjiner=(TextView)view.findViewById(R.id.tv_querenzhongjiner);
        TextView mTvweifujiner=(TextView)view.findViewById(R.id.tv_weifujiner);
        TextView mTvshenqingjiner=(TextView)view.findViewById(R.id.tv_shenqingjiner);
        // Position 0 always fills the header captions; every other position is a data row.
        if(position==0){
            mTvkucunname.setText("库存名称");
            mTvyingfuzonger.setText("该库存应付总额");
            mTvyifujiner.setText("已付金额");
            mTvquerenzhongjiner.setText("确认中金额");
            mTvweifujiner.setText("未付金额");
            mTvshenqingjiner.setText("请款申请金额");
        }else{
            // Position minus one skips the header; for example, view position 1 shows list entry
            // 0. Only the name goes through the null check, while the numeric columns are turned
            // into strings by concatenating them with an empty string.
            setcontent(bodylist.getRemittanceArranges().get(position-1).getTicketInventoryName(),mTvkucunname);
            mTvyingfuzonger.setText(""+bodylist.getRemittanceArranges().get(position-1).getTicketInventoryMoney());
            mTvyifujiner.setText(""+bodylist.getRemittanceArranges().get(position-1).getTicketInventoryPaid());
            mTvquerenzhongjiner.setText(""+bodylist.getRemittanceArranges().get(position-1).getTicketInventoryConfirming());
            mTvweifujiner.setText(""+bodylist.getRemittanceArranges().get(position-1).getTicketInventoryBalance());
            mTvshenqingjiner.setText(""+bodylist.getRemittanceArranges().get(position-1).getTicketAmount());
        }

        return view;
    }
    /**
     * A null name is shown as an empty string instead of "null".
     */
    private void setcontent(String strconent,TextView mTva){
        if(strconent!=null){
            mTva.setText(strconent);
        }else{
            mTva.setText("");
        }
    }
}
