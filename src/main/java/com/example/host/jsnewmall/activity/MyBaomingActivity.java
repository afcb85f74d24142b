/*
 * Shows the signed-in user's sign-up list in pages of 10, fetched from
 * "business_tourism/orders/my_sign_list" with Type=1. onCreate first binds the views, then reads
 * the token and the cached login identity, Base64-encodes an identity JSON body and requests page
 * 1. The network callback parses the reply into mybaominginfo and posts a message to the
 * main-thread handler, which updates mBodyListaa, the empty view and the adapter. Pull-down resets
 * to page 1 and replaces the list; pull-up asks for the next page and appends it, and a failed
 * request rolls that page step back.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.MyBaomingListAdapter;
import com.example.host.jsnewmall.model.MyBaomingListEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的报名列表
 */

public class MyBaomingActivity extends Activity {

    /**
     * Message codes for the handler: FINISH_CODE carries a parsed page, ERROR_CODE a failed
     * request.
     */
    private final static int FINISH_CODE = 100;
    private final static int ERROR_CODE = 101;
    Gson gson = new Gson();
    private String token;
    private ACacheUtils aCacheUtils;
    private NetLoginEntry netlogininfo;
    private NetLoginEntry.SubIdentitiesBean subinfo;
    private MyBaomingListEntry mybaominginfo;
    private LoadingDialog dialog;

    /**
     * Base64 of the identity JSON built in initFistdata; sent with every list request and passed
     * to the adapter.
     */
    private String strbase;
    private PullableListView mListview;

    private PullToRefreshLayout mPullLayout;
    /**
     * 1-based page index; each request asks for 10 rows of this page.
     */
    private int currentpage = 1;
    private MyBaomingListAdapter adapter;
    private LinearLayout mLnNoData;
    /**
     * Accumulates all loaded pages; the adapter holds this same list, so notifyDataSetChanged is
     * enough after it changes.
     */
    private List<MyBaomingListEntry.DataBean> mBodyListaa;
    /**
     * Set by pull-to-refresh so the next successful page replaces the list instead of being
     * appended.
     */
    private boolean refreshState = false;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mybaoming_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            View decor = this.getWindow().getDecorView();
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        aCacheUtils = ACacheUtils.get(this);
        dialog = new LoadingDialog(this);
        mBodyListaa = new ArrayList<>();
        // Order matters: the views must exist before any reply reaches the handler, and
        // initFistdata must set token, subinfo, netlogininfo and strbase before initData reads
        // them.
        initfirstview();
        initFistdata();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the activity's window.
        dialog.dismiss();
    }

    private void initfirstview() {
        LinearLayout mLnback = (LinearLayout) findViewById(R.id.iv_back);
        TextView mTitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTitle.setText("我的报名");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyBaomingActivity.this.finish();
            }
        });
        TextView mStar = (TextView) findViewById(R.id.tv_shaixuan);
        mStar.setVisibility(View.GONE);
        mPullLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_all);
        mListview = (PullableListView) findViewById(R.id.content_view);
        mLnNoData = (LinearLayout) findViewById(R.id.ly_nodata);
    }


    private void initFistdata() {
        token = SharedPreferencesUtils.getNetToken(this);
        // The login data must be cached: the body reads the user's name and number from it, and
        // the fallback sub-identity is its first entry.
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        if (aCacheUtils.getAsObject("subinfo") != null) {
            subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
        } else {
            subinfo = netlogininfo.getSubIdentities().get(0);
        }
        // Identity fields are trimmed where they are strings; any JSONException is only printed,
        // and the body built so far is still encoded.
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("Appcode", "1");
            jbody.put("UserID", subinfo.getUserID());
            jbody.put("UserName", netlogininfo.getTrueName().trim());
            jbody.put("UserNo", netlogininfo.getNumber());
            jbody.put("UnitID", subinfo.getUnitID());
            jbody.put("CompanyID", subinfo.getCompanyID());
            jbody.put("CompanyName", subinfo.getCompanyName().trim());
            jbody.put("TopUnitID", subinfo.getTopUnitID());
            jbody.put("UnitName", subinfo.getUnitName().trim());
            jbody.put("TopUnitName", subinfo.getTopUnitName().trim());
            jbody.put("GroupID", subinfo.getGroupID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        strbase = Base64Utils.getBase64(jbody.toString());
    }

    private void initData() {
        dialog.show();
        // For page 2 the path becomes
        // "business_tourism/orders/my_sign_list/2/10?Type=1&companyId=<company>&user_id=<id>".
        String strcurrentpage = "/" + currentpage;
        String strcompanyid = "&companyId=" + subinfo.getCompanyID();
        String strngetuserid = "&user_id=" + netlogininfo.getId();
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/my_sign_list" + strcurrentpage + "/" + 10 + "?Type=1" + strcompanyid + strngetuserid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // The parsed reply goes into a field and the UI work is handed to the handler,
                // which was created on the main thread and so runs there.
                mybaominginfo = gson.fromJson(result, MyBaomingListEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }

    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    List<MyBaomingListEntry.DataBean> mBodyList = mybaominginfo.getData();
                    // A refresh clears the old rows only once the new first page has arrived, so
                    // the list stays visible while it loads.
                    if (refreshState) {
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    // The empty view depends on the whole list, so a load-more page with no rows
                    // keeps earlier rows shown.
                    if (mBodyListaa.size() > 0){
                        mLnNoData.setVisibility(View.GONE);
                    }else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The first successful page creates the adapter; later pages only notify it.
                    if (adapter == null) {
                        adapter = new MyBaomingListAdapter(MyBaomingActivity.this, mBodyListaa, strbase);
                        mListview.setAdapter(adapter);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Undoes the increment from onLoadMore: a failed load of page 4 leaves
                    // currentpage at 3, while page 1 stays 1.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    // Cleared so a failed refresh does not wipe the list on some later successful
                    // page.
                    refreshState = false;
                    ToastUtils.show(MyBaomingActivity.this, "数据异常");
                    break;
            }
        }
    };

    private void initListener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                refreshState = true;
                currentpage = 1;
                // The spinner is stopped after a fixed 2000 ms, whether or not the request has
                // finished.
                initData();
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                currentpage++;
                initData();
                // As with refresh, the load-more indicator ends after 2000 ms, independent of the
                // reply.
                new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
    }
}
