/*
 * Lays out a fixed, thirteen-row read-only summary of one fee adjustment record, mapping each row
 * position to one field of a ShouFeispEntry shown after a Chinese caption. Text fields go through
 * settextinfo, which shows the caption alone when the value is null. Amount rows build their text
 * directly. Every call inflates a new row, and getItem and getItemId carry no record data.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ShouFeispEntry;
import com.uu1.nmw.R;

public class ShoufeispAdapter extends BaseAdapter {

    private Context mContext;
    private ShouFeispEntry bodyinfo;

    public ShoufeispAdapter(Context mContext, ShouFeispEntry info) {
        this.mContext = mContext;
        this.bodyinfo = info;
    }


    @Override
    public int getCount() {
        // Thirteen matches positions 0 to 12 handled in getView, so adding a row means raising
        // this count and adding a branch.
        return 13;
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

        if (position == 0) {
            settextinfo(bodyinfo.getLineName(), "线路名称:", mTvcontent);
        } else if (position == 1) {
            settextinfo(bodyinfo.getTeamNumber(), "团队号:", mTvcontent);
        } else if (position == 2) {
            settextinfo(bodyinfo.getUserUnitName(), "业务部门:", mTvcontent);
        } else if (position == 3) {
            settextinfo(bodyinfo.getUserName(), "业务员:", mTvcontent);
        } else if (position == 4) {
            settextinfo(bodyinfo.getAddUserName(), "操作员:", mTvcontent);
        } else if (position == 5) {
            settextinfo(bodyinfo.getContacter(), "游客姓名:", mTvcontent);
        } else if (position == 6) {
            // One row holds both the original total charged and the insurance amount it includes.
            mTvcontent.setText("原收费总额:" + bodyinfo.getOringinPrice() + " 包含保险金额:" + bodyinfo.getInsuranceAmount());
        } else if (position == 7) {
            // The paid amount is shown net of approved refunds: an amount of 1000 with a refund of
            // 200 shows 800.
            mTvcontent.setText("已交金额:" + (bodyinfo.getAmount() - bodyinfo.getPassedRefund()));
        } else if (position == 8) {
            mTvcontent.setText("余额:" + bodyinfo.getBalance());
        } else if (position == 9) {
            // Shows the amount as it stands after the requested adjustment.
            mTvcontent.setText("申请后调整的金额:" + bodyinfo.getPrice());
        } else if (position == 10) {
            settextinfo(bodyinfo.getTypeName(), "收费调整类型:", mTvcontent);
        } else if (position == 11) {
            settextinfo(bodyinfo.getReasonName(), "调整原因:", mTvcontent);
        } else if (position == 12) {
            settextinfo(bodyinfo.getNotes(), "备注:", mTvcontent);
        }

        return view;


    }

    /**
     * A null value leaves the caption with nothing after it, which looks the same on screen as an
     * empty string.
     */
    private void settextinfo(String bodyinfo, String txtinfo, TextView mTvView) {

        if (bodyinfo != null) {
            mTvView.setText(txtinfo + bodyinfo);
        } else {
            mTvView.setText(txtinfo);
        }

    }
}
