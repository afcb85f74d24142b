/*
 * Shows a list of tour-group departures, one row per entry, each row holding its own nested list
 * of package prices and two action buttons. getView fills a row from the entry at its position,
 * attaches a TuanqiitemlistAdapter to the row's inner ListView and then resizes that ListView.
 * Each button re-checks the entry when clicked and either shows a toast or opens a screen. Both
 * click handlers apply the same three checks in the same order: archived, then locked, then past
 * the deadline. Only the first failing check is reported.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.BaomingActivity;
import com.example.host.jsnewmall.activity.YuliuActivity;
import com.example.host.jsnewmall.model.TuanqiEntry;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.uu1.nmw.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TuanqiListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Backing list read by every getView and click call; entries are looked up again by position
     * when a click happens.
     */
    private List<TuanqiEntry.DataBean> bodyinfo;
    /**
     * Value 3 hides the reserve button; the value is also passed to both target screens as
     * "businesstype".
     */
    private int businesstype;
    /**
     * Passed through unchanged as the "info" extra to both the reserve and sign-up screens.
     */
    private String netinfo;
    /**
     * Only the sign-up screen receives this, as the "jipiaotype" extra.
     */
    private int jipiaotype;

    public TuanqiListAdapter(Context context, List<TuanqiEntry.DataBean> info,int type,String httpinfo,int jtype){
        mContext=context;
        bodyinfo=info;
        businesstype=type;
        netinfo=httpinfo;
        jipiaotype=jtype;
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new view is inflated and its children looked up once, then the
        // Holder stored in the tag is reused for later rows.
        Holder holder;
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_travel_tuanqi_view,null);
            holder.mTvtuanqibianhao=(TextView)convertView.findViewById(R.id.tv_tuanqibianhao);
            holder.mTvtqstate=(TextView)convertView.findViewById(R.id.tv_tuanqi_zhuangtai);
            holder.mTvfatuanriqi=(TextView)convertView.findViewById(R.id.tv_tuanqi_fatuanriqi);
            holder.mTvjiezhiriqi=(TextView)convertView.findViewById(R.id.tv_tuanqi_jiezhiriqi);
            holder.mTvbaomingrenshu=(TextView)convertView.findViewById(R.id.tv_tuanqi_baomingrenshu);
            holder.mTvyuliu=(TextView)convertView.findViewById(R.id.tv_item_btn_yuliu);
            holder.mTvbaoming=(TextView)convertView.findViewById(R.id.tv_item_btn_baoming);
            holder.mListprice=(ListView)convertView.findViewById(R.id.list_tuanqi_price);
            holder.imgfeiji=(ImageView)convertView.findViewById(R.id.img_feiji_icon);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }

        // Visibility is set in both branches because a recycled view may still carry the previous
        // row's setting.
        if(bodyinfo.get(position).isTicketMakeTeam()){
            holder.imgfeiji.setVisibility(View.VISIBLE);
        }else{
            holder.imgfeiji.setVisibility(View.GONE);
        }

        // Set both ways for the same recycling reason; type 3 offers sign-up only.
        if(businesstype==3){
            holder.mTvyuliu.setVisibility(View.GONE);
        }else{
            holder.mTvyuliu.setVisibility(View.VISIBLE);
        }
        holder.mTvtuanqibianhao.setText(""+bodyinfo.get(position).getNumber());
        holder.mTvtqstate.setText(bodyinfo.get(position).getOperateStateDisplayName());
        // The date strings are split at "T" and only the part before it is shown, so a value
        // shaped like dateTtime displays as just the date.
        String[] strb=bodyinfo.get(position).getDate().split("T");
        holder.mTvfatuanriqi.setText(strb[0]);
        // Final so both click handlers can read the deadline date; it is captured when the row is
        // bound.
        final String[] strbb=bodyinfo.get(position).getRegisterDeadline().split("T");
        holder.mTvjiezhiriqi.setText(strbb[0]);
        // Text reads plan/signed followed by the reserve count in brackets; for example, plan 30,
        // signed 12 and reserve 2 give "30/12预留(2)".
        holder.mTvbaomingrenshu.setText(bodyinfo.get(position).getPlan()+"/"+bodyinfo.get(position).getSigned()+"预留("+bodyinfo.get(position).getReserve()+")");

        // A new price adapter is created on each bind, so a recycled row never shows the previous
        // entry's prices.
        TuanqiitemlistAdapter priceadapter=new TuanqiitemlistAdapter(mContext,bodyinfo.get(position));
        holder.mListprice.setAdapter(priceadapter);

        // Runs after setAdapter, so the height is worked out from this entry's price rows.
        HomeForthGridView.setListViewHeight(holder.mListprice);

        holder.mTvyuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deadline date and today's date are both formatted as yyyy-MM-dd before
                // comparing, so the time of day plays no part. A deadline of today gives a
                // difference of 0 and still passes; only an earlier day is negative.
                String strreturn=strbb[0];
                long timestart=0;
                long timeend=0;
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                Date  d= new Date();
                String   nTime =sdf.format(d);

                try {
                    timeend=sdf.parse(strreturn).getTime();
                    timestart=sdf.parse(nTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Operate state 3 is checked first, then the lock flag, then the deadline, so an
                // archived group reports archiving even if it is also locked or expired.
                if(bodyinfo.get(position).getOperateState()==3){
                    ToastUtils.show(mContext,"该团已归档不能预留!");
                }else if(bodyinfo.get(position).getIsLocked()==1){
                    ToastUtils.show(mContext,"该团已锁不能预留!");
                }else if(timeend-timestart<0){
                    ToastUtils.show(mContext,"已过截止日期");
                }else{
                    // The reserve screen receives the entry id, business type, the info string and
                    // the team id.
                    Intent intent=new Intent(mContext, YuliuActivity.class);
                    intent.putExtra("lineid",bodyinfo.get(position).getId());
                    intent.putExtra("businesstype",businesstype);
                    intent.putExtra("info",netinfo);
                    intent.putExtra("orderid",bodyinfo.get(position).getTeamID());
                    mContext.startActivity(intent);
                }

            }
        });

        holder.mTvbaoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same date comparison as the reserve handler: whole days only, so a deadline of
                // today is still accepted.
                String strreturn=strbb[0];
                long timestart=0;
                long timeend=0;
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd");
                Date  d= new Date();
                String   nTime =sdf.format(d);
                try {
                    timeend=sdf.parse(strreturn).getTime();
                    timestart=sdf.parse(nTime).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The check order and the conditions match the reserve handler; only the toast
                // wording and the target screen differ.
                if(bodyinfo.get(position).getOperateState()==3){
                    ToastUtils.show(mContext,"该团已归档不能报名!");
                }else if(bodyinfo.get(position).getIsLocked()==1){
                    ToastUtils.show(mContext,"该团已锁不能报名!");
                }else if(timeend-timestart<0){
                    ToastUtils.show(mContext,"已过截止日期");
                }else{
                    // Carries the same extras as the reserve screen, plus jipiaotype.
                    Intent intent=new Intent(mContext, BaomingActivity.class);
                    intent.putExtra("lineid",bodyinfo.get(position).getId());
                    intent.putExtra("info",netinfo);
                    intent.putExtra("orderid",bodyinfo.get(position).getTeamID());
                    intent.putExtra("businesstype",businesstype);
                    intent.putExtra("jipiaotype",jipiaotype);
                    mContext.startActivity(intent);
                }

            }
        });

        return convertView;
    }
    /**
     * Caches the row's child views so recycled rows skip the findViewById lookups.
     */
    class Holder{
        TextView mTvtuanqibianhao;
        TextView mTvtqstate;
        TextView mTvfatuanriqi;
        TextView mTvjiezhiriqi;
        TextView mTvbaomingrenshu;
        TextView mTvyuliu;
        ListView mListprice;
        TextView mTvbaoming;
        ImageView imgfeiji;
    }
}
