/*
 * Shows a repayment record as 11 fixed labelled rows. Rows 0 to 8 come from its cost application
 * and rows 9 and 10 from its repayment. Each getView call inflates a fresh row and picks the field
 * by position. Nullable text goes through settextinfo, which then shows only the label, and
 * date-time text is cut at its first "T".
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.FeiyonghkEntry;
import com.uu1.nmw.R;

public class FeiyonghkAdapter extends BaseAdapter {

    private Context mContext;
    private FeiyonghkEntry bodyinfo;

    public FeiyonghkAdapter(Context context, FeiyonghkEntry info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // The count is fixed at 11, matching branches 0 to 10; getItem returns null and every row
        // has id 0.
        return 11;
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

        if (position == 0) {//0.费用编号
            // getCostApply() and getCostRepay() are used without a null check, so the entry must
            // hold both before the list is drawn.
            settextinfo(bodyinfo.getCostApply().getNumber(), "费用编号:", mTvcontent);
        } else if (position == 1) {//1.申请金额
            // Money sum and tax are added inside parentheses before being joined to the text, and
            // the total is shown ahead of its two parts.
            mTvcontent.setText("申请金额:" + mContext.getResources().getString(R.string.search_h) + (bodyinfo.getCostApply().getMoneySum() + bodyinfo.getCostApply().getTax()) + "(金额:" + mContext.getResources().getString(R.string.search_h) + (bodyinfo.getCostApply().getMoneySum()) + ",税金:" + mContext.getResources().getString(R.string.search_h) + bodyinfo.getCostApply().getTax() + ")");
        } else if (position == 2) {//2.申请类型
            settextinfo(bodyinfo.getCostApply().getTypeTxt(), "申请类型:", mTvcontent);
        } else if (position == 3) {//3.借款方式
            settextinfo(bodyinfo.getCostApply().getPayTypeTxt(), "借款方式:", mTvcontent);
        } else if (position == 4) {//4.费用类型
            settextinfo(bodyinfo.getCostApply().getSubjects(), "费用类型:", mTvcontent);
        } else if (position == 5) {//5.发生时间
            if (bodyinfo.getCostApply().getDate() != null) {
                String[] str = bodyinfo.getCostApply().getDate().split("T");
                mTvcontent.setText("发生时间:" + str[0]);
            } else {
                mTvcontent.setText("发生时间:");
            }
        } else if (position == 6) {//6.还款时间
            if (bodyinfo.getCostApply().getRepayDate() != null) {
                // Only the text before the first "T" is shown, which keeps the date part of a
                // date-time value.
                String[] str = bodyinfo.getCostApply().getRepayDate().split("T");
                mTvcontent.setText("还款时间:" + str[0]);
            } else {
                mTvcontent.setText("还款时间:");
            }
        } else if (position == 7) {//7.发生部门
            settextinfo(bodyinfo.getCostApply().getUnits(), "发生部门:", mTvcontent);
        } else if (position == 8) {//8.费用详情
            settextinfo(bodyinfo.getCostApply().getDetails(), "费用详情:", mTvcontent);
        } else if (position == 9) {//9.还款金额
            // The repayment amount and tax are summed the same way as the application amount in
            // row 1, but they come from the repayment.
            mTvcontent.setText("还款金额:" + mContext.getResources().getString(R.string.search_h) + (bodyinfo.getCostRepay().getAmount() + bodyinfo.getCostRepay().getTax()) + "(金额:" + mContext.getResources().getString(R.string.search_h) + (bodyinfo.getCostRepay().getAmount()) + ",税金:" + mContext.getResources().getString(R.string.search_h) + bodyinfo.getCostRepay().getTax() + ")");
        } else if (position == 10) {//10.还款类型
            settextinfo(bodyinfo.getCostRepay().getPayTypeTxt(), "还款类型:", mTvcontent);
        }

        return view;
    }

    /**
     * Same helper as in the expense application adapter: a null value leaves only the label, and
     * the parameter hides the bodyinfo field.
     */
    private void settextinfo(String bodyinfo, String txtinfo, TextView mTvView) {
        if (bodyinfo != null) {
            mTvView.setText(txtinfo + bodyinfo);
        } else {
            mTvView.setText(txtinfo);
        }
    }
}
