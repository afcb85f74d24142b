/*
 * Shows a travel-news page: one POST asks for the "lyzx" topic for the city saved in
 * SharedPreferences, and the answer fills a header row with its first news_nav entry and a list
 * with its news_list entries. dohttpLVZXinfo decodes the reply into bodyinfo and posts FINISH_CODE
 * or ERROR_CODE to handler, which fills the views and then calls initlistener. So taps and
 * pull-to-refresh are wired only after a successful reply, and every listener reads whatever
 * bodyinfo the latest reply left. Pull-to-refresh calls initdata again and replaces bodyinfo and
 * the adapter.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.adapter.LvyzixunAdapter;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.LvyouzixunEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.IntentActivityView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.example.host.jsnewmall.view.RefreshScrollView.PullableListView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅游资讯首页
 */

public class LvZXunActivity extends BaseActivity {

    private PullableListView mListview;
    private LinearLayout mBack,mSearchview,mLnNoData;
    private ImageView mImgMessage,mImgfirstview;
    private PullToRefreshLayout mPullLayout;
    private LvyouzixunEntry bodyinfo;
    Gson gson = new Gson();
    private SimpleDateFormat mSimpleTime;
    /**
     * Set once in onCreate. Every request, pull-to-refresh ones included, passes this same string
     * to JsonUtils.JsonParseInfo.
     */
    private String nTime;
    private LoadingDialog dialog;
    private int cityid;
    private boolean refreshState = false;
    private int currentpage = 1;
    private LvyzixunAdapter adapter;
    private TextView mTvfirsttitle;
    private LoginUserEntry userinfo;
    private ACacheUtils aCacheUtils;
    private LinearLayout mLnfirstlayout,mLnmorelayout;
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    /**
     * initfirstview must run before initdata: the handler fills mImgfirstview, mTvfirsttitle,
     * mLnfirstlayout and mListview, which are only looked up there, and the header has to be added
     * to the list before any adapter is set on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvyouzixun_view);
        Date d = new Date();
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        dialog = new LoadingDialog(this);
        cityid = SharedPreferencesUtils.getCityid(LvZXunActivity.this);
        aCacheUtils = ACacheUtils.get(this);
        // userinfo stays null when no "userinfo" entry is cached.
        if (aCacheUtils.getAsJSONObject("userinfo") != null){
            userinfo = gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(),LoginUserEntry.class);
        }
        initfirstview();
        initdata();
    }

    /**
     * Built in a field initializer while the activity is constructed, so it is bound to the main
     * thread's looper and its handleMessage touches views on that thread. It expects bodyinfo to
     * be set before a FINISH_CODE arrives.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
                    // The header shows the first news_nav entry; a reply without one leaves that
                    // row out, so it can't be tapped.
                    boolean hasnav = bodyinfo.getList().getNews_nav() != null && !bodyinfo.getList().getNews_nav().isEmpty();
                    mLnfirstlayout.setVisibility(hasnav ? View.VISIBLE : View.GONE);
                    if (hasnav) {
                        // Only entry 0 of news_nav is shown in the header; the full list is what
                        // the more row passes to LvzixunMoreActivity.
                        Glide.with(LvZXunActivity.this).load(bodyinfo.getList().getNews_nav().get(0).getImg()).into(mImgfirstview);
                        if (bodyinfo.getList().getNews_nav().get(0).getTitle() != null){
                            mTvfirsttitle.setText(""+bodyinfo.getList().getNews_nav().get(0).getTitle());
                        }else {
                            mTvfirsttitle.setText("");
                        }
                    }
                    // Each response gets its own adapter, so the rows show the bodyinfo that the
                    // row clicks read.
                    adapter = new LvyzixunAdapter(LvZXunActivity.this,bodyinfo);
                    mListview.setAdapter(adapter);
                    // This runs after every successful reply. Setting a View's click listener
                    // again replaces the old one, so the header, more and row listeners do not
                    // pile up.
                    initlistener();
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(LvZXunActivity.this, "数据异常");
                    break;
            }
        }
    };
    /**
     * Dismisses the loading dialog in case the activity closes while a request is still running
     * and no FINISH_CODE or ERROR_CODE has arrived yet.
     */
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }
    private void initfirstview(){
        mBack = (LinearLayout)findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mSearchview = (LinearLayout)findViewById(R.id.tv_search_address);
        ImageView mImgCall = (ImageView)findViewById(R.id.img_title_call);
        // INVISIBLE rather than GONE keeps the call icon's space, so the title bar layout does not
        // shift.
        mImgCall.setVisibility(View.INVISIBLE);
        mImgMessage = (ImageView)findViewById(R.id.img_title_message);
        mSearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentresult = new Intent(LvZXunActivity.this,SearchActivity.class);
                startActivity(intentresult);
                // The search screen replaces this page; pressing back there does not return here.
                finish();
            }
        });
        mImgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is read at tap time, not the userinfo field, so a login made after
                // onCreate is seen here.
                if (aCacheUtils.getAsJSONObject("userinfo") != null){
                    Intent intentd = new Intent(LvZXunActivity.this,MessageActivity.class);
                    startActivity(intentd);
                }else{
                    ToastUtils.show(LvZXunActivity.this,"请先登录");
                }
            }
        });
        mPullLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view_lvyouzixun);
        mListview = (PullableListView)findViewById(R.id.list_lvyouzixun_view);
        mLnNoData = (LinearLayout)findViewById(R.id.ly_nodata);
        // Inflated without a parent and added as the list's header, so the header sits at list
        // position 0 and every news_list row is shifted down by one.
        View mHeaderview = LayoutInflater.from(this).inflate(R.layout.item_lvyouzixun_first_view,null);
        mImgfirstview = (ImageView)mHeaderview.findViewById(R.id.img_lvyouzixun_firstview);
        mTvfirsttitle = (TextView)mHeaderview.findViewById(R.id.tv_lvyouzixun_first_title);
        mLnfirstlayout = (LinearLayout)mHeaderview.findViewById(R.id.ln_item_first_layout);
        mLnmorelayout = (LinearLayout)mHeaderview.findViewById(R.id.ln_lvyouzixun_more_layout);
        mListview.addHeaderView(mHeaderview);
    }
    /**
     * Builds the request body (topic "lyzx", the saved city id, method Get_ad_byname), wraps it
     * with nTime through JsonUtils.JsonParseInfo, and posts it to the "app" endpoint.
     */
    private void initdata(){
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("topic_name","lyzx");
            jbody.put("city_id",cityid);
            jbody.put("method","Get_ad_byname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime,jbody);
        dohttpLVZXinfo("app",jbodyB);
    }
    private void initlistener(){
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The spinner is closed after 1500 ms by a timer, whether or not the new request
                // has answered or failed by then.
                initdata();
                new Handler(){
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Load-more sends no request; it only closes the footer after 1500 ms, so the list
                // never grows past the first reply.
                new Handler(){
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1500);
            }
        });
        mLnfirstlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A header entry that has line_data opens the route page with its id; otherwise it
                // opens the news details for news_nav entry 0.
                if (bodyinfo.getList().getNews_nav().get(0).getLine_data() != null){
                    Intent intentg = new Intent(LvZXunActivity.this,RouteDetailsActivity.class);
                    intentg.putExtra("lineid",bodyinfo.getList().getNews_nav().get(0).getLine_data().getId());
                    startActivity(intentg);
                }else {
                    IntentActivityView.onIntentActivityLvzixunDetailsFirst(LvZXunActivity.this,0,bodyinfo.getList().getNews_nav().get(0));
                }
            }
        });
        mLnmorelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LvZXunActivity.this,LvzixunMoreActivity.class);
                // The whole news_nav list travels as the "moreinfo" extra, which
                // LvzixunMoreActivity casts back to a List of NewsNavBean.
                intent.putExtra("moreinfo", (Serializable) bodyinfo.getList().getNews_nav());
                startActivity(intent);
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // position 0 is the header view
                if (i >0) {
                    // Example: tapping list position 3 reads news_list index 2; if that entry has
                    // no line_data, index 2 and the whole bodyinfo go to the details screen.
                    if (bodyinfo.getList().getNews_list().get(i-1).getLine_data() != null) {
                        Intent intentg = new Intent(LvZXunActivity.this, RouteDetailsActivity.class);
                        intentg.putExtra("lineid", bodyinfo.getList().getNews_list().get(i-1).getLine_data().getId());
                        startActivity(intentg);
                    } else {
                        IntentActivityView.onIntentActivityLvzixunDetailsSecond(LvZXunActivity.this, i - 1, bodyinfo);
                    }
                }
            }
        });
    }
    /**
     * Shows the dialog and posts paramhash. On success the reply's body field is Base64-decoded
     * and parsed into bodyinfo before FINISH_CODE is queued. On failure only ERROR_CODE is queued,
     * and bodyinfo keeps its last value.
     */
    protected void dohttpLVZXinfo(String url,JSONObject paramhash){
        // The dialog is dismissed only when FINISH_CODE or ERROR_CODE is handled or in onDestroy.
        dialog.show();
        HttpUtils.dopost(url, this, paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // The reply is a JSON envelope whose body field holds Base64 text; the decoded
                // text is the LvyouzixunEntry JSON.
                JsonmModel homeinfoa = gson.fromJson(result, JsonmModel.class);
                final String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                bodyinfo = gson.fromJson(body, LvyouzixunEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }
}
