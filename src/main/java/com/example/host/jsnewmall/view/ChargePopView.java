/*
 * Builds a price breakdown and shows it as a full-screen popup: the departure date, the total, one
 * row per price line from the calendar description list, optional activity and coupon discount
 * rows, and head counts per traveller category. All content is computed once in the constructor
 * from its arguments. The description list feeds both the ChargeDescAdapter list and the four
 * head-count totals, where each line's per-category count is multiplied by how many of that line
 * were selected. A tap released above the panel closes the popup and reports back through
 * IChargestateListener.
 */
package com.example.host.jsnewmall.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChargeDescAdapter;
import com.example.host.jsnewmall.bean.IChargestateListener;
import com.example.host.jsnewmall.model.CalendarNewEntry;
import com.example.host.jsnewmall.model.OrderDiscountEntry;
import com.uu1.nmw.R;

import java.util.List;

/**
 * 价格计算详情popview
 */
public class ChargePopView extends PopupWindow {
    private TextView mTvChargedate;
    private IChargestateListener mIChargestate;
    private View mPopView;
    // 或得购买的日历选择出发日
    private String strchargedate;
    // 或得当前总金额
    private float chargeallmoney;
    // 或得当前选择的活动信息
    private OrderDiscountEntry mActivityinfo;
    // 或得当前的活动
    private int activitytype;
    private Context mContext;

    /**
     * The caller supplies every value to display, and bodyinfo and decList must be non-null.
     * activitytype 1 shows the activity row and couponstate 1 shows the coupon row. personnum is
     * the multiplier printed next to the activity discount.
     */
    public ChargePopView(final Context context, IChargestateListener chargestate, String date, float allmoney,
                         List<CalendarNewEntry.DataBean.CalendarBean.DescBean> decList,
                         OrderDiscountEntry bodyinfo, int personnum, int activitytype,
                         String couponmoney,String coupntitle,int couponstate) {
        mContext = context;
        mIChargestate = chargestate;
        strchargedate = date;
        chargeallmoney = allmoney;
        this.activitytype = activitytype;
        mActivityinfo = bodyinfo;
        LayoutInflater inflater = LayoutInflater.from(context);
        mPopView = inflater.inflate(R.layout.alertdialog_chargedetails_view, null);
        mTvChargedate = mPopView.findViewById(R.id.tv_charge_traveldate);
        mTvChargedate.setText("团期：" + strchargedate);
        TextView mTvchargeallmoney = mPopView.findViewById(R.id.tv_charge_allmoney);
        // The float total is appended with Java's float-to-string conversion, so a total of 1280
        // appears as 1280.0 after the search_h string.
        mTvchargeallmoney.setText(mContext.getResources().getString(R.string.search_h) + chargeallmoney);
        ListView mListDescview = mPopView.findViewById(R.id.chargelistview);
        ChargeDescAdapter mDescAdapter = new ChargeDescAdapter(mContext, decList);
        mListDescview.setAdapter(mDescAdapter);
        RelativeLayout mRlactivitylayout = mPopView.findViewById(R.id.ln_charge_activity_layout);
        if (activitytype == 1) {
            mRlactivitylayout.setVisibility(View.VISIBLE);
        } else {
            mRlactivitylayout.setVisibility(View.GONE);
        }
        TextView mTvactivityname = mPopView.findViewById(R.id.tv_charge_activitytitle);
        TextView mTvactivityprice = mPopView.findViewById(R.id.tv_charge_activitymoney);
        TextView mTvactivtynum = mPopView.findViewById(R.id.tv_charge_activitynum);
        RelativeLayout mRlcouponlayout = mPopView.findViewById(R.id.ln_charge_coupon_layout);
        TextView mTvcouponname =  mPopView.findViewById(R.id.tv_charge_coupontitle);
        TextView mTvcouponprice = mPopView.findViewById(R.id.tv_charge_couponmoney);
        LinearLayout mLnpoplinea = mPopView.findViewById(R.id.ln_activity_coupon_line);
        // 获得活动的金额
        if (bodyinfo.getData().getActivity().size() != 0) {
            // Only the first activity in the list is shown. Its texts are filled whether or not
            // the row is visible, because visibility depends on activitytype alone.
            mTvactivityname.setText("优惠活动：" +
                    bodyinfo.getData().getActivity().get(0).getBase().getActivity_name());
            // less_money arrives as a string and must parse as a float, otherwise parseFloat
            // throws. A value of "50" is displayed as 50.0 after the minus sign and the search_h
            // prefix.
            mTvactivityprice.setText("-" + mContext.getResources().getString(R.string.search_h) +
                    Float.parseFloat(bodyinfo.getData().getActivity().get(0).getRule().getLess_money()));
            mTvactivtynum.setText("x" + personnum);
        }
        // 优惠券
        if (couponstate == 1) {
            mRlcouponlayout.setVisibility(View.VISIBLE);
        } else {
            mRlcouponlayout.setVisibility(View.GONE);
        }
        // Coupon texts are set even when the row is hidden, and string concatenation prints a null
        // title or amount as the text null.
        mTvcouponname.setText("优惠券：" + coupntitle);
        mTvcouponprice.setText("-" + mContext.getString(R.string.search_h) + couponmoney);
        // The divider is hidden only when both couponstate and activitytype equal 2. Every other
        // combination keeps it visible, including cases where both rows above are hidden.
        if (couponstate == 2 && activitytype == 2){
            mLnpoplinea.setVisibility(View.GONE);
        }else{
            mLnpoplinea.setVisibility(View.VISIBLE);
        }
        // 人数选择
        int crnum = 0;
        int rtnum = 0;
        int lrnum = 0;
        int xsnum = 0;
        // Totals each traveller category across all price lines, taking each line's category count
        // times getSelectnum. For example, line A selected 2 times with cr_num "2", plus line B
        // selected once with cr_num "1" and rt_num "1", gives crnum 5 and rtnum 1, while lrnum and
        // xsnum stay 0.
        for (int i = 0; i < decList.size(); i++) {
            int crqty;
            // A null count adds 0 for that category. A non-null count must be a decimal integer
            // string; otherwise parseInt throws and the popup is never built.
            if (decList.get(i).getCr_num() == null){
                crqty = 0;
            }else{
                crqty = Integer.parseInt(decList.get(i).getCr_num());
            }
            int rtqty;
            if (decList.get(i).getRt_num() == null){
                rtqty = 0;
            }else{
                rtqty =  Integer.parseInt(decList.get(i).getRt_num());
            }
            int lrqty;
            if (decList.get(i).getLr_num() == null){
                lrqty = 0;
            }else{
                lrqty = Integer.parseInt(decList.get(i).getLr_num());
            }
            int xsqty;
            if (decList.get(i).getXs_num() == null){
                xsqty = 0;
            }else{
                xsqty = Integer.parseInt(decList.get(i).getXs_num());
            }
            crnum += decList.get(i).getSelectnum() * crqty;
            rtnum += decList.get(i).getSelectnum() * rtqty;
            lrnum += decList.get(i).getSelectnum() * lrqty;
            xsnum += decList.get(i).getSelectnum() * xsqty;
        }
        Log.d("person++++++", crnum + "****" + rtnum + "*****" + lrnum + "******" + xsnum);
        LinearLayout mLncr = mPopView.findViewById(R.id.ln_personnum_a);
        LinearLayout mLnet = mPopView.findViewById(R.id.ln_personnum_b);
        LinearLayout mLnlr = mPopView.findViewById(R.id.ln_personnum_c);
        LinearLayout mLnxs = mPopView.findViewById(R.id.ln_personnum_d);
        TextView mTvcrnum = mPopView.findViewById(R.id.tv_item_horlist_num_a);
        TextView mTvetnum = mPopView.findViewById(R.id.tv_item_horlist_num_b);
        TextView mTvlrnum = mPopView.findViewById(R.id.tv_item_horlist_num_c);
        TextView mTvxsnum = mPopView.findViewById(R.id.tv_item_horlist_num_d);
        // Each category row is shown only when its total is non-zero. In the example above, the
        // first two rows read x5 and x1 and the other two are hidden.
        if (crnum != 0) {
            mLncr.setVisibility(View.VISIBLE);
            mTvcrnum.setText("x" + crnum);
        } else {
            mLncr.setVisibility(View.GONE);
        }
        if (rtnum != 0) {
            mLnet.setVisibility(View.VISIBLE);
            mTvetnum.setText("x" + rtnum);
        } else {
            mLnet.setVisibility(View.GONE);
        }
        if (lrnum != 0) {
            mLnlr.setVisibility(View.VISIBLE);
            mTvlrnum.setText("x" + lrnum);
        } else {
            mLnlr.setVisibility(View.GONE);
        }
        if (xsnum != 0) {
            mLnxs.setVisibility(View.VISIBLE);
            mTvxsnum.setText("x" + xsnum);
        } else {
            mLnxs.setVisibility(View.GONE);
        }

        // MATCH_PARENT in both directions makes the popup cover the whole window, so the dimmed
        // area around the panel belongs to the popup and its touches reach the listener below.
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(false);
        // Alpha 0xB0 on black gives a translucent backdrop that dims the screen behind the panel.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);
        // Pushes the settings changed above to the popup if it is already showing.
        update();
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on each touch, because the panel's top is only known after layout. The
                // touch y is measured in mPopView's coordinates.
                int height = mPopView.findViewById(R.id.ln_chargepop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Only a release above the panel's top counts as an outside tap. The popup is
                    // dismissed first, then the listener is called with true.
                    if (y < height) {
                        dismiss();
                        mIChargestate.onChangePriceListener(true);
                    }
                }
                // Returning true consumes every touch that reaches mPopView, so those events go no
                // further.
                return true;
            }
        });
    }
}
