/*
 * Shows one counter row per team price package, with its name, price and selected count. The plus
 * and minus buttons and the typed count all write selectnum into the shared BaomingxinzengEntry.
 * Each change then calls the IChooseNumListener with the row position so the caller can react.
 * Rows are inflated fresh on each call, so every row gets its own listeners.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.example.host.jsnewmall.bean.IChooseNumListener;
import com.example.host.jsnewmall.model.BaomingxinzengEntry;
import com.uu1.nmw.R;

public class BmSelectPersonAdapter extends BaseAdapter {
    private Context mContext;
    private BaomingxinzengEntry bodyinfo;
    private IChooseNumListener mSelectNum;
    public BmSelectPersonAdapter(Context context,BaomingxinzengEntry info,IChooseNumListener selectnum){
        mContext=context;
        bodyinfo=info;
        mSelectNum=selectnum;
    }
    @Override
    public int getCount() {
        return bodyinfo.getTeamPrices().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getTeamPrices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        View itemview= LayoutInflater.from(mContext).inflate(R.layout.item_select_price_person_view,null);
        TextView mTvPersonName=(TextView) itemview.findViewById(R.id.tv_select_person);
        TextView mBtnJian=(TextView) itemview.findViewById(R.id.btn_select_jian);
        TextView mBtnJia=(TextView) itemview.findViewById(R.id.btn_select_jia);
        final EditText mEtPrice=(EditText) itemview.findViewById(R.id.et_date_money);
        final TextView mTvPrice=(TextView) itemview.findViewById(R.id.tv_select_price);
        mTvPersonName.setText(bodyinfo.getTeamPrices().get(position).getPackageName());
        mTvPrice.setText(mContext.getResources().getString(R.string.search_h)+bodyinfo.getTeamPrices().get(position).getPrice());
        // The field starts at the stored count. The watcher is added later, so this setText
        // notifies nobody.
        mEtPrice.setText(""+bodyinfo.getTeamPrices().get(position).getSelectnum());
        mBtnJia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus reads the model's count, not the field. setText also fires the watcher
                // below, so the new count is stored and the listener notified a second time.
                int amountnum=bodyinfo.getTeamPrices().get(position).getSelectnum();
                amountnum+=1;
                mEtPrice.setText(""+amountnum);
                bodyinfo.getTeamPrices().get(position).setSelectnum(amountnum);
                mSelectNum.onChangePersonNumListener(position);
            }
        });
        mBtnJian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amountnum=bodyinfo.getTeamPrices().get(position).getSelectnum();
                // Minus decides from the field text, with empty text read as 0. For example, field
                // "2" and model 2 end with both at 1.
                int count=mEtPrice.getText().toString().equals("")?0:Integer.parseInt(mEtPrice.getText().toString());

                if(count<=0){
                    // At zero or below, the field is reset to "0". The watcher then stores 0 in
                    // the model and notifies.
                    mEtPrice.setText("0");
                }else{
                    amountnum-=1;
                    mEtPrice.setText(""+amountnum);
                    bodyinfo.getTeamPrices().get(position).setSelectnum(amountnum);
                    mSelectNum.onChangePersonNumListener(position);
                }
            }
        });
        mEtPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typed text is the final source of the count. Empty text stores 0, and any other
                // text is parsed as an int.
                int amountnum=mEtPrice.getText().toString().equals("")?0:Integer.parseInt(mEtPrice.getText().toString());
                bodyinfo.getTeamPrices().get(position).setSelectnum(amountnum);
                mSelectNum.onChangePersonNumListener(position);
            }
        });
        return itemview;
    }
}
