/*
 * Lists the hot navigation entries of a BanzizhuEntry, one text row per entry showing its title. A
 * new row view is inflated on every getView call, and the passed-in view is not reused.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.BanzizhuEntry;
import com.uu1.nmw.R;

import java.util.List;

public class BanzzSecondAdapter extends BaseAdapter {
    private Context mContext;
    private List<BanzizhuEntry.ListBean.HotNavBean> bodyinfo;
    public BanzzSecondAdapter(Context context,List<BanzizhuEntry.ListBean.HotNavBean> body){
        bodyinfo=body;
        mContext=context;
    }
    @Override
    public int getCount() {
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
    public View getView(int position, View view, ViewGroup viewGroup) {
        View semview = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_travel_week_fifth, null);
        TextView seteyet=(TextView) semview.findViewById(R.id.tv_week_fifth_b);
        // getCount, getItem and this lookup all index the same list, so positions stay in step
        // with it.
        seteyet.setText(bodyinfo.get(position).getTitle());
        return semview;
    }

}
