/*
 * Shows one cost application for approval by fetching it by requestid along with the workflow
 * audit opinions in two independent GET calls, and rendering them in two MeasureListViews. Each
 * network callback stores its parsed result in a field and posts a code to the handler, which does
 * all view work on the thread that created the activity. Once details arrive, initview binds the
 * first list, lets the row at position 11 open the attachment as an image or a document, and picks
 * the bottom area by msgtype; initlistener then wires the buttons. Approval buttons open
 * ShenpiTijiaoActivity, while the finish button posts feedback and returns to MainActivity.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.adapter.FeiyongFirstAdapter;
import com.example.host.jsnewmall.model.FeiyongFirstEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.example.host.jsnewmall.officeActivity.FileDisplayActivity;
import com.example.host.jsnewmall.officeActivity.OfficePicActivity;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.MeasureListView;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeiyongspActivity extends BaseActivity {
    Gson gson = new Gson();
    private MeasureListView mListfirstview;

    /**
     * Codes posted from the network callbacks to the handler, one success and one error code per
     * request; they only need to be distinct within this activity.
     */
    private static final int FINISH_CODE=100;
    private static final int ERROR_CODE=101;
    private static final int FINISH_YIJIAN_CODE=104;
    private static final int FINISH_YIJIAN_ERROR_CODE=105;
    private static final int FINISH_GUANBI_CODE=106;
    private static final int FINISH_GUANBI_ERROR_CODE=107;

    private String requestid;
    private String route;
    private String strbase;
    private String token;
    private ACacheUtils aCacheUtils;
    /**
     * Filled by the details callback before FINISH_CODE is posted; the item click listener also
     * reads its attachment.
     */
    private FeiyongFirstEntry bodyinfo;
    /**
     * Audit opinions parsed from the workflow call and shown in the second list.
     */
    private List<ShenpiyijianEntry> mYijianinfo;


    private TextView mTvtongguo;
    private TextView mTvtuihui;
    private TextView mTvbottomfinish;

    /**
     * Receiver id for the feedback POST, from the cached sub-identity or else the first
     * sub-identity in the cached login info.
     */
    private int userid;
    /**
     * Both default to 0 if the launching intent lacks them; msgtype 2 selects the single finish
     * button.
     */
    private int messageid,msgtype;


    private  NetLoginEntry netlogininfo;
    /**
     * Bound to the main looper because it is created with the activity, so view updates in
     * handleMessage run on the UI thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            switch (msg.what){
                case FINISH_CODE:


                    // initlistener depends on the TextViews that initview assigns, so these two
                    // calls must stay in this order.
                    initview();
                    initlistener();


                    break;

                case ERROR_CODE:

                    ToastUtils.show(FeiyongspActivity.this,"数据异常");

                    break;


                case FINISH_GUANBI_CODE:

                    // A successful feedback POST opens MainActivity with extra id 7 and finishes
                    // this screen.
                    Intent intent=new Intent(FeiyongspActivity.this,MainActivity.class);
                    intent.putExtra("id",7);
                    startActivity(intent);

                    finish();

                    break;


                case FINISH_YIJIAN_CODE:

                    // Runs independently of FINISH_CODE; only the second list is touched here.
                    MeasureListView mListSecondview=(MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);

                    ChaoyusuanSecondAdapter secondAdapter=new ChaoyusuanSecondAdapter(FeiyongspActivity.this,mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);

                    break;

                case FINISH_YIJIAN_ERROR_CODE:

                    ToastUtils.show(FeiyongspActivity.this,"审批意见获取失败");


                    break;

                case FINISH_GUANBI_ERROR_CODE:

                    ToastUtils.show(FeiyongspActivity.this,"数据异常，无法关闭");

                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 19 and later the window draws behind translucent system bars with dark status
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }

        setContentView(R.layout.activity_shenpi_chaoyusuan_view);

        aCacheUtils=ACacheUtils.get(this);

        // Parsed only when the cache holds login info; otherwise netlogininfo stays null.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null){
            netlogininfo=gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }


        // getintentdata needs aCacheUtils and netlogininfo set above, and initdata needs the route
        // and requestid it reads.
        getintentdata();

        initfirstview();

        initdata();
    }


    private void getintentdata() {


        Intent intent=getIntent();

        requestid=intent.getStringExtra("requestid");
        route=intent.getStringExtra("route");
        messageid=intent.getIntExtra("messageid",0);
        msgtype=intent.getIntExtra("msgtype",0);
        // A cached sub-identity takes precedence over the login info's list.
        if (aCacheUtils.getAsObject("subinfo")!=null){
            NetLoginEntry.SubIdentitiesBean subinfo=(NetLoginEntry.SubIdentitiesBean)aCacheUtils.getAsObject("subinfo");

            userid=subinfo.getUserID();
        }else {
            userid=netlogininfo.getSubIdentities().get(0).getUserID();
        }


    }

    private void initfirstview() {
        TextView mTvTitlte=(TextView)findViewById(R.id.tv_title_name_change);

        mTvTitlte.setText("费用申请审批");

        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));


        ImageView mMessage=(ImageView) findViewById(R.id.img_title_message);
        mMessage.setVisibility(View.GONE);

        LinearLayout mBack=(LinearLayout) findViewById(R.id.iv_back);

        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });
    }

    private void initdata() {

        // Stored in fields so the later feedback POST can reuse the same token and header.
        token=SharedPreferencesUtils.getNetToken(this);
        strbase=aCacheUtils.getAsString("netheaderbase64");


        // requestid is appended as a path segment, e.g. 9 gives
        // business_tourism/finance/get_cost_applies/9; the two requests run concurrently.
        NetHttpUtils.dogetNetContent(token, "business_tourism/finance/get_cost_applies/" + requestid, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {

                bodyinfo=gson.fromJson(result,FeiyongFirstEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);

            }

            @Override
            public void onRequestErr(String err) {

                handler.sendEmptyMessage(ERROR_CODE);

            }
        });



        // 拼接route的URL

        String[] strroute=route.split("&");

        // Keeps the first two &-separated parts of route, e.g. "x=1&y=2&z=3" gives "x=1&y=2", then
        // simulation=true is added.
        String strroutesss=strroute[0] + "&" + strroute[1];

        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?" + strroutesss + "&simulation=true", strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {

                // The TypeToken keeps the List element type so each item is parsed as
                // ShenpiyijianEntry.
                mYijianinfo=gson.fromJson(result,new TypeToken<List<ShenpiyijianEntry>>(){}.getType());
                handler.sendEmptyMessage(FINISH_YIJIAN_CODE);

            }

            @Override
            public void onRequestErr(String err) {

                handler.sendEmptyMessage(FINISH_YIJIAN_ERROR_CODE);

            }
        });

    }

    private void initview() {

        mListfirstview=(MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        FeiyongFirstAdapter firstAdapter=new FeiyongFirstAdapter(this,bodyinfo);
        mListfirstview.setAdapter(firstAdapter);
        // Only the row at position 11 reacts to clicks, and only when the entry has an attachment;
        // other rows do nothing.
        mListfirstview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                if (bodyinfo.getAttachment()!=null){

                    // The URL is host followed by filename, e.g. host "h/" and filename "a.png"
                    // give "h/a.png".
                    String strurl=bodyinfo.getAttachment().getHost()+bodyinfo.getAttachment().getFilename();

                    switch (position){

                        case 11:


                            // A null or empty filename shows a toast instead of opening a viewer.
                            if (bodyinfo.getAttachment().getFilename()!=null){

                                if (!bodyinfo.getAttachment().getFilename().equals("")){


                                    // Suffixes matched here send the URL to OfficePicActivity as
                                    // picdata; any other suffix goes to FileDisplayActivity.
                                    if (strurl.endsWith(".jpg") || strurl.endsWith(".png") || strurl.endsWith(".jpeg") || strurl.endsWith("bmp") || strurl.endsWith(".tif") || strurl.endsWith(".gif")) {


                                        Intent intent=new Intent(FeiyongspActivity.this,OfficePicActivity.class);
                                        intent.putExtra("picdata",strurl);
                                        startActivity(intent);

                                    }else{

                                        FileDisplayActivity.show(FeiyongspActivity.this,strurl);

                                    }
                                }else {
                                    ToastUtils.show(FeiyongspActivity.this,"暂无预览文件");
                                }



                            }else {
                                ToastUtils.show(FeiyongspActivity.this,"暂无预览文件");
                            }


                            break;
                    }

                }

            }
        });


        LinearLayout mLnbottomlayout=(LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish=(TextView)findViewById(R.id.tv_bottom_finish);

        // msgtype 2 shows only mTvbottomfinish; every other value, including 0, shows the bar
        // holding mTvtongguo and mTvtuihui.
        if (msgtype==2){

            mLnbottomlayout.setVisibility(View.GONE);

            mTvbottomfinish.setVisibility(View.VISIBLE);


        }else{

            mLnbottomlayout.setVisibility(View.VISIBLE);

            mTvbottomfinish.setVisibility(View.GONE);

        }

        mTvtongguo=(TextView)findViewById(R.id.tv_btn_tongguo);
        mTvtuihui=(TextView)findViewById(R.id.tv_btn_tuihui);

    }


    private void initlistener() {
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent=new Intent(FeiyongspActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                // The two approval buttons differ only in approvetype, 2 here and 3 for mTvtuihui;
                // both forward route and messageid.
                intent.putExtra("approvetype",2);
                intent.putExtra("messageid",messageid);

                startActivity(intent);


            }
        });

        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent(FeiyongspActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",3);
                intent.putExtra("messageid",messageid);

                startActivity(intent);

            }
        });



        mTvbottomfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                JSONObject jbody=null;
                try {

                    // The object exists before put is called, so a JSONException still leaves an
                    // empty body rather than null.
                    jbody=new JSONObject();
                    jbody.put("ReceiveUserID",userid);
                }catch (JSONException e){
                    e.printStackTrace();
                }

                // Posts ReceiveUserID to the message's feedback path, e.g. messageid 42 gives
                // core_message/messages/42/feedback.
                NetHttpUtils.dopostNetContent(token, strbase, "core_message/messages/" + messageid + "/feedback", jbody, new NetHttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {



                        // Only the success callback leads to closing the screen; an error shows a
                        // toast and leaves it open.
                        handler.sendEmptyMessage(FINISH_GUANBI_CODE);

                    }

                    @Override
                    public void onRequestErr(String err) {

                        handler.sendEmptyMessage(FINISH_GUANBI_ERROR_CODE);

                    }
                });




            }
        });
    }
}
