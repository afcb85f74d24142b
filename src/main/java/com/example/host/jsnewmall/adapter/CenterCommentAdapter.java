/*
 * Binds each comment in the given list to an item_center_comment_view row. A row shows the user,
 * time and text, a label built from travel_type and is_essence, and a strip of square network
 * images. The list is kept by reference, so the caller changes it and then calls
 * notifyDataSetChanged. All image views load through one ImageLoader built on the caller's
 * RequestQueue.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.example.host.jsnewmall.model.CenterComentChangeEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.uu1.nmw.R;

import java.util.List;

/**
 * Rows of route comments: user, time, travel type (精华 when essential), text and its pictures.
 * commenttype tells where the list is shown (2: the all-comments screen).
 */
public class CenterCommentAdapter extends BaseAdapter {
    /**
     * Indexed by the numeric travel_type. Index 0 is blank, so 0 or a missing type gives no name,
     * and 1 to 6 map to the six party names.
     */
    private static final String[] TRAVEL_TYPES = {"", "家庭", "情侣", "朋友", "团队", "单独", "代报名"};
    private Context mContext;
    private List<CenterComentChangeEntry.DataBean.CommentInfoBean> mBodylist;
    private ImageLoader imageLoader;
    private int commenttype;

    public CenterCommentAdapter(Context context, List<CenterComentChangeEntry.DataBean.CommentInfoBean> list, RequestQueue queue, int type) {
        mContext = context;
        mBodylist = list;
        commenttype = type;
        // One ImageLoader and BitmapCache per adapter, shared by the NetworkImageView of every
        // row.
        imageLoader = new ImageLoader(queue, new BitmapCache());
    }

    @Override
    public int getCount() {
        return mBodylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mBodylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CenterComentChangeEntry.DataBean.CommentInfoBean info = mBodylist.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_center_comment_view, null);
        }
        ((TextView) convertView.findViewById(R.id.tv_comment_username)).setText(info.getUser_name());
        ((TextView) convertView.findViewById(R.id.tv_comment_time)).setText(info.getAdd_time());
        ((TextView) convertView.findViewById(R.id.tv_comment_content)).setText(info.getContent());
        String typename = "";
        String traveltype = info.getTravel_type();
        // A null or empty travel_type counts as 0. Any other text that is not an integer makes
        // parseInt throw NumberFormatException.
        int travel = traveltype == null || traveltype.equals("") ? 0 : Integer.parseInt(traveltype);
        // Values outside 1 to 6, such as 7 or a negative number, leave the name empty instead of
        // indexing past the array.
        if (travel > 0 && travel < TRAVEL_TYPES.length) {
            typename = TRAVEL_TYPES[travel];
        }
        // Example: travel_type "2" with is_essence "1" shows "情侣 精华". With no travel type it shows
        // only "精华".
        if ("1".equals(info.getIs_essence())) {
            typename = typename.equals("") ? "精华" : typename + " 精华";
        }
        ((TextView) convertView.findViewById(R.id.tv_comment_type)).setText(typename);
        LinearLayout mLnimgs = (LinearLayout) convertView.findViewById(R.id.ln_comment_imgs);
        // A recycled row still holds the previous comment's images, so they are removed before
        // this comment's images are added.
        mLnimgs.removeAllViews();
        if (info.getComment_img() != null) {
            // Each thumbnail is a square a quarter of the screen width, e.g. 270 px on a screen
            // 1080 px wide.
            int size = mContext.getResources().getDisplayMetrics().widthPixels / 4;
            for (String url : info.getComment_img()) {
                NetworkImageView img = new NetworkImageView(mContext);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                img.setLayoutParams(new LinearLayout.LayoutParams(size, size));
                img.setImageUrl(url, imageLoader);
                mLnimgs.addView(img);
            }
        }
        // Hides the strip when comment_img is null or empty, so a comment without pictures takes
        // no space for them.
        mLnimgs.setVisibility(mLnimgs.getChildCount() > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }
}
