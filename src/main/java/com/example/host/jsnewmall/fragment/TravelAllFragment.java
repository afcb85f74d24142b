/*
 * Shows a paged, pull-to-refresh list of travel lines or product orders loaded from the
 * business_tourism service, filtered by keyword, date range and state fields. onCreateView sets a
 * default 14-day range, reads the login identity from cache and requests page 1. Pull-to-refresh
 * reloads page 1, and load-more fetches the next page. Each callback stores the parsed response in
 * allbodyinfo and posts a code to handler, which merges rows into mBodyListaa, toggles the
 * empty-state layout and builds or refreshes the adapter. getalltype replaces every filter and
 * restarts from page 1 with a new adapter.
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

import com.example.host.jsnewmall.adapter.TravellAllAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.SKAllTravelEntry;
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

public class TravelAllFragment extends BaseFragment {
    private View view;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;
    private LoadingDialog dialog;
    private NetLoginEntry netlogininfo;
    private NetLoginEntry.SubIdentitiesBean subinfo;
    private String token;
    Gson gson = new Gson();
    private TravellAllAdapter adaptera;

    private SKAllTravelEntry allbodyinfo;
    private List<SKAllTravelEntry.DataBean> mBodyListaa;
    /**
     * Page index sent in the request path, starting at 1. Load-more raises it before requesting,
     * and an error lowers it back.
     */
    private int currentpage = 1;
    /**
     * Set by pull-to-refresh so that the next successful response replaces the list instead of
     * appending to it.
     */
    private boolean refreshState = false;
    private static final int FINISH_CODE = 100;
    private static final int REFRESH_CODE = 101;
    private static final int REFRESH_COMMENT_CODE = 102;
    private static final int ERROR_CODE = 103;
    private String keyword = "";
    /**
     * Each instance keeps its own range, set by its own initTime or getalltype.
     */
    private String dateStart = "", dateEnd = "";
    /**
     * RaDate is sent as the date-type filter. initTime sets it to "1", and getalltype replaces it
     * along with the sale and operate states.
     */
    private String RaDate = "", bmstate = "", OperateState = "", TeamPropertyForQuery = "";
    private String strbase;
    private ACacheUtils aCacheUtils;
    private int businesstype;
    private LinearLayout mLnNoData;
    /**
     * These tuanqi fields hold copies of the date type and range, and the adapter receives them
     * when it is built. The request itself reads RaDate, dateStart and dateEnd instead.
     */
    private String tuanqidatetype;
    private String tuanqistarttime;
    private String tuanqiendtime;
    private String teamproperty = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_travel_all_view, null);
        dialog = new LoadingDialog(getActivity());
        aCacheUtils = ACacheUtils.get(getActivity());
        mBodyListaa = new ArrayList<>();
        // initTime must run before initData so the first request already carries the default
        // range. initinfo must also come first, because initData reads subinfo and netlogininfo.
        initTime();
        initinfo();
        initData();
        initView();
        initListener();
        return view;
    }

    /**
     * Sets dateStart to today and dateEnd to 14 days later, both as yyyy-MM-dd in the device's
     * time zone, and sets RaDate to "1". Calendar.add rolls over month and year ends. The same
     * values are copied into the tuanqi fields for the adapter.
     */
    private void initTime() {
        Date d = new Date();
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd");
        //当前时间
        String nTime = mSimpleTime.format(d);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(new Date().getTime());

        c.add(Calendar.DATE, 14);  //设置为14天后
        Date dateaaa = new Date(c.getTimeInMillis());
        String finaltime = mSimpleTime.format(dateaaa);

        dateStart = nTime;
        dateEnd = finaltime;
        RaDate="1";
        tuanqidatetype=RaDate;
        tuanqistarttime=dateStart;
        tuanqiendtime=dateEnd;
    }

    /**
     * Stores the business type that selects the endpoint and a query parameter in initData. It
     * only affects the first load if it is set before onCreateView; otherwise that load sends 0.
     */
    public void getBusinesstype(int type) {
        businesstype = type;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the loading dialog so it does not outlive the fragment while a request is
        // still pending.
        dialog.dismiss();
    }

    /**
     * Reads the token from shared preferences and the login record from cache. A cached subinfo
     * takes precedence; otherwise the first sub-identity of the login record is used.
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
        mPullLayout = view.findViewById(R.id.refresh_view_all);
        mListview = view.findViewById(R.id.content_view);
        mLnNoData=view.findViewById(R.id.ly_nodata);
    }

    private void initListener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                refreshState = true;
                currentpage = 1;
                initData();
                // The refresh indicator is closed after a fixed 2 seconds, regardless of when the
                // response arrives; load-more uses 1 second instead.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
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
     * Bound to the looper of the thread that created the fragment, so list and view updates
     * triggered by network callbacks run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    // Rows are appended to the current list. On refresh the list is cleared first,
                    // so page 1 replaces what was shown.
                    List<SKAllTravelEntry.DataBean> mBodyList = allbodyinfo.getData();
                    if (refreshState) {
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    mBodyListaa.addAll(mBodyList);
                    if (mBodyListaa.size() > 0) {
                        mLnNoData.setVisibility(View.GONE);
                    } else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The adapter keeps mBodyListaa and the filter values it was given at
                    // construction. It is only rebuilt after getalltype sets it to null; otherwise
                    // notifyDataSetChanged shows the appended rows.
                    if (adaptera == null) {
                        adaptera = new TravellAllAdapter(getActivity(), mBodyListaa, strbase, businesstype, tuanqidatetype, tuanqistarttime, tuanqiendtime, aCacheUtils, TeamPropertyForQuery,teamproperty,subinfo.getCompanyID());
                        mListview.setAdapter(adaptera);
                    } else {
                        adaptera.notifyDataSetChanged();
                    }
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    // Undoes the load-more increment so the failed page is requested again. For
                    // example, a failure on page 3 leaves currentpage at 2, and the next load-more
                    // asks for page 3 again.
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

    public void getalltype(String keyworda, String datetypea, String startdatea,
                           String enddatea, String bmstatea, String OperateStatea,
                           String TeamPropertyForQuerya,String teamkbtype) {
        keyword = keyworda;
        RaDate = datetypea;
        dateStart = startdatea;
        dateEnd = enddatea;
        bmstate = bmstatea;
        OperateState = OperateStatea;
        TeamPropertyForQuery = TeamPropertyForQuerya;
        teamproperty=teamkbtype;
        // A fresh list from page 1 and a null adapter make the next response build a new adapter
        // with the new filter values.
        currentpage = 1;
        mBodyListaa = new ArrayList<>();
        initData();
        // These fields are assigned after initData, but the response is handled through handler's
        // message queue. When this method is called on handler's thread, they are in place before
        // the new adapter is built.
        tuanqidatetype=datetypea;
        tuanqistarttime=startdatea;
        tuanqiendtime=enddatea;
        adaptera=null;
    }

    /**
     * Builds a JSON identity from the cached login record and sub-identity and Base64-encodes it
     * into strbase, which is also passed to the adapter. It then requests one page of 10 rows with
     * the current filters.
     */
    private void initData() {
        dialog.show();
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
        StringBuilder strbuilder = new StringBuilder();
        // For page 2 with business type 1, the suffix starts "/2/10?businessType=1&KeyWord=". Only
        // the keyword is URL-encoded; the other filters are appended as they are.
        strbuilder.append("/" + currentpage);
        strbuilder.append("/10");
        strbuilder.append("?businessType=" + businesstype);
        strbuilder.append("&KeyWord=" + Uri.encode(keyword));
        strbuilder.append("&RaDate=" + RaDate);
        strbuilder.append("&DateStart=" + dateStart);
        strbuilder.append("&DateEnd=" + dateEnd);
        strbuilder.append("&Sale=" + bmstate);
        strbuilder.append("&OperateState=" + OperateState);
        // Type 3 sends the team filter as type and, below, calls the product order endpoint. Every
        // other type sends it as teambusinessType and calls the lines endpoint.
        if (businesstype == 3) {
            strbuilder.append("&type=" + TeamPropertyForQuery);
        } else {
            strbuilder.append("&teambusinessType=" + TeamPropertyForQuery);
        }
        strbuilder.append("&teamproperty="+teamproperty);
        if (businesstype != 3) {
            NetHttpUtils.dogetNetContent(token,
                    "business_tourism/orders/get_lines_by_page/" + strbuilder.toString(),
                    strbase,
                    new NetHttpUtils.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            // The response is parsed on the callback's thread and handed over
                            // through the shared allbodyinfo field, which the handler reads when
                            // it processes FINISH_CODE.
                            allbodyinfo = gson.fromJson(result, SKAllTravelEntry.class);
                            handler.sendEmptyMessage(FINISH_CODE);
                        }

                        @Override
                        public void onRequestErr(String err) {
                            handler.sendEmptyMessage(ERROR_CODE);
                        }
                    });
        } else {
            NetHttpUtils.dogetNetContent(token,
                    "business_tourism/products/get_product_order_list/" + strbuilder.toString(),
                    strbase,
                    new NetHttpUtils.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            allbodyinfo = gson.fromJson(result, SKAllTravelEntry.class);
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
