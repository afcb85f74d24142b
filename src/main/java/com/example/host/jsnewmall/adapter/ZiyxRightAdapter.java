/*
 * Backs a list view with at most four entries from the entry's play_pic list, each showing a
 * network image, a name, a duration label and a price label. The constructor keeps the entry and
 * builds one Volley ImageLoader over a BitmapCache, which getView reuses for every image URL.
 * getItem and getView index the same list that getCount caps, so positions stay within its first
 * four elements. Row views are recycled by storing a Holder as the view's tag.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.host.jsnewmall.model.ZiyouxingEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.uu1.nmw.R;

public class ZiyxRightAdapter extends BaseAdapter {
    private Context mContext;
    private ImageLoader imageLoader;
    private ZiyouxingEntry mBodyInfo;

    public ZiyxRightAdapter(Context context, ZiyouxingEntry body, RequestQueue mQueue){
        mContext = context;
        mBodyInfo = body;
        //建造图片缓冲对象
        imageLoader = new ImageLoader(mQueue, new BitmapCache());
    }

    @Override
    public int getCount() {
        // Returns the smaller of the list size and four, so 6 pictures give 4 rows and 3 give 3;
        // getList() and getPlay_pic() must be non-null.
        return mBodyInfo.getList().getPlay_pic().size()<=4?mBodyInfo.getList().getPlay_pic().size():4;
    }

    @Override
    public Object getItem(int position) {
        return mBodyInfo.getList().getPlay_pic().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        // Only a fresh view is inflated and searched with findViewById; a recycled view brings its
        // Holder back through the tag set below.
        if (convertView==null){
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_ziyouxing_rightview, null);
            holder.iva = (NetworkImageView) convertView.findViewById(R.id.img_ziyouxing_view);
            holder.tva = (TextView) convertView.findViewById(R.id.tv_ziyouxing_content_a);
            holder.tvb = (TextView) convertView.findViewById(R.id.tv_ziyouxing_content_b);
            holder.tvc = (TextView) convertView.findViewById(R.id.tv_ziyouxing_content_c);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        holder.iva.setScaleType(ImageView.ScaleType.FIT_XY);
        // A recycled row's image view is given the new URL, so it does not keep the previous row's
        // picture.
        holder.iva.setImageUrl(mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getImg(), imageLoader);
        // A null name is cleared to empty text so a recycled row does not keep the old name.
        if (mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getLines_name()!=null){
            holder.tva.setText(mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getLines_name());
        }else{
            holder.tva.setText("");
        }
        if (mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getLines_days_night()!=null){
            // Days "3" and nights "2" give "3天2晚"; null nights or "0" nights show "一日游".
            if (!mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getLines_days_night().equals("0")){
                holder.tvb.setText(mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getLines_days()+"天"+mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getLines_days_night()+"晚");
            }else{
                holder.tvb.setText("一日游");
            }
        }else{
            holder.tvb.setText("一日游");
        }

        if (mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getSale_price()!=null){
            // Parsing truncates toward zero, so "0.5" counts as zero. An empty or non-numeric
            // string counts as zero too.
            int strprice = (int) MoneyUtils.parse(mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getSale_price());
            // A non-zero price shows the raw sale_price string between two string resources, so
            // "199.00" appears unchanged; zero or null shows "详询客服".
            if (strprice!=0){
                holder.tvc.setText(mContext.getResources().getString(R.string.search_h)+mBodyInfo.getList().getPlay_pic().get(position).getLine_data().getSale_price()+mContext.getResources().getString(R.string.search_i));
            }else{
                holder.tvc.setText("详询客服");
            }
        }else{
            holder.tvc.setText("详询客服");
        }
        return convertView;
    }
    /**
     * Caches the four child views of one row so that rebinding skips the lookups.
     */
    class Holder{
        NetworkImageView iva;
        TextView tva;
        TextView tvb;
        TextView tvc;
    }
}
