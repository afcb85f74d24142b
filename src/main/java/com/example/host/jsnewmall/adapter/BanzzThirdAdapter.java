/*
 * Lists the route lines of a BanzizhuEntry as detailed rows. Each row shows an image, price, day
 * and night count, departure place, travel type, name, a numbered title and a strip of labels.
 * Rows are recycled through a Holder, and every field and visibility is set again on each bind.
 * Tapping either the details layout or the label layout opens RouteDetailsActivity with the line's
 * id.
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
import com.example.host.jsnewmall.model.BanzizhuEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.example.host.jsnewmall.view.HorizontalListView;
import com.uu1.nmw.R;

public class BanzzThirdAdapter extends BaseAdapter {
    private BanzizhuEntry mBodyInfo;
    private ImageLoader imageLoader;
    private RequestQueue queue;
    private Context mContext;
    public BanzzThirdAdapter(Context context, RequestQueue queue, BanzizhuEntry bodyinfo){
        mContext=context;
        this.queue = queue;
        mBodyInfo=bodyinfo;
        // One ImageLoader backed by a BitmapCache serves every row's NetworkImageView.
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }
    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        Holder holder=null;
        // The entry is final so the click listeners below capture this row's line. Each bind sets
        // new listeners, which replace the ones a recycled row had.
        final BanzizhuEntry.ListBean.LindesListBean contentinfo=mBodyInfo.getList().getLindes_list().get(position);
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_sixth_view,null);
            holder.rootLayout=(RelativeLayout) convertView.findViewById(R.id.ll_sixth_layout);
            holder.networkImageView=(NetworkImageView) convertView.findViewById(R.id.network_travel);
            holder.priceText=(TextView) convertView.findViewById(R.id.tv_sixth_content_a);
            holder.daysText=(TextView) convertView.findViewById(R.id.tv_sixth_content_b);
            holder.departureText=(TextView) convertView.findViewById(R.id.tv_sixth_content_c);
            holder.travelTypeText=(TextView) convertView.findViewById(R.id.tv_sixth_content_d);
            holder.nameText=(TextView) convertView.findViewById(R.id.tv_sixth_content_e);
            holder.titleText=(TextView) convertView.findViewById(R.id.tv_sixth_content_f);
            holder.mHorListview=(HorizontalListView) convertView.findViewById(R.id.line_label_listview);
            holder.mlayout=(LinearLayout) convertView.findViewById(R.id.ln_homedetails_layout);
            holder.mTravelmodelayout=(LinearLayout) convertView.findViewById(R.id.ln_travelmode_itemview);
            holder.mLnLabellayout=(LinearLayout) convertView.findViewById(R.id.home_sixthlabel);
            holder.mRllabellayout=(RelativeLayout) convertView.findViewById(R.id.rl_label_view);
            convertView.setTag(holder);
        }else{
            holder=(Holder) convertView.getTag();
        }
        holder.networkImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Setting the URL on every bind makes a recycled image view switch to this line's image.
        holder.networkImageView.setImageUrl(contentinfo.getLine_data().getImg(), imageLoader);
        // The price is parsed as a double and cut to int only for the zero test. For example,
        // "0.5" becomes 0 and shows the fallback text, while a non-zero price is shown as its raw
        // string. Empty or non-numeric text is treated as zero.
        if(contentinfo.getLine_data().getSale_price()!=null){
            int strprice = (int) MoneyUtils.parse(contentinfo.getLine_data().getSale_price());
            if(strprice!=0){
                // A non-zero price is wrapped between two string resources and shown as the
                // original string, not the parsed number.
                holder.priceText.setText(mContext.getResources().getString(R.string.search_h)+contentinfo.getLine_data().getSale_price()+mContext.getResources().getString(R.string.search_i));
            }else{
                holder.priceText.setText("详询客服");
            }
        }else{
            holder.priceText.setText("详询客服");
        }
        // The day and night text is built from two strings. For example, days "3" and nights "2"
        // give "3天2晚". A night count of "0" or null shows the one-day text instead.
        if(contentinfo.getLine_data().getLines_days_night()!=null){
            if(!contentinfo.getLine_data().getLines_days_night().equals("0")){
                holder.daysText.setText(contentinfo.getLine_data().getLines_days()+"天"+contentinfo.getLine_data().getLines_days_night()+"晚");
            }else{
                holder.daysText.setText("一日游");
            }
        }else{
            holder.daysText.setText("一日游");
        }
        // The departure place is shown as is, followed by a fixed suffix.
        holder.departureText.setText(contentinfo.getLine_data().getLeave_address()+"出发");
        // A null or empty travel type hides the whole travel-mode layout, not just its text.
        if(contentinfo.getLine_data().getTravel_type()!=null){
            if(!contentinfo.getLine_data().getTravel_type().equals("")){
                holder.mTravelmodelayout.setVisibility(View.VISIBLE);
                holder.travelTypeText.setText(contentinfo.getLine_data().getTravel_type());
            }else{
                holder.mTravelmodelayout.setVisibility(View.GONE);
            }
        }else{
            holder.mTravelmodelayout.setVisibility(View.GONE);
        }
        holder.nameText.setText(contentinfo.getLine_data().getLines_name());
        // The title is shown as "[number]title". For example, number "A12" and title "Seaside"
        // give "[A12]Seaside". Visibility depends on the title alone, so an empty title hides the
        // number as well.
        holder.titleText.setText("["+contentinfo.getLine_data().getLines_num()+"]"+contentinfo.getLine_data().getLines_title());
        if(!contentinfo.getLine_data().getLines_title().equals("")){
            holder.titleText.setVisibility(View.VISIBLE);
        }else{
            holder.titleText.setVisibility(View.GONE);
        }
        // Null and empty label lists both hide the label area. Otherwise a new
        // HorListviewbzzAdapter is built for this line's labels on every bind.
        if(contentinfo.getLine_data().getLabel()==null){
            holder.mRllabellayout.setVisibility(View.GONE);
        }else if(contentinfo.getLine_data().getLabel().size()!=0){
            holder.mRllabellayout.setVisibility(View.VISIBLE);
            HorListviewbzzAdapter horadapter=new HorListviewbzzAdapter(mContext,contentinfo.getLine_data().getLabel());
            holder.mHorListview.setAdapter(horadapter);
            horadapter.notifyDataSetChanged();
        }else{
            holder.mRllabellayout.setVisibility(View.GONE);
        }
        holder.mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentlist=new Intent(mContext,RouteDetailsActivity.class);
                intentlist.putExtra("lineid",contentinfo.getLine_data().getId());
                mContext.startActivity(intentlist);
            }
        });
        // The label layout opens the same route details as the main layout, so a tap on the labels
        // also reaches the line.
        holder.mLnLabellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentlist=new Intent(mContext,RouteDetailsActivity.class);
                intentlist.putExtra("lineid",contentinfo.getLine_data().getId());
                mContext.startActivity(intentlist);
            }
        });

        return convertView;
    }
    /**
     * Caches every view a row binds so that recycled rows skip the lookups.
     */
    class Holder{
        RelativeLayout rootLayout;
        NetworkImageView networkImageView;
        TextView priceText,daysText,departureText,travelTypeText,nameText,titleText;
        HorizontalListView mHorListview;
        LinearLayout mlayout,mTravelmodelayout,mLnLabellayout;
        RelativeLayout mRllabellayout;
    }
}
