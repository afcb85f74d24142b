/*
 * Offers a fixed list of five identity document types for a selection dialog. Each row is freshly
 * inflated and shows the string at its position.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uu1.nmw.R;

public class BmDialogSelectAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * getItem returns these strings, so a caller reads the chosen type from the array index.
     */
    private String[] strcontent={"身份证","学生证","教师证","军官证","护照"};
    public BmDialogSelectAdapter(Context context){
        mContext=context;
    }
    @Override
    public int getCount() {
        return strcontent.length;
    }

    @Override
    public Object getItem(int position) {
        return strcontent[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each call inflates a new row and ignores the recycled view.
        View itemview= LayoutInflater.from(mContext).inflate(R.layout.item_bm_select_identity_view,null);
        TextView mTvidentity=(TextView) itemview.findViewById(R.id.tv_bm_identity_name);
        mTvidentity.setText(strcontent[position]);
        return itemview;
    }

}
