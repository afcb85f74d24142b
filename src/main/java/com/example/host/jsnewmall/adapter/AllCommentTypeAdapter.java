/*
 * Feeds the comment category chips. setselectiontypenum only stores a position and does not
 * refresh the views, so the highlight moves only when the list is redrawn, for example after
 * notifyDataSetChanged.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.AllCommentTypeEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * The comment category chips of AllCommentActivity, "name(count)"; the chosen one is highlighted.
 */
public class AllCommentTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<AllCommentTypeEntry> mTypelist;
    /**
     * Position of the highlighted chip; the first chip is highlighted until another position is
     * set.
     */
    private int selectiontypenum = 0;

    public AllCommentTypeAdapter(Context context, List<AllCommentTypeEntry> list) {
        mContext = context;
        mTypelist = list;
    }

    public void setselectiontypenum(int position) {
        selectiontypenum = position;
    }

    @Override
    public int getCount() {
        return mTypelist.size();
    }

    @Override
    public Object getItem(int position) {
        return mTypelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_allcomment_type_view, null);
        }
        TextView mTvtype = (TextView) convertView.findViewById(R.id.tv_allcomment_type);
        mTvtype.setText(mTypelist.get(position).getTypename() + "(" + mTypelist.get(position).getCounttype() + ")");
        // Set on every bind, so a reused view loses the highlight of the chip it showed before.
        mTvtype.setSelected(position == selectiontypenum);
        return convertView;
    }
}
