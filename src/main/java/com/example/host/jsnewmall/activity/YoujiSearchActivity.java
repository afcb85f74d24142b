/*
 * Shows a paged list of travel-note search results for a keyword, starting from the "searchkey"
 * intent extra and allowing new searches from the edit box. Every query goes through initData,
 * which builds the request body from the shared keyword and currentpage fields, and then through
 * dohttptuijianInfo, which posts it and decodes the reply. The callbacks pass the result to the
 * main-thread handler with a message code. On success the handler either replaces or extends
 * mBodyListaa, depending on refreshState. New searches and pull-to-refresh set refreshState and
 * reset currentpage to 1 before calling initData, while load-more only increments the page.
 */
package com.example.host.jsnewmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.YoujituijianAdapter;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.YoujiListEntry;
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

public class YoujiSearchActivity extends BaseActivity {
    /**
     * Codes sent to the handler: FINISH_CODE means mBodyinfo holds a decoded page, and ERROR_CODE
     * means the request failed.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;

    private LinearLayout mBtnsearch;
    private EditText mEtcontent;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;
    private LinearLayout mLnNoData;
    /**
     * Query text sent as "keywords". It starts as the intent extra and is replaced only by a
     * non-empty trimmed entry from the edit box.
     */
    private String keyword;

    private YoujiListEntry mBodyinfo;
    /**
     * Accumulated rows across loaded pages. The adapter is built on this same list instance, so it
     * is cleared and appended in place and never reassigned.
     */
    private List<YoujiListEntry.DataBeanX.DataBean> mBodyListaa;
    private YoujituijianAdapter adaptera;
    /**
     * Page number of the most recent request. It starts at 1, is reset to 1 by every new search or
     * refresh, and is rolled back on error.
     */
    private int currentpage = 1;
    /**
     * When true, the next successful response replaces the list instead of appending to it. The
     * handler clears the flag after use.
     */
    private boolean refreshState = false;
    private LoadingDialog dialog;
    /**
     * Timestamp string taken once in onCreate and passed to JsonUtils.JsonParseInfo for every
     * request made by this activity instance.
     */
    private String nTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_search_view);
        getintentdata();
        dialog = new LoadingDialog(this);
        Date d = new Date();
        // The pattern gives strings such as 2024-05-01-13-07-09, with a 24-hour hour because of
        // HH.
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        mBodyListaa = new ArrayList<>();
        initview();
        initData();
        initlistener();
    }

    private void getintentdata() {
        keyword = getIntent().getStringExtra("searchkey");
    }

    private void initview() {
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtcontent = (EditText) findViewById(R.id.et_youji_text);
        // Pre-fills the box with the incoming keyword, so tapping search at once repeats the same
        // query.
        mEtcontent.setText(keyword);
        mBtnsearch = (LinearLayout) findViewById(R.id.youji_serach);
        mPullLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_youji);
        mListview = (PullableListView) findViewById(R.id.youji_content_view);
        mLnNoData = (LinearLayout) findViewById(R.id.ly_nodata);
    }

    /**
     * Builds one page request for the current keyword and page, with a fixed page size of 10. If
     * JSONObject.put fails, the partly filled object is still wrapped and sent.
     */
    private void initData() {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("keywords", keyword);
            jbody.put("pagesize", 10);
            jbody.put("page", currentpage);
            jbody.put("method", "Search_new");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime, jbody);
        dohttptuijianInfo("user", jbodyB);
    }

    private void initlistener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Setting refreshState before the request makes the handler drop the old rows when
                // page 1 arrives.
                refreshState = true;
                currentpage = 1;
                // The control is told the refresh finished after a fixed 2000 ms, whether or not
                // the request has returned or succeeded.
                initData();
                // 下拉刷新操作
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                // 延迟2000毫秒
                handler.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Advances to the next page before requesting it. For example, page 2 becomes 3,
                // and if page 3 fails, the handler sets it back to 2 so the next load-more asks
                // for page 3 again.
                currentpage += 1;
                initData();
                // 加载操作
                Handler handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                // 延迟2000毫秒
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        });

        mBtnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stra = mEtcontent.getText().toString().trim();
                // An empty or blank entry leaves keyword and the list untouched and only shows a
                // prompt.
                if (!stra.equals("")) {
                    keyword = stra;
                    refreshState = true;
                    currentpage = 1;
                    initData();
                } else {
                    ToastUtils.show(YoujiSearchActivity.this, "请输入搜索内容");
                }
            }
        });
        mEtcontent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The emptiness check runs for any editor action, so blank input shows the prompt
                // even when the action is not search.
                if (mEtcontent.getText().toString().trim().equals("")) {
                    ToastUtils.show(YoujiSearchActivity.this, "请输入搜索内容");
                } else {
                    // Only the IME search action starts a query. Returning true consumes it, and
                    // every other action returns false so the default handling runs.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) mEtcontent.getContext()
                                .getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the window token of the currently focused
                        // view.
                        imm.hideSoftInputFromWindow(YoujiSearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        keyword = mEtcontent.getText().toString().trim();
                        refreshState = true;
                        currentpage = 1;
                        initData();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * Shared parser for both the outer JsonmModel envelope and the decoded YoujiListEntry body.
     */
    Gson gson = new Gson();

    /**
     * Runs on the thread that created the activity, so all list, adapter and dialog updates happen
     * there, after the network callbacks have stored their results in fields.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    List<YoujiListEntry.DataBeanX.DataBean> mBodyList = mBodyinfo.getData().getData();
                    // Example: after a new search, refreshState is true, so a list holding 20 old
                    // rows is cleared and the 10 rows of page 1 are added, leaving 10.
                    if (refreshState) {
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    // The no-data view depends on the total accumulated rows, not on the latest
                    // page. An empty page 3 therefore keeps earlier rows visible.
                    if (mBodyListaa.size() > 0) {
                        mLnNoData.setVisibility(View.GONE);
                    } else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The adapter is created on the first successful response. Later responses
                    // only notify it, because it already refers to mBodyListaa.
                    if (adaptera == null) {
                        adaptera = new YoujituijianAdapter(YoujiSearchActivity.this, mBodyListaa);
                        mListview.setAdapter(adaptera);
                    } else {
                        adaptera.notifyDataSetChanged();
                    }
                    dialog.dismiss();
                    // The click listener is set again on each success. It reads the row from
                    // mBodyListaa at click time, so positions match the current contents.
                    mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent itent = new Intent(YoujiSearchActivity.this, YoujiDetailsActivity.class);
                            itent.putExtra("travelid", mBodyListaa.get(position).getId());
                            // Opens the detail screen for the clicked note, passing its id as
                            // "travelid" with request code 60.
                            startActivityForResult(itent, 60);
                        }
                    });
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Rolls back the page advanced by load-more so it can be requested again. Page
                    // 1 stays 1.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    refreshState = false;
                    ToastUtils.show(YoujiSearchActivity.this, "数据异常");
                    break;
            }
        }
    };

    /**
     * Shows the loading dialog and posts paramhash to the given endpoint. The handler dismisses
     * the dialog on both success and error.
     */
    protected void dohttptuijianInfo(String url, JSONObject paramhash) {
        dialog.show();
        HttpUtils.donewpost(url, this, paramhash, new HttpUtils.NEWCallBack() {
            @Override
            public void onRequestComplete(String result) {
                // The reply is a JSON envelope whose body field is Base64 text. That text is
                // decoded and parsed again into the list model before the handler is signalled.
                JsonmModel homeinfoa = gson.fromJson(result, JsonmModel.class);
                final String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                mBodyinfo = gson.fromJson(body, YoujiListEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }
}
