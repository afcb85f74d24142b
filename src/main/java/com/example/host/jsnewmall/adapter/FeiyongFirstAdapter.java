/*
 * Shows one expense application as a fixed list of labelled text rows, each position showing one
 * field. There are 11 rows, plus a 12th that shows the attachment title when an attachment exists.
 * Each getView call inflates a fresh row and picks the field by position. Plain text fields go
 * through settextinfo, which shows only the label when the value is null, and date-time text is
 * cut at its first "T".
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.FeiyongFirstEntry;
import com.uu1.nmw.R;

public class FeiyongFirstAdapter extends BaseAdapter {

    private Context mContext;
    private FeiyongFirstEntry bodyinfo;

    public FeiyongFirstAdapter(Context context, FeiyongFirstEntry info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // Row 11 exists only when the attachment is non-null, so getView reaches that branch only
        // when an attachment exists.
        return bodyinfo.getAttachment() != null ? 12 : 11;
    }

    @Override
    public Object getItem(int position) {
        // The rows are not backed by an item list, so getItem and getItemId carry no data and
        // every row has id 0.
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

        if (position == 0) {//0.申请金额
            // Money sum and tax are grouped in parentheses so that they are added before being
            // joined to the text. Each of the three amounts gets the search_h prefix.
            mTvcontent.setText("申请金额:" + mContext.getResources().getString(R.string.search_h) + (bodyinfo.getMoneySum() + bodyinfo.getTax()) + "(金额:" + mContext.getResources().getString(R.string.search_h) + (bodyinfo.getMoneySum()) + ",税金:" + mContext.getResources().getString(R.string.search_h) + bodyinfo.getTax() + ")");
        } else if (position == 1) {//1.申请类型
            settextinfo(bodyinfo.getTypeTxt(), "申请类型:", mTvcontent);
        } else if (position == 2) {//2.报销方式
            settextinfo(bodyinfo.getPayTypeTxt(), "报销方式:", mTvcontent);
        } else if (position == 3) {//3.费用类型
            settextinfo(bodyinfo.getSubjects(), "费用类型:", mTvcontent);
        } else if (position == 4) {//4.发生时间
            if (bodyinfo.getDate() != null) {
                // Keeps the text before the first "T", so a date-time value written as date, then
                // T, then time shows only the date; a value without "T" shows whole.
                String[] str = bodyinfo.getDate().split("T");
                mTvcontent.setText("发生时间:" + str[0]);
            } else {
                mTvcontent.setText("发生时间:");
            }
        } else if (position == 5) {//5.费用编号
            settextinfo(bodyinfo.getNumber(), "费用编号:", mTvcontent);
        } else if (position == 6) {//6.申请人
            settextinfo(bodyinfo.getAddUserName(), "申请人:", mTvcontent);
        } else if (position == 7) {//7.发生人
            settextinfo(bodyinfo.getCostUserName(), "发生人:", mTvcontent);
        } else if (position == 8) {//8.申请时间
            if (bodyinfo.getAddTime() != null) {
                String[] str = bodyinfo.getAddTime().split("T");
                mTvcontent.setText("申请时间:" + str[0]);
            } else {
                mTvcontent.setText("申请时间:");
            }
        } else if (position == 9) {//9.费用详情
            settextinfo(bodyinfo.getDetails(), "费用详情:", mTvcontent);
        } else if (position == 10) {//10.分摊部门
            // When the list of units is null or empty, the row keeps its inflated text and no
            // label is written.
            if (bodyinfo.getCostAppliesUnits() != null && bodyinfo.getCostAppliesUnits().size() > 0) {
                String strcontent = "";
                for (int i = 0; i < bodyinfo.getCostAppliesUnits().size(); i++) {
                    // Each unit adds "[name]", its money, and its over-budget amount in
                    // parentheses, followed by a space, so units sit one after another on the same
                    // row.
                    strcontent = strcontent + "[" + bodyinfo.getCostAppliesUnits().get(i).getUnitName() + "]" + mContext.getResources().getString(R.string.search_h) + bodyinfo.getCostAppliesUnits().get(i).getMoney() + ";(超出预算:" + mContext.getResources().getString(R.string.search_h) + bodyinfo.getCostAppliesUnits().get(i).getOverBudget() + ")";
                    strcontent = strcontent + " ";
                }
                mTvcontent.setText("分摊部门:" + strcontent);
            }
        } else if (position == 11) {//11.附件
            if (bodyinfo.getAttachment() != null) {
                if (bodyinfo.getAttachment().getTitle() != null) {
                    String stra = "附件:" + bodyinfo.getAttachment().getTitle();
                    SpannableStringBuilder style = new SpannableStringBuilder(stra);
                    // The colour runs from index 3, just past the three-character "附件:", to the
                    // end, so only the title turns blue.
                    style.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.word_bg_blue)), 3, stra.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    mTvcontent.setText(style);
                } else {
                    mTvcontent.setText("附件:");
                }

            }
        }

        return view;
    }

    /**
     * The bodyinfo parameter hides the field of the same name; only the passed value is checked
     * and appended after the label.
     */
    private void settextinfo(String bodyinfo, String txtinfo, TextView mTvView) {
        if (bodyinfo != null) {
            mTvView.setText(txtinfo + bodyinfo);
        } else {
            mTvView.setText(txtinfo);
        }
    }

}
