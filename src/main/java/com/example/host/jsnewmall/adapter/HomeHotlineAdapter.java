/*
 * Lists up to six hot lines from home data. Every row shows a title, and only the first three rows
 * also show an image at a height given by the caller. Row views are reused through a Holder stored
 * in the view tag. Images load through a Volley ImageLoader built from the caller's queue and a
 * BitmapCache. getCount caps the rows, so getView and getItem only see positions 0 to 5.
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
import com.example.host.jsnewmall.model.HomeNewEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.uu1.nmw.R;

public class HomeHotlineAdapter extends BaseAdapter {
    private Context mContext;
    private HomeNewEntry mBodyInfo;
    /**
     * A height in pixels, written directly into the image's LayoutParams.height.
     */
    private int mImgHeight;
    private ImageLoader imageLoader;

    public HomeHotlineAdapter(Context context, HomeNewEntry bodyinfo, RequestQueue queue,int imgheight) {
        mContext = context;
        mBodyInfo = bodyinfo;
        mImgHeight=imgheight;
        imageLoader=new ImageLoader(queue,new BitmapCache());
    }

    @Override
    public int getCount() {
        // Example: 10 hot lines give 6 rows, and 4 give 4 rows.
        return mBodyInfo.getList().getHot_line().size() <= 6 ? mBodyInfo.getList().getHot_line().size() : 6;
    }

    @Override
    public Object getItem(int position) {
        return mBodyInfo.getList().getHot_line().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_hotline_view, null);
            holder.imageView = (NetworkImageView) convertView.findViewById(R.id.netimg_hotline);
            holder.titleView = (TextView) convertView.findViewById(R.id.item_tv_hotline_title);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Positions 0, 1 and 2 show an image; positions 3 to 5 hide it. The else branch sets
        // VISIBLE again because a reused row may have been hidden earlier.
        if (position > 2) {
            holder.imageView.setVisibility(View.GONE);
        } else {
            holder.imageView.setVisibility(View.VISIBLE);
            // Editing the existing params changes only the height and keeps the layout's width and
            // other settings.
            ViewGroup.LayoutParams image_params = holder.imageView.getLayoutParams();
            image_params.height=mImgHeight;
            holder.imageView.setLayoutParams(image_params);
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            holder.imageView.setImageUrl(mBodyInfo.getList().getHot_line().get(position).getImg(), imageLoader);
        }
        // The title is set on every row, including rows whose image is hidden.
        String title=mBodyInfo.getList().getHot_line().get(position).getTitle();
        holder.titleView.setText(title);
        return convertView;
    }

    class Holder {
        NetworkImageView imageView;
        TextView titleView;
        TextView extraView;
    }
}
