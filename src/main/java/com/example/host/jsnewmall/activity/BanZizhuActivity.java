/*
 * Shows a topic screen of banner, picture grid, navigation grid and list, filled from one server
 * response. onCreate reads the city id, formats a timestamp, wires the title bar and
 * pull-to-refresh, then requests the "bzz" ad topic. The HTTP callback decodes the reply into
 * bodyinfo and posts FINISH_CODE to the handler, which dismisses the loading dialog and only then
 * runs initView followed by initListener, since the listeners use the views, lists and
 * mShownBanners that initView fills. A failed request posts ERROR_CODE and shows a toast, and a
 * pull-down refresh reruns the same request, rebuilding views and listeners from the new bodyinfo.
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
import com.example.host.jsnewmall.adapter.BanzzSecondAdapter;
import com.example.host.jsnewmall.adapter.BanzzThirdAdapter;
import com.example.host.jsnewmall.model.BanzizhuEntry;
import com.example.host.jsnewmall.model.JsonmModel;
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

public class BanZizhuActivity extends BaseActivity {

    private LinearLayout mBack;
    private GridView mGvbanzizhufirst;
    private GridView mGvbanzizhusecond;
    private ListView mListview;
    private FlyBanner flyBanner;
    /**
     * Null until the first successful response; initView and every click listener read it without
     * a null check.
     */
    private BanzizhuEntry bodyinfo;
    private List<BanzizhuEntry.ListBean.BannerBean> mShownBanners;//显示的banner，点击按其位置取
    private ImageView mImgCall;
    private ImageView mImgMessage;
    private LinearLayout mSearchview;
    private ACacheUtils aCacheUtils;
    private RequestQueue queue;
    /**
     * Shared by the request callback for both the outer envelope and the decoded body.
     */
    Gson gson = new Gson();
    private PullableScrollView mBanzizhuScrollView;
    /**
     * Message codes for the handler below; the request callback sends FINISH_CODE on success and
     * ERROR_CODE on failure.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private PullToRefreshLayout mPullscroll;
    private LoadingDialog dialog;
    private int cityid;
    private SimpleDateFormat mSimpleTime;
    /**
     * Formatted once in onCreate, so every request from this screen, refreshes included, passes
     * the same timestamp to JsonUtils.JsonParseInfo.
     */
    private String nTime;

    /**
     * Created while the activity is constructed, so it is bound to the main looper; views are only
     * built here, never in the HTTP callback.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // Both branches dismiss first, closing the dialog that dohttpgetinfo showed
                    // before the request.
                    dialog.dismiss();
                    initView();
                    initListener();
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(BanZizhuActivity.this, "数据异常");
                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banzizhu_contentview);
        aCacheUtils = ACacheUtils.get(this);
        dialog = new LoadingDialog(this);
        cityid = SharedPreferencesUtils.getCityid(this);
        Date d = new Date();
        // Pattern uses 24-hour HH and hyphens between every field from year to seconds.
        mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        // Must precede initData: initFirstView creates the Volley queue, which the adapters built
        // after the response need and onDestroy stops.
        initFirstView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Stops the queue created in initFirstView, which also carries the adapters' image
        // requests.
        queue.stop();

    }

    private void initFirstView() {
        mBack = (LinearLayout)findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BanZizhuActivity.this.finish();
            }
        });
        mSearchview = (LinearLayout)findViewById(R.id.tv_search_address);
        mImgCall = (ImageView)findViewById(R.id.img_title_call);
        mImgMessage = (ImageView)findViewById(R.id.img_title_message);
        mSearchview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentresult = new Intent(BanZizhuActivity.this, SearchActivity.class);
                startActivity(intentresult);
                // Finishing here means Back from the search screen does not return to this one.
                BanZizhuActivity.this.finish();
            }
        });
        mImgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogCallPhone.showdialog(BanZizhuActivity.this);
            }
        });
        mImgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presence of a cached "userinfo" JSON object is the only login check.
                if(aCacheUtils.getAsJSONObject("userinfo") != null){
                    Intent intentd = new Intent(BanZizhuActivity.this, MessageActivity.class);
                    startActivity(intentd);
                }else{
                    ToastUtils.show(BanZizhuActivity.this, "请先登录");
                }
            }
        });
        queue = Volley.newRequestQueue(this);
        mBanzizhuScrollView = (PullableScrollView)findViewById(R.id.banzizhu_scrollview);
        mPullscroll = (PullToRefreshLayout)findViewById(R.id.refresh_view);

        // onRefresh waits 1.5 s, reissues the request and marks the refresh finished at once; the
        // new data arrives later through FINISH_CODE.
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
                        // 千万别忘了告诉控件刷新完毕了哦！
                        initData();
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1500);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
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
     * Builds {city_id, topic_name "bzz", method "Get_ad_byname"}, wraps it with the timestamp via
     * JsonUtils.JsonParseInfo and posts it to "app".
     */
    private void initData() {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("city_id",cityid);
            jbody.put("topic_name","bzz");
            jbody.put("method","Get_ad_byname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime,jbody);
        dohttpgetinfo("app",jbodyB);
    }

    /**
     * Requires bodyinfo and its getList() to be non-null; each section is filled only when its own
     * list is non-null, and a skipped section keeps whatever it showed before.
     */
    private void initView() {
        flyBanner = (FlyBanner)findViewById(R.id.banner_banzizhu);
        List<String> imgesUrl = new ArrayList<>();
        // Banner entries whose img is null or empty are skipped. If none remain, the banner is
        // given no images. A tap reads mShownBanners, whose positions are the pictures'.
        mShownBanners = new ArrayList<>();
        if(bodyinfo.getList().getBanner() != null){
            for (int i = 0;i < bodyinfo.getList().getBanner().size();i++){
                if(bodyinfo.getList().getBanner().get(i).getImg() != null && !bodyinfo.getList().getBanner().get(i).getImg().equals("")){
                    imgesUrl.add(bodyinfo.getList().getBanner().get(i).getImg());
                    mShownBanners.add(bodyinfo.getList().getBanner().get(i));
                }
            }
        }
        if(imgesUrl.size() > 0){
            // The second argument is passed as false to FlyBanner.
            flyBanner.setImagesUrl(imgesUrl,false);
        }

        mGvbanzizhufirst = (GridView)findViewById(R.id.gv_banzizhu_first);
        if(bodyinfo.getList().getHot_pic()!= null){
            // The adapter shows at most three hot_pic entries, in list order.
            BanzzFirstAdapter fistadapter = new BanzzFirstAdapter(this, bodyinfo.getList().getHot_pic(), queue);
            mGvbanzizhufirst.setAdapter(fistadapter);
            // Height is set after the adapter so the helper can measure the new items inside the
            // scroll view.
            HomeForthGridView.setThreeGridviewheight(mGvbanzizhufirst);
        }

        mGvbanzizhusecond = (GridView)findViewById(R.id.gv_banzizhu_second);
        if(bodyinfo.getList().getHot_nav() != null){
            BanzzSecondAdapter secondAdapter = new BanzzSecondAdapter(this, bodyinfo.getList().getHot_nav());
            mGvbanzizhusecond.setAdapter(secondAdapter);
            HomeForthGridView.setListViewHeightBasedOnChildren(mGvbanzizhusecond);
        }

        mListview = (ListView)findViewById(R.id.listview_home_content);

        if(bodyinfo.getList().getLindes_list() != null){
            // Unlike the grids, this adapter receives the whole response, not just lindes_list.
            BanzzThirdAdapter thirdAdapter = new BanzzThirdAdapter(BanZizhuActivity.this, queue, bodyinfo);
            mListview.setAdapter(thirdAdapter);
            HomeForthGridView.setListViewHeight(mListview);
        }


    }

    /**
     * Must run after initView: flyBanner and mShownBanners are assigned there.
     */
    private void initListener() {
        flyBanner.setOnItemClickListener(new FlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Banners with line_data open the route page with its id under "lineid"; others go
                // to IntentActivityView. For banners [A with img "", B with a URL], mShownBanners
                // is [B], so a tap at 0 opens B.
                if(mShownBanners.get(position).getLine_data() != null){
                    Intent intent = new Intent(BanZizhuActivity.this,RouteDetailsActivity.class);
                    intent.putExtra("lineid", mShownBanners.get(position).getLine_data().getId());
                    startActivity(intent);
                }else{
                    IntentActivityView.onIntentBanzzChangebanner(BanZizhuActivity.this,mShownBanners.get(position));
                }
            }
        });

        mGvbanzizhufirst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentresulta = new Intent(BanZizhuActivity.this, SearchResultActivity.class);
                // Grid positions match hot_pic indexes because the adapter returns items 0 to 2 of
                // that list unchanged.
                intentresulta.putExtra("searchcontent", bodyinfo.getList().getHot_pic().get(position).getTitle());
                startActivity(intentresulta);
            }
        });


        mGvbanzizhusecond.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intentresulta = new Intent(BanZizhuActivity.this, SearchResultActivity.class);
                // The tapped navigation entry's title becomes the search text, same as the picture
                // grid.
                intentresulta.putExtra("searchcontent", bodyinfo.getList().getHot_nav().get(position).getTitle());
                startActivity(intentresulta);
            }
        });

    }

    //请求半自助专题数据
    protected void dohttpgetinfo(String url,JSONObject paramhash) {
        // The handler dismisses this dialog once FINISH_CODE or ERROR_CODE arrives; onDestroy also dismisses it.
        dialog.show();
        // Only stores the result and posts a message; no view is touched in these callbacks.
        HttpUtils.dopost(url,BanZizhuActivity.this,paramhash,new HttpUtils.CallBack() {
            public void onRequestComplete(String result) {

                JsonmModel homeinfoa = gson.fromJson(result,JsonmModel.class);
                // The envelope's body field is Base64; decoding it yields the JSON for
                // BanzizhuEntry.
                String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                bodyinfo = gson.fromJson(body, BanzizhuEntry.class);

                handler.sendEmptyMessage(FINISH_CODE);

            }

            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });

    }



}
