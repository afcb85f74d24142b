/*
 * Lays out an approval-opinion table. Row 0 is a fixed header with five column titles, and each
 * later row shows one ShenpiyijianEntry. Every call inflates a fresh view, so a cell whose field
 * is null stays at the layout default.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 超预算申请页面数据
 */

public class ChaoyusuanSecondAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShenpiyijianEntry> bodylist;


    public ChaoyusuanSecondAdapter(Context context,   List<ShenpiyijianEntry> info) {
        mContext = context;
        this.bodylist=info;


    }
    @Override
    public int getCount() {
        // One extra row for the header, so an empty list still shows the column titles.
        return (bodylist.size()+1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view=LayoutInflater.from(mContext).inflate(R.layout.item_shenpi_yijian_view,null);
        TextView mTvxuhao= (TextView) view.findViewById(R.id.tv_xuhao);
        TextView mTvshenpirenyyuan= (TextView) view.findViewById(R.id.tv_shenpirenyuan);
        TextView mTvshenpizhuangtai= (TextView) view.findViewById(R.id.tv_shenpizhuangtai);
        TextView mTvshijian= (TextView) view.findViewById(R.id.tv_shenpishijian);
        TextView mTvyijian= (TextView) view.findViewById(R.id.tv_shenpiyijian);



        if (position==0){
            mTvxuhao.setText("序号");
            mTvshenpirenyyuan.setText("审批人员");
            mTvshenpizhuangtai.setText("审批状态");
            mTvshijian.setText("审批时间");
            mTvyijian.setText("审批意见");
        }else{
            // Row numbers start at 1 and equal the position, while data is read at position-1
            // because the header takes row 0.
            mTvxuhao.setText(""+position);
            if (bodylist.get(position-1).getSolveUserName()!=null){
                mTvshenpirenyyuan.setText(bodylist.get(position-1).getSolveUserName());
            }
            // An unhandled entry shows 待处理. A handled one shows 通过 or 退回 depending on isApproved.
            if (bodylist.get(position-1).isHandled()){
                if (bodylist.get(position-1).isApproved()){
                    mTvshenpizhuangtai.setText("通过");
                }else{
                    mTvshenpizhuangtai.setText("退回");
                }
            }else{
                mTvshenpizhuangtai.setText("待处理");
            }
            if (bodylist.get(position-1).getSolveTime()!=null){
                // Only the date part before "T" is kept.
                String[] strc=bodylist.get(position-1).getSolveTime().split("T");
                mTvshijian.setText(strc[0]);
            }

            if (bodylist.get(position-1).getSolveNotes()!=null){
                mTvyijian.setText(bodylist.get(position-1).getSolveNotes());

            }

         }

        return view;
    }
}
