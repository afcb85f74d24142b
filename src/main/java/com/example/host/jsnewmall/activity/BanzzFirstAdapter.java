/*
 * Feeds a grid with at most the first three hot picture entries, each drawn as a rounded network
 * image loaded through a Volley ImageLoader that uses the caller's queue and a BitmapCache.
 */
package com.example.host.jsnewmall.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.host.jsnewmall.model.BanzizhuEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.view.XRoundNetImageView;
import com.uu1.nmw.R;

import java.util.List;

public class BanzzFirstAdapter extends BaseAdapter {
    private Context mContext;
    private List<BanzizhuEntry.ListBean.HotPicBean> bodyinfo;
    private ImageLoader imageLoader;

    public BanzzFirstAdapter(Context context,List<BanzizhuEntry.ListBean.HotPicBean> body, RequestQueue queue) {
        mContext = context;
        bodyinfo = body;
        // One loader per adapter, so its BitmapCache is kept for as long as this adapter is in
        // use.
        this.imageLoader = new ImageLoader(queue, new BitmapCache());
    }

    @Override
    public int getCount() {
        // Caps the grid at three cells: five entries give 3, two entries give 2.
        return bodyinfo.size() <= 3 ? bodyinfo.size() : 3;
    }


    @Override
    public Object getItem(int position) { return bodyinfo.get(position);}

    @Override
    public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh view is inflated on every call; convertView is not reused.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_banzz_first_item_view, null);
        XRoundNetImageView mImg = (XRoundNetImageView)view.findViewById(R.id.img_net_xround);
        mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // getImg() must be non-null; an empty string hides the image but keeps the cell, so a tap
        // still reaches that position.
        if(!bodyinfo.get(position).getImg().equals("")){
            mImg.setVisibility(View.VISIBLE);
            mImg.setImageUrl(bodyinfo.get(position).getImg(), imageLoader);
        }else{
            mImg.setVisibility(View.GONE);
        }

        return view;
    }
}
