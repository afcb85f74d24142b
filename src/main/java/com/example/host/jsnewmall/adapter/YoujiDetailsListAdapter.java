/*
 * Turns the detail list of one travel-note entry into list rows, one row per detail item. Each row
 * is inflated from a layout holding a title text, a body text, an image and a web view. For
 * show_type "1", "2" and "3" it shows exactly one of the first three views and hides the other
 * views, including the web view.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.model.YoujiDetailsEntry;
import com.uu1.nmw.R;

/**
 * 游记详情Adapter
 */

public class YoujiDetailsListAdapter extends BaseAdapter {

    private Context mContext;
    private YoujiDetailsEntry bodyinfo;
    public YoujiDetailsListAdapter(Context mContext, YoujiDetailsEntry bodyinfo) {
        this.mContext = mContext;
        this.bodyinfo = bodyinfo;
    }

    @Override
    public int getCount() {
        // Count and lookup both read the entry's detail list, so list positions index that list
        // directly.
        return bodyinfo.getData().getDetail().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getData().getDetail().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final YoujiDetailsEntry.DataBean.DetailBean body = bodyinfo.getData().getDetail().get(position);
        // A new row is inflated on every call and convertView is ignored, so no text or visibility
        // from another item carries over.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_youji_details_list_view, null);

        TextView mTvtitle = (TextView) view.findViewById(R.id.tv_item_detials_title);
        TextView mTvcontent = (TextView) view.findViewById(R.id.tv_item_detials_content);
        ImageView mImgview = (ImageView) view.findViewById(R.id.img_item_details_view);
        WebView mWebview = (WebView) view.findViewById(R.id.item_webview_shipin);

        // Per the Chinese comments below, "1" is a heading, "2" a text paragraph and "3" an image
        // whose URL is held in content. Any other value leaves the inflated layout's default
        // visibilities unchanged.
        if (body.getShow_type().equals("1")){
            //标题
            mTvtitle.setVisibility(View.VISIBLE);
            mTvcontent.setVisibility(View.GONE);
            mImgview.setVisibility(View.GONE);
            mWebview.setVisibility(View.GONE);
            if (body.getContent() != null){
                mTvtitle.setText(body.getContent());
            }else {
                // A null content sets an empty title rather than keeping the layout's default
                // text.
                mTvtitle.setText("");
            }
        }else if (body.getShow_type().equals("2")){
            //文字
            mTvcontent.setVisibility(View.VISIBLE);
            mTvtitle.setVisibility(View.GONE);
            mImgview.setVisibility(View.GONE);
            mWebview.setVisibility(View.GONE);
            if (body.getContent() != null){
                mTvcontent.setText(body.getContent());
            }else {
                mTvcontent.setText("");
            }


        }else if (body.getShow_type().equals("3")){
            //图片

            mImgview.setVisibility(View.VISIBLE);
            mTvcontent.setVisibility(View.GONE);
            mTvtitle.setVisibility(View.GONE);
            mWebview.setVisibility(View.GONE);
            if (body.getContent() != null) {
                // For type "3" the content string is the image source handed to Glide, which fills
                // the image view later. A null content leaves the view empty as inflated.
                Glide.with(mContext).load(body.getContent()).into(mImgview);
            }

        }
        return view;
    }
}
