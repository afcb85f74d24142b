/*
 * Shows each entry of a list as one row holding its name text.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.XieyiEntry;
import com.uu1.nmw.R;

import java.util.List;

public class XieyiAdapter extends BaseAdapter {
    private Context mContext;
    private List<XieyiEntry> bodyinfo;

    public XieyiAdapter(Context context,List<XieyiEntry> info) {
        this.bodyinfo=info;
        this.mContext=context;
    }


    @Override
    public int getCount() {
        // The row count follows the list's current size, so the list must be non-null; changes to
        // it appear after notifyDataSetChanged.
        return bodyinfo.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so no view is recycled
        // and no holder is needed.
        convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_bm_select_identity_view, null);
        TextView mTvidentity=convertView.findViewById(R.id.tv_bm_identity_name);
        mTvidentity.setText(bodyinfo.get(position).getName());
        return convertView;
    }
}
