/*
 * Shows the logged-in user's push messages in a paged list, ten per request, keyed by the cached
 * user's uid. initData builds a request for currentpage and dohttpmessageinfo posts it; the
 * decoded reply goes to handler through FINISH_CODE or ERROR_CODE. Pull-to-refresh resets to page
 * 1 and sets refreshState so the next FINISH_CODE clears the list before appending. Load-more
 * advances currentpage and appends. Tapping a row opens a web page, a route or an order, depending
 * on the message type.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.MessageAdapter;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.MessageEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.JSActivityWebView;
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

public class MessageActivity extends BaseActivity {
    private LinearLayout mBack,mLnNoData;
    private PullableListView mListview;
    private PullToRefreshLayout mPullLayout;
    Gson gson = new Gson();
    private SimpleDateFormat mSimpleTime;
    /**
     * Set once in onCreate and sent with every page request.
     */
    private String nTime;
    private LoadingDialog dialog;
    private MessageEntry bodyinfo;
    private MessageAdapter mListAdapter;
    private LoginUserEntry userinfo;
    /**
     * Accumulates the rows of every page loaded since the last refresh; the adapter is built
     * around it and row clicks read it.
     */
    private List<MessageEntry.DataBean> mBodyinfolist;
    /**
     * Set by pull-to-refresh and cleared by the next FINISH_CODE that carries data, or by any
     * ERROR_CODE.
     */
    private boolean refreshState = false;
    private int currentpage = 1;
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    /**
     * initData starts the request before the list and no-data views are found. This works because
     * handler messages are handled on the main thread only after onCreate returns, by which point
     * initView and the later lookups have run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_view);
        dialog = new LoadingDialog(this);
        final Date d = new Date();
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        mBodyinfolist = new ArrayList<>();
        ACacheUtils aCacheUtils = ACacheUtils.get(this);
        if (aCacheUtils.getAsJSONObject("userinfo") != null) {
            userinfo = gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(), LoginUserEntry.class);
        }
        initData();
        initView();
        TextView mTvTitlte = (TextView)findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("消息");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage = (ImageView)findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        mBack = (LinearLayout)findViewById(R.id.iv_back);
        mLnNoData = (LinearLayout)findViewById(R.id.ly_nodata);
        initListener();
    }

    private void initData() {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            // userinfo must be non-null here, so this screen expects a cached "userinfo" entry;
            // both callers shown check the cache before opening it.
            jbody.put("alias",userinfo.getUid());
            jbody.put("page",currentpage);
            // Page size is fixed at 10; currentpage picks which block of ten the server returns.
            jbody.put("limit",10);
            jbody.put("method", "App_push_list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime, jbody);
        dohttpmessageinfo("app",jbodyB);
    }
    private void initView(){
        mPullLayout = (PullToRefreshLayout)findViewById(R.id.refresh_view_message);
        mListview = (PullableListView)findViewById(R.id.content_view);

    }
    private void initListener(){
        OnClickListenerImpl listener = new OnClickListenerImpl();
        mBack.setOnClickListener(listener);
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Example: after loading pages 1 and 2 (20 rows), refreshing requests page 1
                // again, and FINISH_CODE clears the 20 rows before adding the new 10.
                refreshState = true;
                currentpage = 1;
                initData();
                // The spinner is closed after 2000 ms by a timer, independent of when or whether
                // the reply arrives.
                new Handler(){
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // The page advances before the request; ERROR_CODE steps it back if the request fails.
                currentpage++;
                initData();
                new Handler(){
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
    }
    /**
     * Shows the dialog and posts paramhash. A successful reply is unwrapped from its Base64 body
     * field into bodyinfo before FINISH_CODE is queued.
     */
    protected void dohttpmessageinfo(String url,JSONObject paramhash ){
        dialog.show();
        HttpUtils.dopost(url, this, paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                JsonmModel homeinfoa = gson.fromJson(result, JsonmModel.class);
                final String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                // An empty decoded body goes to ERROR_CODE, as a failed call does; the list stays as
                // it was.
                if (!body.equals("")){
                    bodyinfo = gson.fromJson(body, MessageEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }else {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }

    /**
     * Bound to the main looper because it is created while the activity is constructed.
     * FINISH_CODE merges bodyinfo into mBodyinfolist; ERROR_CODE undoes the page step and any
     * pending refresh.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    // When the reply has no data list, only the dialog is dismissed; the rows,
                    // currentpage and refreshState keep their values.
                    if (bodyinfo.getData() != null){
                        List<MessageEntry.DataBean> mbodylist = bodyinfo.getData();
                        if (refreshState) {
                            mBodyinfolist.clear();
                            refreshState = false;
                        }
                        mBodyinfolist.addAll(mbodylist);
                        // The no-data view depends on the accumulated list, not the last page: an
                        // empty page 3 after two full pages still shows 20 rows.
                        if (mBodyinfolist.size() > 0) {
                            mLnNoData.setVisibility(View.GONE);
                        } else {
                            mLnNoData.setVisibility(View.VISIBLE);
                        }
                        // The adapter is created on the first reply with data; later replies
                        // change mBodyinfolist and only notify it.
                        if (mListAdapter == null){
                            mListAdapter = new MessageAdapter(MessageActivity.this,mBodyinfolist);
                            mListview.setAdapter(mListAdapter);
                        }else{
                            mListAdapter.notifyDataSetChanged();
                        }
                        // Row types: "1" opens the url in a web view, "2" opens the route for
                        // object_id, "3" opens the order for object_id. Any other type, or an
                        // empty url or id, does nothing.
                        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                String type = mBodyinfolist.get(i).getType();
                                if (type.equals("1")){
                                    //url
                                    if (!mBodyinfolist.get(i).getUrl().equals("")){
                                        Intent itnentw = new Intent(MessageActivity.this, JSActivityWebView.class);
                                        itnentw.putExtra("loadurl", mBodyinfolist.get(i).getUrl());
                                        startActivity(itnentw);
                                    }
                                }else if (type.equals("2")){
                                    if (!mBodyinfolist.get(i).getObject_id().equals("")) {
                                        Intent itnent = new Intent(MessageActivity.this, RouteDetailsActivity.class);
                                        itnent.putExtra("lineid", mBodyinfolist.get(i).getObject_id());
                                        startActivity(itnent);
                                    }
                                }else if (type.equals("3")){
                                    if (!mBodyinfolist.get(i).getObject_id().equals("")) {
                                        Intent itnenta = new Intent(MessageActivity.this, OrderDetailsActivity.class);
                                        itnenta.putExtra("orderid", mBodyinfolist.get(i).getObject_id());
                                        startActivity(itnenta);
                                    }
                                }
                            }
                        });
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Example: load-more moves from page 2 to 3; if that call fails, currentpage
                    // goes back to 2, so the next load-more asks for page 3 again. Page 1 is never
                    // stepped below.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    refreshState = false;
                    ToastUtils.show(MessageActivity.this, "数据异常");
                    break;
            }
        }
    };

    /**
     * Shared click handler that dispatches on the view id; only the back button is handled, and it
     * closes the screen.
     */
    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    finish();
                    break;
                default:
                    break;
            }
        }
    }
}
