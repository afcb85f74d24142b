/*
 * Shows the fields of one DaoyoujkEntry as a fixed list of eleven text rows, one labelled field
 * per position. The rows run in order from team number to loan details. Each row inflates a fresh
 * layout with a single TextView. Most rows go through settextinfo, which prints only the label
 * when the value is null. The amount and the two timestamps are formatted inline.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.model.DaoyoujkEntry;
import com.uu1.nmw.R;

public class DaoyoujkAdapter extends BaseAdapter{
    private Context mContext;

    private DaoyoujkEntry bodyinfo;

    public DaoyoujkAdapter(Context context, DaoyoujkEntry info){
        mContext = context;
        bodyinfo = info;
    }

    // One row per displayed field of the entry
    @Override
    public int getCount() {
        return 11;
    }

    @Override
    public Object getItem(int position) {
        // Rows are not backed by a list, so there is no item object and every id is 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view, null);
        TextView mTvcontent = (TextView) view.findViewById(R.id.tv_item_chaoyusaun_first_view);
        if (position==0){
            settextinfo(bodyinfo.getTeamNo(),"团队号:",mTvcontent);
        }else if (position==1){
            settextinfo(bodyinfo.getDate(),"发团时间:",mTvcontent);
        }else if (position==2){
            settextinfo(bodyinfo.getReturnDate(),"回团时间:",mTvcontent);
        }else if (position==3){
            settextinfo(bodyinfo.getTitle(),"团队名称:",mTvcontent);
        }else if (position==4){
            settextinfo(bodyinfo.getAddUserName(),"申请计调:",mTvcontent);
        }else if (position==5){
            settextinfo(bodyinfo.getGuideName(),"申请导游:",mTvcontent);
        }else if (position==6){
            settextinfo(bodyinfo.getPayTypeDisplayName(),"借款方式:",mTvcontent);
        }else if (position==7){
            mTvcontent.setText("申请金额:"+bodyinfo.getMoney());
        }else if (position==8){
            // Show date and time of the timestamp without the zone offset
            if (bodyinfo.getLoanDate()!=null){
                // The value is split at "T" into date and time, and the time is then cut at the
                // first "+". A value of the form date, T, time, +offset therefore prints as the
                // date, a space, then the time. The value must contain a "T", or str[1] is out of
                // range.
                String[] str = bodyinfo.getLoanDate().split("T");
                String[] stra = str[1].split("\\+");
                mTvcontent.setText("借款时间:"+str[0]+" "+stra[0]);
            }else {
                mTvcontent.setText("借款时间:");
            }
        }else if (position==9){
            // Formatted the same way as the loan time above.
            if (bodyinfo.getRepayDate()!=null){
                String[] str = bodyinfo.getRepayDate().split("T");
                String[] stra = str[1].split("\\+");
                mTvcontent.setText("还款时间:"+str[0]+" "+stra[0]);
            }else {
                mTvcontent.setText("还款时间:");
            }
        }else if (position==10){
            settextinfo(bodyinfo.getDetails(),"借款说明:",mTvcontent);
        }
        return view;
    }

    /**
     * Prefixes the field label to the value. With label "团队号:", a null value shows just "团队号:" and
     * "A01" shows "团队号:A01".
     */
    private void settextinfo(String bodyinfo,String txtinfo,TextView mTvView){
        if (bodyinfo!=null){
            mTvView.setText(txtinfo+bodyinfo);
        }else {
            mTvView.setText(txtinfo);
        }
    }
}
