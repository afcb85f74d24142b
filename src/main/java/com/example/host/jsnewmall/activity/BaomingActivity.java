/*
 * Loads a tour team's sign-up data over the network and shows it. The user picks how many of each
 * price entry and how many insurance copies, and a running total is kept before everything is
 * handed to BaomingContactActivity. onCreate reads the intent and token, starts the request behind
 * a loading dialog and sets up the title bar. The network callback parses the JSON with Gson into
 * bmxinzenginfo and posts FINISH_CODE or ERROR_CODE to the handler, which on success runs initView
 * and then initListener. Selection changes in the list come back through
 * onChangePersonNumListener, while the minus, plus and text-watcher paths recompute the insurance
 * and final totals from the shared price fields.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.BmSelectPersonAdapter;
import com.example.host.jsnewmall.bean.IChooseNumListener;
import com.example.host.jsnewmall.model.BaomingxinzengEntry;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

/**
 * Passed to BmSelectPersonAdapter as its IChooseNumListener, so selection changes in the list call
 * back into onChangePersonNumListener.
 */
public class BaomingActivity extends Activity implements IChooseNumListener {
    private LinearLayout mLnback;
    private ListView mListView;
    private TextView mTvchutuanshijian, mTvhuituanshijian, mTvbmttitle;
    private TextView mTvtotalpersonnum;
    private TextView mTvbaoxianprice;
    private EditText mEtbaoxianpernum;
    private TextView mTvbxAllmoney;
    private TextView mBtnperjian;
    private TextView mTvtotalprice;
    private TextView mBtnperjia;
    private LinearLayout mBtnnext;
    private String token;
    private int lineid;
    private int yuliutype;
    private int businesstype;
    private int jipiaotype;
    private LoadingDialog dialog;
    Gson gson = new Gson();
    private BmSelectPersonAdapter selectPersonAdapter;
    private BaomingxinzengEntry bmxinzenginfo;
    /**
     * Sum over all price entries of selected count times unit price; rebuilt from zero on each
     * onChangePersonNumListener call and added to Bxallprice to form finalprice.
     */
    private double allperprice;
    /**
     * Head count from the last selection change; forwarded to the next screen as "totalpersonnum".
     */
    private int totalpersonnum;
    private int Bxpernum = 0;//保险人数
    private double Bxperprice;//每份保险价格
    private double Bxallprice;//总价保险
    private double finalprice;//总计最终 价格
    private int orderid;
    private String netinfo;
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;

    /**
     * Created during construction on the main thread, so the UI work posted from the network
     * callbacks runs on the main thread. The price views and listeners are only set up after
     * FINISH_CODE, so they do not exist until the data has loaded.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    initView();
                    initListener();
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(BaomingActivity.this, "数据异常");
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming_content);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        dialog = new LoadingDialog(this);
        // The token and ids must be read before initData, because initData builds the request URL
        // from them.
        getIntentdata();
        initData();
        initfirstview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    /**
     * Missing int extras default to 0. A yuliutype of 0 later selects lineid as the teamId query
     * value, and any other value selects orderid.
     */
    private void getIntentdata() {
        token = SharedPreferencesUtils.getNetToken(BaomingActivity.this);
        Intent intent = getIntent();
        lineid = intent.getIntExtra("lineid", 0);
        netinfo = intent.getStringExtra("info");
        orderid = intent.getIntExtra("orderid", 0);
        yuliutype = intent.getIntExtra("yuliutype", 0);
        businesstype = intent.getIntExtra("businesstype", 0);
        jipiaotype = intent.getIntExtra("jipiaotype", 0);
    }

    private void initData() {
        dialog.show();
        // Both branches call the same endpoint and differ only in the id sent as teamId. For
        // example, yuliutype 1 with orderid 55 requests teamId=55, while yuliutype 0 with lineid
        // 12 requests teamId=12.
        if (yuliutype == 0) {
            NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_order_add_info?teamId=" + lineid, netinfo, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    // Parsing happens inside the callback, but views are touched only after the
                    // handler receives FINISH_CODE.
                    bmxinzenginfo = gson.fromJson(result, BaomingxinzengEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }

                @Override
                public void onRequestErr(String err) {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            });
        } else {
            NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_order_add_info?teamId=" + orderid, netinfo, new NetHttpUtils.CallBack() {
                @Override
                public void onRequestComplete(String result) {
                    bmxinzenginfo = gson.fromJson(result, BaomingxinzengEntry.class);
                    handler.sendEmptyMessage(FINISH_CODE);
                }

                @Override
                public void onRequestErr(String err) {
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            });
        }

    }

    /**
     * Runs before the data arrives, so the back button and title work while the loading dialog is
     * still showing.
     */
    private void initfirstview() {
        mLnback = findViewById(R.id.iv_back);
        TextView mTvtitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTvtitle.setText("报名");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mBtnshaixuan = findViewById(R.id.tv_shaixuan);
        mBtnshaixuan.setVisibility(View.GONE);
    }

    private void initView() {
        mTvbmttitle = findViewById(R.id.tv_baoming_title);
        mTvchutuanshijian = findViewById(R.id.tv_baoming_chutuanshijian);
        mTvhuituanshijian = findViewById(R.id.tv_baoming_huituanshijian);
        if (bmxinzenginfo.getLineName() != null) {
            mTvbmttitle.setText(bmxinzenginfo.getLineName());
        }
        if (bmxinzenginfo.getDate() != null) {
            // Keeps only the text before the first "T", so a timestamp in date-T-time form shows
            // just its date part.
            String[] strb = bmxinzenginfo.getDate().split("T");
            mTvchutuanshijian.setText(strb[0]);
        }
        if (bmxinzenginfo.getReturnDate() != null) {
            String[] strbb = bmxinzenginfo.getReturnDate().split("T");
            mTvhuituanshijian.setText(strbb[0]);
        }
        mListView = findViewById(R.id.listview_selectperson);
        // The adapter receives the whole data object plus this activity as the listener it reports
        // selection changes to.
        selectPersonAdapter = new BmSelectPersonAdapter(this, bmxinzenginfo, this);
        mListView.setAdapter(selectPersonAdapter);
        HomeForthGridView.setListViewHeight(mListView);

        mTvtotalpersonnum = findViewById(R.id.tv_baoming_total_num);
        mTvbaoxianprice = findViewById(R.id.tv_baoming_baoxian_price);
        mBtnperjian = findViewById(R.id.btn_bm_select_jian);
        mBtnperjia = findViewById(R.id.btn_bm_select_jia);
        mEtbaoxianpernum = findViewById(R.id.et_date_per_num);
        mTvbxAllmoney = findViewById(R.id.tv_baoming_baoxian_all_price);
        mTvtotalprice = findViewById(R.id.tv_select_all_money);
        mBtnnext = findViewById(R.id.ln_btn_bm_next);

        mTvbaoxianprice.setText(bmxinzenginfo.getInsurance() + "元");
        // Bxperprice must be set here, before any listener multiplies by it; it stays the per-copy
        // insurance price for the rest of the screen.
        Bxperprice = bmxinzenginfo.getInsurance();
    }

    private void initListener() {
        // Reads the current count from the edit text (empty counts as 0), decrements it without
        // going below 0, writes it back and recomputes the totals. Example: text "3", Bxperprice
        // 20 and allperprice 1000 give Bxpernum 2, Bxallprice 40.0 and finalprice 1040.0.
        mBtnperjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtbaoxianpernum.getText().toString().equals("")) {
                    Bxpernum = 0;
                } else {
                    Bxpernum = Integer.parseInt(mEtbaoxianpernum.getText().toString());
                }
                if (Bxpernum == 0) {
                    Bxpernum = 0;
                } else {
                    Bxpernum--;
                }
                // setText also fires the TextWatcher below, which recomputes the same totals from
                // the new text.
                mEtbaoxianpernum.setText("" + Bxpernum);
                Bxallprice = Bxpernum * Bxperprice;
                mTvbxAllmoney.setText(Bxallprice + "元");
                finalprice = allperprice + Bxallprice;
                mTvtotalprice.setText("" + finalprice);
            }
        });
        // Same steps as the minus button, but it increments with no upper limit. Example: empty
        // text becomes 1.
        mBtnperjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtbaoxianpernum.getText().toString().equals("")) {
                    Bxpernum = 0;
                } else {
                    Bxpernum = Integer.parseInt(mEtbaoxianpernum.getText().toString());
                }
                Bxpernum++;
                mEtbaoxianpernum.setText("" + Bxpernum);
                Bxallprice = Bxpernum * Bxperprice;
                mTvbxAllmoney.setText(Bxallprice + "元");
                finalprice = allperprice + Bxallprice;
                mTvtotalprice.setText("" + finalprice);
            }
        });
        mEtbaoxianpernum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {//保险文本数量;
                // Direct typing in the count field recomputes the insurance total and final price;
                // an empty field counts as 0 copies and leaves the text empty.
                if (mEtbaoxianpernum.getText().toString().equals("")) {
                    Bxpernum = 0;
                } else {
                    Bxpernum = Integer.parseInt(mEtbaoxianpernum.getText().toString());
                }
                Bxallprice = Bxpernum * Bxperprice;
                mTvbxAllmoney.setText(Bxallprice + "元");
                finalprice = allperprice + Bxallprice;
                mTvtotalprice.setText("" + finalprice);
            }
        });
        mBtnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check reads the displayed head-count text rather than totalpersonnum, so it
                // blocks only when the view shows exactly the "0人" string written by
                // onChangePersonNumListener.
                if (mTvtotalpersonnum.getText().toString().trim().equals("0人")) {
                    ToastUtils.show(BaomingActivity.this, "请选择人数");
                } else {
                    // Forwards the totals, counts, ids and the whole bmxinzenginfo object. Putting
                    // that object as an extra compiles only because its type is Serializable or
                    // Parcelable.
                    Intent intent = new Intent(BaomingActivity.this, BaomingContactActivity.class);
                    intent.putExtra("info", netinfo);
                    intent.putExtra("Bxallprice", Bxallprice);
                    intent.putExtra("Bxpernum", Bxpernum);
                    intent.putExtra("finalprice", finalprice);
                    intent.putExtra("totalpersonnum", totalpersonnum);
                    intent.putExtra("orderid", orderid);
                    intent.putExtra("bminfo", bmxinzenginfo);
                    intent.putExtra("bxprice", bmxinzenginfo.getInsurance());
                    intent.putExtra("yuliutype", yuliutype);
                    intent.putExtra("lineid", lineid);
                    intent.putExtra("businesstype", businesstype);
                    intent.putExtra("jipiaotype", jipiaotype);
                    startActivity(intent);
                }
            }
        });

    }

    @Override
    public void onChangePersonNumListener(int choosedatenum) {
        allperprice = 0;
        int all = 0;
        for (int i = 0; i < bmxinzenginfo.getTeamPrices().size(); i++) {
            int personnum = (bmxinzenginfo.getTeamPrices().get(i).getAudltCount() + bmxinzenginfo.getTeamPrices().get(i).getChildrenCount() +
                    bmxinzenginfo.getTeamPrices().get(i).getOldCount() + bmxinzenginfo.getTeamPrices().get(i).getStudentCount()) *
                    bmxinzenginfo.getTeamPrices().get(i).getSelectnum();
            bmxinzenginfo.getTeamPrices().get(i).setSignNum(bmxinzenginfo.getTeamPrices().get(i).getSelectnum());

            allperprice += bmxinzenginfo.getTeamPrices().get(i).getSelectnum() * bmxinzenginfo.getTeamPrices().get(i).getPrice();

            all += personnum;
            // Views and fields are rewritten on each pass, so they end at the totals of the last
            // entry. The insurance count is reset to the head count, replacing any manual edit.
            // With no entries the loop body never runs, and only allperprice is zeroed.
            mTvtotalpersonnum.setText(all + "人");
            mEtbaoxianpernum.setText("" + all);
            Bxpernum = all;
            Bxallprice = all * Bxperprice;
            mTvbxAllmoney.setText(Bxallprice + "元");
            totalpersonnum = all;
            finalprice = allperprice + Bxallprice;
            mTvtotalprice.setText("" + finalprice);
        }
    }

}
