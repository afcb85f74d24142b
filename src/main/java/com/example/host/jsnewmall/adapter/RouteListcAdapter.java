/*
 * Feeds a list view with a journey day's lodging pictures. The constructor builds one Volley
 * ImageLoader over a BitmapCache, and every row shares it. getView inflates a row only when no
 * recycled view is offered, keeps the row's two views in a Holder tag, and binds the picture's
 * online URL and name on each call.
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
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.uu1.nmw.R;

import java.util.List;

/**
 * Lists a journey day's lodging images, each with its online image and its name.
 */
public class RouteListcAdapter extends BaseAdapter {

    private Context mContext;
    private List<LinesNewRouteEntry.DataBean.DataJourneyBean.JourneyLodgingImgBean> mPiclist;

    private ImageLoader imageLoader;
    private RequestQueue queue;

    public RouteListcAdapter(Context mContext, RequestQueue queue, List<LinesNewRouteEntry.DataBean.DataJourneyBean.JourneyLodgingImgBean> piclist) {
        this.mContext = mContext;
        this.queue = queue;
        this.mPiclist = piclist;
        // Built once here, so every row loads through the same loader and bitmap cache instead of
        // making its own.
        imageLoader = new ImageLoader(queue, new BitmapCache());

    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list shows no rows.
        return mPiclist.size();
    }

    @Override
    public Object getItem(int position) {
        return mPiclist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_item_item_route_netimge, null);
            holder.netImage = (NetworkImageView) convertView.findViewById(R.id.netimg_threeitem);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_jingdian_name);
            // FIT_XY stretches the picture to fill the view, ignoring its aspect ratio.
            holder.netImage.setScaleType(ImageView.ScaleType.FIT_XY);
            convertView.setTag(holder);
        } else {

            holder = (Holder) convertView.getTag();

        }

        // bind every time so recycled views show the current item
        holder.netImage.setImageUrl(mPiclist.get(position).getImg_onlineurl(), imageLoader);
        holder.nameText.setText(mPiclist.get(position).getImg_name());

        return convertView;

    }

    /**
     * Stored as the row's tag so findViewById runs only when the row is first inflated.
     */
    class Holder {
        NetworkImageView netImage;
        TextView nameText;
    }


}
