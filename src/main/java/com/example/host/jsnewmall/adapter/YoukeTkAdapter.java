/*
 * Shows one refund request as a fixed list of sixteen labelled text rows that reuse a single-text
 * row layout. getView picks the field by position, 0 to 15, puts a Chinese label in front of it
 * and writes the result into the row. settextinfo handles string fields so that a null value shows
 * the label alone. getItem and getItemId return fixed values, because rows map to fields of one
 * entry rather than to list items.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.YouketkFirstEntry;
import com.uu1.nmw.R;

/**
 * 游客退款
 */

public class YoukeTkAdapter extends BaseAdapter {

    private Context mContext;
    private YouketkFirstEntry bodyinfo;
    public YoukeTkAdapter(Context mContext, YouketkFirstEntry bodyinfo) {
        this.mContext = mContext;
        this.bodyinfo = bodyinfo;
    }

    @Override
    public int getCount() {
        // Must match the sixteen position branches in getView. A position above 15 reaches no
        // branch, and the row keeps the layout's default text.
        return 16;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view, null);
        TextView mTvcontent = (TextView) view.findViewById(R.id.tv_item_chaoyusaun_first_view);
        if (position ==0){
            settextinfo(bodyinfo.getTeamNo(), "团队号:", mTvcontent);
        }else if (position == 1){
            settextinfo(bodyinfo.getLineName(), "线路名称:", mTvcontent);
        }else if (position == 2){
            if (bodyinfo.getDepatureTime() != null){
                // The time is split at "T" and then at "+": a value shaped "<day>T<time>+<offset>"
                // is shown as "<day> <time>" after the label, with the offset dropped.
                String[] str = bodyinfo.getDepatureTime().split("T");
                String[] stra = str[1].split("\\+");

                mTvcontent.setText("发团时间:"+str[0] + " "+ stra[0]);
            }else {
                mTvcontent.setText("发团时间:");
            }

        }else if (position == 3){
            if (bodyinfo.getReturnDate() != null){
                String[] str = bodyinfo.getReturnDate().split("T");
                String[] stra = str[1].split("\\+");


                mTvcontent.setText("回团时间:"+str[0] + " " + stra[0]);
            }else {
                mTvcontent.setText("回团时间:");
            }

        }else if (position == 4){
            settextinfo(bodyinfo.getContacter(), "游客姓名:", mTvcontent);
        }else if (position ==5){
            settextinfo(bodyinfo.getContacterTel(), "联系电话:", mTvcontent);
        }else if (position == 6){
            settextinfo(bodyinfo.getDate(), "报名时间:", mTvcontent);
        }else if (position == 7){
            // These fields skip settextinfo and are appended by string concatenation, so each
            // value's string form is shown as is.
            mTvcontent.setText("报名人数:"+bodyinfo.getPeopleCount());
        }else if (position == 8){
            mTvcontent.setText("总金额:"+ bodyinfo.getPriceSum());
        }else if (position == 9){
            mTvcontent.setText("已交金额:" +bodyinfo.getPaid());
        }else if (position == 10){
            settextinfo(bodyinfo.getUserName(), "业务员:", mTvcontent);
        }else if (position == 11){
            settextinfo(bodyinfo.getRuleTypeDisplayName(), "业务规则:", mTvcontent);
        }else if (position == 12){

            settextinfo(bodyinfo.getReason(), "退款原因:", mTvcontent);
        }else if (position == 13){
            mTvcontent.setText("申请金额:" +bodyinfo.getAmount());
        }else if (position == 14){
            settextinfo(bodyinfo.getRefundTypeDisplayName(), "退款方式:", mTvcontent);
        }else if (position == 15){
            settextinfo(bodyinfo.getNotes(), "退款说明:", mTvcontent);
        }

        return view;
    }

    /**
     * 设置数据
     */
    private void settextinfo(String bodyinfo, String txtinfo, TextView mTvView) {
        if (bodyinfo != null){
            mTvView.setText(txtinfo+bodyinfo);
        }else {
            mTvView.setText(txtinfo);
        }
    }
}
