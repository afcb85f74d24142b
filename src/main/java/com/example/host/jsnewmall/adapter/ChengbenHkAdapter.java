/*
 * Shows one payment record as a fixed list of 23 labelled text lines covering supplier, amounts,
 * applicant, invoice and bank details. Every row inflates the same one-TextView layout, and
 * getView picks the field by position through a chain of branches, reading from the
 * ChengbenYfEntry held since construction. Optional text fields go through settextinfo, so a null
 * value leaves just the label. getCount must stay equal to the number of position branches, or
 * rows render with no text or some fields are never reached.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ChengbenYfEntry;
import com.uu1.nmw.R;

/**
 * 付款、发票及供应商信息adapter
 */

public class ChengbenHkAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The entry is read on every getView call; its partner, arrangeAmount, remittance and
     * remittanceInvoice parts are each dereferenced by some position.
     */
    private ChengbenYfEntry bodyinfo;

    public ChengbenHkAdapter(Context context, ChengbenYfEntry info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // One row per branch in getView, positions 0 to 22; adding or removing a field means
        // changing both this count and the branch chain.
        return 23;
    }

    @Override
    public Object getItem(int position) {
        // No per-row object exists because each row is a field of bodyinfo, so null is returned
        // here and getItemId likewise returns 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view, null);
        TextView mTvcontent;

        mTvcontent = (TextView) view.findViewById(R.id.tv_item_chaoyusaun_first_view);
        if (position == 0) {
            settextinfo(bodyinfo.getPartner().getName(), "供应商:", mTvcontent);
        } else if (position == 1) {
            // Amounts are concatenated directly rather than passed through settextinfo, so the
            // value's default string form follows the label.
            mTvcontent.setText("应付总金额:" + bodyinfo.getArrangeAmount().getShouldPaid());
        } else if (position == 2) {
            // Paid ratio is confirmed paid divided by amount due, times 100, with two decimals.
            // For example, 300 paid of 1200 due shows 25.00%. A zero amount due shows 0.00%.
            mTvcontent.setText("已付(√):" + bodyinfo.getArrangeAmount().getConfirmedPaid() +
                    "   已付款比例:"
                    + String.format("%.2f", bodyinfo.getArrangeAmount().getShouldPaid() == 0 ? 0 :
                    bodyinfo.getArrangeAmount().getConfirmedPaid() /
                    (bodyinfo.getArrangeAmount().getShouldPaid()) * 100) + "%");
        } else if (position == 3) {
            mTvcontent.setText("已付(×):" + bodyinfo.getArrangeAmount().getUnConfirmedPaid());
        } else if (position == 4) {
            mTvcontent.setText("审批中:" + bodyinfo.getArrangeAmount().getInApprovalMoney());
        } else if (position == 5) {
            mTvcontent.setText("待付款总金额:" + bodyinfo.getArrangeAmount().getUnPaid());
        } else if (position == 6) {
            settextinfo(bodyinfo.getRemittance().getAddUserName(), "申请人:", mTvcontent);
        }else if (position == 7) {
            settextinfo(bodyinfo.getRemittance().getAddUnitName(), "申请部门:", mTvcontent);
        } else if (position == 8) {
            mTvcontent.setText("对账申请名称:" + bodyinfo.getRemittance().getName());
        } else if (position == 9) {
            settextinfo(bodyinfo.getRemittanceInvoice().getNumber(), "发票号码:", mTvcontent);
        } else if (position == 10) {
            mTvcontent.setText("请款金额:" + bodyinfo.getRemittanceInvoice().getAmount());
        } else if (position == 11) {
            // 时间格式为 日期T时间+时区
            if(bodyinfo.getRemittanceInvoice().getBillingTime() != null) {
                // With a null billing time this block is skipped and the row keeps whatever text
                // the layout defines. Otherwise the part before T becomes the date and the part
                // after T up to the first plus becomes the time, dropping the offset; the plus is
                // escaped because split takes a regular expression.
                String[] sta = bodyinfo.getRemittanceInvoice().getBillingTime().split("T");
                String[] strb = sta[1].split("\\+");
                mTvcontent.setText("开票日期:" + sta[0] + "  " + strb[0]);
            }

        } else if (position == 12) {
            settextinfo(bodyinfo.getPartner().getBank(), "银行:", mTvcontent);
        } else if (position == 13) {
            settextinfo(bodyinfo.getPartner().getBankAccount(), "账号:", mTvcontent);
        } else if (position == 14) {
            settextinfo(bodyinfo.getPartner().getContacter(), "收款联系人:", mTvcontent);
        } else if (position == 15) {
            settextinfo(bodyinfo.getPartner().getContacterTel(), "联系电话:", mTvcontent);
        } else if (position == 16) {
            // Boolean flags are shown as a fixed 是 or 否 after the label instead of the raw value.
            if (bodyinfo.getRemittance().isIsTax()) {
                mTvcontent.setText("是否含税: 是");
            } else {
                mTvcontent.setText("是否含税: 否");
            }
        } else if (position == 17) {
            settextinfo(bodyinfo.getPartner().getFax(), "传真号码:", mTvcontent);
        } else if (position == 18) {
            settextinfo(bodyinfo.getPartner().getTel(), "联系电话:", mTvcontent);
        } else if (position == 19) {
            if (bodyinfo.getRemittance().isIsOfficialInvoice()) {
                mTvcontent.setText("是否正式发票: 是");
            } else {
                mTvcontent.setText("是否正式发票: 否");
            }
        } else if (position == 20) {
            settextinfo(bodyinfo.getPartner().getDutyParagraph(), "税号:", mTvcontent);
        } else if (position == 21) {
            settextinfo(bodyinfo.getPartner().getSettlementTypeTxt(), "结算方式:", mTvcontent);
        } else if (position == 22) {
            settextinfo(bodyinfo.getRemittance().getNotes(), "备注:", mTvcontent);
        }
        return view;
    }

    /**
     * Prefixes the value with its label; a null value shows only the label, so the row never reads
     * null.
     */
    private void settextinfo(String bodyinfo, String txtinfo, TextView mTvView) {
        if (bodyinfo != null) {
            mTvView.setText(txtinfo + bodyinfo);
        } else {
            mTvView.setText(txtinfo);
        }
    }
}
