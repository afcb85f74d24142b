/*
 * Loads one screen of travel content for the stored city and turns it into a banner, three grids
 * and two lists whose taps open search, route-detail or banner targets. onCreate wires the header
 * and pull-to-refresh, then initData builds a JSON request that dohttpgetinfo posts through
 * HttpUtils. A successful reply is unwrapped from a Base64 body into bodyinfo, and the main-thread
 * handler then runs initView followed by initListener. bodyinfo and mShownBanners are the shared
 * state: both are filled before any view or listener reads them, and a refresh repeats the whole
 * path and rebuilds every adapter.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.host.jsnewmall.adapter.ZiyouxingListAdapter;
import com.example.host.jsnewmall.adapter.ZiyxFirstAdapter;
import com.example.host.jsnewmall.adapter.ZiyxLeftAdapter;
import com.example.host.jsnewmall.adapter.ZiyxRightAdapter;
import com.example.host.jsnewmall.adapter.ZiyxSecondAdapter;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.ZiyouxingEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.DialogCallPhone;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.example.host.jsnewmall.view.IntentActivityView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.example.host.jsnewmall.view.RefreshScrollView.PullableScrollView;
import com.google.gson.Gson;
import com.recker.flybanner.FlyBanner;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ZiyouxingActivity extends BaseActivity{

    private SimpleDateFormat mSimpleTime;
    /**
     * Formatted once in onCreate and handed to JsonUtils.JsonParseInfo on every request, including
     * the ones a pull-to-refresh starts later.
     */
    private String nTime;

    private FlyBanner flyBanner;
    private ACacheUtils aCacheUtils;
    private PullableScrollView mziyouxingScrollView;
    private LoadingDialog dialog;
    private ZiyouxingEntry bodyinfo;
    /**
     * Rebuilt on each initView, so after a refresh its positions match the new banner images
     * rather than the old ones.
     */
    private List<ZiyouxingEntry.ListBean.BannerBean> mShownBanners;//显示的banner，点击按其位置取
    private GridView mGvziyouxingfirst;
    private GridView mGvziyouxingsecond;
    private ListView mListmenu;
    private GridView mGvwanleview;
    private ListView mListview;
    private PullToRefreshLayout mPullscroll;
    /**
     * One instance parses both the outer reply and the decoded body.
     */
    Gson gson = new Gson();
    /**
     * Read once in onCreate, so every request from this screen uses the city stored at that
     * moment.
     */
    private int cityid;
    /**
     * These two codes are how the reply reaches the handler.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;

    private RequestQueue queue;

    /**
     * Created with the field initializers, so it runs on the thread that builds the activity, and
     * initView and initListener touch views only there. Both cases dismiss the dialog that
     * dohttpgetinfo showed.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    dialog.dismiss();
                    initView();
                    initListener();
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(ZiyouxingActivity.this, "数据异常");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initfirstview looks up its views.
        setContentView(R.layout.activity_ziyouxing_contentview);

        // The dialog and queue must exist before initData runs, because dohttpgetinfo shows the
        // dialog and the adapters take the queue.
        aCacheUtils = ACacheUtils.get(this);
        dialog = new LoadingDialog(this);
        queue = Volley.newRequestQueue(this);
        cityid = SharedPreferencesUtils.getCityid(this);

        // 获取当前时间
        Date d=new Date();
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);

        // Only the header and refresh layout are ready here; the content views wait for the reply.
        initfirstview();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog may still be showing if the reply has not arrived, and stopping the
        // queue halts the Volley work of the adapters that received it.
        dialog.dismiss();
        queue.stop();
    }

    private void initfirstview() {
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /* 搜索框 */
        LinearLayout mSearchview = (LinearLayout) findViewById(R.id.tv_search_address);
        ImageView mImgCall = (ImageView) findViewById(R.id.img_title_call);
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);

        mSearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentresult = new Intent(ZiyouxingActivity.this, SearchActivity.class);
                startActivity(intentresult);
                // finish removes this screen, so going back from search does not return here.
                finish();
            }
        });

        mImgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCallPhone.showdialog(ZiyouxingActivity.this);
            }
        });

        mImgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A cached "userinfo" object counts as being logged in; without it only a toast is
                // shown.
                if(aCacheUtils.getAsJSONObject("userinfo") != null) {
                    Intent intentd = new Intent(ZiyouxingActivity.this, MessageActivity.class);
                    startActivity(intentd);
                }else{
                    ToastUtils.show(ZiyouxingActivity.this, "请先登录");
                }
            }
        });

        /* 滑动view */
        mziyouxingScrollView = (PullableScrollView) findViewById(R.id.ziyouxing_scrollview);
        mPullscroll = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        mPullscroll.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // A screen left in the meantime has no window for the loading dialog.
                        if (isDestroyed()) {
                            return;
                        }
                        //取得最新数据
                        initData();
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1500);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(android.os.Message msg) {
                        // Waits 1000 ms and reports success without requesting any data.
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    private void initData() {

        // The request names the city, the topic and the server method, and JsonUtils.JsonParseInfo
        // then combines it with nTime into the posted payload.
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("city_id", cityid);
            jbody.put("topic_name", "zy");
            jbody.put("method", "Get_ad_byname");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime, jbody);
        // "app" is passed to HttpUtils.dopost as its url argument.
        dohttpgetinfo("app", jbodyB);
    }

    /**
     * Runs only from FINISH_CODE, so bodyinfo is set, and its getList() must be non-null because
     * each section checks only its own list.
     */
    private void initView() {
        flyBanner = (FlyBanner) findViewById(R.id.banner_ziyouxing);
        List<String> imgesUrl = new ArrayList<>();
        // Banner entries with a null or empty image URL are skipped. If none remain, the banner is
        // left without images. A tap reads mShownBanners, whose positions are the pictures'.
        mShownBanners = new ArrayList<>();
        if(bodyinfo.getList().getBanner() != null) {
            for(int i=0; i<bodyinfo.getList().getBanner().size(); i++){

                // With three banners whose second image is "", imgesUrl and mShownBanners hold
                // entries 0 and 2, so a tap at banner position 1 reaches entry 2.
                if(bodyinfo.getList().getBanner().get(i).getImg()!= null && !bodyinfo.getList().getBanner().get(i).getImg().equals("")){
                    imgesUrl.add(bodyinfo.getList().getBanner().get(i).getImg());
                    mShownBanners.add(bodyinfo.getList().getBanner().get(i));
                }
            }
        }

        // When no image is left, setImagesUrl is not called and the banner keeps whatever it had
        // before.
        if(imgesUrl.size() >0){
            flyBanner.setImagesUrl(imgesUrl ,false);
        }

        /*   热门图片 */
        mGvziyouxingfirst = (GridView) findViewById(R.id.gv_ziyouxing_first);
        if(bodyinfo.getList().getHot_pic() != null) {
            ZiyxFirstAdapter firstAdapter = new ZiyxFirstAdapter(this, bodyinfo.getList().getHot_pic(), queue);
            mGvziyouxingfirst.setAdapter(firstAdapter);
            // Each HomeForthGridView helper is called only after its view has been given an
            // adapter.
            HomeForthGridView.setThreeGridviewheight(mGvziyouxingfirst);
        }


        /*   热门导航 */
        mGvziyouxingsecond = (GridView) findViewById(R.id.gv_ziyouxing_second);
        if(bodyinfo.getList().getHot_nav() != null) {
            ZiyxSecondAdapter secondAdapter = new ZiyxSecondAdapter(this, bodyinfo.getList().getHot_nav());
            mGvziyouxingsecond.setAdapter(secondAdapter);
            HomeForthGridView.setListViewHeightBasedOnChildren(mGvziyouxingsecond);
        }

        /* 是listview  左侧的栏目展示 */
        mListmenu = (ListView) findViewById(R.id.lv_ziyouxing_menu);
        if(bodyinfo.getList().getPlay_nav() != null) {
            ZiyxLeftAdapter leftAdapter = new ZiyxLeftAdapter(this, bodyinfo.getList().getPlay_nav());
            mListmenu.setAdapter(leftAdapter);
            HomeForthGridView.setListViewHeight(mListmenu);
        }

        /* 游乐 */
        mGvwanleview = (GridView) findViewById(R.id.gv_ziyouxing_wanle);
        if(bodyinfo.getList().getPlay_pic() != null) {
            // This adapter gets the whole bodyinfo, not just the play_pic list checked above.
            ZiyxRightAdapter rightAdapter = new ZiyxRightAdapter(this, bodyinfo, queue);
            mGvwanleview.setAdapter(rightAdapter);
            HomeForthGridView.setTwoGridviewheight(mGvwanleview);
        }

        /* 下拉listview */
        mListview = (ListView) findViewById(R.id.listview_home_content);
        // The bottom list gets an adapter in every case, with no null check on its data.
        ZiyouxingListAdapter listAdapter = new ZiyouxingListAdapter(this, queue, bodyinfo);
        mListview.setAdapter(listAdapter);
        HomeForthGridView.setListViewHeight(mListview);

    }

    /**
     * Must follow initView, because flyBanner and the grids and lists are only found there.
     * Calling it again after a refresh replaces each listener instead of adding to it.
     */
    private void initListener() {
        flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A banner with line data opens the route page with its id under "lineid"; any
                // other banner is passed to IntentActivityView to decide its target.
                if(mShownBanners.get(position).getLine_data() != null) {
                    Intent intent = new Intent(ZiyouxingActivity.this, RouteDetailsActivity.class);
                    intent.putExtra("lineid", mShownBanners.get(position).getLine_data().getId());
                    startActivity(intent);
                }else{
                    IntentActivityView.onIntentZyouxingChangebanner(ZiyouxingActivity.this, mShownBanners.get(position));
                }
            }
        });

        mGvziyouxingfirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentresulta = new Intent(ZiyouxingActivity.this, SearchResultActivity.class);
                // The position indexes the same hot_pic list that ZiyxFirstAdapter was given, and
                // the tapped entry's title becomes the search text.
                intentresulta.putExtra("searchcontent", bodyinfo.getList().getHot_pic().get(position).getTitle());
                startActivity(intentresulta);
            }
        });

        mGvziyouxingsecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentresulta = new Intent(ZiyouxingActivity.this, SearchResultActivity.class);
                // The tapped entry's title is used as the search text, just as in the hot_pic
                // grid.
                intentresulta.putExtra("searchcontent", bodyinfo.getList().getHot_nav().get(position).getTitle());
                startActivity(intentresulta);
            }
        });

        mListmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentresulta = new Intent(ZiyouxingActivity.this, SearchResultActivity.class);
                // Menu rows lead to a search the same way, using the play_nav entry's title.
                intentresulta.putExtra("searchcontent", bodyinfo.getList().getPlay_nav().get(position).getTitle());
                startActivity(intentresulta);
            }
        });

        mGvwanleview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes getPlay_pic(), even though the adapter received the whole
                // bodyinfo. Entries without line data do nothing when tapped.
                if(bodyinfo.getList().getPlay_pic().get(position).getLine_data() != null) {
                    Intent intent = new Intent(ZiyouxingActivity.this, RouteDetailsActivity.class);
                    intent.putExtra("lineid", bodyinfo.getList().getPlay_pic().get(position).getLine_data().getId());
                    startActivity(intent);
                }
            }
        });

    }


    protected void dohttpgetinfo(String url, JSONObject paramhash) {
        // The dialog stays up until FINISH_CODE or ERROR_CODE dismisses it.
        dialog.show();
        HttpUtils.dopost(url, this, paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // The outer reply is JSON whose body field is a Base64 string, and the decoded
                // text is itself the JSON for ZiyouxingEntry.
                JsonmModel homeinfoa = gson.fromJson(result, JsonmModel.class);
                String body = Base64Utils.getFromBase64(homeinfoa.getBody());

                bodyinfo = gson.fromJson(body, ZiyouxingEntry.class);
                // bodyinfo is assigned before the message is sent, so the handler's initView reads
                // the new data.
                handler.sendEmptyMessage(FINISH_CODE);
            }

            // bodyinfo and the views keep whatever they showed before.
            @Override
            public void onRequestErr(String err) {
                // Only a toast follows, and no retry is made.
                handler.sendEmptyMessage(ERROR_CODE);
            }

        });

    }

}
