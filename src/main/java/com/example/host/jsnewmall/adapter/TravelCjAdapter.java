/*
 * Binds a list of SKCjTravelEntry.DataBean route items to rows showing route number, name, area
 * and day count. Each row has three tap targets that open TuanqiActivity or TravelRoutedetails for
 * that route. The date window (RaDate, startdate, enddate) comes from the cache keys timetype,
 * godate and backdate when they are present, and from the constructor arguments otherwise. Each
 * click reads those keys again, so a cache value written after construction still reaches the
 * launched screen. businesstype, teambusinessType, teamproperty and nethttpinfo are forwarded
 * unchanged in every launch.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.TravelRoutedetails;
import com.example.host.jsnewmall.activity.TuanqiActivity;
import com.example.host.jsnewmall.model.SKCjTravelEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import java.util.List;

public class TravelCjAdapter extends BaseAdapter{
    private Context mContext;
    private List<SKCjTravelEntry.DataBean> bodyinfo;
    /**
     * Passed through as the "info" extra of every launched screen; this class never reads its
     * content.
     */
    private String nethttpinfo;
    /**
     * Selects the row labelling: 3 shows the item's type text in the label and hides the route
     * number, and any other value shows the number.
     */
    private int businesstype;
    private String teambusinessType;
    private String teamproperty;
    /**
     * Fallback dates resolved once in the constructor, used only when the matching cache key is
     * absent at click time.
     */
    private String RaDate;
    private String startdate,enddate;
    private ACacheUtils aCacheUtils;
    /**
     * The first assignments to RaDate, startdate and enddate are overwritten by the cache checks
     * below, which decide each field's value. autils must be non-null because it is dereferenced
     * here.
     */
    public TravelCjAdapter(Context context, List<SKCjTravelEntry.DataBean> info, String netinfo, int type, String datetype, String starttime, String endtime, ACacheUtils autils,String teambusinessType,String teamproperty){
        this.mContext=context;
        this.bodyinfo=info;
        this.nethttpinfo=netinfo;
        this.businesstype=type;
        RaDate=datetype;
        startdate=starttime;
        enddate=endtime;
        this.teambusinessType=teambusinessType;
        this.teamproperty=teamproperty;
        aCacheUtils=autils;
        // The cache wins over the argument. For example, datetype "A" with cached timetype "B"
        // leaves RaDate as "B", and an absent key (null) keeps "A".
        if(aCacheUtils.getAsString("timetype")!=null){
            RaDate=aCacheUtils.getAsString("timetype");
        }else{
            RaDate =datetype;
        }
        if(aCacheUtils.getAsString("godate")!=null){
            startdate=aCacheUtils.getAsString("godate");
        }else{
            startdate=starttime;
        }
        if(aCacheUtils.getAsString("backdate")!=null){
            enddate=aCacheUtils.getAsString("backdate");
        }else{
            enddate=endtime;
        }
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
        Holder holder;
        // A recycled row already carries its Holder in the view tag, so findViewById runs only
        // when a row is first inflated.
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_travel_all_view,null);
            holder.mTvroutenum=convertView.findViewById(R.id.tv_route_num);
            holder.mTvtitle=convertView.findViewById(R.id.tv_item_title);
            holder.mTvaddress=convertView.findViewById(R.id.tv_item_address);
            holder.datenum=convertView.findViewById(R.id.tv_date_num);
            holder.mBtndate=convertView.findViewById(R.id.tv_item_btn_date);
            holder.mBtndetails=convertView.findViewById(R.id.tv_item_btn_details);
            holder.mLnbtndetails=convertView.findViewById(R.id.ln_btn_intent);
            holder.mLnbianhaolayout=convertView.findViewById(R.id.item_xianlubianhao_lauput);
            holder.mTvquyu=convertView.findViewById(R.id.tv_quyu);
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }
        // Text and visibility are set on every call because a recycled row still shows the
        // previous item's values.
        holder.mTvroutenum.setText(bodyinfo.get(position).getNumber());
        holder.mTvtitle.setText(bodyinfo.get(position).getName());
        holder.mTvaddress.setText(bodyinfo.get(position).getAreaName());
        holder.datenum.setText(""+bodyinfo.get(position).getDays());
        // For example, businesstype 3 with type text "X" shows the label followed by X and hides
        // the route number. Any other type shows the route-number caption with the number visible.
        if(businesstype==3){
            holder.mLnbianhaolayout.setText("类型:"+bodyinfo.get(position).getTypeTxt());
            holder.mTvroutenum.setVisibility(View.GONE);
        }else{
            holder.mTvroutenum.setVisibility(View.VISIBLE);
            holder.mLnbianhaolayout.setText("线路编号:");
        }
        // Listeners are attached on every bind, replacing the recycled row's old ones, because
        // each captures the final position of the item now shown. Keeping an earlier listener
        // would open the wrong route.
        holder.mBtndate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TuanqiActivity.class);
                intent.putExtra("lineid",bodyinfo.get(position).getId());
                intent.putExtra("info",nethttpinfo);
                intent.putExtra("businesstype",businesstype);
                intent.putExtra("teambusinessType",teambusinessType);
                intent.putExtra("teamproperty",teamproperty);
                // Only the date button adds jipiaotype; the two details launches do not.
                intent.putExtra("jipiaotype",bodyinfo.get(position).getType());
                // Reading the cache at click time rather than using the fields means dates changed
                // while this list is open are used. The fields apply only when a key is absent.
                if(aCacheUtils.getAsString("timetype")!=null){
                    intent.putExtra("RaDate",aCacheUtils.getAsString("timetype"));
                }else{
                    intent.putExtra("RaDate",RaDate);
                }
                if(aCacheUtils.getAsString("godate")!=null){
                    intent.putExtra("startdate",aCacheUtils.getAsString("godate"));
                }else{
                    intent.putExtra("startdate",startdate);
                }
                if(aCacheUtils.getAsString("backdate")!=null){
                    intent.putExtra("enddate",aCacheUtils.getAsString("backdate"));
                }else{
                    intent.putExtra("enddate",enddate);
                }
                mContext.startActivity(intent);
            }
        });
        // This button and the details layout below open TravelRoutedetails with identical extras,
        // giving two tap targets for the same screen.
        holder.mBtndetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TravelRoutedetails.class);
                intent.putExtra("lineid",bodyinfo.get(position).getId());
                intent.putExtra("info",nethttpinfo);
                intent.putExtra("businesstype",businesstype);
                intent.putExtra("teambusinessType",teambusinessType);
                intent.putExtra("teamproperty",teamproperty);
                if(aCacheUtils.getAsString("timetype")!=null){
                    intent.putExtra("RaDate",aCacheUtils.getAsString("timetype"));
                }else{
                    intent.putExtra("RaDate",RaDate);
                }
                if(aCacheUtils.getAsString("godate")!=null){
                    intent.putExtra("startdate",aCacheUtils.getAsString("godate"));
                }else{
                    intent.putExtra("startdate",startdate);
                }
                if(aCacheUtils.getAsString("backdate")!=null){
                    intent.putExtra("enddate",aCacheUtils.getAsString("backdate"));
                }else{
                    intent.putExtra("enddate",enddate);
                }
                mContext.startActivity(intent);
            }
        });
        holder.mLnbtndetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TravelRoutedetails.class);
                intent.putExtra("lineid",bodyinfo.get(position).getId());
                intent.putExtra("info",nethttpinfo);
                intent.putExtra("businesstype",businesstype);
                intent.putExtra("teambusinessType",teambusinessType);
                intent.putExtra("teamproperty",teamproperty);
                if(aCacheUtils.getAsString("timetype")!=null){
                    intent.putExtra("RaDate",aCacheUtils.getAsString("timetype"));
                }else{
                    intent.putExtra("RaDate",RaDate);
                }
                if(aCacheUtils.getAsString("godate")!=null){
                    intent.putExtra("startdate",aCacheUtils.getAsString("godate"));
                }else{
                    intent.putExtra("startdate",startdate);
                }
                if(aCacheUtils.getAsString("backdate")!=null){
                    intent.putExtra("enddate",aCacheUtils.getAsString("backdate"));
                }else{
                    intent.putExtra("enddate",enddate);
                }
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
    /**
     * Per-row view cache stored as the row's tag, so a recycled row is rebound without new
     * lookups.
     */
    class Holder{
        TextView mTvroutenum;
        TextView mTvtitle;
        TextView mTvaddress,mTvquyu;
        TextView mBtndate,datenum;
        TextView mBtndetails;
        LinearLayout mLnbtndetails;
        TextView mLnbianhaolayout;
    }
}
