/*
 * Shows up to three hot pictures as rounded network images. Each row is inflated fresh and loaded
 * through a Volley ImageLoader built over the given queue and a BitmapCache.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.example.host.jsnewmall.model.ZiyouxingEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.view.XRoundNetImageView;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 自由行 hot_pics
 */

public class ZiyxFirstAdapter extends BaseAdapter {

    private Context mContext;
    private List<ZiyouxingEntry.ListBean.HotPicBean> bodyinfo;

    private ImageLoader imageLoader;

    public ZiyxFirstAdapter(Context mContext, List<ZiyouxingEntry.ListBean.HotPicBean> body, RequestQueue queue) {
        this.mContext = mContext;
        this.bodyinfo = body;

        imageLoader=new ImageLoader(queue,new BitmapCache());

    }

    @Override
    public int getCount() {
        // Caps the rows at three: a list of five gives 3, a list of two gives 2 and an empty list
        // gives 0. This keeps getItem positions inside the list.
        return bodyinfo.size() <= 3 ? bodyinfo.size(): 3;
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

        // A new row is inflated per call, so the visibility set for one picture does not carry
        // over to another.
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_banzz_first_item_view, null);

        XRoundNetImageView mImg  = (XRoundNetImageView) view.findViewById(R.id.img_net_xround);

        mImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // An empty image URL hides the image instead of loading it, so the row takes up no space
        // for it.
        if (!bodyinfo.get(position).getImg().equals("")){
            mImg.setVisibility(View.VISIBLE);
            mImg.setImageUrl(bodyinfo.get(position).getImg(),imageLoader);
        }else {
            mImg.setVisibility(View.GONE);
        }

        return view;
    }
}
