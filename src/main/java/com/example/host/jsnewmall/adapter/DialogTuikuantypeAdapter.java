/*
 * Lists three fixed method names (cash, remittance, cheque) for a picker dialog. It uses the same
 * row layout as DialogOrdertypeAdapter, and each row is freshly inflated and shows one name.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uu1.nmw.R;

public class DialogTuikuantypeAdapter extends BaseAdapter{

    private Context mContext;

    /**
     * A caller maps a clicked position back to a name through getItem, so positions 0 to 2 follow
     * this array order.
     */
    private String[] strtype = {"现金","汇款","支票"};

    public DialogTuikuantypeAdapter(Context context){
        mContext = context;
    }

    @Override
    public int getCount() {
        return strtype.length;
    }

    @Override
    public Object getItem(int position) {
        return strtype[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_ordertyoe_view,null);
        TextView mTvname = (TextView) view.findViewById(R.id.tv_item_item_name);
        mTvname.setText(strtype[position]);
        return view;
    }
}
