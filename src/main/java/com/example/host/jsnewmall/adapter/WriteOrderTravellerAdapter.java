/*
 * Lists one row per traveller slot on an order form and fills each slot from the entry at the same
 * index in the shared list. A row shows either the chosen traveller's name, phone, ID number and
 * type, or a placeholder, depending on whether that entry's name is empty. A tap on the row's
 * button starts TravellerInfoActivity for a result with the slot index and the whole list. The
 * four category counts are only stored here and are passed unchanged into that intent.
 */
package com.example.host.jsnewmall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.TravellerInfoActivity;
import com.example.host.jsnewmall.model.WriteOrderTravellerEntry;
import com.uu1.nmw.R;

import java.io.Serializable;
import java.util.List;

public class WriteOrderTravellerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * getCount returns this value rather than the list size, so bodyinfo must hold at least
     * personnum entries; otherwise getItem and getView throw for the missing indexes.
     */
    private int personnum=0;//根据人数
    private List<WriteOrderTravellerEntry> bodyinfo;
    /**
     * Per-category counts as given to the constructor; nothing here uses them for layout, and they
     * are only copied into the intent that each button tap starts.
     */
    private int chengrennum=0;
    private int ertongnum=0;
    private int laorennum=0;
    private int xueshengnum=0;

    public WriteOrderTravellerAdapter(Context context, int personnum, List<WriteOrderTravellerEntry> info,int crnum,int etnum,int lrnum,int xsnum) {
        mContext = context;
        this.personnum=personnum;
        bodyinfo= info;
        chengrennum=crnum;
        ertongnum=etnum;
        laorennum=lrnum;
        xueshengnum=xsnum;
    }


    @Override
    public int getCount() {
        return this.personnum;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Views are inflated and looked up once per row view; a recycled convertView carries its
        // Holder as its tag.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.item_writeorder_traveller_view, null);
            holder.mTvyouke=convertView.findViewById(R.id.tv_traveller_youke);//游客
            holder.mLntravellerlayout=convertView.findViewById(R.id.ln_item_traveller_layout);//选中客人的信息layout
            holder.mTvtravellername=convertView.findViewById(R.id.tv_traveller_name);//选中客人的姓名
            holder.mTvtravellerphone=convertView.findViewById(R.id.tv_traveller_phonenum);//选中客人的手机号
            holder.mTvtravelleridentynum=convertView.findViewById(R.id.tv_traveller_identynum);//选中客人的证件号
            holder.mTvchoosetraveller=convertView.findViewById(R.id.tv_btn_choose_traveller);//选择游客的btn文字
            holder.mTvtravellertypename=convertView.findViewById(R.id.tv_taveller_typename);//选中客人的类型
            convertView.setTag(holder);
        } else {
            holder=(Holder)convertView.getTag();
        }
        // The listener is replaced on every bind, so a recycled row opens the slot index it shows
        // now, not the one it was created for.
        holder.mTvchoosetraveller.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentperson=new Intent(mContext, TravellerInfoActivity.class);
                intentperson.putExtra("listposition", position);
                intentperson.putExtra("persontype", 4);
                // The whole list goes along with the slot index, so the started activity sees
                // every slot; request code 4 marks the reply, and mContext must be an Activity or
                // the cast below throws.
                intentperson.putExtra("ordertraveller",(Serializable)bodyinfo);
                intentperson.putExtra("crnum",chengrennum);
                intentperson.putExtra("etnum",ertongnum);
                intentperson.putExtra("lrnum",laorennum);
                intentperson.putExtra("xsnum",xueshengnum);
                ((Activity)mContext).startActivityForResult(intentperson, 4);
            }
        });
        // An empty name marks an unfilled slot, so entries must hold an empty string rather than
        // null here, or equals throws. Both branches set the visibility of both views and the
        // button text and colour, because a recycled row keeps whatever the previous row set.
        if(!bodyinfo.get(position).getTravellername().equals("")){
            holder.mTvyouke.setVisibility(View.GONE);
            holder.mLntravellerlayout.setVisibility(View.VISIBLE);
            holder.mTvtravellername.setText(bodyinfo.get(position).getTravellername());//游客姓名
            holder.mTvtravellerphone.setText(bodyinfo.get(position).getTravellerphonenum());//游客手机号
            holder.mTvtravelleridentynum.setText("证件号："+bodyinfo.get(position).getTravelleridentynum());//游客证件号
            holder.mTvtravellertypename.setText("("+bodyinfo.get(position).getOrdertravellertypename()+")");
            holder.mTvchoosetraveller.setText("修改旅客");
            holder.mTvchoosetraveller.setTextColor(mContext.getResources().getColor(R.color.dark_9));
        }else{
            holder.mTvyouke.setVisibility(View.VISIBLE);
            holder.mLntravellerlayout.setVisibility(View.GONE);
            holder.mTvchoosetraveller.setText("常用旅客");
            holder.mTvchoosetraveller.setTextColor(mContext.getResources().getColor(R.color.title_orange));
        }


        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    class Holder{
        TextView mTvyouke;
        LinearLayout mLntravellerlayout;
        TextView mTvtravellername;
        TextView mTvtravellerphone;
        TextView mTvtravelleridentynum;
        TextView mTvchoosetraveller;
        TextView mTvtravellertypename;
    }
}
