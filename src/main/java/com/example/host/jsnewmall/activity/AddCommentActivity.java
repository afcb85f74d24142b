/*
 * Lets the signed-in user write a comment on an order and posts it to the server. onCreate reads
 * the order id and comment type from the launching intent, loads the cached user and fills the
 * travel-type spinner. A click on the submit text checks the content, builds the request body and
 * posts it. The reply reaches handler, which toasts the server message and, on success, sets
 * result 64 and closes. The loading dialog is shown before the post and dismissed by handler or
 * onDestroy.
 */
package com.example.host.jsnewmall.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.host.jsnewmall.model.HeTonEntry;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我要点评: comments on the route of the user's order "orderid" (lines/AddComment, with "actype" as
 * type); on success it returns result 64 to its caller.
 */
public class AddCommentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes that the HTTP callback passes to handler: FINISH_CODE when the reply has res
     * 1, ERROR_CODE otherwise.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    /**
     * The spinner's labels; their order fixes the travel_type sent, so position 0 goes out as "1"
     * and position 5 as "6".
     */
    private static final String[] TRAVEL_TYPES = {"家庭", "情侣", "朋友", "团队", "单独", "代报名"};
    private Gson gson = new Gson();
    private LoadingDialog dialog;
    private String nTime;
    private String orderid;
    private int actype;
    private LoginUserEntry userinfo;
    private Spinner mSptype;
    private EditText mEtcontent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment_view);
        dialog = new LoadingDialog(this);
        // Timestamp taken once at creation and passed to JsonUtils.JsonParseInfo with the body; a
        // second submit reuses the same stamp.
        nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        orderid = getIntent().getStringExtra("orderid");
        actype = getIntent().getIntExtra("actype", 0);
        ACacheUtils aCacheUtils = ACacheUtils.get(this);
        // With no cached "userinfo", userinfo stays null and the request carries a null user_id.
        if (aCacheUtils.getAsJSONObject("userinfo") != null) {
            userinfo = gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(), LoginUserEntry.class);
        }
        ((TextView) findViewById(R.id.tv_title_name_change)).setText("我要点评");
        TextView mTvsubmit = (TextView) findViewById(R.id.tv_title_add_traveller);
        mTvsubmit.setText("发表");
        mTvsubmit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mSptype = (Spinner) findViewById(R.id.sp_comment_type);
        mSptype.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, TRAVEL_TYPES));
        mEtcontent = (EditText) findViewById(R.id.et_comment_content);
    }

    @Override
    public void onClick(View v) {
        // The back arrow closes without posting; every other click registered here is the submit
        // text and goes on to post.
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String content = mEtcontent.getText().toString().trim();
        // The content is trimmed first, so whitespace-only input is rejected before any request.
        if (content.equals("")) {
            ToastUtils.show(this, "请输入点评内容");
            return;
        }
        JSONObject jbody = new JSONObject();
        try {
            jbody.put("order_id", orderid);
            jbody.put("user_id", userinfo == null ? null : userinfo.getUserid());
            jbody.put("travel_type", String.valueOf(mSptype.getSelectedItemPosition() + 1));
            jbody.put("content", content);
            // actype is 0 when the caller passes none; OrderDetailsActivity passes 2.
            jbody.put("type", actype);
            jbody.put("method", "AddComment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        dialog.show();
        HttpUtils.dopostBody("lines", getApplicationContext(), JsonUtils.JsonParseInfo(nTime, jbody), HeTonEntry.class, new HttpUtils.BodyCallBack<HeTonEntry>() {
            @Override
            public void onBody(HeTonEntry info) {
                // Hands the parsed reply to handler so the dialog and toast are touched on the
                // main thread; a null reply or res other than 1 becomes ERROR_CODE, with the reply
                // kept in obj.
                handler.sendMessage(handler.obtainMessage(info != null && info.getRes() == 1 ? FINISH_CODE : ERROR_CODE, info));
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            dialog.dismiss();
            HeTonEntry info = (HeTonEntry) msg.obj;
            // Both outcomes toast the server's msg; only a null reply falls back to the fixed
            // text.
            ToastUtils.show(AddCommentActivity.this, info == null ? "数据异常" : info.getMsg());
            if (msg.what == FINISH_CODE) {
                // Result 64 equals the request code OrderDetailsActivity uses, and that screen
                // reloads the order only when the two match.
                setResult(64);
                finish();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity when it closes before the
        // reply arrives.
        dialog.dismiss();
    }
}
