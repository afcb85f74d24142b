/*
 * Supplies a list with one row per first-level entry of a ShoufeitypeEntry, showing each entry's
 * name and giving the row whose index equals itemposition a white background while every other row
 * gets backgroundcolor. itemposition starts at 0, so the first row is highlighted until
 * setselectionposition picks another.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ShoufeitypeEntry;
import com.uu1.nmw.R;

public class ShoufeitypefirstAdapter extends BaseAdapter{
    private Context mContext;
    private ShoufeitypeEntry bodyinfo;
    private int itemposition=0;
    public ShoufeitypefirstAdapter(Context context, ShoufeitypeEntry info){
        this.mContext=context;
        this.bodyinfo=info;
    }

    @Override
    public int getCount() {
        return  bodyinfo.getFirsttype().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getFirsttype().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    /**
     * Only stores the index. The highlight moves when the list next calls getView for its rows,
     * because the background colour is chosen there on every call.
     */
    public void setselectionposition(int pos){
        this.itemposition=pos;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_dialog_shoufei_first_view,null);
        TextView mTvtitle=view.findViewById(R.id.tv_first_title);
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // passing null to setText.
        mTvtitle.setText(""+bodyinfo.getFirsttype().get(position).getName());
        LinearLayout mLayout=view.findViewById(R.id.item_layout_aaa);
        if(itemposition==position){
            mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else{
            mLayout.setBackgroundColor(mContext.getResources().getColor(R.color.backgroundcolor));
        }
        return view;
    }
}
