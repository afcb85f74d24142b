/*
 * Shows a paged, pull-to-refresh list of travel records loaded from a server, filtered by keyword,
 * a date window and several status values. onCreateView sets a default window from today to 14
 * days ahead, loads the login identity from the cache and sends the first request, then binds
 * views and the refresh listener. Each initData call Base64-encodes the identity as JSON, builds a
 * page-and-filter query and chooses the orders or products endpoint by businesstype. The callback
 * stores the parsed response and posts a message, and the handler merges that page into
 * mBodyListaa. currentpage and refreshState are shared by the listener, getalltype and the
 * handler.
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

import com.example.host.jsnewmall.adapter.TravelCjAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.SKCjTravelEntry;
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

public class TravelCjFragment extends BaseFragment {
    /**
     * Message codes posted by the request callbacks and switched on by handler.
     */
    private static final int FINISH_CODE = 100;
    private static final int REFRESH_CODE = 101;
    private static final int REFRESH_COMMENT_CODE = 102;
    private static final int ERROR_CODE = 103;
    private PullToRefreshLayout mPullLayout;
    private View view;
    /**
     * Rows from every page fetched so far: each page is appended, and the list is cleared only by
     * pull-to-refresh. The adapter is built on this list.
     */
    private List<SKCjTravelEntry.DataBean> mBodyListaa;
    private PullableListView mListview;
    private TravelCjAdapter adaptera;
    Gson gson = new Gson();
    private String token;
    private NetLoginEntry netlogininfo;
    private NetLoginEntry.SubIdentitiesBean subinfo;
    //配置参数
    private String strbase;
    //配置页数
    private int currentpage = 1;
    /**
     * Last parsed response, written in the request callback and read by the handler when
     * FINISH_CODE arrives.
     */
    private SKCjTravelEntry allbodyinfo;
    private LinearLayout mLnNoData;
    private LoadingDialog dialog;
    /**
     * Set by pull-to-refresh so that the next successful response replaces the list instead of
     * appending to it; cleared on both success and error.
     */
    private boolean refreshState = false;
    private ACacheUtils aCacheUtils;
    //业务类型
    private int businesstype;
    //    订单搜索关键字
    private String keyword = "";
    //    日期类型
    private String RaDate = "";
    //    订单开始时间
    private String dateStart = "";
    //    订单结束时间
    private String dateEnd = "";
    //    报名状态
    private String bmstate = "";
    //订单状态
    private String OperateState = "";
    //    小团状态
    private String TeamPropertyForQuery = "";
    //    小团性质类型
    private String teamproperty = "";

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_travel_all_view, null);
        dialog = new LoadingDialog(getActivity());
        aCacheUtils = ACacheUtils.get(getActivity());
        mBodyListaa = new ArrayList<>();
        // initTime and initinfo must run before initData, which reads the dates, subinfo and
        // netlogininfo. Views are bound after the request is sent, and the response reaches them
        // only through queued handler messages.
        initTime();
        initinfo();
        initData();
        initView();
        initListener();
        return view;
    }

    private void initTime() {
        Date d = new Date();
        // The default window runs from today to 14 days ahead, both as yyyy-MM-dd; Calendar.add
        // carries across month and year ends. getalltype later overwrites these three values.
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd");
        String nTime = mSimpleTime.format(d);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());
        c.add(Calendar.DAY_OF_MONTH, 14);
        Date dateaaa = new Date(c.getTimeInMillis());
        String finaltime = mSimpleTime.format(dateaaa);
        dateStart = nTime;
        dateEnd = finaltime;
        RaDate = "1";
    }

    /**
     * Setter despite its name. The value in force when initData runs picks the endpoint, the
     * Type/areaType parameter and the group-status parameter name, and it is passed to a newly
     * built adapter.
     */
    public void getBusinesstype(int businesstype) {
        this.businesstype = businesstype;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case a request is still pending when the fragment is
        // destroyed.
        dialog.dismiss();
    }

    /**
     * subinfo comes from the cached "subinfo" object when one exists; otherwise it is the first
     * sub-identity of the cached login info. The token comes from shared preferences.
     */
    private void initinfo() {
        token = SharedPreferencesUtils.getNetToken(getActivity());
        //接收登录信息
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
//        获取第一个权限信息（可保存后在修改）
        if (aCacheUtils.getAsObject("subinfo") != null) {
            subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
        } else {
            subinfo = netlogininfo.getSubIdentities().get(0);
        }
    }

    private void initView() {
        mPullLayout = view.findViewById(R.id.refresh_view_all);
        mListview = view.findViewById(R.id.content_view);
        mLnNoData = view.findViewById(R.id.ly_nodata);
    }

    private void initListener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Reloads from page 1 with refreshState set, so the handler drops the old rows.
                // The spinner closes after a fixed 2 seconds, whether or not the response has
                // arrived.
                refreshState = true;
                currentpage = 1;
                initData();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);

            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Requests the next page. If it fails, the handler steps currentpage back, e.g.
                // from 3 to 2, so the next pull asks for the same page again. The footer closes
                // after a fixed 1 second.
                currentpage++;
                initData();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 1000);
            }
        });
    }

    /**
     * Stores a new filter set and reloads from page 1 into a fresh list. adaptera is cleared after
     * the request is sent, so the handler builds a new adapter around the new list, with the new
     * filter values, when that response is handled.
     */
    public void getalltype(String keyworda, String datetypea, String startdatea, String enddatea, String bmstatea, String OperateState, String teamstate, String teamtype) {

        this.keyword = keyworda;
        this.RaDate = datetypea;
        this.dateStart = startdatea;
        this.dateEnd = enddatea;
        this.bmstate = bmstatea;
        this.OperateState = OperateState;
        this.TeamPropertyForQuery = teamstate;
        this.teamproperty = teamtype;
        currentpage = 1;
        mBodyListaa = new ArrayList<>();
        initData();
        adaptera = null;
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * constructs the fragment. All list and view changes happen here rather than in the network
     * callbacks.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    List<SKCjTravelEntry.DataBean> mBodyList = allbodyinfo.getData();
                    //刷新状态清除已有数据
                    if (refreshState) {
                        // A set refreshState means this response is page 1 of a reload, so earlier
                        // pages are dropped before it is added.
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    //统一添加数据
                    mBodyListaa.addAll(mBodyList);
                    //数据为0显示没有内容提示图片
                    if (mBodyListaa.size() > 0) {
                        mLnNoData.setVisibility(View.GONE);
                    } else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The adapter is built once per list and receives strbase, the filter values
                    // and the cache. Later pages only need notifyDataSetChanged because they are
                    // added to the same list.
                    if (adaptera == null) {
                        adaptera = new TravelCjAdapter(getActivity(), mBodyListaa, strbase, businesstype, RaDate, dateStart, dateEnd, aCacheUtils, TeamPropertyForQuery, teamproperty);
                        mListview.setAdapter(adaptera);
                    } else {
                        adaptera.notifyDataSetChanged();
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Undoes the increment made by onLoadMore so that the failed page is requested
                    // again; page 1 is never lowered.
                    if (currentpage > 1) {
                        currentpage--;
                    }
                    refreshState = false;
                    // The toast needs an attached activity, which can be gone if the fragment was
                    // detached while the request was pending.
                    if (getActivity() != null) {
                        ToastUtils.show(getActivity(), "数据异常");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Sends one request for currentpage with the current filters, 10 rows per page. Only the
     * keyword is URL-encoded; dates and status values are appended as given. For businesstype 1,
     * page 2 and an empty keyword, the query begins /2/10?businessType=1&Type=3&KeyWord=&RaDate=1.
     */
    private void initData() {
        dialog.show();
        JSONObject jbody = null;
//                        添入机构权限等参数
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
//                        配置参数Base64编码
        strbase = Base64Utils.getBase64(jbody.toString());
//        配置请求String构造
        StringBuilder strbuilder = new StringBuilder();
//        页数
        strbuilder.append("/" + currentpage);
//                        请求条数
        strbuilder.append("/10");
        strbuilder.append("?businessType=" + businesstype);
//        线路/小团类型搜索值
        if (businesstype != 3) {
            // Type is fixed at 3 for order requests, and areaType at 3 for product requests.
            strbuilder.append("&Type=3");
        } else {
            strbuilder.append("&areaType=3");
        }
//                        关键字
        strbuilder.append("&KeyWord=" + Uri.encode(keyword));
//                        日期type
        strbuilder.append("&RaDate=" + RaDate);
//                        开始时间
        strbuilder.append("&DateStart=" + dateStart);
//                        结束时间
        strbuilder.append("&DateEnd=" + dateEnd);
//           报名状态
        strbuilder.append("&Sale=" + bmstate);
//        订单状态
        strbuilder.append("&OperateState=" + OperateState);
//        小团状态
//        产品列表和订单列表的小团状态参数名不一样，所以要做判断。
        if (businesstype == 3) {
            strbuilder.append("&type=" + TeamPropertyForQuery);
        } else {
            strbuilder.append("&teambusinessType=" + TeamPropertyForQuery);
        }
//        小团性质类型
        strbuilder.append("&teamproperty=" + teamproperty);
//订单列表数据源
        if (businesstype != 3) {
            // businesstype 3 goes to the product list endpoint and any other value to the orders
            // endpoint. Both callbacks parse into the same entry type and post the same message
            // codes.
            NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_lines_by_page/" + strbuilder.toString(), strbase, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    // Parsing happens in the callback and only the result is handed over; the
                    // handler reads allbodyinfo when FINISH_CODE is dequeued.
                    allbodyinfo = gson.fromJson(result, SKCjTravelEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }

                @Override
                public void onRequestErr(String err) {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            });
        } else {
//产品列表是产品列表数据源
            NetHttpUtils.dogetNetContent(token, "business_tourism/products/get_product_order_list/" + strbuilder.toString(), strbase, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    allbodyinfo = gson.fromJson(result, SKCjTravelEntry.class);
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
