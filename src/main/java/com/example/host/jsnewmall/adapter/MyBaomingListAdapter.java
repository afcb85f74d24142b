/*
 * Shows a list of sign-up entries, one row each, with team number, traveller count, contact name
 * and a trimmed time, plus four action buttons. The adapter reads the list passed to its
 * constructor directly, so getCount, getItem and getView all follow whatever that list holds when
 * they are called. Each button starts a different activity and gives it the same two extras: the
 * entry's id under "id" and the constructor's third string under "netinfo". Rows are recycled
 * through a Holder stored as the row view's tag.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.AddOrderPayActivity;
import com.example.host.jsnewmall.activity.ChengyuanChangeActivity;
import com.example.host.jsnewmall.activity.ShoufeiTzActivity;
import com.example.host.jsnewmall.activity.TuikuanActivity;
import com.example.host.jsnewmall.model.MyBaomingListEntry;
import com.uu1.nmw.R;

import java.util.List;

public class MyBaomingListAdapter extends BaseAdapter {
    private Context mContext;
    private List<MyBaomingListEntry.DataBean> bodyinfo;
    /**
     * Passed unchanged to every launched activity as the "netinfo" extra and not read anywhere
     * else here.
     */
    private String netinfo;

    public MyBaomingListAdapter(Context context, List<MyBaomingListEntry.DataBean> info,String netinff){
        mContext = context;
        bodyinfo = info;
        netinfo = netinff;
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
        // Row ids are plain positions, so an id names a different entry once the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A row is inflated only when no recycled view is offered, and its Holder is stored as the
        // tag so later calls skip findViewById. The else branch relies on every recycled view
        // having been built by this method.
        if (convertView==null) {
            holder = new Holder();
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_mybaoming_list_view,null);
            holder.mTvtuanduihao = (TextView)convertView.findViewById(R.id.tv_item_mybx_tuanduihao);
            holder.mTvchuyourenshu =(TextView)convertView.findViewById(R.id.tv_item_mybx_chuyourenshu);
            holder.mTvlianxiren =(TextView)convertView.findViewById(R.id.tv_item_mybx_lianxiren);
            holder.mTvbaomingshijian =(TextView)convertView.findViewById(R.id.tv_item_mybx_baominshijian);
            holder.mBtnjiaokuan =(TextView)convertView.findViewById(R.id.tv_item_btn_jiaokuan);
            holder.mBtnchengyauntiaozheng =(TextView)convertView.findViewById(R.id.tv_item_btn_chengyuantiaozheng);
            holder.mBtnshoufei =(TextView)convertView.findViewById(R.id.tv_item_btn_shoufeitiaozheng);
            holder.mBtntuikuan =(TextView)convertView.findViewById(R.id.tv_item_btn_tuikuan);
            convertView.setTag(holder);
        }else {
            holder = (Holder)convertView.getTag();
        }

        // Prefixing "" turns the getter's value into a String, so setText does not take a number
        // as a resource id.
        holder.mTvtuanduihao.setText(""+bodyinfo.get(position).getTeamNumber());
        holder.mTvchuyourenshu.setText(""+bodyinfo.get(position).getTotalCount()+"人");
        holder.mTvlianxiren.setText(bodyinfo.get(position).getContacter());
        //时间转化,分离日期与时分秒
        String[] str = bodyinfo.get(position).getDate().split("T");
        // For a value like "<date>T14:25:00", str[0] is the date part and dateb becomes
        // {"14","25","00"}, so the row shows the date, a space and "14:25". A value without "T",
        // or a time part without ":", throws ArrayIndexOutOfBoundsException here or on the next
        // line.
        String[] dateb =str[1].split(":");
        holder.mTvbaomingshijian.setText(str[0]+" "+dateb[0] +":"+dateb[1] );
        // All four listeners are replaced on every bind, so a recycled row drops the handlers from
        // its earlier position. Each one captures the final position and reads the list when
        // tapped, so it uses whatever entry sits at that index at click time.
        holder.mBtnjiaokuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到缴款页面
                Intent intent=  new Intent(mContext, AddOrderPayActivity.class);
                intent.putExtra("id",bodyinfo.get(position).getId());
                intent.putExtra("netinfo",netinfo);
                mContext.startActivity(intent);
            }
        });
        holder.mBtnchengyauntiaozheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到成员修改页面
                Intent intent =new Intent(mContext, ChengyuanChangeActivity.class);
                intent.putExtra("id",bodyinfo.get(position).getId());
                intent.putExtra("netinfo",netinfo);
                mContext.startActivity(intent);
            }
        });

        holder.mBtnshoufei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到收费调整页面
                Intent intent =new Intent(mContext, ShoufeiTzActivity.class);
                intent.putExtra("id",bodyinfo.get(position).getId());
                intent.putExtra("netinfo",netinfo);
                mContext.startActivity(intent);
            }
        });

        holder.mBtntuikuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到退款页面页面
                Intent intent =new Intent(mContext, TuikuanActivity.class);
                intent.putExtra("id",bodyinfo.get(position).getId());
                intent.putExtra("netinfo",netinfo);
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * Holds the eight views found once per inflated row; the four button fields are plain
     * TextViews used as buttons.
     */
    class Holder{
        TextView mTvtuanduihao,mTvchuyourenshu,mTvlianxiren,mTvbaomingshijian;
        TextView mBtnjiaokuan,mBtnchengyauntiaozheng,mBtnshoufei,mBtntuikuan;
    }
}
