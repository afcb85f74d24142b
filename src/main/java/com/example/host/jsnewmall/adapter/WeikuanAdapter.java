/*
 * Shows one payment request as a fixed list of nine text rows, all taken from a single
 * WeikuanEntry. Most positions show a caption followed by a field. Row 1 turns the numeric state
 * into one of three urgency labels, and row 6 reformats the expiry timestamp. Text fields go
 * through settextinfo, so a null value still shows its caption.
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

public class WeikuanAdapter extends BaseAdapter {
    private Context mContext;
    private WeikuanEntry bodyinfo;
    public WeikuanAdapter(Context context, WeikuanEntry info){
        mContext=context;
        bodyinfo=info;
    }
    @Override
    public int getCount() {
        // Fixed at nine rows, matching positions 0 to 8 in getView.
        return 9;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.item_chaoyusuan_first_view,null);
        TextView mTvcontent=(TextView)view.findViewById(R.id.tv_item_chaoyusaun_first_view);
        if(position==0){
            settextinfo(bodyinfo.getNumber(),"序列单号:",mTvcontent);
        }else if(position==1){
            // States 1, 2 and 3 map to normal, urgent and very urgent. Any other value leaves the
            // freshly inflated row text unchanged.
            if(bodyinfo.getState()==1){
                mTvcontent.setText("请款状态:正常");
            }else if(bodyinfo.getState()==2){
                mTvcontent.setText("请款状态:加急");
            }else if(bodyinfo.getState()==3){
                mTvcontent.setText("请款状态:特急");
            }
        }else if(position==2){
            settextinfo(bodyinfo.getAddUserName(),"申请人:",mTvcontent);
        }else if(position==3){
            settextinfo(bodyinfo.getAddUnitName(),"申请部门:",mTvcontent);
        }else if(position==4){
            mTvcontent.setText("请款金额:"+bodyinfo.getAmount());
        }else if(position==5){
            settextinfo(bodyinfo.getName(),"请款名称:",mTvcontent);
        }else if(position==6){
            // The timestamp is split at "T" into date and time, and the time is then cut at the
            // first "+" to drop the offset. So dateTtime+offset is shown as "date time". A null
            // expiry leaves the row as inflated.
            if(bodyinfo.getExpireTime()!=null){
                String[] stra=bodyinfo.getExpireTime().split("T");
                String[] strb=stra[1].split("\\+");
                mTvcontent.setText("请款截止时间:"+stra[0]+" "+strb[0]);
            }
        }else if(position==7){
            settextinfo(bodyinfo.getPaymentWayTxt(),"请款方式:",mTvcontent);
        }else if(position==8){
            settextinfo(bodyinfo.getNotes(),"备注:",mTvcontent);
        }

        return view;
    }
    /**
     * A null value shows only the caption, so the row never displays the text "null".
     */
    private  void settextinfo(String bodyinfo,String txtinfo,TextView mTvView){
        if(bodyinfo!=null){
            mTvView.setText(txtinfo+bodyinfo);
        }else{
            mTvView.setText(txtinfo);
        }
    }
}
