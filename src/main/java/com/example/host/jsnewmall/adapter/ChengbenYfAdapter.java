/*
 * Shows remittance details as 27 fixed rows, each either one full-width line or two side-by-side
 * lines, built from a single ChengbenYfEntry. getView inflates the row layout for every position,
 * then calls setlayouta or setlayoutb to show exactly one of the two LinearLayouts before filling
 * text. Single-line rows write mTvcontent, and two-line rows write mTvcontenta and mTvcontentb.
 * Text fields that may be null go through settextinfo, which keeps the label alone, while numeric
 * amounts are concatenated directly.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ChengbenYfEntry;
import com.uu1.nmw.R;

/**
 * 汇款详情adapter
 */

public class ChengbenYfAdapter extends BaseAdapter {
    private Context mContext;
    private ChengbenYfEntry bodyinfo;

    /**
     * The entry is stored once and read on every getView call; its remittance, team,
     * remittanceInvoice, teamAmount, partnerAmount, arrangeAmount and partner parts are each
     * dereferenced by at least one position.
     */
    public ChengbenYfAdapter(Context context, ChengbenYfEntry info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // Matches the branches for positions 0 to 26 in getView; changing the row set requires
        // updating both.
        return 27;
    }

    @Override
    public Object getItem(int position) {
        // Rows are fields of bodyinfo rather than list items, so null is returned here and
        // getItemId returns 0 for every row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Uses the same layout resource as ChengbenHkAdapter's rows, but this adapter also looks
        // up the two LinearLayouts and their TextViews for the single and double arrangements.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view, null);
        TextView mTvcontent;
        LinearLayout mLnlayoutchengbena;
        LinearLayout mLnlayoutchengbenb;
        TextView mTvcontenta;
        TextView mTvcontentb;

        mTvcontent = (TextView) view.findViewById(R.id.tv_item_chaoyusaun_first_view);
        mLnlayoutchengbena = (LinearLayout) view.findViewById(R.id.ln_chengben_yf_layout_a);
        mLnlayoutchengbenb = (LinearLayout) view.findViewById(R.id.ln_chengben_yf_layout_b);
        mTvcontenta = (TextView) view.findViewById(R.id.tv_item_item_content_a);
        mTvcontentb = (TextView) view.findViewById(R.id.tv_item_item_content_b);

        if (position == 0) {
            // The layout choice comes first in each branch, so the visible container matches which
            // TextView is filled below.
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getRemittance().getNumber(), "序列单号:", mTvcontent);
        } else if (position == 1) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getRemittance().getStateTxt(), "汇款状态:", mTvcontenta);
            settextinfo(bodyinfo.getRemittance().getAddUserName(), "申请人:", mTvcontentb);
        } else if (position == 2) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getRemittance().getAddUnitName(), "申请部门:", mTvcontenta);
            mTvcontentb.setText("汇款金额:" + bodyinfo.getRemittance().getAmount());
        } else if (position == 3) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getRemittance().getName(), "汇款名称:", mTvcontent);
        } else if (position == 4) {
            // The single layout is shown even when the expire time is null, in which case
            // mTvcontent keeps its layout text.
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            // 时间格式为 日期T时间+时区
            if(bodyinfo.getRemittance().getExpireTime() != null) {
                // The text before T is the date and the text between T and the first plus is the
                // time; the offset is dropped, and the plus is escaped because split takes a
                // regular expression.
                String[] strd = bodyinfo.getRemittance().getExpireTime().split("T");
                String[] stre = strd[1].split("\\+");
                settextinfo(strd[0] + " " + stre[0], "汇款截止时间:", mTvcontent);
            }
        } else if (position == 5) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getRemittance().getPaymentWayTxt(), "汇款方式:", mTvcontent);
        } else if (position == 6) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            // Only the date part before T is kept for departure and return dates; a null date
            // leaves that column with its layout text while the other column is still filled.
            if(bodyinfo.getTeam().getDepatureTime() != null) {
                settextinfo(bodyinfo.getTeam().getDepatureTime().split("T")[0], "出团日期:", mTvcontenta);
            }
            if(bodyinfo.getTeam().getReturnDate() != null) {
                settextinfo(bodyinfo.getTeam().getReturnDate().split("T")[0], "回团日期:", mTvcontentb);
            }
        } else if (position == 7) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getRemittanceInvoice().getNumber(), "发票号码:", mTvcontent);
        } else if (position == 8) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            mTvcontenta.setText("开票金额:" + bodyinfo.getRemittanceInvoice().getAmount());
            if(bodyinfo.getRemittanceInvoice().getBillingTime() != null) {
                // Billing time is cut to its date part here, whereas ChengbenHkAdapter also shows
                // the time of day.
                settextinfo(bodyinfo.getRemittanceInvoice().getBillingTime().split("T")[0],
                        "开票日期:", mTvcontentb);
            }
        } else if (position == 9) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getTeam().getLineName(), "线路名称:", mTvcontent);
        } else if (position == 10) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getTeam().getNumber(), "团队号:", mTvcontent);
        } else if (position == 11) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            mTvcontent.setText("团队总应收款:" + bodyinfo.getTeamAmount().getReceivedSum());
        } else if (position == 12) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            // The received ratio is confirmed received divided by total receivable, times 100,
            // formatted with two decimals; with decimal amounts, 450 confirmed of 1800 receivable
            // gives 450 / 1800 * 100 = 25.00%. The labelled parts are joined with no separator
            // between them.
            mTvcontent.setText("已收金额:已确认:" + bodyinfo.getTeamAmount().getConfirmedReceived() +
                    "未确认:" + bodyinfo.getTeamAmount().getUnConfirmedReceived() +
                    "已收款比例:" + String.format("%.2f", bodyinfo.getTeamAmount().getConfirmedReceived() /
                    (bodyinfo.getTeamAmount().getReceivedSum()) * 100) + "%");
        } else if (position == 13) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            mTvcontent.setText("待收金额:" + bodyinfo.getTeamAmount().getUnReceived());
        } else if (position == 14) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            // A two-column row pairing the amount already remitted to the payee with the invoice
            // amount still remaining.
            mTvcontenta.setText("收款单位已汇金额:" + bodyinfo.getPartnerAmount().getRemitted());
            mTvcontentb.setText("剩余发票金额:" + bodyinfo.getPartnerAmount().getRestInvoice());
        } else if (position == 15) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            // Rows 15 to 17 describe this arrangement: the amount payable, the paid amount split
            // into confirmed and unconfirmed, and the amounts in approval and unpaid.
            mTvcontent.setText("该安排应付金额:" + bodyinfo.getArrangeAmount().getShouldPaid());
        } else if (position == 16) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            mTvcontent.setText("已付金额:已确认:" + bodyinfo.getArrangeAmount().getConfirmedPaid() +
                    "未确认:" + bodyinfo.getArrangeAmount().getUnConfirmedPaid());
        } else if (position == 17) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            mTvcontenta.setText("审批中金额:" + bodyinfo.getArrangeAmount().getInApprovalMoney());
            mTvcontentb.setText("未付金额:" + bodyinfo.getArrangeAmount().getUnPaid());
        } else if (position == 18) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getPartner().getBank(), "银行:", mTvcontent);
        } else if (position == 19) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getPartner().getBankAccount(), "账号:", mTvcontent);
        } else if (position == 20) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getPartner().getContacter(), "收款联系人:", mTvcontenta);
            settextinfo(bodyinfo.getPartner().getContacterTel(), "联系电话:", mTvcontentb);
        } else if (position == 21) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getPartner().getName(), "供应商名称:", mTvcontent);
        } else if (position == 22) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            if (bodyinfo.getRemittance().isIsTax()) {
                mTvcontenta.setText("是否含税:" + "是");
            } else {
                mTvcontenta.setText("是否含税:" + "否");
            }
            // The fax null check is written inline but gives the same result as settextinfo: the
            // label alone when the value is null.
            if(bodyinfo.getPartner().getFax() != null) {
                mTvcontentb.setText("传真号码:" + bodyinfo.getPartner().getFax());
            }else {
                mTvcontentb.setText("传真号码:");
            }
        } else if (position == 23) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getPartner().getTel(), "联系电话:", mTvcontent);
        } else if (position == 24) {
            setlayoutb(mLnlayoutchengbena, mLnlayoutchengbenb);
            // The official invoice flag shows as 是 or 否; the tax number beside it goes through
            // settextinfo, so a null value leaves only its label.
            if (bodyinfo.getRemittance().isIsOfficialInvoice()) {
                mTvcontenta.setText("是否正式发票:" + "是");
            } else {
                mTvcontenta.setText("是否正式发票:" + "否");
            }
            settextinfo(bodyinfo.getPartner().getDutyParagraph(), "税号:", mTvcontentb);
        } else if (position == 25) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getPartner().getSettlementTypeTxt(), "结算方式:", mTvcontent);
        } else if (position == 26) {
            setlayouta(mLnlayoutchengbena, mLnlayoutchengbenb);
            settextinfo(bodyinfo.getRemittance().getNotes(), "备注:", mTvcontent);
        }
        return view;
    }

    /**
     * Joins label and value; a null value shows the label alone, so no row displays the word null.
     */
    private void settextinfo(String bodyinfo, String txtinfo, TextView mTvView) {
        if (bodyinfo != null) {
            mTvView.setText(txtinfo + bodyinfo);
        } else {
            mTvView.setText(txtinfo);
        }
    }

    // 显示单列布局
    private void setlayouta(LinearLayout laya, LinearLayout layb) {
        // Both visibilities are set on every call, because a row must show exactly one of the two
        // arrangements.
        laya.setVisibility(View.VISIBLE);
        layb.setVisibility(View.GONE);
    }

    // 显示双列布局
    private void setlayoutb(LinearLayout laya, LinearLayout layb) {
        layb.setVisibility(View.VISIBLE);
        laya.setVisibility(View.GONE);
    }
}
