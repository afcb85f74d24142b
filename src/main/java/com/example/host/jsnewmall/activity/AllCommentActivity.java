/*
 * Shows the visitor comments for one line id, loaded ten per page, above a grid of filter
 * categories with their counts. onCreate starts two posts to "lines": "Lines_comment" for a page
 * and "CountComment" for the category totals. Each callback Base64-decodes the reply into a field
 * and signals the Handler. The Handler then appends the page to a single backing list, builds the
 * filter grid, or rolls back the page number on error. Filter choice lives in three string fields
 * that the next page request reads. Pull-to-refresh, load-more and back are wired only from the
 * Handler, so they take effect once the first reply arrives.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.host.jsnewmall.adapter.AllCommentTypeAdapter;
import com.example.host.jsnewmall.adapter.CenterCommentAdapter;
import com.example.host.jsnewmall.model.AllCommentCountEntry;
import com.example.host.jsnewmall.model.AllCommentTypeEntry;
import com.example.host.jsnewmall.model.CenterComentChangeEntry;
import com.example.host.jsnewmall.model.JsonmModel;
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

public class AllCommentActivity extends BaseActivity {
    private LoadingDialog dialog;
    private LinearLayout mBack;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;
    private TextView mTvTitlte;
    private CenterComentChangeEntry mBodyinfo;
    private List<CenterComentChangeEntry.DataBean.CommentInfoBean> mBodyinfolist;
    private CenterCommentAdapter mListAdapter;
    private String nTime;
    private SimpleDateFormat mSimpleTime;

    private GridView mGvalltypeview;


    private AllCommentCountEntry mCountinfo;
    private RequestQueue queue;
    Gson gson = new Gson();

    /**
     * The page number starts at 1. Load-more raises it, refresh and a filter change reset it to 1,
     * and an error lowers it again.
     */
    private int currentpage = 1;// 当前页码
    /**
     * When true, the next page reply replaces the list instead of appending to it. The reply
     * handler clears the flag.
     */
    private boolean refreshState = false;
    /**
     * These start as null, and org.json drops keys with null values, so the first page request
     * sends no filter keys. After a grid tap, each holds either "" or a category code.
     */
    private String lineid,traveltype,isessence,haspic;
    /**
     * The "全部" count comes from the Intent extra, not from the CountComment reply.
     */
    private int quanbucount;

    private LinearLayout mLnNoData;
    /**
     * The two arrays are parallel to the counttype array built in the Handler: index i gives the
     * label, the code sent for that filter, and the count. The code for "全部" is never sent,
     * because choosing it clears all filters.
     */
    private String [] typename={"全部","精华点评","家庭","情侣","朋友","团队","单独","代报名","有图"};
    private String [] typenum={"5","1","1","2","3","4","5","6","1"};
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_allcomment_content);
        dialog = new LoadingDialog(this);
        Date d=new Date();
        mSimpleTime=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        // Fixed once here, so every request this screen makes reuses the same timestamp.
        nTime = mSimpleTime.format(d);
        mBodyinfolist=new ArrayList<>();
        // The adapter is given this queue, and it is stopped in onDestroy.
        queue= Volley.newRequestQueue(getApplicationContext());
        getIntentData();
        initData();
        initgetcountcomment();
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        queue.stop();
    }

    private void getIntentData() {

        Intent intent=getIntent();
        lineid =intent .getStringExtra("lineid");
        String commentcount=intent .getStringExtra("commentcount");
        // Integer.parseInt throws if the "commentcount" extra is missing or not a whole number,
        // which ends onCreate.
        quanbucount=Integer.parseInt(commentcount);
    }

    private void initgetcountcomment() {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("line_id", lineid);
            jbody.put("line_type",1);
            jbody.put("method", "CountComment");

        } catch (JSONException e) {
            e.printStackTrace();

        }
        JSONObject jbodyB=JsonUtils.JsonParseInfo(nTime,jbody);
        dohttpGetcountinfo("lines", jbodyB);

    }

    /**
     * 数据请求
     */
    private void initData() {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("line_id",lineid);
            jbody.put("travel_type", traveltype);
            jbody.put("is_essence", isessence);
            jbody.put("has_pic", haspic);
            jbody.put("page",currentpage);
            jbody.put("pagesize",10);
            jbody.put("method","Lines_comment");
        } catch (JSONException e) {
            e.printStackTrace();

        }
       JSONObject jbodyB= JsonUtils.JsonParseInfo(nTime,jbody);
        dohttpGetfinfo("lines", jbodyB);
    }


    private  void initView() {
        mTvTitlte=(TextView)findViewById(R.id.tv_title_name_change) ;
        mTvTitlte.setText("游客点评");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImg=(ImageView)findViewById(R.id.img_title_message);
        mImg.setVisibility(View.GONE);

        mBack=(LinearLayout)findViewById(R.id.iv_back);
        mLnNoData = (LinearLayout) findViewById(R.id.ly_nodata);
        mPullLayout  = ((PullToRefreshLayout) findViewById(R.id.refresh_view_comment));
        mListview= (PullableListView) findViewById(R.id.comment_listview);
        mGvalltypeview = (GridView) findViewById(R.id.gv_allcomment_view);

    }

    /**
     * 设置监听器
     */
    private  void initListener() {
        OnClickListenerImpl listener = new OnClickListenerImpl();
        mBack.setOnClickListener(listener);
        mPullLayout .setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Setting the flag here makes the page-1 reply replace the list rather than add to
                // it.
                refreshState = true;
                currentpage=1;
                initData();
                // The pull indicator is closed after a fixed 3000 ms, whether or not the request
                // has answered or succeeded.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                       pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Raised before the request. If that request fails, ERROR_CODE lowers it again:
                // page 2 asks for 3, fails, and returns to 2.
                currentpage++;
                initData();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        //千万别忘了告诉控件加载完毕了哦！
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 3000);
            }
        });
    }
    /**
     * 点击事件监听处理
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            switch (view.getId()){
                case R.id.iv_back:
                    finish();
                    break;
            }
        }
    }

    private static final int FINISH_CODE = 100;
    private static final int FINISH_CODE_A = 101;
    private static final int ERROR_CODE = 102;
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
              // Runs on every reply, so views are looked up again and listeners reattached each
              // time.
              initView();
                    initListener();
                      // Read from the field that dohttpGetfinfo last set before sending this
                      // message.
                      List<CenterComentChangeEntry.DataBean.CommentInfoBean>  mbodylist= mBodyinfo.getData().getComment_info();
                    if (refreshState) {
                        mBodyinfolist.clear();
                        refreshState = false;
                    }
                    mBodyinfolist.addAll(mbodylist);
                    // The no-data view depends on the list built up so far, not on the size of
                    // this page.
                    if(mBodyinfolist.size()>0){
                        mLnNoData.setVisibility(View.GONE);
                    }else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }

                    // The adapter is created once over mBodyinfolist. Later replies change that
                    // same list in place and only notify.
                    if(mListAdapter ==null){
                        mListAdapter =new CenterCommentAdapter(AllCommentActivity.this,mBodyinfolist,queue,2);
                        mListview.setAdapter(mListAdapter);
                    }else{
                        mListAdapter.notifyDataSetChanged();
                    }
                    break;
                case FINISH_CODE_A:
                    dialog.dismiss();
                    int quanbu=quanbucount;
                    int jh =mCountinfo.getRes().getJh();
                    int jt =mCountinfo.getRes().getJt();
                    int ql =mCountinfo.getRes().getQl();
                    int py =mCountinfo.getRes().getPy();
                    int td =mCountinfo.getRes().getTd();
                    int dd =mCountinfo.getRes().getDd();
                    int dbm =mCountinfo.getRes().getDbm();
                    int yt =mCountinfo.getRes().getYt();
                    // The order must match typename and typenum, because the loop below pairs them
                    // by index.
                    int [] counttype={quanbu,jh,jt,ql,py,td,dd,dbm,yt};
                    final List<AllCommentTypeEntry> datacountlist=new ArrayList<>();
                    List<AllCommentTypeEntry> dataListc=new ArrayList<>();
                    for(int i=0;i<typename.length;i++){
                        AllCommentTypeEntry ptc =new AllCommentTypeEntry(typename[i], typenum[i],counttype[i]);
                        dataListc.add(ptc);
                    }
                    // Categories with a count of zero are left out, so a grid position is not an
                    // array index. For example, if jh is 0, position 1 is "家庭". That is why the
                    // click handler reads datacountlist.
                    for(int i=0;i<dataListc.size();i++){
                        if(dataListc.get(i).getCounttype()==0){

                        }else{
                            datacountlist.add(dataListc.get(i));
                        }
                    }
                    final AllCommentTypeAdapter countadapter =new AllCommentTypeAdapter(AllCommentActivity.this,datacountlist);
                    mGvalltypeview.setAdapter(countadapter);
                    //点评的分类统计
                    mGvalltypeview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            countadapter.setselectiontypenum(i);
                            countadapter.notifyDataSetChanged();
                             String namefirst=datacountlist.get(i).getTypename();
                                String typefirst=datacountlist.get(i).getTypenum();
                            // The six travel-type labels all go through gettypedata. "有图" and
                            // "精华点评" each set their own key and clear the other two.
                            if(namefirst.equals("家庭")){
                                gettypedata(typefirst);

                            }else if(namefirst.equals("情侣")){
                                gettypedata(typefirst);
                            }else if(namefirst.equals("朋友")){
                                gettypedata(typefirst);
                            }else if(namefirst.equals("团队")){
                                gettypedata(typefirst);
                            }else if(namefirst.equals("单独")){
                                gettypedata(typefirst);
                            }else if(namefirst.equals("代报名")){
                                gettypedata(typefirst);
                            }
                            else if(namefirst.equals("有图")){
                                traveltype="";
                                haspic=typefirst;
                                isessence="";
                            }
                            else if(namefirst.equals("精华点评")){
                              traveltype="";
                              haspic="";
                                isessence=typefirst;
                            }
                            else if(namefirst.equals("全部")){
                                traveltype="";
                                haspic="";
                                isessence="";
                            }
                            // A filter change restarts at page 1 and clears the list at once, so
                            // the next append starts from empty without refreshState. The list
                            // view is told at once, as it may lay out before the reply comes.
                            currentpage = 1;//当前页码
                            mBodyinfolist.clear();
                            if (mListAdapter != null) {
                                mListAdapter.notifyDataSetChanged();
                            }
                            initData();
                        }
                    });
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // ERROR_CODE can come from either request, including the count request. The
                    // floor keeps the page number from going below 1.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    // Without this reset, a failed refresh would leave the flag set, and the next
                    // successful load-more would wipe the list.
                    refreshState = false;
                    initView();
                    initListener();
                    ToastUtils.show(AllCommentActivity.this, "数据异常");
                    break;
            }
        }
    };

    /**
     * Selects one travel type and clears the essence and picture filters, so only one filter key
     * carries a code at a time.
     */
    private void gettypedata(String sdata) {
        traveltype=sdata;
        isessence="";
        haspic="";

    }

    /**
     * Stores the decoded page in mBodyinfo before signalling, so the Handler reads the reply from
     * that field rather than from the message.
     */
    protected void dohttpGetfinfo(String url,
                                  JSONObject paramhash) {
        dialog.show();
        HttpUtils.dopost(url, getApplicationContext(), paramhash,
                new HttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        JsonmModel homeinfoa= gson.fromJson(result, JsonmModel.class);
                        String body = Base64Utils.getFromBase64(homeinfoa.getBody());//解码secure
                        mBodyinfo = gson.fromJson(body,CenterComentChangeEntry.class);

                        handler.sendEmptyMessage(FINISH_CODE);
                    }

                    @Override
                    public void onRequestErr(String err) {
                        handler.sendEmptyMessage(ERROR_CODE);
                    }
                });
    }

    /**
     * Works like dohttpGetfinfo but fills mCountinfo and signals FINISH_CODE_A, which builds the
     * filter grid.
     */
    protected void dohttpGetcountinfo(String url,
                                  JSONObject paramhash) {
        dialog.show();
        HttpUtils.dopost(url, getApplicationContext(), paramhash,
                new HttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {
                        JsonmModel homeinfoa= gson.fromJson(result, JsonmModel.class);
                        String body = Base64Utils.getFromBase64(homeinfoa.getBody());//解码secure
                        mCountinfo = gson.fromJson(body,AllCommentCountEntry.class);

                        handler.sendEmptyMessage(FINISH_CODE_A);
                    }

                    @Override
                    public void onRequestErr(String err) {
                        handler.sendEmptyMessage(ERROR_CODE);
                    }
                });
    }

}
