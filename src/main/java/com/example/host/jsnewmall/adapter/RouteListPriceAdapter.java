/*
 * Lists the price packages of one route detail object, with one row per entry of its line price
 * list. Each row shows the package name with its price and an optional note. Entries are read from
 * the list on every call, so the count and the row content follow the list's current state.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.TravelRoutedetailsEntry;
import com.uu1.nmw.R;

public class RouteListPriceAdapter extends BaseAdapter {
    private Context mContext;
    private TravelRoutedetailsEntry detailsinfo;

    public RouteListPriceAdapter(Context context, TravelRoutedetailsEntry info) {
        mContext = context;
        detailsinfo = info;
    }

    @Override
    public int getCount() {
        // Reads the list size on every call, so the detail object must carry a non-null price list
        // before the adapter is attached.
        return detailsinfo.getLinePrices().size();
    }

    @Override
    public Object getItem(int position) {
        return detailsinfo.getLinePrices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TravelRoutedetailsEntry.LinePricesBean bodyinfo = detailsinfo.getLinePrices().get(position);
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_details_listprice_view, null);
            holder.mTvtitlea = (TextView) convertView.findViewById(R.id.tv_routedetails_pricename);
            holder.mTvtitleb = (TextView) convertView.findViewById(R.id.tv_routedetails_remark);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        if (bodyinfo.getPackageName() != null){
            // Row text is the package name, a colon, a resource-string prefix and the price. With
            // no name, the text starts at the colon.
            holder.mTvtitlea.setText(bodyinfo.getPackageName()+":"+mContext.getResources().getString(R.string.search_h)+bodyinfo.getPrice());
        }else {
            holder.mTvtitlea.setText(":"+mContext.getResources().getString(R.string.search_h)+bodyinfo.getPrice());
        }
        if (bodyinfo.getNotes() != null){
            holder.mTvtitleb.setText("备注:"+bodyinfo.getNotes());
        }else {
            // clear text left over from a recycled row
            holder.mTvtitleb.setText("");
        }
        return convertView;
    }

    class Holder {
        TextView mTvtitlea,mTvtitleb;
    }
}
