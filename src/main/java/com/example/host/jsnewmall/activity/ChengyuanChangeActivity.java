/*
 * Loads one tourist order by id and shows its members in a list. onCreate reads the token, order
 * id and netinfo, starts the GET behind a loading dialog, and sets up the title bar. The network
 * callback parses the order and posts a code to handler. handler dismisses the dialog and either
 * binds ChengyuanFirstAdapter or shows an error toast. Any result for request code 66 repeats the
 * load.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChengyuanFirstAdapter;
import com.example.host.jsnewmall.model.ChengyuanEntry;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

public class ChengyuanChangeActivity extends Activity {
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;

    private String token;
    /**
     * Taken from the intent and passed both as the request's third argument and to the adapter.
     */
    private String netinfo;
    private int id;
    private ChengyuanEntry chengyuaninfo;
    private LoadingDialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyuan_view);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(0x00002000 | 0x00000100);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        dialog = new LoadingDialog(this);
        getintentdata();
        // Starting the request before the title setup is fine because handler messages run on the
        // main thread only after onCreate returns.
        initdata();
        initfirstview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a still-showing dialog from outliving the activity.
        dialog.dismiss();
    }

    /**
     * 获取跳转数据
     */
    private void getintentdata(){
        token = SharedPreferencesUtils.getNetToken(this);
        Intent intent = getIntent();
        // Defaults to 0 when the extra is missing.
        id = intent.getIntExtra("id",0);
        netinfo = intent.getStringExtra("netinfo");
    }

    /**
     * 初始化获取数据
     */
    private void initdata(){
        dialog.show();
        // The order id goes into the path, for example id 35 requests
        // "business_tourism/tourist_order/35".
        NetHttpUtils.dogetNetContent(token, "business_tourism/tourist_order/" + id, netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                chengyuaninfo = gson.fromJson(result, ChengyuanEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }

    /**
     * 初始化title
     */
    private void initfirstview(){
        LinearLayout mLnback = (LinearLayout) findViewById(R.id.iv_back);
        TextView mTvtitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTvtitle.setText("成员调整");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvshaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        mTvshaixuan.setVisibility(View.GONE);

    }

    Gson gson = new Gson();
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    // The dialog is dismissed on both the success and error paths, so each load
                    // shown in initdata is closed.
                    dialog.dismiss();
                    ListView mListview = (ListView) findViewById(R.id.list_chengyuan_team);
                    ChengyuanFirstAdapter adapter = new ChengyuanFirstAdapter(ChengyuanChangeActivity.this,chengyuaninfo,netinfo);
                    mListview.setAdapter(adapter);
                    // Runs after setAdapter, so the height is set from the list with its rows
                    // bound.
                    HomeForthGridView.setListViewHeight(mListview);
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(ChengyuanChangeActivity.this,"数据异常");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 带返回值的返回时获取刷新数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked; resultCode and data are ignored, and initdata shows
        // the dialog again while reloading.
        if (requestCode==66){
            initdata();
        }
    }
}
