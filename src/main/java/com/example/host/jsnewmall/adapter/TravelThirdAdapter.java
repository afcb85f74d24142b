/*
 * Feeds the home page list with route cards read from the nested route list of a TravelBsNewEntry.
 * Each bind loads the card image through a Volley ImageLoader backed by a BitmapCache, then fills
 * price, duration, departure, travel type, name and number. It also fills a horizontal strip of
 * labels through a BSHorListViewAdapter. The card body and its label area both open
 * RouteDetailsActivity with the route id under the extra "lineid". Rows are reused through a
 * Holder kept as the view tag, so every view state that can vary is set again on each bind, and
 * each route's line_data must be non-null.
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
import com.example.host.jsnewmall.model.TravelBsNewEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.example.host.jsnewmall.view.HorizontalListView;
import com.uu1.nmw.R;

/**首页第三大活动适配器
 */
public class TravelThirdAdapter extends BaseAdapter {
    private TravelBsNewEntry mbodyinfo;
    private RequestQueue queue;
    /**
     * Built once in the constructor and shared by every row, so all card images go through the
     * same BitmapCache instance.
     */
    private ImageLoader imageLoader;
    private Context mContext;
     public TravelThirdAdapter(Context context,TravelBsNewEntry bodyinfo,RequestQueue queue){
           mContext=context;
         this.mbodyinfo=bodyinfo;
         this.queue=queue;
         imageLoader=new ImageLoader(queue,new BitmapCache());
     }

    @Override
    public int getCount() {
        // Reads through the entry on every call, so its list and route list must be non-null
        // whenever the list view asks for a count.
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
    public View getView(int position, View convertView, ViewGroup parent) {
       Holder holder=null;
        final TravelBsNewEntry.ListBean.LindesListBean contentinfo= mbodyinfo.getList().getLindes_list().get(position);
        // New rows are inflated and their views looked up once; recycled rows get their Holder
        // back from the tag.
        if (convertView==null){
             holder=new Holder();
             convertView= LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_sixth_view,null);
             holder.mImg= (NetworkImageView) convertView.findViewById(R.id.network_travel);
             holder.mTvprice= (TextView) convertView.findViewById(R.id.tv_sixth_content_a);
             holder.mTvduration= (TextView) convertView.findViewById(R.id.tv_sixth_content_b);
             holder.mTvdeparture= (TextView) convertView.findViewById(R.id.tv_sixth_content_c);
             holder.mTvtraveltype= (TextView) convertView.findViewById(R.id.tv_sixth_content_d);
             holder.mTvname= (TextView) convertView.findViewById(R.id.tv_sixth_content_e);
             holder.mTvnumber= (TextView) convertView.findViewById(R.id.tv_sixth_content_f);
             holder.mHorListview= (HorizontalListView) convertView.findViewById(R.id.line_label_listview);
             holder.mlayout= (LinearLayout) convertView.findViewById(R.id.ln_homedetails_layout);
             holder.mTravelmodelayout= (LinearLayout) convertView.findViewById(R.id.ln_travelmode_itemview);
             holder.mLnLabellayout= (LinearLayout) convertView.findViewById(R.id.home_sixthlabel);
             holder.mRllabellayout= (RelativeLayout) convertView.findViewById(R.id.rl_label_view);
             convertView.setTag(holder);
        }else{
             holder= (Holder) convertView.getTag();
        }
        holder.mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // Setting the URL on each bind makes a recycled image view load the current route's image
        // rather than keep the previous one.
        holder.mImg.setImageUrl(contentinfo.getLine_data().getImg(), imageLoader);
        //判断是否有促销的价格
        if (contentinfo.getLine_data().getSale_price()!=null){
           // The price is cut to an int only for the zero test. "0.5" gives 0 and shows the
           // ask-service text, while "1.5" is shown as "1.5" between the two string resources. An
           // empty or non-numeric price is treated as zero.
           int s = (int) MoneyUtils.parse(contentinfo.getLine_data().getSale_price());
            if (s!=0){
                // The raw sale_price string is shown, not the parsed number, so "1.50" appears as
                // "1.50" between the two string resources.
                holder.mTvprice.setText(mContext.getResources().getString(R.string.search_h) + contentinfo.getLine_data().getSale_price() + mContext.getResources().getString(R.string.search_i));
            }else{
                holder.mTvprice.setText("详询客服");
            }
        }else{
            holder.mTvprice.setText("详询客服");
        }

        // A night count of "0" marks a one-day trip; otherwise days "3" and nights "2" give
        // "3天2晚". The night count must be non-null because equals is called on it.
        if(!contentinfo.getLine_data().getLines_days_night().equals("0")){
            holder.mTvduration.setText(contentinfo.getLine_data().getLines_days()+"天" +contentinfo.getLine_data().getLines_days_night()+"晚");
        }else{
            holder.mTvduration.setText("一日游");
        }
        holder.mTvdeparture.setText(contentinfo.getLine_data().getLeave_address_name()+"出发");
        // A null or empty travel type hides the whole travel-mode block. Every branch sets
        // visibility, so a recycled row never keeps the previous route's state.
        if (contentinfo.getLine_data().getTravel_type()!=null){
            if (contentinfo.getLine_data().getTravel_type().equals("")){
                holder.mTravelmodelayout.setVisibility(View.GONE);
            }else{
                holder.mTravelmodelayout.setVisibility(View.VISIBLE);
                holder.mTvtraveltype.setText(contentinfo.getLine_data().getTravel_type());
            }
        }else{
            holder.mTravelmodelayout.setVisibility(View.GONE);
        }

        holder.mTvname.setText(contentinfo.getLine_data().getLines_name());
        // The number text is always built, but the next check hides it entirely when the title is
        // empty. For example, number "A12" with title "" shows nothing.
        holder.mTvnumber.setText("[" +contentinfo.getLine_data().getLines_num() +"]"+contentinfo.getLine_data().getLines_title());
        if (!contentinfo.getLine_data().getLines_title().equals("")){
            holder.mTvnumber.setVisibility(View.VISIBLE);
        }else{
            holder.mTvnumber.setVisibility(View.GONE);
        }


        //设置标签选项
        if (contentinfo.getLine_data().getLabel()==null){
            holder.mRllabellayout.setVisibility(View.GONE);
        }else {
            // A new BSHorListViewAdapter is built on every bind from the route's own label list.
            // An empty or null list hides the label block instead.
            if (contentinfo.getLine_data().getLabel().size()!=0){
                holder.mRllabellayout.setVisibility(View.VISIBLE);
                BSHorListViewAdapter horadapter=new BSHorListViewAdapter(mContext,contentinfo.getLine_data().getLabel());
                holder.mHorListview.setAdapter(horadapter);
                horadapter.notifyDataSetChanged();
            }else{
                holder.mRllabellayout.setVisibility(View.GONE);
            }
        }

        //跳转到线路详情
        holder.mlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentlist=new Intent(mContext, RouteDetailsActivity.class);
                intentlist.putExtra("lineid",contentinfo.getLine_data().getId());
                mContext.startActivity(intentlist);
            }
        });

        //点击标签的时候跳转
        holder.mLnLabellayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentlist=new Intent(mContext, RouteDetailsActivity.class);
                intentlist.putExtra("lineid",contentinfo.getLine_data().getId());
                mContext.startActivity(intentlist);
            }
        });
        return convertView;
    }

    /**
     * Holds the views of one route card so later binds can refill them without new lookups.
     */
    class Holder{
        NetworkImageView mImg;
        TextView mTvprice;
        TextView mTvduration;
        TextView mTvdeparture;
        TextView mTvtraveltype;
        TextView mTvname;
        TextView mTvnumber;
        LinearLayout mlayout;
        LinearLayout mTravelmodelayout;
        LinearLayout mLnLabellayout;
        HorizontalListView mHorListview;
        RelativeLayout mRllabellayout;

    }
}
