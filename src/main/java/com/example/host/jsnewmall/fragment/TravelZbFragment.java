/*
 * Fragment that shows a paged list of orders or products from a remote service, with
 * pull-to-refresh and load-more. On creation it sets a default two-week date window, reads the
 * login identity from cache, sends the first request, then binds views and listeners. Each request
 * Base64-encodes a JSON identity body, builds a page and filter query, and calls one of two
 * endpoints chosen by business type. Callbacks store the parsed response in a shared field and
 * post FINISH or ERROR to the fragment's Handler. The Handler merges the page into the shared list
 * and creates or refreshes the adapter.
 */
package com.example.host.jsnewmall.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.host.jsnewmall.adapter.TravelZbAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.SKZbTravelEntry;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TravelZbFragment extends BaseFragment {

    private View view;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;
    private LinearLayout mLnNoData;
    private LoadingDialog dialog;
    private NetLoginEntry netlogininfo;
    private NetLoginEntry.SubIdentitiesBean subinfo;
    private String strbase;
    private ACacheUtils aCacheUtils;
    private String token;
    private List<SKZbTravelEntry.DataBean> mBodyListaa;
    private TravelZbAdapter adaptera;
    private SKZbTravelEntry allbodyinfo;
    private static final int FINISH_CODE = 100;
    private static final int REFRESH_CODE = 101;
    private static final int REFRESH_COMMENT_CODE = 102;
    private static final int ERROR_CODE = 103;
    Gson gson = new Gson();
    /**
     * Page number starting at 1: refresh and filter changes reset it, load-more increments it, and
     * an error steps it back.
     */
    private int currentpage = 1;
    /**
     * Set by pull-down refresh so that the next successful response replaces the list instead of
     * appending to it.
     */
    private boolean refreshState = false;
    private String keyword = "";
    private String RaDate = "";
    private String dateStart = "";
    private String dateEnd = "";
    private String bmstate = "";
    private String OperateState = "";
    private int businesstype;//业务类型
    private String TeamPropertyForQuery = "";
    private String teamproperty = "";//团行标签

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_travel_all_view, null);
        dialog = new LoadingDialog(getActivity());
        aCacheUtils = ACacheUtils.get(getActivity());
        mBodyListaa = new ArrayList<>();
        // Order matters: the date defaults and the cached identity must be set before initData
        // builds its query and body. The dialog must be created before initData, because initData
        // shows it.
        initTime();
        initinfo();
        initData();
        initView();
        initListener();
        return view;
    }

    /**
     * Default filter is today through today plus 14 days, both formatted yyyy-MM-dd. Calendar.add
     * rolls over month and year ends, so a start near the end of a month gives an end date in the
     * next month.
     */
    private void initTime() {
        Date d = new Date();
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd");
        String nTime = mSimpleTime.format(d);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        c.add(Calendar.DATE, 14);
        Date dateaaa = new Date(c.getTimeInMillis());

        String finaltime = mSimpleTime.format(dateaaa);
        dateStart = nTime;
        dateEnd = finaltime;
        RaDate = "1";
    }

    /**
     * Setter despite its name. A value of 3 sends requests to the product endpoint and renames two
     * query parameters; any other value uses the line endpoint. Each request reads it, and so does
     * the adapter when it is first built.
     */
    public void getBusinesstype(int type) {
        businesstype = type;
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    // allbodyinfo is assigned by the request callback just before this message is
                    // sent. On refresh the old rows are cleared only here, so a failed refresh
                    // keeps them.
                    List<SKZbTravelEntry.DataBean> mBodyList = allbodyinfo.getData();
                    if (refreshState) {
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    // The no-data panel follows the merged list size, not the size of the latest
                    // page.
                    if (mBodyListaa.size() > 0) {
                        mLnNoData.setVisibility(View.GONE);
                    } else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The adapter is built once with the filter values current at that time.
                    // getalltype clears it so that a filter change builds a fresh adapter;
                    // otherwise the existing one is only notified.
                    if (adaptera == null) {
                        adaptera = new TravelZbAdapter(getActivity(), mBodyListaa, strbase, businesstype, RaDate, dateStart, dateEnd, aCacheUtils, TeamPropertyForQuery, teamproperty);
                        mListview.setAdapter(adaptera);
                    } else {
                        adaptera.notifyDataSetChanged();
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Undoes the increment from onLoadMore so that the next load-more asks for the
                    // same page again; page 1 never drops below 1.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    refreshState = false;
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "数据异常");
                    }
                    break;


            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    /**
     * The token comes from shared preferences and the login entry from the cached JSON. The
     * sub-identity comes from the cache, or else it is the first sub-identity of the login entry.
     */
    private void initinfo() {
        token = SharedPreferencesUtils.getNetToken(getActivity());
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        if (aCacheUtils.getAsObject("subinfo") != null) {
            subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
        } else {
            subinfo = netlogininfo.getSubIdentities().get(0);
        }
    }

    private void initView() {
        mPullLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view_all);
        mListview = (PullableListView) view.findViewById(R.id.content_view);

        mLnNoData = (LinearLayout) view.findViewById(R.id.ly_nodata);
    }

    private void initListener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                //下拉刷新操作
                refreshState = true;
                // Restarts from the first page; refreshState makes the handler clear the list when
                // the response arrives.
                currentpage = 1;
                initData();

                // The spinner is closed by a fixed 2000 ms timer, not by the response; load-more
                // below uses 1000 ms.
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
                // 加载操作
                currentpage++;

                initData();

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
     * Replaces every filter, resets to page 1 with a new empty list and requests again. The
     * adapter is nulled after the request is sent, but the handler runs later, so it builds a new
     * adapter around the new list and the new filter values.
     */
    public void getalltype(String keyworda, String datetypea, String startdatea, String enddatea, String bmstatea, String OperateStatea, String TeamPropertyForQuerya, String teamkbtype) {
        keyword = keyworda;
        RaDate = datetypea;
        dateStart = startdatea;
        dateEnd = enddatea;
        bmstate = bmstatea;
        OperateState = OperateStatea;
        TeamPropertyForQuery = TeamPropertyForQuerya;
        teamproperty = teamkbtype;
        currentpage = 1;
        mBodyListaa = new ArrayList<>();
        initData();
        adaptera = null;
    }

    private void initData() {
        dialog.show();
        // The body identifies the user, unit and company; its Base64 form goes with the token on
        // the request and is also handed to the adapter.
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

        // Path is page then page size 10, e.g. page 2 with business type 1 gives
        // "/2/10?businessType=1&Type=1&KeyWord=...". Only the keyword is URI-encoded; the other
        // values are appended as they are.
        StringBuilder strbuilder = new StringBuilder();
        strbuilder.append("/" + currentpage);
        strbuilder.append("/10");
        strbuilder.append("?businessType=" + businesstype);

        // Business type 3 sends areaType instead of Type.
        if (businesstype != 3) {
            strbuilder.append("&Type=" + 1);
        }else{
            strbuilder.append("&areaType=" + 1);
        }
        strbuilder.append("&KeyWord=" + Uri.encode(keyword));
        strbuilder.append("&RaDate=" + RaDate);
        strbuilder.append("&DateStart=" + dateStart);
        strbuilder.append("&DateEnd=" + dateEnd);
        strbuilder.append("&Sale=" + bmstate);
        strbuilder.append("&OperateState=" + OperateState);

        // The same team filter value goes out as "type" for business type 3 and as
        // "teambusinessType" otherwise.
        if(businesstype==3){
            strbuilder.append("&type=" + TeamPropertyForQuery);
        }else{
            strbuilder.append("&teambusinessType=" + TeamPropertyForQuery);
        }
        strbuilder.append("&teamproperty=" + teamproperty);

        if (businesstype != 3) {
            // Non-3 business types query the line order list endpoint.
            NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_lines_by_page/" + strbuilder.toString(), strbase, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    // The parsed response goes into the shared field before the handler is
                    // signalled, so FINISH_CODE reads the latest result.
                    allbodyinfo = gson.fromJson(result, SKZbTravelEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }

                @Override
                public void onRequestErr(String err) {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            });

        }else {
            // Business type 3 queries the product order list endpoint, and its callbacks follow
            // the same FINISH/ERROR path.
            NetHttpUtils.dogetNetContent(token, "business_tourism/products/get_product_order_list/" + strbuilder.toString(), strbase, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    allbodyinfo = gson.fromJson(result, SKZbTravelEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }

                @Override
                public void onRequestErr(String err) {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            });

        }
    }
}
