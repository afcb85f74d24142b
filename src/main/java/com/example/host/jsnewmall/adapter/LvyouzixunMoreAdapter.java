/*
 * Lists news navigation entries, each row with a Glide-loaded image, a title and a divider that is
 * hidden under the last row.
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

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.model.LvyouzixunEntry;
import com.uu1.nmw.R;

import java.util.List;

public class LvyouzixunMoreAdapter extends BaseAdapter {
    private Context mContext;
    private List<LvyouzixunEntry.ListBean.NewsNavBean> bodyinfo;
    public LvyouzixunMoreAdapter(Context context, List<LvyouzixunEntry.ListBean.NewsNavBean> info) {
        mContext = context;
        bodyinfo=info;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing, though getItem and getView still need
        // a non-null list.
        return bodyinfo!=null?bodyinfo.size():0;
    }

    @Override
    public Object getItem(int i) {
        return bodyinfo.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row rather than reusing convertView, so every row starts from
        // the layout's defaults.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lvyouzixun_more_view, null);
        TextView mTvsecondtitle= convertView. findViewById(R.id.tv_lvyouzixun_second_title);
        ImageView mImgsecondview=  convertView. findViewById(R.id.img_lvyouzixun_sencondview);
        LinearLayout  mLnline=  convertView. findViewById(R.id.ln_line_lvyou);
        Glide.with(mContext).load(bodyinfo.get(position).getImg()).into(mImgsecondview);
        if (bodyinfo.get(position).getTitle()!=null){
            // The empty prefix turns the title into a String, and a null title clears the text.
            mTvsecondtitle.setText(""+bodyinfo.get(position).getTitle());
        }else {
            mTvsecondtitle.setText("");
        }
        // Only the final row hides its divider: with 4 entries, position 3 is set INVISIBLE, which
        // still keeps the line's space.
        if (position==bodyinfo.size()-1){
            mLnline.setVisibility(View.INVISIBLE);
        }else {
            mLnline.setVisibility(View.VISIBLE);
        }
        return convertView;
    }



}
