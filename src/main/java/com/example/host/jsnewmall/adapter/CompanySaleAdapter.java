/*
 * Shows sign-up orders as recycled rows with order number, team number, line name, head count,
 * contact, sign-up time and one money figure. The bmtype given to the constructor decides which
 * money field appears and in which colour, so one adapter serves four list variants. Rows are
 * recycled through a Holder stored as the view tag, so each field is set again on every call.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.MyBaomingListEntry;
import com.uu1.nmw.R;

import java.util.List;

public class CompanySaleAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyBaomingListEntry.DataBean> bodyinfo;
    /**
     * Selects the money figure: 1 reads getPriceSum, 2 getGrossProfit, 3 getMoneyPay and 4
     * getMoneyBalance.
     */
    private int bmtype;

    public CompanySaleAdapter(Context mContext, List<MyBaomingListEntry.DataBean> bodyinfo, int bmtype) {
        this.mContext = mContext;
        this.bodyinfo = bodyinfo;
        this.bmtype = bmtype;
    }

    @Override
    public int getCount() {
        return bodyinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // findViewById runs only when a row is first inflated; recycled rows take their views from
        // the tag.
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_company_sale_view, null);
            holder.mTvdingdanhao = convertView.findViewById(R.id.tv_item_sale_dingdanhao);
            holder.mTvmoney = convertView.findViewById(R.id.tv_item_money);
            holder.mTvtuanduihao = convertView.findViewById(R.id.tv_item_sale_tuanduihao);
            holder.mTvroutetitle = convertView.findViewById(R.id.tv_item_sale_xianluming);
            holder.mTvchuyourenshu = convertView.findViewById(R.id.tv_item_sale_chuyourenshu);
            holder.mTvlianxiren = convertView.findViewById(R.id.tv_item_sale_lianxiren);
            holder.mTvbaomingshijian = convertView.findViewById(R.id.tv_item_sale_baominshijian);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // A null order number or line name is cleared explicitly, so a recycled row does not keep
        // the previous order's text.
        if (bodyinfo.get(position).getNumber() != null) {
            holder.mTvdingdanhao.setText("" + bodyinfo.get(position).getNumber());
        } else {
            holder.mTvdingdanhao.setText("");
        }
        // Every type prefixes the figure with the search_h string. Type 2 adds a further prefix,
        // types 1 and 2 share one colour, and types 3 and 4 each use their own. A bmtype outside 1
        // to 4 sets neither the text nor the colour.
        if (bmtype == 1) {
            holder.mTvmoney.setText(mContext.getResources().getString(R.string.search_h) + bodyinfo.get(position).getPriceSum());
            holder.mTvmoney.setTextColor(mContext.getResources().getColor(R.color.title_orange));
        } else if (bmtype == 2) {
            holder.mTvmoney.setText("预估" + mContext.getResources().getString(R.string.search_h) + bodyinfo.get(position).getGrossProfit());
            holder.mTvmoney.setTextColor(mContext.getResources().getColor(R.color.title_orange));
        } else if (bmtype == 3) {
            holder.mTvmoney.setText(mContext.getResources().getString(R.string.search_h) + bodyinfo.get(position).getMoneyPay());
            holder.mTvmoney.setTextColor(mContext.getResources().getColor(R.color.dark_6));
        } else if (bmtype == 4) {
            holder.mTvmoney.setText(mContext.getResources().getString(R.string.search_h) + bodyinfo.get(position).getMoneyBalance());
            holder.mTvmoney.setTextColor(mContext.getResources().getColor(R.color.red));
        }
        // Team number and contact are concatenated with no null check, so a null shows as the text
        // null.
        holder.mTvtuanduihao.setText("" + bodyinfo.get(position).getTeamNumber());
        if (bodyinfo.get(position).getLineName() != null) {
            holder.mTvroutetitle.setText("" + bodyinfo.get(position).getLineName());
        } else {
            holder.mTvroutetitle.setText("");
        }
        holder.mTvchuyourenshu.setText(bodyinfo.get(position).getTotalCount() + "人");
        holder.mTvlianxiren.setText("" + bodyinfo.get(position).getContacter());
        if (bodyinfo.get(position).getDate() != null) {
            // Expects a date and a time joined by T, with a colon-separated time. The output keeps
            // the date part plus hours and minutes and drops the rest, so DThh:mm:ss becomes "D
            // hh:mm". A value with no T, or no colon after it, throws
            // ArrayIndexOutOfBoundsException.
            String[] str = bodyinfo.get(position).getDate().split("T");
            String[] dateb = str[1].split(":");
            holder.mTvbaomingshijian.setText(str[0] + " " + dateb[0] + ":" + dateb[1]);
        } else {
            holder.mTvbaomingshijian.setText("");
        }

        return convertView;
    }

    /**
     * holder
     */
    class Holder {
        TextView mTvdingdanhao;
        TextView mTvtuanduihao;
        TextView mTvroutetitle;
        TextView mTvchuyourenshu;
        TextView mTvbaomingshijian;
        TextView mTvlianxiren;
        TextView mTvmoney;

    }
}
