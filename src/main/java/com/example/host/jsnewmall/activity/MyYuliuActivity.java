/*
 * Shows the signed-in user's reservation list in pages of 10, fetched from
 * "business_tourism/orders/my_sign_list" with Type=2 and parsed into the same entry type as the
 * sign-up list. onCreate binds the views, reads the token and cached login identity,
 * Base64-encodes an identity body and requests page 1. Replies are posted from the network
 * callback to the main-thread handler, which appends or replaces rows in mBodyListaa and drives
 * the adapter and empty view. The adapter gets the token and this activity as its
 * ICancelYuliuListener; when it reports a change through ChangeDataListener, the handler reloads
 * from page 1 and shows the returned message.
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

import com.example.host.jsnewmall.adapter.MyYuliuListAdapter;
import com.example.host.jsnewmall.bean.ICancelYuliuListener;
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
 * 我的预留列表
 */

public class MyYuliuActivity extends Activity implements ICancelYuliuListener{

    /**
     * Handler message codes: FINISH_CODE for a parsed page, FINISH_REFRESH_CODE for a change
     * reported by the adapter, ERROR_CODE for a failed request.
     */
    private final static int FINISH_CODE = 100;
    private final static int FINISH_REFRESH_CODE = 101;
    private final static int ERROR_CODE = 102;
    Gson gson = new Gson();
    private String token;
    private ACacheUtils aCacheUtils;
    private NetLoginEntry netlogininfo;
    private NetLoginEntry.SubIdentitiesBean subinfo;
    private MyBaomingListEntry mybaominginfo;
    private LoadingDialog dialog;

    private String strbase;
    private PullableListView mListview;

    private PullToRefreshLayout mPullLayout;
    /**
     * 1-based page index; each request asks for 10 rows of this page.
     */
    private int currentpage = 1;
    private MyYuliuListAdapter adapter;
    private LinearLayout mLnNoData;
    /**
     * All loaded rows; the adapter shares this list, so clearing or appending here and notifying
     * is enough.
     */
    private List<MyBaomingListEntry.DataBean> mBodyListaa;
    /**
     * Set by pull-to-refresh so the next successful page replaces the list instead of being
     * appended.
     */
    private boolean refreshState = false;
    /**
     * Message from the adapter's change callback, shown by the handler after it starts a reload.
     */
    private String resmessage;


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
        // Views must be bound before any reply reaches the handler, and initFistdata must set
        // token, subinfo, netlogininfo and strbase before initData builds the request.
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
        mTitle.setText("我的预留");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyYuliuActivity.this.finish();
            }
        });
        TextView mStar = (TextView) findViewById(R.id.tv_shaixuan);
        mStar.setVisibility(View.GONE);
        mPullLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_all);
        mListview = (PullableListView) findViewById(R.id.content_view);
        mLnNoData = (LinearLayout) findViewById(R.id.ly_nodata);
    }


    /**
     * The cache must hold "netlogininfo", whose name and number go into the body; subinfo falls
     * back to its first sub-identity when no "subinfo" is cached.
     */
    private void initFistdata() {
        token = SharedPreferencesUtils.getNetToken(this);
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        if (aCacheUtils.getAsObject("subinfo") != null) {
            subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
        } else {
            subinfo = netlogininfo.getSubIdentities().get(0);
        }
        // String fields are trimmed; a JSONException is only printed, and whatever was put so far
        // is still encoded.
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
        // For page 3 the path becomes
        // "business_tourism/orders/my_sign_list/3/10?Type=2&companyId=<company>&user_id=<id>".
        String strcurrentpage = "/" + currentpage;
        String strcompanyid = "&companyId=" + subinfo.getCompanyID();
        String strngetuserid = "&user_id=" + netlogininfo.getId();
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/my_sign_list" + strcurrentpage + "/" + 10 + "?Type=2" + strcompanyid + strngetuserid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // The parsed reply is kept in a field and UI work is passed to the handler,
                // created on the main thread and so run there.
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
                    // A refresh clears the old rows only when the new first page has arrived.
                    if (refreshState) {
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    // The empty view depends on the whole list, so an empty later page keeps
                    // earlier rows shown.
                    if (mBodyListaa.size() > 0){
                        mLnNoData.setVisibility(View.GONE);
                    }else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    if (adapter == null) {
                        // The first successful page creates the adapter, handing it this activity
                        // as the listener that ChangeDataListener answers; later pages only notify
                        // it.
                        adapter = new MyYuliuListAdapter(MyYuliuActivity.this, mBodyListaa, strbase,token,MyYuliuActivity.this);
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
                    ToastUtils.show(MyYuliuActivity.this, "数据异常");
                    break;
                // Clears the rows at once instead of via refreshState, so the reloaded first page
                // is appended to an empty list; the toast shows before that reload completes.
                case FINISH_REFRESH_CODE:
                    currentpage = 1;
                    mBodyListaa.clear();
                    initData();
                    ToastUtils.show(MyYuliuActivity.this,resmessage);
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
                // The load-more indicator likewise ends after 2000 ms, independent of the reply.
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

    @Override
    public void ChangeDataListener(String message) {
        // The message is stored before the handler is signalled, since the empty message carries
        // no payload.
        resmessage = message;
        handler.sendEmptyMessage(FINISH_REFRESH_CODE);
    }
}
