/*
 * Binds a list of SKGnTravelEntry.DataBean route items to rows showing route number, name, area
 * and day count, in the same way as TravelCjAdapter. Each row has three tap targets that open
 * TuanqiActivity or TravelRoutedetails for that route. RaDate, startdate and enddate come from the
 * cache keys timetype, godate and backdate when present, and from the constructor arguments
 * otherwise. Each click reads those keys again, so later cache writes still reach the launched
 * screen. businesstype, teambusinessType, teamproperty and nethttpinfo are copied into every
 * launch intent.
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
import com.example.host.jsnewmall.model.SKGnTravelEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import java.util.List;

public class TravelGnAdapter extends BaseAdapter{
    private Context mContext;
    private List<SKGnTravelEntry.DataBean> bodyinfo;
    /**
     * Forwarded as the "info" extra of each launched screen and not otherwise read here.
     */
    private String nethttpinfo;
    /**
     * A value of 3 puts the item's type text in the label and hides the route number; any other
     * value shows the number with a route-number caption.
     */
    private int businesstype;
    private ACacheUtils aCacheUtils;
    private String teambusinessType;
    private String teamproperty;
    /**
     * Fallback date values, consulted only when the matching cache key is absent when a button is
     * tapped.
     */
    private String RaDate;
    private String enddate;
    private String startdate;

    /**
     * The direct assignments below are replaced by the cache checks that follow, which set each
     * date field. autils is dereferenced immediately, so it must not be null.
     */
    public TravelGnAdapter(Context context, List<SKGnTravelEntry.DataBean> info, String netinfo, int type, String datetype, String starttime, String endtime, ACacheUtils autils,String teambusinessType,String teamproperty){
        this.mContext=context;
        this.bodyinfo=info;
        this.nethttpinfo=netinfo;
        this.businesstype=type;
        this.aCacheUtils=autils;
        this.teambusinessType=teambusinessType;
        this.teamproperty=teamproperty;
        RaDate=datetype;
        enddate=endtime;
        startdate=starttime;
        // The cached string takes precedence. For example, endtime "E" with cached backdate "F"
        // gives enddate "F", while a null lookup keeps "E".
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
        // Only a freshly inflated row needs its views looked up. A recycled row returns its Holder
        // through getTag.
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
        // Every field is rewritten on each bind so that no value from the item a recycled row
        // showed before remains.
        holder.mTvroutenum.setText(bodyinfo.get(position).getNumber());
        holder.mTvtitle.setText(bodyinfo.get(position).getName());
        holder.mTvaddress.setText(bodyinfo.get(position).getAreaName());
        holder.datenum.setText(""+bodyinfo.get(position).getDays());
        // Visibility is set in both branches. For example, type text "X" with businesstype 3 shows
        // the label plus X and hides the route number; other types show the number.
        if(businesstype==3){
            holder.mLnbianhaolayout.setText("类型:"+bodyinfo.get(position).getTypeTxt());
            holder.mTvroutenum.setVisibility(View.GONE);
        }else{
            holder.mTvroutenum.setVisibility(View.VISIBLE);
            holder.mLnbianhaolayout.setText("线路编号:");
        }
        // Listeners are replaced on each bind because each one captures the final position of the
        // item currently shown. A recycled row keeping its old listener would launch the previous
        // route.
        holder.mBtndate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,TuanqiActivity.class);
                intent.putExtra("lineid",bodyinfo.get(position).getId());
                intent.putExtra("info",nethttpinfo);
                intent.putExtra("businesstype",businesstype);
                intent.putExtra("teambusinessType",teambusinessType);
                intent.putExtra("teamproperty",teamproperty);
                // jipiaotype is sent only to TuanqiActivity, not to the details screen.
                intent.putExtra("jipiaotype",bodyinfo.get(position).getType());
                // The cache is consulted again here, so dates stored after the adapter was built
                // are the ones sent. The constructor-resolved fields are used only when a key
                // returns null.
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
        // The details button and the row layout below launch TravelRoutedetails with the same
        // extras, so both tap targets reach one screen.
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
     * Holds a row's views and is kept as the row's tag so recycled rows skip repeated lookups.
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
