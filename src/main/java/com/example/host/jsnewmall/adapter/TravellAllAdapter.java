/*
 * Feeds a list view with travel-route rows, one per element of a list of
 * SKAllTravelEntry.DataBean. It follows the same flow as TravelZbAdapter: the constructor keeps
 * the request values and resolves the three dates, and a non-null cached string wins over each
 * argument. getView inflates or recycles rows through a Holder, fills their texts and attaches
 * three click targets. It also keeps a company id. That id is added only to the two handlers that
 * open TravelRoutedetails; the TuanqiActivity handler does not get it.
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
import com.example.host.jsnewmall.model.SKAllTravelEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 所有线路
 */
public class TravellAllAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference as passed. getView and its click handlers call get(position) on it later,
     * so the list must not shrink below a bound row's position.
     */
    private List<SKAllTravelEntry.DataBean> bodyinfo;
    /**
     * Sent unchanged as the "info" extra on every click.
     */
    private String nethttpinfo;
    /**
     * One value for all rows; 3 switches rows to the type label and hides the route number.
     */
    private int businesstype;
    /**
     * Fallback dates for the extras, used when the matching cache key is null at click time.
     */
    private String RaDate;
    private String startdate;
    private String enddate;

    /**
     * Read for "timetype", "godate" and "backdate" in the constructor and again in each click
     * handler.
     */
    private ACacheUtils aCacheUtils;

    private String teambusinessType;
    private String teamproperty;
    /**
     * Sent as the "companyid" extra only from the two detail handlers.
     */
    private int companyid;


    public TravellAllAdapter(Context context, List<SKAllTravelEntry.DataBean> bodyinfo, String netinfo, int businesstype, String RaDate, String satdate,
                             String enddate, ACacheUtils aCacheUtils, String teambusinessType, String teamproperty, int companyid ) {

        this.mContext = context;
        this.bodyinfo = bodyinfo;
        this.nethttpinfo = netinfo;
        this.businesstype = businesstype;
        this.aCacheUtils = aCacheUtils;
        this.RaDate = RaDate;
        this.enddate = enddate;
        this.startdate = satdate;
        this.teambusinessType = teambusinessType;
        this.teamproperty = teamproperty;
        this.companyid=companyid;
        //如果缓存中有 就优先用
        if (aCacheUtils.getAsString("timetype") != null) {
            this.RaDate = aCacheUtils.getAsString("timetype");
        } else {
            this.RaDate = RaDate;
        }
        if (aCacheUtils.getAsString("godate") != null) {
            this.startdate = aCacheUtils.getAsString("godate");
        } else {
            this.startdate = satdate;
        }
        if (aCacheUtils.getAsString("backdate") != null) {
            this.enddate = aCacheUtils.getAsString("backdate");
        } else {
            this.enddate = enddate;
        }


    }

    @Override
    public int getCount() {
        // Zero rows for an empty list; a null list throws here.
        return bodyinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A new row is inflated only when none is offered for reuse. Its holder goes into the tag
        // so recycled rows avoid repeated lookups.
        if (convertView == null) {

            holder = new Holder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_travel_all_view, null);
            holder.mTvroutenum = (TextView) convertView.findViewById(R.id.tv_route_num);
            holder.mTvtitle = (TextView) convertView.findViewById(R.id.tv_item_title);
            holder.mTvaddress = (TextView) convertView.findViewById(R.id.tv_item_address);
            holder.datenum = (TextView) convertView.findViewById(R.id.tv_date_num);
            holder.mBtndate = (TextView) convertView.findViewById(R.id.tv_item_btn_date);
            holder.mBtndetails = (TextView) convertView.findViewById(R.id.tv_item_btn_details);
            holder.mLnbtndetails = (LinearLayout) convertView.findViewById(R.id.ln_btn_intent);
            holder.mLnbianhaolayout = (TextView) convertView.findViewById(R.id.item_xianlubianhao_lauput);
            holder.mTvquyu = (TextView) convertView.findViewById(R.id.tv_quyu);

            convertView.setTag(holder);
        } else {
            // Recycled rows carry the holder set above.
            holder = (Holder) convertView.getTag();
        }

        // Texts are rewritten on each bind because recycled rows keep the last item's content.
        holder.mTvroutenum.setText(bodyinfo.get(position).getNumber());
        holder.mTvtitle.setText(bodyinfo.get(position).getName());
        holder.mTvaddress.setText(bodyinfo.get(position).getAreaName());
        // Appending "" gives the day count as a string, for example 3 becomes "3".
        holder.datenum.setText(bodyinfo.get(position).getDays() + "");

        // Visibility is set in both branches so a reused row cannot keep a hidden or shown number
        // from before.
        if (businesstype == 3) {
            holder.mLnbianhaolayout.setText("类型:"+bodyinfo.get(position).getTypeTxt());
          holder.mTvroutenum.setVisibility(View.GONE);
        } else {
            holder.mTvroutenum.setVisibility(View.VISIBLE);
            holder.mLnbianhaolayout.setText("线路编号:");
        }

        // Listeners are replaced on each bind. The final position captured here ties the click to
        // this bind's item.
        holder.mBtndate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(mContext, TuanqiActivity.class);
                intent.putExtra("lineid", bodyinfo.get(position).getId());
                intent.putExtra("info", nethttpinfo);
                intent.putExtra("businesstype", businesstype);
                intent.putExtra("teambusinessType", teambusinessType);
                intent.putExtra("teamproperty", teamproperty);
                // "jipiaotype" is sent only to TuanqiActivity, and this handler sends no
                // "companyid".
                intent.putExtra("jipiaotype", bodyinfo.get(position).getType());
                // Cache is read again at click time; if a key is null, the field chosen at
                // construction is used.
                if (aCacheUtils.getAsString("timetype") != null) {
                    intent.putExtra("RaDate", aCacheUtils.getAsString("timetype"));
                } else {
                    intent.putExtra("RaDate", RaDate);
                }
                if (aCacheUtils.getAsString("godate") != null) {
                    intent.putExtra("startdate", aCacheUtils.getAsString("godate"));
                } else {
                    intent.putExtra("startdate", startdate);
                }
                if (aCacheUtils.getAsString("backdate") != null) {
                    intent.putExtra("enddate", aCacheUtils.getAsString("backdate"));
                } else {
                    intent.putExtra("enddate", enddate);
                }

                mContext.startActivity(intent);
            }
        });
        // Both detail targets send the same extras, "companyid" included, so keep them in step
        // when changing either.
        holder.mBtndetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TravelRoutedetails.class);
                intent.putExtra("lineid", bodyinfo.get(position).getId());
                intent.putExtra("info", nethttpinfo);
                intent.putExtra("businesstype", businesstype);
                intent.putExtra("companyid", companyid);
                intent.putExtra("teambusinessType", teambusinessType);
                intent.putExtra("teamproperty", teamproperty);
                if (aCacheUtils.getAsString("timetype") != null) {
                    intent.putExtra("RaDate", aCacheUtils.getAsString("timetype"));
                } else {
                    intent.putExtra("RaDate", RaDate);
                }
                if (aCacheUtils.getAsString("godate") != null) {
                    intent.putExtra("startdate", aCacheUtils.getAsString("godate"));
                } else {
                    intent.putExtra("startdate", startdate);
                }
                if (aCacheUtils.getAsString("backdate") != null) {
                    intent.putExtra("enddate", aCacheUtils.getAsString("backdate"));
                } else {
                    intent.putExtra("enddate", enddate);
                }
                mContext.startActivity(intent);
            }
        });
        // The whole-row container opens the details screen just like the details button.
        holder.mLnbtndetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TravelRoutedetails.class);
                intent.putExtra("lineid", bodyinfo.get(position).getId());
                intent.putExtra("info", nethttpinfo);
                intent.putExtra("businesstype", businesstype);
                intent.putExtra("companyid", companyid);
                intent.putExtra("teambusinessType", teambusinessType);
                intent.putExtra("teamproperty", teamproperty);
                if (aCacheUtils.getAsString("timetype") != null) {
                    intent.putExtra("RaDate", aCacheUtils.getAsString("timetype"));
                } else {
                    intent.putExtra("RaDate", RaDate);
                }
                if (aCacheUtils.getAsString("godate") != null) {
                    intent.putExtra("startdate", aCacheUtils.getAsString("godate"));
                } else {
                    intent.putExtra("startdate", startdate);
                }
                if (aCacheUtils.getAsString("backdate") != null) {
                    intent.putExtra("enddate", aCacheUtils.getAsString("backdate"));
                } else {
                    intent.putExtra("enddate", enddate);
                }
                // Started from the constructor's context.
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Caches each inflated row's child views so a rebind only updates text, visibility and
     * listeners.
     */
    class Holder {
        TextView mTvroutenum; //编号
        TextView mTvtitle;   //标题
        TextView mTvaddress;  //地区
        TextView datenum;  //天数
        TextView mBtndate;  //团期
        TextView mBtndetails;  //详情
        LinearLayout mLnbtndetails;  //详情整行按钮
        TextView mLnbianhaolayout; //编号标签
        TextView mTvquyu;  //区域
    }

}
