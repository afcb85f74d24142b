/*
 * Shows the details of one travel product on a single screen, in one of two layouts chosen by the
 * businesstype intent extra: a full line detail view, or a simpler view for type 3. onCreate reads
 * the intent extras, shows a loading dialog, starts one network GET, and binds the header, back
 * button and schedule button. The network callback parses the JSON with Gson into detailsinfo or
 * danpininfo and posts FINISH_CODE or ERROR_CODE to the handler. The handler closes the dialog and
 * fills whichever scroll view initfirstview made visible, so both stages branch on the same
 * businesstype test.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.RouteListPriceAdapter;
import com.example.host.jsnewmall.adapter.TravelListAdapter;
import com.example.host.jsnewmall.model.TravelRoutedetailsEntry;
import com.example.host.jsnewmall.model.TraveldanpinEntry;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

public class TravelRoutedetails extends Activity {
    /**
     * Created in onCreate before initData shows it, and dismissed by the handler and again in
     * onDestroy.
     */
    private LoadingDialog dialog;
    private int lineid;
    private String netinfo;
    private ScrollView mScrollview;
    /**
     * One shared Gson instance, used by both response callbacks to parse the JSON body.
     */
    Gson gson=new Gson();
    private TravelRoutedetailsEntry detailsinfo;
    private TraveldanpinEntry danpininfo;
    /**
     * The value 3 selects the print_product request and the mScrollviewa layout; any other value,
     * including the default 0 when the extra is absent, selects the lines request and mScrollview.
     */
    private int businesstype;
    private TextView mTvtuanqi;
    private String RaDate;
    private String startdate;
    private String enddate;
    private int companyid;
    private ScrollView mScrollviewa;
    private String teambusinessType;
    private String teamproperty;
    /**
     * Message codes sent from the network callbacks to the handler; only these two values are
     * handled.
     */
    private static final int FINISH_CODE=100;
    private static final int ERROR_CODE=101;
    /**
     * Built when the activity is constructed, so it delivers to that thread's looper, and view
     * updates run there whatever thread the network callback uses.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
                    // Takes the same branch as initData, so detailsinfo is read only when it was
                    // the field being parsed, and danpininfo likewise.
                    if(businesstype!=3){
                        initView();
                    }else {
                        initdanpinview();
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // A failed request only closes the dialog and shows a toast; the detail views
                    // keep their layout defaults.
                    ToastUtils.show(TravelRoutedetails.this,"数据异常");
                    break;
            }
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_routedetails_view);
        // From API 19 the status and navigation bars are made translucent and the layout extends
        // under them, with dark status bar icons.
        if (Build.VERSION.SDK_INT >= 19) {
            Window window=getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(),true);
        }
        // Must come before initData, which calls dialog.show() on it.
        dialog=new LoadingDialog(this);
        getIntentdata();
        initData();
        // Runs after initData, but the handler's messages are handled only after onCreate returns,
        // so the scroll view fields are already set when initView or initdanpinview reads them.
        initfirstview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if the activity is destroyed while the request is still loading.
        dialog.dismiss();
    }

    /**
     * Copies all intent extras into fields. Missing int extras become 0 and missing string extras
     * become null.
     */
    private void getIntentdata() {
        Intent intent=getIntent();
        lineid=intent.getIntExtra("lineid",0);
        netinfo=intent.getStringExtra("info");
        businesstype=intent.getIntExtra("businesstype",0);
        RaDate=intent.getStringExtra("RaDate");
        startdate=intent.getStringExtra("startdate");
        enddate=intent.getStringExtra("enddate");
        companyid=intent.getIntExtra("companyid",0);
        teambusinessType=intent.getStringExtra("teambusinessType");
        teamproperty=intent.getStringExtra("teamproperty");
    }

    private void initData() {
        dialog.show();
        // A token stored in shared preferences goes with both requests.
        String nettoken= SharedPreferencesUtils.getNetToken(TravelRoutedetails.this);
        if(businesstype!=3) {
            // For non-type-3 products, fetches the line by id, for example
            // "business_tourism/lines/42" when lineid is 42.
            NetHttpUtils.dogetNetContent(nettoken, "business_tourism/lines/" + lineid, netinfo, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    // Parsing runs in the callback, and only a message is handed to the handler,
                    // which then reads detailsinfo.
                    detailsinfo = gson.fromJson(result, TravelRoutedetailsEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }

                @Override
                public void onRequestErr(String err) {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            });
        }else {
            // The company id is added as the last query parameter.
            String pramer="&companyId="+companyid;
            // With lineid 42 and companyid 7 the path is
            // "business_tourism/products/print_product/42?host_url=hosturl&teamId=&companyId=7",
            // so teamId has no value before the company parameter.
            NetHttpUtils.dogetNetContent(nettoken, "business_tourism/products/print_product/" + lineid+"?host_url=hosturl"+"&teamId="+pramer, netinfo, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    danpininfo = gson.fromJson(result, TraveldanpinEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }

                @Override
                public void onRequestErr(String err) {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            });
        }
    }

    /**
     * Sets up the views that do not depend on the response: the title, the back button that
     * finishes the activity, the schedule button, and which of the two scroll views is visible.
     */
    private void initfirstview() {
        LinearLayout mLnback=(LinearLayout)findViewById(R.id.iv_back);
        TextView mTvTitlename=(TextView)findViewById(R.id.tv_title_name_change);
        mTvTitlename.setText("线路详情");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TravelRoutedetails.this.finish();
            }
        });
        mTvtuanqi=(TextView)findViewById(R.id.tv_shaixuan);
        mTvtuanqi.setText("查看团期");
        // Opens TuanqiActivity and forwards the same intent extras this screen received, except
        // companyid.
        mTvtuanqi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(TravelRoutedetails.this,TuanqiActivity.class);
                intent.putExtra("lineid",lineid);
                intent.putExtra("info",netinfo);
                intent.putExtra("businesstype",businesstype);
                intent.putExtra("teambusinessType",teambusinessType);
                intent.putExtra("teamproperty",teamproperty);
                intent.putExtra("RaDate",RaDate);
                intent.putExtra("startdate",startdate);
                intent.putExtra("enddate",enddate);
                startActivity(intent);
            }
        });
        mScrollview=(ScrollView)findViewById(R.id.scroll_traveldetails_view);
        mScrollviewa=(ScrollView)findViewById(R.id.scroll_traveldetails_view_a);
        if(businesstype!=3){
            mScrollview.setVisibility(View.VISIBLE);
            mScrollviewa.setVisibility(View.GONE);
        }else {
            mScrollview.setVisibility(View.GONE);
            mScrollviewa.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the full line layout from detailsinfo. Scalar text fields are set only when non-null,
     * so a null value keeps the layout's default text.
     */
    private void initView() {
        mScrollview.smoothScrollBy(0,0);
        TextView mTvtitle=(TextView)findViewById(R.id.tv_routedetails_title);
        TextView mTvbianhao=(TextView)findViewById(R.id.tv_routedetails_bianhao);
        TextView mTvcaozuoyuan=(TextView)findViewById(R.id.tv_routedetails_caozuoyuan);
        TextView mTvleixing=(TextView)findViewById(R.id.tv_routedetails_leixing);
        TextView mTvtianshu=(TextView)findViewById(R.id.tv_routedetails_tainshu);
        if(detailsinfo.getName()!=null){
            mTvtitle.setText(detailsinfo.getName());
        }
        if(detailsinfo.getNumber()!=null){
            // Each label is a fixed prefix plus the value, so a non-null empty value still shows
            // the prefix alone.
            mTvbianhao.setText("编号:"+detailsinfo.getNumber());
        }
        if(detailsinfo.getUserName()!=null){
            mTvcaozuoyuan.setText("操作员:"+detailsinfo.getUserName());
        }
        if(detailsinfo.getTypeName()!=null){
            mTvleixing.setText("类型:"+detailsinfo.getTypeName());
        }
        // Days is written without a null check, so it always shows, even when it holds a default
        // value.
        mTvtianshu.setText("天数:"+detailsinfo.getDays());

        TextView mTvtese=(TextView)findViewById(R.id.tv_routedetails_tese);
        LinearLayout mLnxianlutese=(LinearLayout)findViewById(R.id.ln_xianlutese);
        // The specialty section is hidden, heading and all, when its text is null or empty (see
        // settextstr).
        settextstr(detailsinfo.getLineDescriptions().getSpecialty(),mTvtese,mLnxianlutese);

        ListView mListview=(ListView)findViewById(R.id.list_routedetails_view);
        TravelListAdapter listadapter=new TravelListAdapter(TravelRoutedetails.this,detailsinfo);
        mListview.setAdapter(listadapter);
        // Called after setAdapter so the list can be sized from the adapter's rows. The list sits
        // inside a ScrollView.
        HomeForthGridView.setListViewHeight(mListview);

        TextView mTvfuwu=(TextView)findViewById(R.id.tv_routedetails_fuwu);
        TextView mTvyongcan=(TextView)findViewById(R.id.tv_routedetails_yongcan);
        TextView mTVzhusu=(TextView)findViewById(R.id.tv_routedetails_zhusu);
        TextView mTvdaoyou=(TextView)findViewById(R.id.tv_routedetails_daoyou);
        TextView mTvqucheng=(TextView)findViewById(R.id.tv_routedetails_qucheng);
        TextView mTvfancheng=(TextView)findViewById(R.id.tv_routedetails_fancheng);
        TextView mTvmenpiao=(TextView)findViewById(R.id.tv_routedetails_menpiao);
        TextView mTvbaoxian=(TextView)findViewById(R.id.tv_routedetails_baoxian);
        // Each of the eight service standard lines follows the same pattern: the prefix is written
        // only when the field is non-null.
        if(detailsinfo.getLineServiceStandards().getGradeTxt()!=null){
            mTvfuwu.setText("服务等级:"+detailsinfo.getLineServiceStandards().getGradeTxt());
        }
        if(detailsinfo.getLineServiceStandards().getMealStandardCustom() != null){
            mTvyongcan.setText("用餐标准:"+detailsinfo.getLineServiceStandards().getMealStandardCustom());
        }
        if(detailsinfo.getLineServiceStandards().getRoomStandardCustom()!=null){
            mTVzhusu.setText("住宿标准:"+detailsinfo.getLineServiceStandards().getRoomStandardCustom());
        }
        if(detailsinfo.getLineServiceStandards().getGuideTypeTxt()!=null){
            mTvdaoyou.setText("导游:"+detailsinfo.getLineServiceStandards().getGuideTypeTxt());
        }
        if(detailsinfo.getLineServiceStandards().getOutwardTransportTxt()!=null){
            mTvqucheng.setText("去程交通:"+detailsinfo.getLineServiceStandards().getOutwardTransportTxt());
        }
        if(detailsinfo.getLineServiceStandards().getBackTransportTxt()!=null){
            mTvfancheng.setText("返程交通:"+detailsinfo.getLineServiceStandards().getBackTransportTxt());
        }
        if(detailsinfo.getLineServiceStandards().getTicketTypeTxt()!=null){
            mTvmenpiao.setText("门票:"+detailsinfo.getLineServiceStandards().getTicketTypeTxt());
        }
        if(detailsinfo.getLineServiceStandards().getInsuranceTypeTxt()!=null){
            mTvbaoxian.setText("保险:"+detailsinfo.getLineServiceStandards().getInsuranceTypeTxt());
        }

        ListView mListprice=(ListView) findViewById(R.id.list_routeprice_view);
        // The price list gets the whole parsed entry and is sized the same way as the itinerary
        // list above.
        RouteListPriceAdapter priceAdapter=new RouteListPriceAdapter(TravelRoutedetails.this,detailsinfo);
        mListprice.setAdapter(priceAdapter);
        HomeForthGridView.setListViewHeight(mListprice);

        LinearLayout mLnyoukexuzhi=(LinearLayout)findViewById(R.id.ln_youkexuzhi_details);
        TextView mTvxuzhi=(TextView)findViewById(R.id.tv_routedetails_youkexuzhi);

        // Tourist notes, fees included and fees not included each use settextstr, so each section
        // is hidden on its own when its text is empty.
        settextstr(detailsinfo.getLineDescriptions().getTouristNote(),mTvxuzhi,mLnyoukexuzhi);

        LinearLayout mLnfeiyongbaohan=(LinearLayout)findViewById(R.id.ln_feiyongbaohan);
        TextView mTvbaohan =(TextView)findViewById(R.id.tv_routedetails_feiyongbaohan);
        LinearLayout mLnfeiyongbuhaoban=(LinearLayout)findViewById(R.id.ln_feiyongbubaohan);
        TextView mTvbubaohan =(TextView)findViewById(R.id.tv_routedetails_feiyongbubaohan);
        settextstr(detailsinfo.getLineDescriptions().getFeesInclude(),mTvbaohan,mLnfeiyongbaohan);
        settextstr(detailsinfo.getLineDescriptions().getFeesNotInclude(),mTvbubaohan,mLnfeiyongbuhaoban);
    }
    /**
     * Fills the type-3 layout from danpininfo, with only a title and a description.
     */
    private void initdanpinview(){
        mScrollviewa.smoothScrollBy(0,0);
        TextView mTvtitledapin=(TextView)findViewById(R.id.tv_danpin_title);
        TextView mTvdestxt=(TextView)findViewById(R.id.tv_desciption_txt);
        if(danpininfo.getName()!=null){
            mTvtitledapin.setText(danpininfo.getName());
        }
        if(danpininfo.getDescription()!=null){
            // The description is rendered as HTML markup into styled text, not shown as raw text.
            mTvdestxt.setText(Html.fromHtml(danpininfo.getDescription()));
        }
    }

    /**
     * Shows text in mTvstr and makes both the TextView and its enclosing section lnlayout visible.
     * When the text is null or "", both are set to GONE so no empty heading remains. Visibility is
     * set both ways on every call, so calling it again with new text can show or hide the section.
     */
    public void settextstr(String text,TextView mTvstr,LinearLayout lnlayout){
        if(text!=null){
            // The null check above must come first, because calling equals on a null text would
            // throw.
            if(!text.equals("")){
                lnlayout.setVisibility(View.VISIBLE);
                mTvstr.setVisibility(View.VISIBLE);
                mTvstr.setText(text);
            }else {
                mTvstr.setVisibility(View.GONE);
                lnlayout.setVisibility(View.GONE);
            }
        }else {
            mTvstr.setVisibility(View.GONE);
            lnlayout.setVisibility(View.GONE);
        }
    }
}
