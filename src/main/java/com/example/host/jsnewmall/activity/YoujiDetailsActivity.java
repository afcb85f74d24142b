/*
 * Shows one travel-note detail screen. onCreate reads the cached login and posts a detail request
 * for the travel id passed in the intent. The HTTP callback Base64-decodes the response body into
 * mBodyinfo and posts FINISH_CODE. Only that handler branch looks up the views, binds the data,
 * attaches the listeners and builds the catalog list, so none of these exist until a load
 * succeeds. A like click changes the shown count at once and sends an Approve request; the handler
 * then either confirms the icon or restores the saved count and flag. Scroll callbacks fade the
 * title bar and pick icon variants from the scroll offset and booldiandan.
 */
package com.example.host.jsnewmall.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.adapter.YoujiDetailsListAdapter;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.YoujiDetailsEntry;
import com.example.host.jsnewmall.model.YoujiDianzanEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.CenterCircleImageView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.MeasureListView;
import com.example.host.jsnewmall.view.StickyScrollView;
import com.example.host.jsnewmall.view.YoujimuluPopview;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YoujiDetailsActivity extends BaseActivity implements StickyScrollView.OnScrollChangedListener {

    /**
     * One Gson instance parses the cached user, the response envelope and both decoded response
     * bodies.
     */
    Gson gson = new Gson();
    private StickyScrollView stickyScrollView;

    private RelativeLayout llTitle;
    private LinearLayout mBack,mLndianzanlayout,mLnsharelayout,mLnshowpoplayout;
    private LinearLayout llContent;
    private TextView  mTvtitlebarname;
    private ImageView mImgbackicon,mImgshareicon,mImgdianzanicon;
    private ImageView mImgtopview,mImgtouxiang;
    private TextView mTvtitle,mTvfabushijian,mTvliulancishu,mTvyoukename,mTvaddress;
    private TextView mTvchufashijian,mTvxingchengtianshu,mTvrenjunxiaofei,mTvdianzannum;
    private YoujiDetailsEntry mBodyinfo;
    private MeasureListView mListviewdetails;
    private YoujiDetailsListAdapter adapter;
    private LinearLayout mLnfirstlayout,mLnsecondlayout,mLnxuanfulayout;
    /**
     * While true, the next like click counts as a like (+1); while false, it counts as an unlike
     * (-1). Each click flips it, and revertApprove flips it back when the request fails.
     */
    private boolean dianzantype=true;
    /**
     * Set to 1 when the server state is liked and 0 when it is not. It changes only from
     * has_approve or a confirmed Approve response, and onScrollChanged reads it to choose the icon
     * variant.
     */
    private int booldiandan=0;

    private LoadingDialog dialog;
    /**
     * nTime is formatted once in onCreate and passed to JsonUtils.JsonParseInfo, so the detail and
     * Approve requests carry the same time string.
     */
    private String travelid,nTime;
    /**
     * Catalog entries, meaning the detail items whose show_type is "1". They are built in the
     * FINISH_CODE branch and handed to the popup when the catalog layout is clicked.
     */
    private List<YoujiDetailsEntry.DataBean.DetailBean> mListmulu;
    private ACacheUtils aCacheUtils;
    private LoginUserEntry userinfo;
    /**
     * Message codes posted by the two HTTP callbacks; each code maps to one handler branch, and
     * every branch dismisses the loading dialog.
     */
    private static final int FINISH_CODE = 100;
    private static final int FINISH_DIANZAN_CODE = 101;
    private static final int FINISH_DIANZAN_ERROR_CODE = 102;
    private static final int FINISH_DIANZAN_QUXIAO_CODE = 103;
    private static final int FINISH_ERROR_CODE = 104;
    private static final int FINISH_DIANZAN_FAIL_CODE = 105;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_details_view);
        dialog=new LoadingDialog(this);
        Date d=new java.util.Date();
        // The pattern gives year through second, with every field separated by hyphens.
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        aCacheUtils = ACacheUtils.get(this);
        // userinfo stays null when nothing is cached. The detail request then has no user_id, and
        // like clicks only show a login prompt.
        if (aCacheUtils.getAsJSONObject("userinfo") != null) {
            userinfo = gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(), LoginUserEntry.class);
        }
        // travelid has to be read before initdata builds the request that uses it.
        getintentdata();
        initdata();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }
    private void getintentdata(){
        travelid=getIntent().getStringExtra("travelid");
    }
    //申请初始化
    private void initdata(){
        JSONObject jbody=null;
        try {
            jbody =new JSONObject();
            jbody.put("travel_id",travelid);
            jbody.put("show_type",1);
            if (userinfo!=null){
                // user_id is sent only when logged in; the has_approve value in the response is
                // read by initview only in that case.
                jbody.put("user_id",userinfo.getUserid());
            }
            jbody.put("method","Travel_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request body is wrapped by JsonUtils.JsonParseInfo with nTime, and "user" is passed
        // as the url argument.
        JSONObject jbodyB= JsonUtils.JsonParseInfo(nTime,jbody);
        dohttpyoujidetailsInfo("user",jbodyB);
    }
    private void initfirstview(){
        stickyScrollView = (StickyScrollView) findViewById(R.id.stickscrollview);
        // Puts the scroll view back at the top, both animated and immediate, before the title bar
        // is set up for the top position.
        stickyScrollView.smoothScrollTo(0,0);
        stickyScrollView.scrollTo(0, 0);
        llTitle = (RelativeLayout) findViewById(R.id.ln_details_youji_title);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        mBack = (LinearLayout) findViewById(R.id.iv_back);
        mImgbackicon = (ImageView) findViewById(R.id.title_img_back_change);
        mTvtitlebarname = (TextView) findViewById(R.id.tv_titlebar_name);
        mLndianzanlayout = (LinearLayout) findViewById(R.id.ln_youji_dianzan_layout);
        mImgdianzanicon = (ImageView) findViewById(R.id.img_dianzan_youji);
        mLnsharelayout = (LinearLayout) findViewById(R.id.ln_youji_share_layout);
        mImgshareicon = (ImageView) findViewById(R.id.img_share_youji);

        // Scroll callbacks use views looked up in initview, which the FINISH_CODE branch calls
        // right after this method.
        stickyScrollView.setOnScrollListener(this);
        // Alpha 0 starts the status bar area fully transparent, matching the t <= 0 branch of
        // onScrollChanged.
        StatusBarUtil.setTranslucentForImageView(this, 0, llTitle);
    }
    //初始化view
    private void initview(){
        mImgtopview = (ImageView) findViewById(R.id.img_youji_firstview);
        mTvtitle = (TextView) findViewById(R.id.tv_youji_name);
        mTvfabushijian = (TextView) findViewById(R.id.tv_youji_fabushijian);
        mTvliulancishu = (TextView) findViewById(R.id.tv_youji_liulancishu);
        mImgtouxiang = (ImageView) findViewById(R.id.img_youji_touxiang);
        mTvyoukename = (TextView) findViewById(R.id.tv_youji_username);
        mTvaddress = (TextView) findViewById(R.id.tv_youji_address);
        mTvchufashijian = (TextView) findViewById(R.id.tv_youji_chufashijian);
        mTvxingchengtianshu = (TextView) findViewById(R.id.tv_youji_xingchengtainshu);
        mTvrenjunxiaofei = (TextView) findViewById(R.id.tv_youji_renjunxiaofei);

        mListviewdetails = (MeasureListView) findViewById(R.id.youji_details_listview);

        mLnfirstlayout=(LinearLayout) findViewById(R.id.ln_details_first_layout);
        mLnsecondlayout=(LinearLayout) findViewById(R.id.ln_details_second_layout);
        mLnxuanfulayout=(LinearLayout) findViewById(R.id.ln_youji_xuanfu_layout);
        mTvdianzannum=(TextView) findViewById(R.id.tv_youjimulu_dianzan_num);
        mLnshowpoplayout=(LinearLayout) findViewById(R.id.ln_youjimulu_pop_show);

        // The count is stored as plain integer text because the like handler parses it back with
        // Integer.parseInt.
        mTvdianzannum.setText(mBodyinfo.getData().getApprove_num()+"");
        if (mBodyinfo.getData().getTravel_img()!=null){
            Glide.with(this).load(mBodyinfo.getData().getTravel_img()).into(mImgtopview);
        }
        if (mBodyinfo.getData().getTravel_title()!=null){
            mTvtitle.setText(mBodyinfo.getData().getTravel_title());
        }
        if (mBodyinfo.getData().getCreated_time()!=null){
            mTvfabushijian.setText(mBodyinfo.getData().getCreated_time());
        }
        if (mBodyinfo.getData().getClick_num()!=null){
            mTvliulancishu.setText(mBodyinfo.getData().getClick_num()+"浏览");
        }

        CenterCircleImageView circleImageView = new CenterCircleImageView(this);
        // The avatar is requested only for a non-null, non-empty URL; otherwise mImgtouxiang keeps
        // its layout image.
        if (mBodyinfo.getData().getUser_img()!=null && !mBodyinfo.getData().getUser_img().equals("")){
            circleImageView.readBitmapViaVolley(mBodyinfo.getData().getUser_img(),mImgtouxiang);
        }

        if (mBodyinfo.getData().getUser_name()!=null){
            mTvyoukename.setText(mBodyinfo.getData().getUser_name());
        }
        if (mBodyinfo.getData().getTravel_dest()!=null){
            mTvaddress.setText(mBodyinfo.getData().getTravel_dest());
        }
        if (mBodyinfo.getData().getTravel_begin_time()!=null){
            mTvchufashijian.setText(mBodyinfo.getData().getTravel_begin_time());
        }
        if (mBodyinfo.getData().getTravel_days()!=null){
            mTvxingchengtianshu.setText(mBodyinfo.getData().getTravel_days()+"天");
        }
        if (mBodyinfo.getData().getTravel_costs()!=null){
            mTvrenjunxiaofei.setText(mBodyinfo.getData().getTravel_costs()+"元");
        }
        adapter=new YoujiDetailsListAdapter(this,mBodyinfo);
        mListviewdetails.setAdapter(adapter);
        // With a login, has_approve 0 means not liked and any other value means liked. Logged-out
        // users keep the defaults true and 0.
        if (userinfo!=null){
            if (mBodyinfo.getData().getHas_approve() == 0){
                mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_b));
                dianzantype=true;
                booldiandan=0;
            }else{
                mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_bb));
                dianzantype=false;
                booldiandan=1;
            }
        }
    }
    private void initlistener(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Result code 60 goes to the caller from this button and from the system back key
                // alike.
                setResult(60);
                finish();
            }
        });
        mLndianzanlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfo ==null){
                    ToastUtils.show(YoujiDetailsActivity.this,"请先登录");
                }else{
                    // The text before the change is saved so revertApprove can put it back
                    // exactly.
                    approvenumbefore=mTvdianzannum.getText().toString().trim();
                    // Example: text "12" with dianzantype true shows 13, sends Approve and sets
                    // the flag to false. The next click turns 13 into 12 and sets it to true. From
                    // "0" or "1", an unlike shows 0.
                    if (dianzantype){
                        String stra=mTvdianzannum.getText().toString().trim();
                        int aprovenuma=Integer.parseInt(stra);
                        mTvdianzannum.setText(""+(aprovenuma+1));
                        // Both like and unlike send the same Approve method; the fabulous value in
                        // the response tells which one the server applied.
                        initApproveinfo();
                        dianzantype=false;
                    }else{
                        String strb=mTvdianzannum.getText().toString().trim();
                        int aprovenumb=Integer.parseInt(strb);
                        if (aprovenumb-1<=0){
                            mTvdianzannum.setText("0");
                        }else{
                            mTvdianzannum.setText(""+(aprovenumb-1));
                        }
                        initApproveinfo();
                        dianzantype=true;
                    }
                }

            }
        });
        mLnsharelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mLnshowpoplayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoujimuluPopview youjimuluPopview=new YoujimuluPopview(YoujiDetailsActivity.this, mListmulu, new YoujimuluPopview.CallBackUi() {
                    @Override
                    public void onRequestUi(int itemposition) {
                        // The list starts below the two header layouts, so their combined height
                        // is the base offset.
                        int heighta=mLnfirstlayout.getHeight()+mLnsecondlayout.getHeight();

                        int heightaaa=0;
                        // Each item before itemposition is inflated through adapter.getView with
                        // no convertView and measured with unspecified specs (0,0). Example:
                        // headers 300+200 and items of 150 and 250 with itemposition 2 scroll to
                        // 900.
                        for (int i=0; i<itemposition;i++){
                            View itemviewheight=adapter.getView(i,null,mListviewdetails);
                            itemviewheight.measure(0,0);
                            heightaaa = heightaaa + itemviewheight.getMeasuredHeight();
                        }
                        stickyScrollView.scrollTo(0,heightaaa+heighta);
                    }
                });
               youjimuluPopview.showpop(v);
            }
        });
    }
  //点赞
    private void initApproveinfo(){
        JSONObject jbody=null;
        try {
            jbody =new JSONObject();
            jbody.put("travel_id",travelid);
            // userinfo is non-null here because the click handler returns a login prompt when it
            // is null.
            jbody.put("user_id",userinfo.getUserid());
            jbody.put("method","Approve");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jbodyB= JsonUtils.JsonParseInfo(nTime,jbody);
        dohttpyoujidianzaninfo("user",jbodyB);
    }

    private String approvenumbefore;

    /**
     * Only the text and dianzantype are restored; booldiandan is left alone because it changes
     * only on confirmed responses.
     */
    private void revertApprove(){
        mTvdianzannum.setText(approvenumbefore);
        dianzantype=!dianzantype;
    }

    private YoujiDianzanEntry mApproveinfo;
    /**
     * The no-argument Handler binds to the looper of the thread creating the activity, so these
     * branches run on the main thread that owns the views.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Order matters: initfirstview finds the title views, initview binds data and the
                // rest of the views, and initlistener references views from both.
                case FINISH_CODE:
                    dialog.dismiss();
                    initfirstview();
                    initview();
                    initlistener();
                    mListmulu=new ArrayList<>();
                    // Each detail item with show_type "1" records its index in the full list.
                    // Example: show_types ["1","2","1"] give a catalog of items 0 and 2 with
                    // muluposition 0 and 2.
                    for (int i=0;i<mBodyinfo.getData().getDetail().size();i++){
                        if (mBodyinfo.getData().getDetail().get(i).getShow_type().equals("1")){
                            mBodyinfo.getData().getDetail().get(i).setMuluposition(i);
                            mListmulu.add(mBodyinfo.getData().getDetail().get(i));
                        }
                    }
                    break;
                case FINISH_DIANZAN_CODE:
                    dialog.dismiss();
                    // At the top the title is transparent, so the "bb" variant is used; otherwise
                    // "aa" is used, the same pairs onScrollChanged picks for the liked state.
                    if (stickyScrollView.getScrollY()==0){
                        mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_bb));
                    }else{
                        mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_aa));
                    }
                    ToastUtils.show(YoujiDetailsActivity.this,"点赞成功");
                    booldiandan=1;
                    break;
                case FINISH_DIANZAN_ERROR_CODE:
                    dialog.dismiss();
                    revertApprove();
                    // A fabulous value other than 1 or 2 lands here, and the server's own msg is
                    // shown after rolling back.
                    ToastUtils.show(YoujiDetailsActivity.this,mApproveinfo.getMsg());
                    break;
                case FINISH_DIANZAN_FAIL_CODE:
                    dialog.dismiss();
                    revertApprove();
                    ToastUtils.show(YoujiDetailsActivity.this,"操作失败");
                    break;
                case FINISH_ERROR_CODE:
                    // A failed detail load leaves the views unbound and no listeners attached.
                    dialog.dismiss();
                    ToastUtils.show(YoujiDetailsActivity.this,"加载失败");
                    break;
                case FINISH_DIANZAN_QUXIAO_CODE:
                    dialog.dismiss();
                    if (stickyScrollView.getScrollY()==0){
                        mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_b));
                    }else{
                        mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_a));
                    }
                    ToastUtils.show(YoujiDetailsActivity.this,"取消成功");
                    booldiandan=0;
                  break;
            }
        }
    };

    @Override
    public void onBackPressed() {
        // setResult must come before super.onBackPressed, which finishes the activity.
        setResult(60);
        super.onBackPressed();
        finish();
    }

    private int getStatusHeight() {
        // Looks up the platform's status_bar_height dimension by name in the "android" package.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return getResources().getDimensionPixelSize(resourceId);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        // There are three bands: at or above the top the bar is transparent, within the first
        // layout's height it fades in, and beyond that it is opaque with the floating layout
        // visible.
        if (t <= 0) {
            llTitle.setBackgroundColor(getResources().getColor(R.color.transparent));
            mLnxuanfulayout.setVisibility(View.GONE);
            setBglinearlayout(mBack,1);
            setBglinearlayout(mLndianzanlayout,1);
            setBglinearlayout(mLnsharelayout,1);
            mImgbackicon.setImageDrawable(getResources().getDrawable(R.mipmap.backicon_a));
            mImgshareicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_share_white));
            mTvtitlebarname.setTextColor(getResources().getColor(R.color.transparent));
            if (userinfo!=null){
                if (booldiandan == 0){
                    mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_b));
                }else{
                    mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_bb));
                }
            }else{
                mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_b));
            }
            StatusBarUtil.setTranslucentForImageView(this, 0, llTitle);

        } else if (t > 0 && t <= mLnfirstlayout.getHeight()) {
            mLnxuanfulayout.setVisibility(View.GONE);
            //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) t / mLnfirstlayout.getHeight();
            int alpha = (int) (255 * scale);
            llTitle.setBackgroundColor(Color.argb(alpha, 248,248,248));
            mTvtitlebarname.setTextColor(Color.argb(alpha, 102, 102, 102));
            StatusBarUtil.setTranslucentForImageView(this, alpha, llTitle);
        } else {
            llTitle.setBackgroundColor(getResources().getColor(R.color.second_title_color));
            mLnxuanfulayout.setVisibility(View.VISIBLE);
            setBglinearlayout(mBack,2);
            setBglinearlayout(mLndianzanlayout,2);
            setBglinearlayout(mLnsharelayout,2);
            mImgbackicon.setImageDrawable(getResources().getDrawable(R.mipmap.backicon));
            mImgshareicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_sharepic));
            mTvtitlebarname.setTextColor(getResources().getColor(R.color.dark_6));
            if (userinfo!=null){
                if (booldiandan == 0){
                    mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_a));
                }else{
                    mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_aa));
                }
            }else{
                mImgdianzanicon.setImageDrawable(getResources().getDrawable(R.mipmap.icon_youji_dianzan_a));
            }

            StatusBarUtil.setTranslucentForImageView(this, 255, llTitle);
        }
    }
    /**
     * Type 1 gives the rounded title background used over the top image; any other value clears
     * the background.
     */
    private void setBglinearlayout(LinearLayout lnlayout,int type){
        if (type==1) {
            lnlayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.title_back_radius_shape));
        }else{
            lnlayout.setBackgroundDrawable(null);
        }
    }
    //详情
    protected void dohttpyoujidetailsInfo(String url, JSONObject paramhash){
        // The dialog shown here is dismissed by whichever handler branch the callback posts.
        dialog.show();
        HttpUtils.donewpost(url, this,paramhash,  new HttpUtils.NEWCallBack(){
            @Override
            public void onRequestComplete(String result) {
                JsonmModel homeinfoa =gson.fromJson(result, JsonmModel.class);
                // The envelope's body field is Base64 text, decoded here before it is parsed as
                // the detail model.
                String body= Base64Utils.getFromBase64(homeinfoa.getBody());
                mBodyinfo= gson.fromJson(body, YoujiDetailsEntry.class);
                // The callback only stores data and posts a code, so all view work happens in
                // handleMessage on the main looper.
                handler.sendEmptyMessage(FINISH_CODE);
            }
            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_ERROR_CODE);
            }
        });
    }
    //点赞
    protected void dohttpyoujidianzaninfo(String url, JSONObject paramhash){
        dialog.show();
        HttpUtils.donewpost(url, this,paramhash,  new HttpUtils.NEWCallBack(){
            @Override
            public void onRequestComplete(String result) {
                JsonmModel homeinfoa =gson.fromJson(result, JsonmModel.class);
                String body= Base64Utils.getFromBase64(homeinfoa.getBody());
                mApproveinfo= gson.fromJson(body, YoujiDianzanEntry.class);
                // fabulous 1 means the like was applied and 2 means it was cancelled; any other
                // value is treated as a server error.
                if (mApproveinfo.getData().getFabulous()==1){
                    handler.sendEmptyMessage(FINISH_DIANZAN_CODE);
                }else if(mApproveinfo.getData().getFabulous()==2){
                    handler.sendEmptyMessage(FINISH_DIANZAN_QUXIAO_CODE);
                }else{
                    handler.sendEmptyMessage(FINISH_DIANZAN_ERROR_CODE);
                }
            }
            @Override
            public void onRequestErr(String err) {
                // A network error rolls back the count and flag through FINISH_DIANZAN_FAIL_CODE.
                handler.sendEmptyMessage(FINISH_DIANZAN_FAIL_CODE);
            }
        });
    }
}
