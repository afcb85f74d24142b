/*
 * Shows the fields of one YinzhangFirstEntry as twelve fixed text rows, with each row index mapped
 * to one labelled field of bodyinfo. A text field that is null shows only its label. The two date
 * fields are cut to the part before the first 'T', and the last row is a fixed notice.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.YinzhangFirstEntry;
import com.uu1.nmw.R;

public class YinzhangFirstAdapter extends BaseAdapter {
    private Context mContext;
    private YinzhangFirstEntry bodyinfo;

    public YinzhangFirstAdapter(Context context, YinzhangFirstEntry info){
        mContext=context;
        bodyinfo=info;

    }
    @Override
    public int getCount() {
        // Fixed at 12 to match indexes 0 to 11 handled in getView; adding a row means changing
        // both.
        return 12;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0 and getItem returns null, so rows can be told apart only by
        // position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call; bodyinfo must be non-null, since every branch
        // reads from it.
        convertView= LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view,null);
        TextView mTvcontent=convertView.findViewById(R.id.tv_item_chaoyusaun_first_view);
        if(position==0){
            if(bodyinfo.getTitle()!=null){
                mTvcontent.setText("标题:"+bodyinfo.getTitle());
            }else{
                mTvcontent.setText("标题:");
            }

        }else if(position==1){
            if(bodyinfo.getPriorityName()!=null){
                mTvcontent.setText("紧急程度:"+bodyinfo.getPriorityName());
            }else{
                mTvcontent.setText("紧急程度:");
            }

        }else if(position==2){
            if(bodyinfo.getAddCompanyName()!=null){
                mTvcontent.setText("印章公司:"+bodyinfo.getAddCompanyName());
            }else{
                mTvcontent.setText("印章公司:");
            }

        }else if(position==3){
            if(bodyinfo.getAddUnitName()!=null){
                mTvcontent.setText("经办部门:"+bodyinfo.getAddUnitName());
            }else{
                mTvcontent.setText("经办部门:");
            }

        }else if(position==4){

            if(bodyinfo.getAddUserName()!=null){
                mTvcontent.setText("经办人:"+bodyinfo.getAddUserName());
            }else{
                mTvcontent.setText("经办人:");
            }

        }else if(position==5){
            if(bodyinfo.getTypeName()!=null){
                mTvcontent.setText("印章类型:"+bodyinfo.getTypeName());
            }else{
                mTvcontent.setText("印章类型:");
            }

        }else if(position==6){
            // The count is concatenated with no null check and is shown as returned, e.g. 3 gives
            // "盖章份数:3".
            mTvcontent.setText("盖章份数:"+bodyinfo.getCount());
        }else if(position==7){
            if(bodyinfo.getDate()!=null){
                // Keeps only the text before the first 'T', so a value shaped like
                // "yyyy-MM-ddThh:mm:ss" shows as "yyyy-MM-dd"; a value without 'T' is shown whole.
                String []str=bodyinfo.getDate().split("T");
                mTvcontent.setText("申请时间:"+str[0]);
            }else{
                mTvcontent.setText("申请时间:");
            }

        }else if(position==8){
            if(bodyinfo.getReason()!=null){
                mTvcontent.setText("申请事由:"+bodyinfo.getReason());
            }else{
                mTvcontent.setText("申请事由:");
            }

        }else if(position==9){
            if(bodyinfo.getTakeOutTypeName()!=null){
                mTvcontent.setText("外带印章:"+bodyinfo.getTakeOutTypeName());
            }else{
                mTvcontent.setText("外带印章:");
            }

        }else if(position==10){
            if(bodyinfo.getReturnDate()!=null){
                // Same trimming as the application time above.
                String []str=bodyinfo.getReturnDate().split("T");
                mTvcontent.setText("归还时间:"+str[0]);
            }else{
                mTvcontent.setText("归还时间:");
            }

        }else if(position==11){
            // The last row is a fixed notice rather than a field of bodyinfo.
            mTvcontent.setText("相关附件请在pc端查看");
        }
        return convertView;
    }
}
