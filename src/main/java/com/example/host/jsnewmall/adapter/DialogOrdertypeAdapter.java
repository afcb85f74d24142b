/*
 * Lists ten fixed payment-method names for a picker dialog, one text row each. The array index
 * serves as both the position and the id.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.uu1.nmw.R;

public class DialogOrdertypeAdapter extends BaseAdapter{

    private Context mContext;

    /**
     * The order here fixes the position and id a caller gets back. Inserting or reordering an
     * entry shifts every later index.
     */
    private String[] strtype = {"现金","刷卡","汇款","银行转账","转账","旅游卡","爱心卡","旅通卡","景尚旅悠卡","支付宝"};

    public DialogOrdertypeAdapter(Context context){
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
