/*
 * Builds the route rows of a country listing from one TravelCountryNewEntry. Each row shows a
 * route's image, price, trip length, departure place, travel type, name, number with title, and up
 * to five labels. Images load through a Volley ImageLoader backed by BitmapCache on the caller's
 * RequestQueue. Labels are shown by a fresh CountryHorListAdapter set on a nested
 * HorizontalListView. Tapping either the row body or the label area opens RouteDetailsActivity
 * with the route id in the extra "lineid".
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
import com.example.host.jsnewmall.model.TravelCountryNewEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.example.host.jsnewmall.view.HorizontalListView;
import com.uu1.nmw.R;

public class CountryThirdAdapter extends BaseAdapter{

    private Context mContext;

    /**
     * Source of every row. getCount, getItem and getView each read getList().getLindes_list()
     * again on every call, so a changed list shows after notifyDataSetChanged.
     */
    private TravelCountryNewEntry mbodyinfo;

    private RequestQueue queue;

    private ImageLoader imageLoader;

    public CountryThirdAdapter(Context context, TravelCountryNewEntry bodyinfo,RequestQueue queue){
        mContext = context;
        mbodyinfo = bodyinfo;
        this.queue = queue;
        // One loader is made per adapter, so every row's image request shares the same cache
        // instance and queue.
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }

    @Override
    public int getCount() {
        return mbodyinfo.getList().getLindes_list().size();
    }

    @Override
    public Object getItem(int position) {
        return mbodyinfo.getList().getLindes_list().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // Declared final because both click listeners below capture it. Each listener therefore
        // opens the route this row was bound to.
        final TravelCountryNewEntry.ListBean.LindesListBean contentinfo = mbodyinfo.getList().getLindes_list().get(position);
        Holder holder;
        // A view is inflated and its Holder filled only for a new row. Recycled rows reuse the
        // Holder kept in the view's tag.
        if (convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_sixth_view,null);
            holder.mImg = (NetworkImageView) convertView.findViewById(R.id.network_travel);
            holder.tva = (TextView) convertView.findViewById(R.id.tv_sixth_content_a);
            holder.tvb = (TextView) convertView.findViewById(R.id.tv_sixth_content_b);
            holder.tvc = (TextView) convertView.findViewById(R.id.tv_sixth_content_c);
            holder.tvd = (TextView) convertView.findViewById(R.id.tv_sixth_content_d);
            holder.tve = (TextView) convertView.findViewById(R.id.tv_sixth_content_e);
            holder.tvf = (TextView) convertView.findViewById(R.id.tv_sixth_content_f);
            holder.mHorListview = (HorizontalListView)convertView.findViewById(R.id.line_label_listview);
            holder.mlayout = (LinearLayout) convertView.findViewById(R.id.ln_homedetails_layout);
            holder.mTravelmodelayout = (LinearLayout) convertView.findViewById(R.id.ln_travelmode_itemview);
            holder.mLnLabellayout = (LinearLayout) convertView.findViewById(R.id.home_sixthlabel);
            holder.mRllabellayout = (RelativeLayout) convertView.findViewById(R.id.rl_label_view);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }

        holder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // The URL is set on every bind, so a recycled row shows this route's image rather than the
        // previous one.
        holder.mImg.setImageUrl(contentinfo.getLine_data().getImg(),imageLoader);
        // Price text is built only from a non-null sale_price. Null and zero both show the
        // ask-customer-service text.
        if (contentinfo.getLine_data().getSale_price()!=null){
            // An empty or non-numeric sale_price is treated as zero. The value is truncated, so
            // "0.9" becomes 0 and shows the fallback text. "1999.00" is shown as the raw string
            // between search_h and search_i.
            int strprice = (int) MoneyUtils.parse(contentinfo.getLine_data().getSale_price());
            if (strprice!=0){
                holder.tva.setText(mContext.getResources().getString(R.string.search_h)
                        +contentinfo.getLine_data().getSale_price()
                        +mContext.getResources().getString(R.string.search_i));
            }else {
                holder.tva.setText("详询客服");
            }
        }else {
            holder.tva.setText("详询客服");
        }
        // For days "5" and nights "4" the text is "5天4晚". Null nights or "0" nights show the
        // one-day-tour text, whatever the days value is.
        if (contentinfo.getLine_data().getLines_days_night()!=null){
            if (!contentinfo.getLine_data().getLines_days_night().equals("0")){
                holder.tvb.setText(contentinfo.getLine_data().getLines_days()+"天"+contentinfo.getLine_data().getLines_days_night()+"晚");
            }else{
                holder.tvb.setText("一日游");
            }
        }else{
            holder.tvb.setText("一日游");
        }
        holder.tvc.setText(contentinfo.getLine_data().getLeave_address_name() + "出发");
        // The travel-type block is hidden for a null or empty type. Visibility is set on every
        // path because rows are recycled.
        if (contentinfo.getLine_data().getTravel_type()!=null){
            if (!contentinfo.getLine_data().getTravel_type().equals("")){
                holder.mTravelmodelayout.setVisibility(View.VISIBLE);
                holder.tvd.setText(contentinfo.getLine_data().getTravel_type());
            }else {
                holder.mTravelmodelayout.setVisibility(View.GONE);
            }
        }else {
            holder.mTravelmodelayout.setVisibility(View.GONE);
        }
        holder.tve.setText(contentinfo.getLine_data().getLines_name());
        // Route number 1024 with title "Beach" gives "[1024]Beach". The line is hidden when the
        // title is empty.
        holder.tvf.setText("["+contentinfo.getLine_data().getLines_num()+"]" + contentinfo.getLine_data().getLines_title());
        if (!contentinfo.getLine_data().getLines_title().equals("")){
            holder.tvf.setVisibility(View.VISIBLE);
        }else {
            holder.tvf.setVisibility(View.GONE);
        }
        // The label area is hidden when the list is null or empty. Otherwise a new
        // CountryHorListAdapter is built on each bind, so a recycled row never keeps the previous
        // route's labels.
        if (contentinfo.getLine_data().getLabel()==null){
            holder.mRllabellayout.setVisibility(View.GONE);
        }else {
            if (contentinfo.getLine_data().getLabel().size()!=0){
                holder.mRllabellayout.setVisibility(View.VISIBLE);
                CountryHorListAdapter horadapter = new CountryHorListAdapter(mContext,contentinfo.getLine_data().getLabel());
                holder.mHorListview.setAdapter(horadapter);
                horadapter.notifyDataSetChanged();
            }else {
                holder.mRllabellayout.setVisibility(View.GONE);
            }
        }


        // Both click targets start the same screen with the same id. The listeners are replaced on
        // each bind, so a recycled row opens the route it now shows.
        holder.mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentlist = new Intent(mContext, RouteDetailsActivity.class);
                intentlist.putExtra("lineid",contentinfo.getLine_data().getId());
                mContext.startActivity(intentlist);
            }
        });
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
     * Holds the views looked up once per inflated row and reused while that row is recycled.
     */
    class Holder {
        NetworkImageView mImg;
        TextView tva,tvb,tvc,tvd,tve,tvf;
        HorizontalListView mHorListview;
        LinearLayout mlayout;
        LinearLayout mTravelmodelayout;
        LinearLayout mLnLabellayout;
        RelativeLayout mRllabellayout;
    }
}
