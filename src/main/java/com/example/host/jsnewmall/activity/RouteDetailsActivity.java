/*
 * Loads one mall route and fills the details screen with it. onCreate reads the route id, builds a
 * Volley queue and a request timestamp, and then initData posts a Lines_detail body. The callback
 * passes the parsed entry to the handler as a message. On success the handler stores it in
 * bodyinfo and calls showRoute; otherwise it shows a toast. The DM and comment buttons read
 * bodyinfo, so they do nothing until a load has succeeded. onDestroy dismisses the dialog and
 * stops the queue that the image adapters share.
 */
package com.example.host.jsnewmall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.example.host.jsnewmall.adapter.HorListLabelAdapter;
import com.example.host.jsnewmall.adapter.RouteListbAdapter;
import com.example.host.jsnewmall.adapter.RouteViewPagerAdapter;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.example.host.jsnewmall.view.HorizontalListView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 线路详情: the mall route of extra "lineid" (lines/Lines_detail): its images, labels, price, team
 * dates, features and journey days; opens the DM flyers (for staff) and all comments of the route.
 */
public class RouteDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes the request callback sends to the handler: FINISH_CODE when the entry parsed
     * and its res is 1, ERROR_CODE for every other outcome.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private LoadingDialog dialog;
    private RequestQueue queue;
    /**
     * Request timestamp in the yyyy-MM-dd-HH-mm-ss pattern, formatted once per screen and passed
     * with the body to JsonUtils.JsonParseInfo.
     */
    private String nTime;
    private String lineid;
    /**
     * Null until the handler gets FINISH_CODE; the click handler checks it before building either
     * intent.
     */
    private LinesNewRouteEntry bodyinfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_details_view);
        dialog = new LoadingDialog(this);
        // One queue per screen, shared by the image pager and the journey list adapters, and
        // stopped in onDestroy.
        queue = Volley.newRequestQueue(getApplicationContext());
        nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        lineid = getIntent().getStringExtra("lineid");
        ((TextView) findViewById(R.id.tv_title_name_change)).setText("线路详情");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_route_dm).setOnClickListener(this);
        // The DM flyers are a staff tool: their contact card is the staff record that the workspace caches.
        findViewById(R.id.tv_route_dm).setVisibility(ACacheUtils.get(this).getAsString("netlogininfo") != null ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_route_comment).setOnClickListener(this);
        initData();
    }

    private void initData() {
        JSONObject jbody = new JSONObject();
        try {
            jbody.put("line_id", lineid);
            jbody.put("method", "Lines_detail");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The dialog is dismissed in handleMessage for either outcome, and again in onDestroy if
        // the screen closes first.
        dialog.show();
        HttpUtils.dopostBody("lines", getApplicationContext(), JsonUtils.JsonParseInfo(nTime, jbody), LinesNewRouteEntry.class, new HttpUtils.BodyCallBack<LinesNewRouteEntry>() {
            @Override
            public void onBody(LinesNewRouteEntry info) {
                // Both outcomes go through the handler, so views are only touched in
                // handleMessage. A null entry and a res other than 1 both become ERROR_CODE, with
                // the entry, possibly null, as msg.obj.
                handler.sendMessage(handler.obtainMessage(info != null && info.getRes() == 1 ? FINISH_CODE : ERROR_CODE, info));
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            LinesNewRouteEntry info = (LinesNewRouteEntry) msg.obj;
            if (msg.what == FINISH_CODE) {
                bodyinfo = info;
                showRoute();
            } else {
                // A null entry gets the generic "数据异常"; a parsed entry with a failing res shows
                // the server's own msg.
                ToastUtils.show(RouteDetailsActivity.this, info == null ? "数据异常" : info.getMsg());
            }
        }
    };

    private void showRoute() {
        LinesNewRouteEntry.DataBean.DataBaseBean base = bodyinfo.getData().getData_base();
        // The pager gets an adapter only when there is at least one image; otherwise it stays
        // empty.
        if (base.getLines_img() != null && base.getLines_img().size() != 0) {
            ((ViewPager) findViewById(R.id.vp_route_details)).setAdapter(new RouteViewPagerAdapter(this, queue, bodyinfo));
        }
        ((TextView) findViewById(R.id.tv_route_name)).setText(base.getLines_name());
        ((TextView) findViewById(R.id.tv_route_num)).setText("产品编号：" + base.getLines_num());
        ((TextView) findViewById(R.id.tv_route_address)).setText(base.getLeave_address() + "出发");
        // The parsed price is cut to an int, so a value of 1999.5 shows as 1999. A result of 0,
        // which includes anything below 1, shows "详询客服" instead of a price.
        int price = (int) MoneyUtils.parse(base.getSaleprice());
        ((TextView) findViewById(R.id.tv_route_price)).setText(price != 0 ? getResources().getString(R.string.search_h)
                + price + "起" : "详询客服");
        if (base.getLabel() != null) {
            ((HorizontalListView) findViewById(R.id.hl_route_label)).setAdapter(new HorListLabelAdapter(this, bodyinfo));
        }
        // Each team adds a line made of the part of go_team_date before the first space, two
        // spaces, the search_h string and the sale price. trim removes the last newline, and a
        // null team list leaves the text empty.
        StringBuilder teams = new StringBuilder();
        if (bodyinfo.getData().getData_team() != null) {
            for (LinesNewRouteEntry.DataBean.DataTeamBean team : bodyinfo.getData().getData_team()) {
                teams.append(team.getGo_team_date().split(" ")[0]).append("  ")
                        .append(getResources().getString(R.string.search_h)).append(team.getSale_price()).append("\n");
            }
        }
        ((TextView) findViewById(R.id.tv_route_teams)).setText(teams.toString().trim());
        // The feature text is HTML and is rendered through Html.fromHtml; the view keeps its
        // layout text when the feature is absent.
        if (bodyinfo.getData().getData_related() != null && bodyinfo.getData().getData_related().getLines_feature() != null) {
            ((TextView) findViewById(R.id.tv_route_feature)).setText(Html.fromHtml(bodyinfo.getData().getData_related().getLines_feature()));
        }
        if (bodyinfo.getData().getData_journey() != null) {
            ListView mLvjourney = (ListView) findViewById(R.id.lv_route_journey);
            mLvjourney.setAdapter(new RouteListbAdapter(this, queue, bodyinfo, 1));
            // Called after setAdapter so the height is measured from the journey rows that are now
            // bound.
            HomeForthGridView.setListViewHeight(mLvjourney);
        }
        ((TextView) findViewById(R.id.tv_route_comment)).setText("游客点评(" + base.getComment_count() + ")");
        ((LinearLayout) findViewById(R.id.ln_route_content)).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The DM screen gets the base, the related block, the team list (cast to Serializable,
            // so the runtime list must be serializable) and the share url as separate extras.
            case R.id.tv_route_dm:
                if (bodyinfo != null) {
                    Intent intent = new Intent(this, DmGridActivity.class);
                    intent.putExtra("bodyinfo", bodyinfo.getData().getData_base());
                    intent.putExtra("tese", bodyinfo.getData().getData_related());
                    intent.putExtra("teamdate", (Serializable) bodyinfo.getData().getData_team());
                    intent.putExtra("shareurl", bodyinfo.getData().getData_base().getShare_url());
                    startActivity(intent);
                }
                break;
            case R.id.tv_route_comment:
                // The comment screen gets the same lineid this screen loaded, plus the count that
                // is shown on the button.
                if (bodyinfo != null) {
                    Intent intent = new Intent(this, AllCommentActivity.class);
                    intent.putExtra("lineid", lineid);
                    intent.putExtra("commentcount", bodyinfo.getData().getData_base().getComment_count());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Stops the shared queue so pending image requests do not outlive the screen.
        queue.stop();
    }
}
