/*
 * Feeds a list view with travel-route rows, one per element of a list of SKZbTravelEntry.DataBean.
 * The constructor stores the request values that are later sent on: the network info string, the
 * business type and the two team strings. It also stores three date values, and a non-null cached
 * "timetype", "godate" or "backdate" string takes the place of the matching argument. getView
 * inflates or reuses a row through a Holder, fills its texts and switches the number label by
 * business type. It also wires three click targets that open TuanqiActivity or TravelRoutedetails
 * with the row's id and the shared extras. Click handlers read the date cache again, so a cache
 * change after construction still reaches the next screen.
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
import com.example.host.jsnewmall.model.SKZbTravelEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import java.util.List;

public class TravelZbAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The list is kept as passed. getCount, getItem and every click handler index into it, so a
     * position must still be inside its size when a row is drawn or clicked.
     */
    private List<SKZbTravelEntry.DataBean> bodyinfo;

    /**
     * Sent unchanged as the "info" extra to both target screens.
     */
    private String nethttpinfo;
    /**
     * Fixed for the adapter's life, so every row takes the same branch in getView; 3 selects the
     * type-label layout.
     */
    private int businesstype;
    /**
     * These three dates are fallbacks for the date extras, used only when the matching cache key
     * is null at click time.
     */
    private String RaDate;
    private String startdate;
    private String enddate;

    /**
     * Queried for the keys "timetype", "godate" and "backdate" both here and on each click.
     */
    private ACacheUtils aCacheUtils;

    /**
     * Both team strings are only passed through as extras.
     */
    private String teambusinessType;
    private String teamproperty;

    public TravelZbAdapter(Context context, List<SKZbTravelEntry.DataBean> bodyinfo, String netinfo, int businesstype, String RaDate, String satdate,
                             String enddate, ACacheUtils aCacheUtils, String teambusinessType, String teamproperty) {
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
        // An empty list shows no rows; a null list throws on size().
        return bodyinfo.size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it changes when items are inserted or removed before a
        // row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A null convertView means no row exists to recycle. The holder is kept in the view's tag
        // so later binds skip the findViewById calls.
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
            // Only this adapter sets the tag, so the cast matches whenever the row came from here.
            holder = (Holder) convertView.getTag();
        }

        // Every text is set on each bind because a recycled row still shows the previous item's
        // values.
        holder.mTvroutenum.setText(bodyinfo.get(position).getNumber());
        holder.mTvtitle.setText(bodyinfo.get(position).getName());
        holder.mTvaddress.setText(bodyinfo.get(position).getAreaName());
        // Concatenating with "" turns the day count into its string form, for example 5 becomes
        // "5".
        holder.datenum.setText(bodyinfo.get(position).getDays() + "");

        // Both branches set visibility and label explicitly, so the row never keeps the state of
        // whatever it showed before. Type 3 hides the route number and shows the item's type text
        // after the label.
        if (businesstype == 3) {
            holder.mLnbianhaolayout.setText("类型:"+bodyinfo.get(position).getTypeTxt());
          holder.mTvroutenum.setVisibility(View.GONE);
        } else {
            holder.mTvroutenum.setVisibility(View.VISIBLE);
            holder.mLnbianhaolayout.setText("线路编号:");
        }
        // Each bind replaces the row's listeners. The captured final position makes a click act on
        // the item this row was last bound to.
        holder.mBtndate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TuanqiActivity.class);
                    // The extras sent from here match the detail handlers below, plus
                    // "jipiaotype".
                    intent.putExtra("lineid", bodyinfo.get(position).getId());
                    intent.putExtra("info", nethttpinfo);
                    intent.putExtra("businesstype", businesstype);
                    intent.putExtra("teambusinessType", teambusinessType);
                    intent.putExtra("teamproperty", teamproperty);
                    intent.putExtra("jipiaotype", bodyinfo.get(position).getType());
                    // Read again at click time: a non-null cached value wins, otherwise the field,
                    // which itself came from the cache or the argument at construction.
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

                    // The screen is started from the context given to the constructor.
                    mContext.startActivity(intent);
                }
            });
        // The details button and the whole-row container below send identical extras, so an edit
        // to one must be repeated in the other.
        holder.mBtndetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TravelRoutedetails.class);
                intent.putExtra("lineid", bodyinfo.get(position).getId());
                intent.putExtra("info", nethttpinfo);
                intent.putExtra("businesstype", businesstype);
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
        // The row container opens the same details screen as the button, giving a larger tap area.
        holder.mLnbtndetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TravelRoutedetails.class);
                intent.putExtra("lineid", bodyinfo.get(position).getId());
                intent.putExtra("info", nethttpinfo);
                intent.putExtra("businesstype", businesstype);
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
        return convertView;
    }

    /**
     * Holds the views looked up once per inflated row, so reuse only needs text and listener
     * updates.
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
