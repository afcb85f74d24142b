/*
 * Lists the second-level entries under the one first-level entry chosen by the index given to the
 * constructor, showing each entry's name in the same row layout the first-level list uses. The
 * index cannot change after construction, so showing another entry's children takes a new adapter.
 * An index outside getFirsttype() makes getCount and getItem throw.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ShoufeitypeEntry;
import com.uu1.nmw.R;

public class ShoufeitypesecondAdapter extends BaseAdapter{
    private Context mContext;
    private ShoufeitypeEntry bodyinfo;
    private int itemposition;
    public ShoufeitypesecondAdapter(Context context, ShoufeitypeEntry info,int itempos){
        this.mContext=context;
        this.bodyinfo=info;
        this.itemposition=itempos;
    }
    @Override
    public int getCount() {
        return bodyinfo.getFirsttype().get(itemposition).getSecondtype().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getFirsttype().get(itemposition).getSecondtype().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_dialog_shoufei_first_view,null);
        TextView mTvtitle=view.findViewById(R.id.tv_first_title);
        // The empty-string prefix shows a null name as the text "null".
        mTvtitle.setText(""+bodyinfo.getFirsttype().get(itemposition).getSecondtype().get(position).getName());
        return view;
    }
}
