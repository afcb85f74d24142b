/*
 * Shows a paged list of sign-up records for the signed-in user's company, fetched from the server,
 * with pull-to-refresh and load-more. onCreate reads bmtype from the intent, and initData builds a
 * Base64-encoded identity body from cached login data and requests page currentpage. The network
 * callback stores the parsed reply in mybaominginfo and posts FINISH_CODE or ERROR_CODE to
 * handler. On the main thread, handler merges the rows into mBodyListaa and updates the list and
 * the empty-state view. currentpage and refreshState are shared by the gesture listeners and the
 * handler, so the handler's success and error branches must keep both consistent.
 */
package com.example.host.jsnewmall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.CompanySaleAdapter;
import com.example.host.jsnewmall.model.MyBaomingListEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.example.host.jsnewmall.view.RefreshScrollView.PullableListView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanySaleActivity extends BaseActivity {
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;
    Gson gson = new Gson();
    /**
     * Rows accumulated across all loaded pages; the adapter holds this same list, so it is mutated
     * in place rather than replaced.
     */
    private List<MyBaomingListEntry.DataBean> mBodyListaa ;
    /**
     * One-based page number placed in the request path. Load-more raises it before requesting, and
     * an error lowers it again: a failed page 3 returns it to 2, so the next load-more asks for 3
     * again.
     */
    private int currentpage = 1;
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    /**
     * Set by pull-to-refresh so the next successful load replaces the list instead of appending to
     * it; both handler branches reset it.
     */
    private boolean refreshState = false;
    private String token;
    private NetLoginEntry netlogininfo;
    private NetLoginEntry.SubIdentitiesBean subinfo;
    private MyBaomingListEntry mybaominginfo;
    private CompanySaleAdapter adapter ;
    /**
     * Read from the "bmtype" extra with default 0; values 1 to 4 choose the title, and the value
     * is also handed to the adapter.
     */
    private int bmtype;
    private ACacheUtils aCacheUtils;
    private LoadingDialog dialog;
    private LinearLayout mLnNoData;

    /**
     * Created on the main thread, so its messages run there; the network callbacks send results
     * here because views may only be touched on that thread.
     */
    private Handler handler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
                    // Reads the field the request callback wrote just before sending FINISH_CODE.
                    final List<MyBaomingListEntry.DataBean> mBodyList  = mybaominginfo.getData();
                    if (refreshState){
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    // Checks the merged list, not the new page: a refresh that returns zero rows
                    // clears the list and shows the empty view, while an empty load-more keeps
                    // earlier rows visible.
                    if (mBodyListaa.size()>0){
                        mLnNoData.setVisibility(View.GONE);
                    }else{
                        mLnNoData.setVisibility(View.VISIBLE);

                    }
                    // The adapter is built once, on the first successful load; later loads change
                    // the shared list and only need a notify.
                    if (adapter == null){
                        adapter = new CompanySaleAdapter(CompanySaleActivity.this,mBodyListaa,bmtype);
                        mListview.setAdapter(adapter);
                    }else{
                        adapter.notifyDataSetChanged();
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Undoes the increment made by onLoadMore; page 1 is never lowered.
                    if (currentpage>1){
                        currentpage--;
                    }
                    refreshState = false;
                    ToastUtils.show(CompanySaleActivity.this,"数据异常");
                    break;
            }
        }
    };
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_sale_view);
        dialog = new LoadingDialog(this);
        // bmtype must be set before the title branch below and before the handler builds the
        // adapter.
        getintentdata();
        aCacheUtils = ACacheUtils.get(this);
        mBodyListaa = new ArrayList<>();
        token = SharedPreferencesUtils.getNetToken(this);
        // The request runs asynchronously and initview follows it. A message posted to this
        // thread's looper cannot be handled until onCreate returns, so the views are found before
        // the handler uses them.
        initData();
        initview();
        initlistener();
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        // Any other value, including the default 0, leaves the layout's own title text.
        if (bmtype==1){
            mTvTitlte.setText("总金额");
        }else if(bmtype==2){
            mTvTitlte.setText("预估毛利");
        }else if(bmtype==3){
            mTvTitlte.setText("已交金额");
        }else if(bmtype==4){
            mTvTitlte.setText("待交金额");
        }
        mTvTitlte.setTextColor (getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();//返回上一个Activity
            }
        });
    }

    private void getintentdata() {
        bmtype = getIntent().getIntExtra("bmtype",0);
    }

    /**
     * Rebuilds the body and URL on every call, so refresh and load-more re-read the cache and use
     * the current page.
     */
    private void initData() {
        String strbase = null;
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // A separately cached sub-identity takes precedence; otherwise the first sub-identity in
        // the login data is used.
        if (aCacheUtils.getAsObject("subinfo")!=null) {
            subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
        } else {
            subinfo = netlogininfo.getSubIdentities().get(0);
        }
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("Appcode", "1");
            jbody.put("UserID", subinfo.getUserID());
            jbody.put("UserName", netlogininfo.getTrueName().trim());
            jbody.put("UserNo", netlogininfo.getNumber());
            jbody.put("UnitID", subinfo .getUnitID());
            jbody.put("CompanyID", subinfo .getCompanyID());
            jbody.put("CompanyName", subinfo .getCompanyName().trim());
            jbody.put("TopUnitID", subinfo .getTopUnitID());
            jbody.put("UnitName", subinfo .getUnitName().trim());
            jbody.put("TopUnitName", subinfo .getTopUnitName().trim());
            jbody.put("GroupID", subinfo .getGroupID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encoded identity body is passed to dogetNetContent as its third argument, next to
        // the token.
        strbase = Base64Utils.getBase64(jbody.toString());
        // For page 2, company 5 and user 9, the path becomes
        // ".../my_sign_list/2/10?Type=1&companyId=5&user_id=9"; the segment after the page is
        // fixed at 10.
        String s = ("/"+currentpage);
        String s1 = ("&companyId="+subinfo .getCompanyID());
        String s2 = ("&user_id="+netlogininfo.getId());
        // Shown on every page load and dismissed in handler, on FINISH_CODE or ERROR_CODE.
        dialog.show();
        NetHttpUtils.dogetNetContent
                (
                        token,
                        "business_tourism/orders/my_sign_list"+s+"/10?Type=1"+s1+s2,
                        strbase,
                        new NetHttpUtils.CallBack(){
                            @Override
                            public void onRequestComplete(String result) {
                                // The field is written before the message is sent, so the handler
                                // sees this reply.
                                mybaominginfo= gson.fromJson(result,MyBaomingListEntry.class);
                                handler.sendEmptyMessage(FINISH_CODE);
                            }
                            @Override
                            public void onRequestErr(String err) {
                                handler.sendEmptyMessage(ERROR_CODE);
                            }
                        }
                );
    }

    private void initview() {
        mPullLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view_sale);
        mListview = (PullableListView) findViewById(R.id.companysale_listview);
        mLnNoData = (LinearLayout) findViewById(R.id.ly_nodata);
    }

    private void initlistener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // The flag and page reset must happen before initData, which reads currentpage
                // when it builds the URL.
                refreshState = true;
                currentpage = 1;
                initData();
                // The refresh indicator closes on a fixed 2-second timer, whether or not the
                // request has finished; load-more below uses 1 second.
                Handler handler = new Handler()
                {
                    public void handleMessage(Message msg)
                    {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 2000);
            }

            @Override

            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the request; ERROR_CODE in the handler lowers it again if the page
                // fails.
                currentpage++;
                initData();
                Handler handler = new Handler()
                {
                    public void handleMessage(Message msg)
                    {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                };
                handler.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }
}
