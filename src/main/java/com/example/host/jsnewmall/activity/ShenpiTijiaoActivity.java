/*
 * Submits an approval opinion for one workflow message. When the screen opens, the intent supplies
 * a route string, a message id and an approval type. Tapping the title-bar text parses two ids out
 * of the route, checks the typed opinion, and posts it with the stored token and cached header.
 * The network callbacks only record any error text and send a code to the handler. The handler
 * shows the outcome and, on success, opens MainActivity and closes this screen.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShenpiTijiaoActivity extends BaseActivity {
    private TextView mTvsubmit;
    private EditText mEtcontent;
    private ACacheUtils aCacheUtils;
    /**
     * Raw route text from the intent; it is split on '=' and '&' each time submit is tapped, not
     * when the screen opens.
     */
    private String route;
    private int messageid;
    private int approvedtype;
    /**
     * Handler message codes: 100 for a completed post, 101 for a failed one.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    /**
     * Error text from the failed post, written in the callback before ERROR_CODE is sent so the
     * handler reads the current value.
     */
    private String strerror;
    Gson gson = new Gson();
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);//黑色字体
        }
        setContentView(R.layout.activity_shenpi_tijiao_view);
        aCacheUtils = ACacheUtils.get(this);
        // Intent data is read before the listener is set, since the submit click depends on route,
        // messageid and approvedtype.
        getintentdata();
        initfirstview();
        initlistener();
    }

    private void getintentdata() {
        Intent intent = getIntent();
        route = intent.getStringExtra("route");
        // Both ints fall back to 0 when the extra is absent; the approval type comes from the key
        // "approvetype".
        messageid = intent.getIntExtra("messageid", 0);
        approvedtype = intent.getIntExtra("approvetype", 0);
    }

    private void initfirstview() {
        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText("审批");
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImg = (ImageView) findViewById(R.id.img_title_message);
        mImg.setVisibility(View.GONE);
        // The title bar's right-hand text view is reused as the submit button.
        mTvsubmit = (TextView) findViewById(R.id.tv_title_add_traveller);
        mTvsubmit.setText("发布");
        mTvsubmit.setVisibility(View.VISIBLE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtcontent = (EditText) findViewById(R.id.et_shenpi_yijian);
    }

    private void initlistener() {
        mTvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String token = SharedPreferencesUtils.getNetToken(ShenpiTijiaoActivity.this);
                String strbase = aCacheUtils.getAsString("netheaderbase64");
                // Example: route "p=a&q=R7&s=N9" splits into ["p", "a&q", "R7&s", "N9"]; the third
                // piece holds an '&', so the request id becomes "R7" (the part before '&') and the
                // node id "N9".
                String[] stra = route.split("=");
                // A third piece without '&' is taken as already approved, and nothing is sent.
                if (!stra[2].contains("&")) {
                    ToastUtils.show(ShenpiTijiaoActivity.this, "已审批");
                } else {
                    String[] strb = stra[2].split("&");
                    String strcontent = mEtcontent.getText().toString().trim();
                    // The opinion is trimmed first, so whitespace-only input counts as empty and
                    // blocks the post.
                    if (strcontent.equals("")) {
                        ToastUtils.show(ShenpiTijiaoActivity.this, "请输入审批意见");
                    } else {
                        JSONObject jbody = null;
                        try {
                            jbody = new JSONObject();
                            jbody.put("Approved", approvedtype);
                            jbody.put("Notes", strcontent);
                            jbody.put("MessageID", messageid);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The path takes stra[3] as node_id and strb[0] as request_id; the body
                        // carries the approval type, the note and the message id.
                        NetHttpUtils.dopostNetContent(token, strbase, "infrastructure_bpm/workflows/" +
                                "next?node_id=" + stra[3] + "&request_id=" + strb[0], jbody, new NetHttpUtils.CallBack() {
                            @Override
                            public void onRequestComplete(String result) {

                                // The response body is ignored; any completed request counts as
                                // success.
                                handler.sendEmptyMessage(FINISH_CODE);

                            }

                            @Override
                            public void onRequestErr(String err) {
                                strerror = err;
                                handler.sendEmptyMessage(ERROR_CODE);
                            }
                        });

                    }
                }


            }
        });
    }

    /**
     * The handler is created during construction on the main thread, so messages sent from the
     * callbacks are handled there, where the toast and navigation can touch the UI.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    ToastUtils.show(ShenpiTijiaoActivity.this, "审批成功");
                    Intent intent = new Intent(ShenpiTijiaoActivity.this, MainActivity.class);
                    // On success the handler opens MainActivity with an "id" extra of 7, then
                    // closes this screen.
                    intent.putExtra("id", 7);
                    startActivity(intent);
                    finish();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(ShenpiTijiaoActivity.this, strerror);
                    break;
            }
        }
    };

}
