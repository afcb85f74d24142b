/*
 * Renders the free-travel line list, one row per entry in lindes_list. Each row shows a network
 * cover image, price, duration, departure city, travel mode, name, numbered title and a horizontal
 * strip of labels. Rows are recycled through a Holder kept as the view tag. Every field is
 * rewritten on each bind, with hide-or-fallback branches so a reused row does not keep the
 * previous item's values. Images load through one Volley ImageLoader built in the constructor.
 * Tapping the details area or the label area opens RouteDetailsActivity with the line id as the
 * "lineid" extra.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.host.jsnewmall.activity.RouteDetailsActivity;
import com.example.host.jsnewmall.model.ZiyouxingEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.example.host.jsnewmall.view.HorizontalListView;
import com.uu1.nmw.R;

/**
 * 自由行list
 */

public class ZiyouxingListAdapter extends BaseAdapter {

    private Context mContext;
    private ZiyouxingEntry mBodyInfo;
    /**
     * The queue the ImageLoader sends its image requests through.
     */
    private RequestQueue queue;
    private ImageLoader imageLoader;

    public ZiyouxingListAdapter(Context mContext, RequestQueue queue, ZiyouxingEntry bodyinfo) {
        this.mContext = mContext;
        this.queue = queue;
        this.mBodyInfo = bodyinfo;

        // One loader per adapter is shared by all rows, so its BitmapCache serves every bind for
        // as long as the adapter lives.
        imageLoader = new ImageLoader(queue,new BitmapCache());
    }

    @Override
    public int getCount() {
        // Count and lookup both read lindes_list, so positions index that list directly.
        return mBodyInfo.getList().getLindes_list().size();
    }

    @Override
    public Object getItem(int position) {
        return mBodyInfo.getList().getLindes_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        // Final so the click listeners below can capture the item for this bind.
        final ZiyouxingEntry.ListBean.LindesListBean  contentinfo = mBodyInfo.getList().getLindes_list().get(position);

        Holder holder;
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_sixth_view,null);
            holder.sixthLayout = (RelativeLayout) convertView.findViewById(R.id.ll_sixth_layout);
            holder.networkImageView = (NetworkImageView) convertView.findViewById(R.id.network_travel);
            holder.salePriceText = (TextView) convertView.findViewById(R.id.tv_sixth_content_a);
            holder.durationText = (TextView) convertView.findViewById(R.id.tv_sixth_content_b);
            holder.departureText = (TextView) convertView.findViewById(R.id.tv_sixth_content_c);
            holder.travelModeText = (TextView) convertView.findViewById(R.id.tv_sixth_content_d);
            holder.lineNameText = (TextView) convertView.findViewById(R.id.tv_sixth_content_e);
            holder.lineTitleText = (TextView) convertView.findViewById(R.id.tv_sixth_content_f);
            holder.mHorListview = (HorizontalListView) convertView.findViewById(R.id.line_label_listview);
            holder.mlayout = (LinearLayout) convertView.findViewById(R.id.ln_homedetails_layout);
            holder.mTravelmodelayout = (LinearLayout) convertView.findViewById(R.id.ln_travelmode_itemview);
            holder.mLnLabellayout = (LinearLayout) convertView.findViewById(R.id.home_sixthlabel);
            holder.mRllabellayout = (RelativeLayout) convertView.findViewById(R.id.rl_label_view);
            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }



        //图片
        holder.networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Giving a NetworkImageView a new URL cancels its earlier request, so a recycled row
        // switches to this item's image.
        holder.networkImageView.setImageUrl(contentinfo.getLine_data().getImg(),imageLoader);

        //售价
        if (contentinfo.getLine_data().getSale_price() != null ){
            // The price string is parsed and truncated to an int only to test it for zero, and the
            // original string is what gets shown. "0.5" gives 0, so "详询客服" is shown. "1299.00"
            // gives 1299, so "1299.00" is shown between search_h and search_i. An empty or
            // non-numeric price is treated as zero.
            int strprice = (int) MoneyUtils.parse(contentinfo.getLine_data().getSale_price());
            if (strprice != 0){
                holder.salePriceText.setText(mContext.getResources().getString(R.string.search_h)+contentinfo.getLine_data().getSale_price() + mContext.getResources().getString(R.string.search_i));
            }else {
                holder.salePriceText.setText("详询客服");
            }

        }else {
            holder.salePriceText.setText("详询客服");
        }



        // Days "3" with nights "2" reads "3天2晚". A null or "0" night count shows "一日游" whatever
        // the day count is.
        if (contentinfo.getLine_data().getLines_days_night() != null){
            if (!contentinfo.getLine_data().getLines_days_night().equals("0")){
                holder.durationText.setText(contentinfo.getLine_data().getLines_days() + "天"+ contentinfo.getLine_data().getLines_days_night() + "晚");
            }else {
                holder.durationText.setText("一日游");
            }

        }else {
            holder.durationText.setText("一日游");
        }

        holder.departureText.setText(contentinfo.getLine_data().getLeave_address() +"出发");

        //玩法
        if (contentinfo.getLine_data().getTravel_type() != null){
            // The travel-mode block is hidden for null or empty values, so only filled travel
            // types take up space.
            if (!contentinfo.getLine_data().getTravel_type().equals("")){
                holder.mTravelmodelayout.setVisibility(View.VISIBLE);
                holder.travelModeText.setText(contentinfo.getLine_data().getTravel_type());
            }else {
                holder.mTravelmodelayout.setVisibility(View.GONE);
            }

        }else {
            holder.mTravelmodelayout.setVisibility(View.GONE);
        }



        holder.lineNameText.setText(contentinfo.getLine_data().getLines_name());
        // Built as "[number]title": number "A12" with title "Beach" gives "[A12]Beach". The whole
        // line is hidden below when the title alone is empty, even if a number is present.
        holder.lineTitleText.setText("[" + contentinfo.getLine_data().getLines_num() + "]" + contentinfo.getLine_data().getLines_title());

        if (!contentinfo.getLine_data().getLines_title().equals("")){
            holder.lineTitleText.setVisibility(View.VISIBLE);
        }else {
            holder.lineTitleText.setVisibility(View.GONE);
        }


        if (contentinfo.getLine_data().getLabel() == null){
            holder.mRllabellayout.setVisibility(View.GONE);
        }else {

            if (contentinfo.getLine_data().getLabel().size() != 0){
                holder.mRllabellayout.setVisibility(View.VISIBLE);
                // A new label adapter is built on every bind and set on the horizontal list, so
                // the strip always holds this item's labels. The notifyDataSetChanged call right
                // after setAdapter only repeats that refresh.
                HorListviewzyxAdapter horadapter = new HorListviewzyxAdapter(mContext,contentinfo.getLine_data().getLabel());

                holder.mHorListview.setAdapter(horadapter);
                horadapter.notifyDataSetChanged();
            }else {
                holder.mRllabellayout.setVisibility(View.GONE);
            }

        }




        // Listeners are reassigned on every bind and replace the ones from the row's previous
        // item, so a tap opens the line currently shown.
        holder.mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentlist = new Intent(mContext, RouteDetailsActivity.class);
                intentlist.putExtra("lineid",contentinfo.getLine_data().getId());
                mContext.startActivity(intentlist);
            }
        });
        // Same navigation as the details area, so a tap on the label strip opens the same line.
        holder.mLnLabellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentlist = new Intent(mContext, RouteDetailsActivity.class);
                intentlist.putExtra("lineid",contentinfo.getLine_data().getId());
                mContext.startActivity(intentlist);
            }
        });


        return convertView;
    }

    /**
     * Caches the row's child views, looked up once when the row is inflated.
     */
    class Holder{
        RelativeLayout sixthLayout;
        NetworkImageView networkImageView;
        TextView salePriceText, durationText, departureText, travelModeText, lineNameText, lineTitleText;
        HorizontalListView mHorListview;
        LinearLayout mlayout;
        LinearLayout mTravelmodelayout;
        LinearLayout mLnLabellayout;

        //标签区域，无标签时隐藏
        RelativeLayout mRllabellayout;

    }
}
