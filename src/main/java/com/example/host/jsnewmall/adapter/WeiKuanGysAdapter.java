/*
 * Shows a supplier's payment details as a fixed list of eight text rows, all read from one
 * WeikuanEntry. Each position maps to one field. The four text fields go through settextinfo,
 * which keeps the caption when the value is null, and the four amount rows append their value
 * straight after the caption.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.WeikuanEntry;
import com.uu1.nmw.R;

public class WeiKuanGysAdapter extends BaseAdapter {
    private Context mContext;
    private WeikuanEntry bodyinfo;
    public WeiKuanGysAdapter(Context context, WeikuanEntry info){
        mContext=context;
        bodyinfo=info;
    }
    @Override
    public int getCount() {
        // Always eight rows, one for each field shown in getView; positions 0 to 7 are all handled
        // there.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; every row reads straight from the entry.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new view for each position instead of reusing convertView.
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view,null);
        TextView mTvcontent=(TextView)view.findViewById(R.id.tv_item_chaoyusaun_first_view);
        if(position==0){
            settextinfo(bodyinfo.getPartnerName(),"供应商名称:",mTvcontent);
        }else if(position==1){
            settextinfo(bodyinfo.getPartnerBank(),"银行:",mTvcontent);
        }else if(position==2){
            settextinfo(bodyinfo.getPartnerBankAccount(),"账号:",mTvcontent);
        }else if(position==3){
            settextinfo(bodyinfo.getPartnerContacter(),"收款联系人:",mTvcontent);
        }else if(position==4){
            // The amount rows append the getter's value directly to the caption, with no null
            // check.
            mTvcontent.setText("供应商总应收款:"+bodyinfo.getPartnerMoney());
        }else if(position==5){
            mTvcontent.setText("收款单位已汇金额:"+bodyinfo.getPartnerPaid());
        }else if(position==6){
            mTvcontent.setText("待付金额:"+bodyinfo.getPartnerBalance());
        }else if(position==7){
            mTvcontent.setText("剩余发票金额:"+bodyinfo.getPartnerInvoiceBalance());
        }

        return view;
    }
    /**
     * Shows the caption alone when the value is null; otherwise it shows the caption followed by
     * the value.
     */
    private  void settextinfo(String bodyinfo,String txtinfo,TextView mTvView){
        if(bodyinfo!=null){
            mTvView.setText(txtinfo+bodyinfo);
        }else{
            mTvView.setText(txtinfo);
        }
    }
}
