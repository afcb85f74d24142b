/*
 * Shows six fixed text rows summarizing the first remittance arrangement of a WeikuanEntry:
 * inventory name, payable total, original-currency total, paid, confirming and unpaid amounts. Row
 * content is chosen by position alone, so the number of rows does not depend on the data.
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

public class KucunyfAdapter extends BaseAdapter {
    private Context mContext;
    private WeikuanEntry bodyinfo;


    public KucunyfAdapter(Context context, WeikuanEntry info) {
        mContext = context;
        bodyinfo = info;
    }

    @Override
    public int getCount() {
        // There are always six rows, one per branch in getView. The entry must hold at least one
        // remittance arrangement, or each row's get(0) throws.
        return 6;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on each call, so no text from another position is carried over.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view, null);
        TextView mTvcontent = convertView.findViewById(R.id.tv_item_chaoyusaun_first_view);
        // Position 0 goes through settextinfo, so a null name leaves just the prefix. The other
        // rows concatenate directly, where Java renders a null value as the text null.
        if (position == 0) {
            settextinfo(bodyinfo.getRemittanceArranges().get(0).getTicketInventoryName(), "库存名称:", mTvcontent);
        } else if (position == 1) {
            mTvcontent.setText("该库存应付总额:" + bodyinfo.getRemittanceArranges().get(0).getTicketInventoryMoney());
        } else if (position == 2) {
            mTvcontent.setText("原币总额:" + bodyinfo.getRemittanceArranges().get(0).getOriginalCode() + " " + bodyinfo.getRemittanceArranges().get(0).getOriginalCurrency());
        } else if (position == 3) {
            mTvcontent.setText("已付金额:" + bodyinfo.getRemittanceArranges().get(0).getTicketInventoryPaid());
        } else if (position == 4) {
            mTvcontent.setText("确认中金额:" + bodyinfo.getRemittanceArranges().get(0).getTicketInventoryConfirming());
        } else if (position == 5) {
            mTvcontent.setText("未付金额:" + bodyinfo.getRemittanceArranges().get(0).getTicketInventoryBalance());
        }
        return convertView;
    }


    /**
     * A null value leaves only the label prefix on screen. Otherwise the value follows the prefix
     * with no separator.
     */
    private void settextinfo(String bodyinfo, String txtinfo, TextView mTvView) {
        if (bodyinfo != null) {
            mTvView.setText(txtinfo + bodyinfo);
        } else {
            mTvView.setText(txtinfo);
        }
    }


}
