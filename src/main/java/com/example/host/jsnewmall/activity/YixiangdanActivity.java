/*
 * Shows the user's list of travel intentions and loads it from the server ten entries per page.
 * initData builds a ListSheet request for currentpage and wraps it with JsonUtils.JsonParseInfo
 * using the timestamp taken in onCreate. dohttpgetyixiangdaninfo posts that request, decodes the
 * Base64 reply into bodyinfo and posts a message code to handler. Handler merges the page into
 * mBodyListaa on the main thread. Pull-down refresh resets to page 1 and replaces the list,
 * pull-up asks for the next page and appends it, and result code 55 from a launched screen reloads
 * everything.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.YixiangListAdapter;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.YixiangListEntry;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.example.host.jsnewmall.view.RefreshScrollView.PullableListView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YixiangdanActivity extends BaseActivity {
    /**
     * Message codes that the request callback posts to handler.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_CODE_S = 103;

    private String userid,username;
    private LinearLayout mBack,mLnAddyixiangdan,mLnNoData;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;

    /**
     * 1-based page number, sent as "page" in every request.
     */
    private int currentpage = 1;
    Gson gson = new Gson();
    private LoadingDialog dialog;
    private YixiangListEntry bodyinfo;
    private List<YixiangListEntry.DataBean> mBodyList;
    /**
     * Holds the entries from all loaded pages; the adapter gets this same list instance, so
     * changing it and calling notifyDataSetChanged updates the view.
     */
    private List<YixiangListEntry.DataBean> mBodyListaa;
    /**
     * Built once in onCreate with pattern yyyy-MM-dd-HH-mm-ss, then reused for every request and
     * handed to the adapter.
     */
    private String nTime;
    /**
     * Set by pull-down refresh; the next success clears the list before adding, and an error also
     * resets it.
     */
    private boolean refreshState = false;
    private YixiangListAdapter adapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Intent extras are read before initData because the request carries userid and username;
        // the list and dialog are created first because the request path uses both.
        setContentView(R.layout.activity_yixiangdan_view);
        getintentdata();
        mBodyListaa = new ArrayList<>();
        Date d = new Date();
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        dialog = new LoadingDialog(this);
        // initData runs before initview, but the reply reaches handler through the message queue,
        // so it is handled only after onCreate has assigned mListview and mLnNoData.
        initData();
        initview();
        initlistener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the loading dialog does not outlive the activity's window.
        dialog.dismiss();
    }
    //获取请求参数
    private void getintentdata(){
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        username = intent.getStringExtra("username");
    }
    //请求数据
    private void initData(){
        // A failed put only prints the stack trace; whatever jbody holds is still wrapped and
        // sent.
        JSONObject jbody= null;
        try {
            jbody= new JSONObject();
            jbody.put("user_id",userid);
            jbody.put("username",username);
            jbody.put("page",currentpage);
            jbody.put("pagesize",10);
            jbody.put("method","ListSheet");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jbodyB =  JsonUtils.JsonParseInfo(nTime,jbody);
        dohttpgetyixiangdaninfo("lines",jbodyB);
    }
    private void initview(){
        TextView mtitlename = findViewById(R.id.tv_title_name_change);
        mtitlename.setText("出行意向");
        mtitlename.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgmessage = findViewById(R.id.img_title_message);
        mImgmessage.setVisibility(View.GONE);
        mBack = findViewById(R.id.iv_back);
        mPullLayout = findViewById(R.id.refresh_view_yixiangdan);
        mListview = findViewById(R.id.list_yixiangdan_view);
        mLnAddyixiangdan = findViewById(R.id.ln_add_yixiangdan);
        mLnNoData = findViewById(R.id.ly_nodata);
    }
    //请求列表数据
    protected void dohttpgetyixiangdaninfo(String param, JSONObject paramhash) {
        // Shown on every request; handler dismisses it in both the success and the error branch.
        dialog.show();
        HttpUtils.dopost(param, getApplicationContext(),paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // Decodes the outer envelope, then the Base64 body, and stores the parsed list in
                // the field bodyinfo. Handler reads that field, because only the message code is
                // passed across.
                JsonmModel homeinfoa = gson.fromJson(result,JsonmModel.class);
                String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                bodyinfo = gson.fromJson(body,YixiangListEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }
            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }
    //初始化listview
    private Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
                    mBodyList = bodyinfo.getData();
                    // Example: after pages 1 and 2 the list holds 20 entries; a refresh sets
                    // refreshState and page 1, so this branch clears the list and then adds the 10
                    // new entries.
                    if(refreshState){
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    // The empty-state view is shown only when no page has added any entries.
                    if(mBodyListaa.size()>0){
                        mLnNoData.setVisibility(View.GONE);
                    }else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created on the first success; later pages only notify it,
                    // because it already holds mBodyListaa.
                    if(adapter==null) {
                        adapter = new YixiangListAdapter(YixiangdanActivity.this, mBodyListaa, nTime, userid, username);
                        mListview.setAdapter(adapter);
                    }else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                // Sent when the detail screen returns 55. It reloads page 1 into an emptied list.
                case FINISH_CODE_S:
                    mBodyListaa.clear();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    currentpage = 1;
                    initData();
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Rolls back the page that failed, so the next pull-up asks for it again.
                    // Example: loading page 3 fails, currentpage goes back to 2, and the next
                    // pull-up requests 3. Page 1 stays at 1.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    // Cleared so that a later load-more success does not wipe the list.
                    refreshState = false;
                    ToastUtils.show(YixiangdanActivity.this, "数据异常");
                    break;
            }
        }
    };
    //初始化listener
    private void initlistener(){
        OnClickListenerImpl listener = new OnClickListenerImpl();
        mBack.setOnClickListener(listener);
        mLnAddyixiangdan.setOnClickListener(listener);
        //上拉加载下拉刷新，分别对应的监听事件
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Marks this load as a replace rather than an append, then restarts at page 1.
                refreshState  = true;
                currentpage = 1;
                initData();
                // 千万别忘了告诉控件刷新完毕了哦！
                Handler handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    };
                };
                // The refresh indicator closes after a fixed 2000 ms, however long the request
                // actually takes.
                handler.sendEmptyMessageDelayed(0, 2000);
            }
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Advances the page before requesting it; the error branch in handler undoes this
                // step.
                currentpage = currentpage + 1;
                initData();
                // 千万别忘了告诉控件刷新完毕了哦！
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                // Closes the load-more indicator after a fixed 1500 ms, however long the request
                // actually takes.
                handler.sendEmptyMessageDelayed(0, 1500);
            }
        });
    }
    //对view设置响应事件
    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.iv_back:
                    finish();
                    break;
                case R.id.ln_add_yixiangdan:
                    Intent intent = new Intent(YixiangdanActivity.this, AddYixiangdanActivity.class);
                    intent.putExtra("userid",userid);
                    intent.putExtra("username",username);
                    // Request code 102; onActivityResult reacts to the result code alone and
                    // ignores the request code.
                    startActivityForResult(intent,102);
                    break;
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 55 triggers a reload. Any other result code, including a plain back
        // press, leaves the list as it is.
        switch (resultCode){
            case 55:
                handler.sendEmptyMessage(FINISH_CODE_S);
                break;
        }
    }
}
