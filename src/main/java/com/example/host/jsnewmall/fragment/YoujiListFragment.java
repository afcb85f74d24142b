/*
 * Loads one list_type of travel notes ten at a time into a pullable list. Each load builds a
 * Travel_list body, passes it through JsonUtils.JsonParseInfo and posts it to "user" via
 * HttpUtils. The reply is stored in mBodyinfo, and the FINISH_CODE message then has the handler
 * append or replace rows. currentpage and refreshState are shared by the refresh, load-more and
 * setinitdata paths and by the handler, so each path sets both before calling initData. Tapping a
 * row opens YoujiDetailsActivity for that note.
 */
package com.example.host.jsnewmall.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.example.host.jsnewmall.activity.YoujiDetailsActivity;
import com.example.host.jsnewmall.adapter.YoujituijianAdapter;
import com.example.host.jsnewmall.model.YoujiListEntry;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;
import com.example.host.jsnewmall.view.RefreshScrollView.PullableListView;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One tab of the travel notes (YoujiActivity): ten notes a page of "Travel_list" on "user" for the
 * given list_type (1 精华, 2 热门, 3 最新), with pull-to-refresh and load-more. It loads its first
 * page itself; setinitdata() reloads page 1 when its tab is selected.
 */
public class YoujiListFragment extends BaseFragment {
    /**
     * The only message code the handler acts on. Any other what is ignored.
     */
    private static final int FINISH_CODE = 100;

    /**
     * Sent as list_type in every request and fixed by the subclass constructor.
     */
    private final int listtype;
    private View view;
    private PullToRefreshLayout mPullLayout;
    private PullableListView mListview;
    private LinearLayout mLnNoData;
    private YoujiListEntry mBodyinfo;
    /**
     * Holds the rows of all pages loaded so far. It is handed to the adapter when the adapter is
     * made, and item clicks index it by position.
     */
    private List<YoujiListEntry.DataBeanX.DataBean> mBodyListaa;
    private YoujituijianAdapter adaptera;
    /**
     * 1-based page sent in each request. Load-more increments it, and refresh and setinitdata
     * reset it to 1.
     */
    private int currentpage = 1;
    /**
     * True while the next reply should replace the rows instead of being appended. The handler
     * clears it after emptying the list.
     */
    private boolean refreshState = false;
    private LoadingDialog dialog;
    /**
     * Timestamp in yyyy-MM-dd-HH-mm-ss form, taken once per view creation and passed to
     * JsonUtils.JsonParseInfo with every request of that view.
     */
    private String nTime;

    protected YoujiListFragment(int listtype) {
        this.listtype = listtype;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_youji_list_view, null);
        dialog = new LoadingDialog(getActivity());
        nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        mBodyListaa = new ArrayList<>();
        // A recreated view starts over: paging restarts at 1, and the first reply builds a new
        // adapter on the new ListView.
        adaptera = null;
        currentpage = 1;
        mPullLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view_youji);
        mListview = (PullableListView) view.findViewById(R.id.youji_content_view);
        mLnNoData = (LinearLayout) view.findViewById(R.id.ly_nodata);
        initlistener();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismisses the loading dialog so it does not outlive the fragment's view.
        dialog.dismiss();
    }

    /** Reloads page 1; does nothing before the tab's views exist (they load page 1 themselves). */
    public void setinitdata() {
        // view is set only in onCreateView. Before that this method returns early, and the first
        // page is loaded by onCreateView.
        if (view == null) {
            return;
        }
        refreshState = true;
        currentpage = 1;
        initData();
    }

    private void initData() {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            // The body asks for 10 notes of currentpage. For example, load-more from page 1 asks
            // for page 2, which holds notes 11 to 20.
            jbody.put("list_type", listtype);
            jbody.put("pagesize", 10);
            jbody.put("page", currentpage);
            jbody.put("method", "Travel_list");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime, jbody);
        dohttpyoujilistInfo("user", jbodyB);
    }

    private void initlistener() {
        mPullLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Pull-down refresh: page 1 is fetched again, and its reply replaces the list.
                refreshState = true;
                currentpage = 1;
                initData();
                // The refresh spinner is closed after a fixed 2000 ms, whether or not the reply
                // has arrived by then.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // Asks for the following page. Its reply is appended, because this path leaves
                // refreshState unchanged.
                currentpage += 1;
                initData();
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent itent = new Intent(getActivity(), YoujiDetailsActivity.class);
                // position indexes mBodyListaa directly, so the rows must stay in the list's
                // order. travelid is that note's id.
                itent.putExtra("travelid", mBodyListaa.get(position).getId());
                startActivity(itent);
            }
        });
    }

    /**
     * Built with the thread that creates the fragment, so reply handling and view updates run on
     * that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    if (refreshState) {
                        // A refresh drops the rows of earlier pages before this reply's page is
                        // added.
                        mBodyListaa.clear();
                        refreshState = false;
                    }
                    // getData().getData() is the page's list of notes. After a refresh, an empty
                    // page leaves no rows, and the no-data view is then shown.
                    mBodyListaa.addAll(mBodyinfo.getData().getData());
                    if (mBodyListaa.size() > 0) {
                        mLnNoData.setVisibility(View.GONE);
                    } else {
                        mLnNoData.setVisibility(View.VISIBLE);
                    }
                    // The adapter is made on the first reply only. Later replies just notify it
                    // that the list has grown or been replaced.
                    if (adaptera == null) {
                        adaptera = new YoujituijianAdapter(getActivity(), mBodyListaa);
                        mListview.setAdapter(adaptera);
                    } else {
                        adaptera.notifyDataSetChanged();
                    }
                    break;
            }
        }
    };

    protected void dohttpyoujilistInfo(String url, JSONObject paramhash) {
        // The loading dialog shows for each request and is dismissed when the reply reaches the
        // handler.
        dialog.show();
        HttpUtils.dopostBody(url, getActivity(), paramhash, YoujiListEntry.class, new HttpUtils.BodyCallBack<YoujiListEntry>() {
            @Override
            public void onBody(YoujiListEntry body) {
                mBodyinfo = body;
                // Views are not touched in the callback. The handler message makes the update.
                handler.sendEmptyMessage(FINISH_CODE);
            }
        });
    }
}
