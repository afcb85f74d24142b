/*
 * Shows a paged list of tour dates for one line or product, fetched from a remote service using
 * filters taken from the launching Intent. onCreate reads the Intent, binds the views, requests
 * page 1 and wires pull-to-refresh. Each request goes through NetHttpUtils, whose callback posts
 * FINISH_CODE or ERROR_CODE to a Handler that updates the list on the main thread. currentpage and
 * refreshState are shared between the listeners and that Handler: refresh resets the page to 1 and
 * marks the list to be replaced when the reply arrives, while load-more advances the page and
 * appends.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.TuanqiListAdapter;
import com.example.host.jsnewmall.model.TuanqiEntry;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.example.host.jsnewmall.view.RefreshScrollView.PullableListView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：查看团期列表
 */
public class TuanqiActivity extends Activity {
    private LinearLayout mLnNoData;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;
    private TuanqiListAdapter tqadapter;
    /**
     * Message codes the request callback posts to handler: FINISH_CODE after the reply has been
     * parsed into tqinfo, ERROR_CODE on failure.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private LoadingDialog dialog;
    private String token;
    private int lineid;
    private int businesstype;
    private String netinfo, RaDate, startdate, enddate, teambusinessType, teamproperty;
    private int jipiaotype;
    Gson gson = new Gson();
    /**
     * Last parsed reply, written in the request callback and read by handler when FINISH_CODE
     * arrives.
     */
    private TuanqiEntry tqinfo;
    private int currentpage = 1;
    /**
     * Set by pull-to-refresh so the next successful reply replaces the list instead of appending
     * to it; cleared on success or error.
     */
    private boolean refreshState = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuanqi_contentview);
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        dialog = new LoadingDialog(this);
        // Must exist before initData, because handler appends to it and the adapter is built over
        // this same list object, so later notifyDataSetChanged calls show the new rows.
        mBodyListaa = new ArrayList<>();
        getIntentData();
        initfirstview();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog so it is not left showing on a destroyed activity's window.
        dialog.dismiss();
    }

    private void getIntentData() {
        token = SharedPreferencesUtils.getNetToken(this);
        Intent intent = getIntent();
        // Missing int extras default to 0; missing string extras stay null and are concatenated
        // into the query as the text "null".
        lineid = intent.getIntExtra("lineid", 0);
        netinfo = intent.getStringExtra("info");
        businesstype = intent.getIntExtra("businesstype", 0);
        RaDate = intent.getStringExtra("RaDate");
        startdate = intent.getStringExtra("startdate");
        enddate = intent.getStringExtra("enddate");
        teambusinessType = intent.getStringExtra("teambusinessType");
        teamproperty = intent.getStringExtra("teamproperty");
        jipiaotype = intent.getIntExtra("jipiaotype", 0);
    }

    private void initfirstview() {
        LinearLayout mLnback = (LinearLayout) findViewById(R.id.iv_back);
        TextView mTvTitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitle.setText("查看团期");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvRt = (TextView) findViewById(R.id.tv_shaixuan);
        mTvRt.setVisibility(View.GONE);
        mPullLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_all);
        mListview = (PullableListView) findViewById(R.id.content_view);
        mLnNoData = (LinearLayout) findViewById(R.id.ly_nodata);
    }

    private List<TuanqiEntry.DataBean> mBodyListaa;

    private void initListener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                refreshState = true;
                currentpage = 1;
                initData();
                // The refresh indicator is closed after a fixed 2 seconds, whether or not the
                // request has finished by then.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The page number moves forward before the request, so each load-more asks for the
                // page after the last one loaded.
                currentpage++;
                initData();
                // As with refresh, the load-more indicator closes on a fixed 1-second timer rather
                // than on the reply.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    /**
     * Builds "/{page}/10?businessType=..." with a fixed page size of 10; for example currentpage
     * 2, businesstype 3 and lineid 57 give "/2/10?businessType=3&ProductId=57&RaDate=...", while
     * any other type sends LineId plus teambusinessType instead.
     */
    private void initData() {
        // The dialog is shown for every request, including refresh and load-more, and handler
        // dismisses it in both the success and error branches.
        dialog.show();
        StringBuilder strbuilder = new StringBuilder();
        strbuilder.append("/" + currentpage);
        strbuilder.append("/"+10);
        strbuilder.append("?businessType=" + businesstype);
        if (businesstype == 3) {
            strbuilder.append("&ProductId=" + lineid);
        } else {
            strbuilder.append("&LineId=" + lineid);
            strbuilder.append("&teambusinessType=" + teambusinessType);
        }
        strbuilder.append("&RaDate=" + RaDate);
        strbuilder.append("&DateStart=" + startdate);
        strbuilder.append("&DateEnd=" + enddate);
        strbuilder.append("&teamproperty=" + teamproperty);
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_teams_by_page" + strbuilder.toString(), netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // Parsing happens in the callback; the Handler message then moves the UI work to
                // the main thread.
                tqinfo = gson.fromJson(result, TuanqiEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    List<TuanqiEntry.DataBean> mBodyList = tqinfo.getData();
                    if (refreshState) {
                        // Only refresh replies clear the accumulated rows, so load-more replies
                        // are appended after the earlier pages.
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    // The no-data view depends on the whole accumulated list, so an empty later
                    // page keeps the existing rows visible.
                    if (mBodyListaa.size() > 0) {
                        mLnNoData.setVisibility(View.GONE);
                    } else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created once, on the first successful reply, and keeps a
                    // reference to mBodyListaa; later replies only notify it.
                    if (tqadapter == null) {
                        tqadapter = new TuanqiListAdapter(TuanqiActivity.this, mBodyListaa, businesstype, netinfo,jipiaotype);
                        mListview.setAdapter(tqadapter);
                    } else {
                        tqadapter.notifyDataSetChanged();
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Rolls back the page that load-more advanced, so the next load-more asks for
                    // the same page again; for example a failure at page 3 sets currentpage to 2,
                    // and the next load-more requests 3. The page never drops below 1.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    refreshState = false;
                    ToastUtils.show(TuanqiActivity.this, "数据异常");
                    break;
            }
        }
    };

}
