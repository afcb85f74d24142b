/*
 * Shows one resource payment request for review. onCreate reads the request id, route, message id
 * and message type from the intent, then starts two GET requests: one for the request body and one
 * for the workflow approval opinions. Each callback only parses the JSON into a field and posts a
 * code to the handler. The handler then builds the lists and wires the buttons on its own thread.
 * Approve and reject open ShenpiTijiaoActivity with the same route and message id, while the
 * finish button posts feedback for the message and returns to MainActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.ChaoyusuanSecondAdapter;
import com.example.host.jsnewmall.adapter.KucunyfAdapter;
import com.example.host.jsnewmall.adapter.WeiKuanGysAdapter;
import com.example.host.jsnewmall.adapter.WeikuanAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.ShenpiyijianEntry;
import com.example.host.jsnewmall.model.WeikuanEntry;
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

public class ZiYuanYfActivity extends BaseActivity
{
    /**
     * Approval opinions parsed from the workflow response; it is read only in the
     * FINISH_YIJIAN_CODE branch, after the callback has set it.
     */
    private List<ShenpiyijianEntry> mYijianinfo;
    Gson gson = new Gson();
    /**
     * Body parsed from the remit confirm response; all three adapters built in initview share this
     * one object.
     */
    private WeikuanEntry bodyinfo;
    /**
     * Distinct what codes for the handler; each network callback posts exactly one of them.
     */
    private static final int FINISH_CODE = 0x0064;
    private static final int ERROR_CODE = 0x0065;
    private static final int FINISH_YIJIAN_CODE = 0x0068;
    private static final int FINISH_YIJIAN_ERROR_CODE = 0x0069;
    private static final int FINISH_GUANBI_CODE = 0x006b;
    private static final int FINISH_GUANBI_ERROR_CODE = 0x006c;
    private ACacheUtils aCacheUtils;
    private String requestid;
    private String route;
    /**
     * Defaults to 0 when the intent has no messageid, and that value then goes into the feedback
     * path and the approval intents.
     */
    private int messageid;
    /**
     * Defaults to 0 when absent; only the value 2 switches the bottom bar to the single finish
     * button.
     */
    private int msgtype;
    private NetLoginEntry netlogininfo;
    private String token;
    private String strbase;
    private MeasureListView mListfirstview;
    private TextView mTvbottomfinish;
    private TextView mTvtongguo;
    private TextView mTvtuihui;
    /**
     * Sent as ReceiveUserID in the feedback body when the message is closed.
     */
    private int userid;


    /**
     * Created as a field, so it binds to the looper of the thread that constructs the activity;
     * the network callbacks post here so that views are only touched on that thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                //点击确认关闭并返回消息接受界面
                case FINISH_GUANBI_CODE:
                    // Returns to the main screen with id 7 and finishes, so this screen is not
                    // left on the back stack.
                    Intent intent = new Intent(ZiYuanYfActivity.this, MainActivity.class);
                    intent.putExtra("id", 7);
                    startActivity(intent);
                    finish();
                    break;
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(ZiYuanYfActivity.this, "数据异常，无法关闭");
                    break;
                case FINISH_YIJIAN_ERROR_CODE:
                    ToastUtils.show(ZiYuanYfActivity.this, "审批意见获取失败");
                    break;
                case FINISH_YIJIAN_CODE:
                    // This list fills independently of the body list, because the two responses
                    // may arrive in either order.
                    MeasureListView mListSecondview = (MeasureListView) findViewById(R.id.list_chaoyusuan_secondview);
                    ChaoyusuanSecondAdapter secondAdapter = new ChaoyusuanSecondAdapter(ZiYuanYfActivity.this, mYijianinfo);
                    mListSecondview.setAdapter(secondAdapter);
                    break;
                case FINISH_CODE:
                    // initview must run before initlistener, since it assigns the three button
                    // fields that initlistener dereferences.
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(ZiYuanYfActivity.this, "数据异常");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The translucent bars and light status bar text are applied only from KitKat up; older
        // versions keep the default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            // 设置状态栏黑色字体
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        setContentView(R.layout.activity_ziyuan_yufu_view);
        aCacheUtils = ACacheUtils.get(this);
        // Login info is parsed only when it is cached; otherwise netlogininfo stays null.
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null)
        {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // Order matters: getintentdata needs aCacheUtils and netlogininfo set above, and initdata
        // needs requestid and route from getintentdata.
        getintentdata();
        initfirstview();
        initdata();
    }

    private void getintentdata()
    {
        Intent intent = getIntent();
        requestid = intent.getStringExtra("requestid");
        route = intent.getStringExtra("route");
        messageid = intent.getIntExtra("messageid", 0);
        msgtype = intent.getIntExtra("msgtype",0);
        // A cached sub-identity wins. Otherwise the first sub-identity of the login info is used,
        // which then must be cached and non-empty, or this line throws.
        if (aCacheUtils.getAsObject("subinfo") != null)
        {
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
        } else
        {
            userid = netlogininfo.getSubIdentities().get(0).getUserID();
        }
    }


    private void initfirstview()
    {
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("资源请款");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage = (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        // The layout with this id is not used on this screen, so it is hidden from the start.
        RelativeLayout mRllayout = (RelativeLayout) findViewById(R.id.rl_chaoyusuan_layout);
        mRllayout.setVisibility(View.GONE);
    }

    private void initdata()
    {
        // Both requests below start at once with the same token and base64 header, and nothing
        // orders their responses.
        token = SharedPreferencesUtils.getNetToken(this);
        strbase = aCacheUtils.getAsString("netheaderbase64");
        NetHttpUtils.dogetNetContent(token, "business_tourism/remittances/get_resources_remit_confirm/" + requestid, strbase, new NetHttpUtils.CallBack()
        {
            @Override
            public void onRequestComplete(String result)
            {
                bodyinfo = gson.fromJson(result, WeikuanEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err)
            {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
        // route must contain at least one '&', or strroute[1] throws; only the first two segments
        // are kept, e.g. "a=1&b=2&c=3" becomes "a=1&b=2", sent as "?a=1&b=2&simulation=true".
        String[] strroute = route.split("&");
        String strroutesss = strroute[0] + "&" + strroute[1];
        NetHttpUtils.dogetNetContent(token, "infrastructure_bpm/workflow_audings/?" + strroutesss + "&simulation=true", strbase, new NetHttpUtils.CallBack()
        {

            @Override
            public void onRequestComplete(String result)
            {
                // The anonymous TypeToken subclass keeps the generic List<ShenpiyijianEntry> type
                // at runtime, so Gson builds entries of that class rather than generic maps.
                mYijianinfo = gson.fromJson(result, new TypeToken<List<ShenpiyijianEntry>>()
                {
                }.getType());
                handler.sendEmptyMessage(FINISH_YIJIAN_CODE);
            }

            @Override
            public void onRequestErr(String err)
            {
                handler.sendEmptyMessage(FINISH_YIJIAN_ERROR_CODE);
            }
        });
    }

    private void initview()
    {
        mListfirstview = (MeasureListView) findViewById(R.id.list_chaoyusuan_firstview);
        WeikuanAdapter adapter = new WeikuanAdapter(this, bodyinfo);
        mListfirstview.setAdapter(adapter);

        MeasureListView mgyslistview = (MeasureListView) findViewById(R.id.list_ziyuan_gys_view);
        WeiKuanGysAdapter yfAdapter = new WeiKuanGysAdapter(this, bodyinfo);
        mgyslistview.setAdapter(yfAdapter);

        MeasureListView kucunlistview = (MeasureListView) findViewById(R.id.list_ziyuan_kucun_yf_view);
        KucunyfAdapter adapterkucun = new KucunyfAdapter(this, bodyinfo);
        kucunlistview.setAdapter(adapterkucun);

        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        mTvbottomfinish = (TextView) findViewById(R.id.tv_bottom_finish);
        // With msgtype 2 only the finish button shows; otherwise only the approve and reject bar
        // shows. All three get listeners either way, but hidden ones cannot be tapped.
        if (msgtype == 2)
        {
            mLnbottomlayout.setVisibility(View.GONE);
            mTvbottomfinish.setVisibility(View.VISIBLE);
        } else
        {
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvbottomfinish.setVisibility(View.GONE);
        }
        mTvtongguo = (TextView) findViewById(R.id.tv_btn_tongguo);
        mTvtuihui = (TextView) findViewById(R.id.tv_btn_tuihui);

    }

    private void initlistener()
    {
        //点击通过进入审批提交界面
        mTvtongguo.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ZiYuanYfActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 2);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });
        //点击退回进入审批提交界面
        mTvtuihui.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ZiYuanYfActivity.this, ShenpiTijiaoActivity.class);
                intent.putExtra("route", route);
                intent.putExtra("approvetype", 3);
                intent.putExtra("messageid", messageid);
                startActivity(intent);
            }
        });

        //点击完成关闭消息
        mTvbottomfinish.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The body carries only ReceiveUserID. If put fails, the object created just
                // before it is still posted, without that key.
                JSONObject jbody = null;
                try
                {
                    jbody = new JSONObject();
                    jbody.put("ReceiveUserID", userid);
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Any successful response closes the screen and its body is ignored; an error only
                // shows a toast, and the user stays here to retry.
                NetHttpUtils.dopostNetContent(token, strbase, "core_message/messages/" + messageid + "/feedback", jbody, new NetHttpUtils.CallBack()
                {
                    @Override
                    public void onRequestComplete(String result)
                    {
                        handler.sendEmptyMessage(FINISH_GUANBI_CODE);
                    }

                    @Override
                    public void onRequestErr(String err)
                    {
                        handler.sendEmptyMessage(FINISH_GUANBI_ERROR_CODE);
                    }
                });
            }
        });
    }


}
