/*
 * Lists DM sheets in a two-column grid for one route, preparing the data each sheet is filled
 * with. onCreate stamps the current time, reads the route details from the intent, builds up to
 * four team-date labels and a QR code from the share URL, and sizes the grid items. It then posts
 * a "DMList" request; the response body is Base64-decoded and parsed, and handler builds the
 * adapter only when res is 1. Tapping an item opens DMListAcrivity for result 63, and that result
 * refreshes the adapter. Leaving by back removes the "dmcontactinfo" cache entry.
 */
package com.example.host.jsnewmall.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.DmGridAdapter;
import com.example.host.jsnewmall.model.DMlistEntry;
import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.DensityUtil;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.QRCodeUtil;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DmGridActivity extends BaseActivity {
    private ACacheUtils aCacheUtils;
    /**
     * Codes posted by the request callback to handler; both cases dismiss the loading dialog.
     */
    private static final int FINISH_CODE = 100;
    private static final int FINISH_ERROR_CODE = 101;
    Gson gson = new Gson();
    private LoadingDialog dialog;
    /**
     * Timestamp in yyyy-MM-dd-HH-mm-ss form, taken once in onCreate and passed along with the
     * request body.
     */
    private String nTime;

    private DMlistEntry bodyinfo;
    private GridView mGvdmview;
    private DmGridAdapter adapter;
    /**
     * Width of one grid item in pixels, computed in initview and handed to the adapter.
     */
    private int imgwidth;
    /**
     * Accumulates up to four "MM-DD " labels; it starts empty, so with no team dates the adapter
     * gets an empty string.
     */
    private String strdateteam = "";

    private LinesNewRouteEntry.DataBean.DataBaseBean routeinfo;
    private LinesNewRouteEntry.DataBean.DataRelatedBean teseinfo;
    private List<LinesNewRouteEntry.DataBean.DataTeamBean> teamdate;
    private String shareurl;
    /**
     * QR bitmap of shareurl, or null when no share URL was passed.
     */
    private Bitmap Ewmpic;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dm_grid_view);
        aCacheUtils = ACacheUtils.get(this);
        dialog = new LoadingDialog(this);
        Date d = new Date();
        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        nTime = mSimpleTime.format(d);
        // initview must run before the response arrives, because handler needs mGvdmview and
        // imgwidth to build the adapter.
        getintentdata();
        initview();
        initdata();


    }

    private void getintentdata() {
        Intent intent = getIntent();
        routeinfo = (LinesNewRouteEntry.DataBean.DataBaseBean) intent.getSerializableExtra("bodyinfo");
        teseinfo = (LinesNewRouteEntry.DataBean.DataRelatedBean) intent.getSerializableExtra("tese");
        teamdate = (List<LinesNewRouteEntry.DataBean.DataTeamBean>) intent.getSerializableExtra("teamdate");
        shareurl = intent.getStringExtra("shareurl");

        if (teamdate != null && teamdate.size() != 0) {
            for (int i = 0; i < teamdate.size(); i++) {
                // Only the first four team dates contribute a label.
                if (i < 4) {
                    // The text before the first space is split on '-', and the second and third
                    // parts are joined as month-day plus a trailing space, so a value "Y-M-D time"
                    // yields "M-D ".
                    String[] stra = teamdate.get(i).getGo_team_date().split(" ")[0].split("-");
                    String strb = stra[1] + "-" + stra[2] + " ";
                    strdateteam = strdateteam + strb;
                }


            }
        }


        if (shareurl != null) {
            // The QR code is 200 by 200 pixels and passes null as its last argument.
            Ewmpic = QRCodeUtil.createQRCode(shareurl, 200, 200, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 63 matches the request code used when an item is opened, and the adapter redraws on
        // return whatever the result code.
        if (requestCode == 63) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog in case the activity is destroyed while a request is still
        // pending.
        dialog.dismiss();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case FINISH_CODE:
                    dialog.dismiss();
                    // The adapter is built only once data has arrived, so the grid stays empty on
                    // error.
                    adapter = new DmGridAdapter(DmGridActivity.this, imgwidth, bodyinfo, routeinfo, teseinfo, strdateteam, Ewmpic);
                    mGvdmview.setAdapter(adapter);
                    mGvdmview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Intent intent = new Intent(DmGridActivity.this, DMListAcrivity.class);
                            // Grid positions index bodyinfo's data list directly, so item i of the
                            // grid is entry i of the response.
                            intent.putExtra("dmimg", bodyinfo.getData().get(position).getImg_path());
                            intent.putExtra("dmimgtype", bodyinfo.getData().get(position).getPostion_type());
                            intent.putExtra("routebaseinfo", routeinfo);
                            intent.putExtra("teseinfo", teseinfo);
                            intent.putExtra("teamdate", strdateteam);
                            // The share URL string is passed here, not the QR bitmap built from
                            // it.
                            intent.putExtra("erweimapic", shareurl);
                            startActivityForResult(intent, 63);
                        }
                    });


                    break;
                case FINISH_ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(DmGridActivity.this, "数据异常");

                    break;

            }

        }
    };

    private void initdata() {
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            // Asks for the first page of up to 50 entries; no further pages are requested.
            jbody.put("page", 1);
            jbody.put("pagesize", 50);
            jbody.put("method", "DMList");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body is passed to JsonUtils together with the timestamp from onCreate, and the
        // result is posted to "lines".
        JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime, jbody);
        dohttpDMinfo("lines", jbodyB);
    }


    private void initview() {
        WindowManager wm = this.getWindowManager();
        int screenwidth = wm.getDefaultDisplay().getWidth();//屏幕宽度
        int widthnum = DensityUtil.diptopx(this, 30);//间距

        // Two columns share the screen after 30dp of spacing; for example, a 1080 px screen at
        // density 3 gives (1080 - 90) / 2 = 495 px.
        imgwidth = (screenwidth - widthnum) / 2;

        LinearLayout mLnback = (LinearLayout) findViewById(R.id.iv_back);
        TextView mTvname = (TextView) findViewById(R.id.tv_title_name_change);
        mTvname.setText("DM单列表");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The back arrow and onBackPressed both remove this cache entry, so it is cleared
                // whichever way the screen is left.
                aCacheUtils.remove("dmcontactinfo");
            }
        });

        TextView mTvshaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        mTvshaixuan.setVisibility(View.GONE);
        mGvdmview = (GridView) findViewById(R.id.gv_dm_view);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        aCacheUtils.remove("dmcontactinfo");
        finish();
    }


    /**
     * Sets a two-column grid's height to the sum of one measured item per row, returning unchanged
     * if the grid has no adapter yet.
     */
    private void setTwoGridviewheight(GridView gridview, int itemheight) {
        ListAdapter listAdapter = gridview.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int col = 2;
        int totalHeight = 0;

        // Steps by the column count so each row is measured once; with five items, positions 0, 2
        // and 4 give three rows.
        for (int i = 0; i < listAdapter.getCount(); i += col) {
            View listItem = listAdapter.getView(i, null, gridview);
            // measure(0, 0) passes UNSPECIFIED in both directions, so each item reports its
            // natural height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = gridview.getLayoutParams();

        params.height = totalHeight;
        gridview.setLayoutParams(params);
    }


    protected void dohttpDMinfo(String url, JSONObject paramhash) {
        // The dialog shown here is dismissed by either handler case once the request ends.
        dialog.show();
        HttpUtils.donewpost(url, getApplicationContext(), paramhash, new HttpUtils.NEWCallBack() {

            @Override
            public void onRequestComplete(String result) {

                JsonmModel homeinfoa = gson.fromJson(result, JsonmModel.class);
                // The response's body field is Base64 text holding the real JSON, which is decoded
                // before parsing.
                String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                Log.d("boddddddd", body);

                bodyinfo = gson.fromJson(body, DMlistEntry.class);

                // Only res 1 counts as success; any other value is shown as a data error, just
                // like a failed request.
                if (bodyinfo.getRes() == 1) {
                    handler.sendEmptyMessage(FINISH_CODE);

                } else {
                    handler.sendEmptyMessage(FINISH_ERROR_CODE);
                }


            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_ERROR_CODE);
            }
        });
    }

}
