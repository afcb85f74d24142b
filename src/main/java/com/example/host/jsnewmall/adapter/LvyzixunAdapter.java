/*
 * Binds the news list inside a LvyouzixunEntry to rows that hold a Glide-loaded image and a title.
 * The list is reached through the entry on every call.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.model.LvyouzixunEntry;
import com.uu1.nmw.R;

public class LvyzixunAdapter extends BaseAdapter {
    private Context mContext;
    private LvyouzixunEntry bodyinfo;

    public LvyzixunAdapter(Context context, LvyouzixunEntry info) {
        mContext = context;
        bodyinfo=info;
    }

    @Override
    public int getCount() {
        // Only the news list itself is null-checked. The entry and its getList() result must be
        // non-null, and a null news list gives zero rows.
        return bodyinfo.getList().getNews_list()!=null?bodyinfo.getList().getNews_list().size():0;
    }

    @Override
    public Object getItem(int i) {
        return bodyinfo.getList().getNews_list().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, ignoring convertView, so the image and title always
        // come from this position.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lvyouzixun_second_view, null);
        TextView mTvsecondtitle= convertView. findViewById(R.id.tv_lvyouzixun_second_title);
        ImageView mImgsecondview=  convertView. findViewById(R.id.img_lvyouzixun_sencondview);
        Glide.with(mContext).load(bodyinfo.getList().getNews_list().get(position).getImg()).into(mImgsecondview);
        // A null title shows empty text rather than reaching setText as null.
        if (bodyinfo.getList().getNews_list().get(position).getTitle()!=null){
            mTvsecondtitle.setText(""+bodyinfo.getList().getNews_list().get(position).getTitle());
        }else {
            mTvsecondtitle.setText("");
        }
        return convertView;
    }



}
