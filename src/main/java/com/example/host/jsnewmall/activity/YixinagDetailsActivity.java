/*
 * Shows one travel-intention entry received in the intent and either edits or deletes it,
 * depending on the yitype extra. With yitype 1 the fields stay editable and the button sends
 * UpdateAddSheet after checking that no field is blank. Any other value locks the fields and the
 * button sends DetailDeleteSheet. Both requests are wrapped with JsonUtils.JsonParseInfo and
 * posted through HttpUtils.dopost. Their callbacks decode the Base64 reply and post a code to
 * handler, which sets result 55 and finishes on success; YixiangdanActivity reloads its list on
 * that result code.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.JsonmModel;
import com.example.host.jsnewmall.model.PostInfoSuccessEntry;
import com.example.host.jsnewmall.model.YixiangListEntry;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class YixinagDetailsActivity extends BaseActivity {
    /**
     * Message codes posted by the update and delete callbacks to handler.
     */
    private static final int FINISH_CODE_B = 102;
    private static final int FINISH_ERROR_CODE = 103;
    private static final int RES_CODE = 106;
    private static final int RES_CODE_FAIL = 107;
    private static final int FINISH_FAIL_CODE = 108;
    private LinearLayout mBack,mlnsubmit;
    private LoadingDialog dialog;
    /**
     * The entry to show, passed as a Serializable extra; initview reads it at once, and both
     * requests send its id.
     */
    private YixiangListEntry.DataBean bodyinfo;
    /**
     * Selects the mode: 1 means edit, and every other value, including the default 0 when the
     * extra is missing, means delete.
     */
    private int yitype;
    private EditText mEtchuxingrenshu,
            mEtchuxingriqi,
            mEtmudidi,
            mEtchuxingtianshu,
            mEtzhuti,
            mEtchuxingyusuan,
            mEtremark;
    private String userid,username;
    Gson gson = new Gson();
    /**
     * Kept as a field so that the FINISH_ERROR_CODE branch can show the server's message; the
     * delete callback uses its own local result instead.
     */
    private PostInfoSuccessEntry rescode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yixiangdetails_view);
        dialog = new LoadingDialog(this);
        // Extras must be read before initview, because initview uses yitype and bodyinfo.
        getintentdata();
        initview();
        initlistener();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }
    private void getintentdata(){
        Intent intent = getIntent();
        bodyinfo = (YixiangListEntry.DataBean) intent.getSerializableExtra("bodyinfo");
        yitype = intent.getIntExtra("yitype",0);
        userid = intent.getStringExtra("userid");
        username = intent.getStringExtra("username");
    }

    private void initview(){
        TextView mtitlename = findViewById(R.id.tv_title_name_change);
        mtitlename.setText("出行意向单");
        mtitlename.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgmessage = findViewById(R.id.img_title_message);
        mImgmessage.setVisibility(View.GONE);
        mBack = findViewById(R.id.iv_back);

        mEtchuxingrenshu = findViewById(R.id.et_chuxingrenshu);
        mEtchuxingriqi = findViewById(R.id.et_chuxingriqi);
        mEtmudidi = findViewById(R.id.et_mudidi);
        mEtchuxingtianshu = findViewById(R.id.et_chuxingtianshu);
        mEtzhuti = findViewById(R.id.et_zhuti);
        mEtchuxingyusuan = findViewById(R.id.et_chuxingyusuan);
        mEtremark = findViewById(R.id.et_chuxingremark);
        mlnsubmit = findViewById(R.id.ln_sub_addyixiang);
        TextView mTvsubname = findViewById(R.id.tv_sub_name);
        // In edit mode the fields keep their focus so the user can change them; in delete mode
        // they are locked and the button text changes.
        if(yitype==1){
            mTvsubname.setText("提交");
        }else {
            mTvsubname.setText("删除出行意向");
            seteditablefalse(mEtchuxingrenshu);
            seteditablefalse(mEtchuxingriqi);
            seteditablefalse(mEtmudidi);
            seteditablefalse(mEtchuxingtianshu);
            seteditablefalse(mEtzhuti);
            seteditablefalse(mEtchuxingyusuan);
            seteditablefalse(mEtremark);
        }

        // String concatenation turns each value, numeric ones included, into text for the field.
        mEtchuxingrenshu.setText(""+bodyinfo.getNumbers());
        mEtchuxingriqi.setText(""+bodyinfo.getTraveltime());
        mEtmudidi.setText(""+bodyinfo.getDestination());
        mEtchuxingtianshu.setText(""+bodyinfo.getTripdays());
        mEtzhuti.setText(""+bodyinfo.getTheme());
        mEtchuxingyusuan.setText(""+bodyinfo.getBudget());
        mEtremark.setText(""+bodyinfo.getContent());
    }
    /**
     * Removing both kinds of focus stops the field from being tapped into or typed in, while its
     * text stays visible.
     */
    private void seteditablefalse(EditText editText){
        editText.setFocusable(false);
        editText.setFocusableInTouchMode(false);
    }
    //设置监听
    private void initlistener(){
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mlnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One timestamp per click serves as the request's addtime and as the key passed to
                // JsonParseInfo.
                Date d = new Date();
                SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                String nTime = mSimpleTime.format(d);
                if(yitype==1){
                    String strrenshu = mEtchuxingrenshu.getText().toString().trim();
                    String strriqi = mEtchuxingriqi.getText().toString().trim();
                    String strmididi = mEtmudidi.getText().toString().trim();
                    String strtianshu = mEtchuxingtianshu.getText().toString().trim();
                    String strzhuti = mEtzhuti.getText().toString().trim();
                    String stryusuan = mEtchuxingyusuan.getText().toString().trim();
                    String strmark = mEtremark.getText().toString().trim();
                    // The checks run in field order and stop at the first blank one. Trimming
                    // means a field holding only spaces counts as blank. Example: if the people
                    // count is blank, only its prompt appears and nothing is sent.
                    if(strrenshu.equals("")){
                        ToastUtils.show(YixinagDetailsActivity.this,"请输入出行人数");
                        return;
                    }
                    if(strriqi.equals("")){
                        ToastUtils.show(YixinagDetailsActivity.this,"请输入出行日期");
                        return;
                    }
                    if(strmididi.equals("")){
                        ToastUtils.show(YixinagDetailsActivity.this,"请输入出行目的地");
                        return;
                    }
                    if(strtianshu.equals("")){
                        ToastUtils.show(YixinagDetailsActivity.this,"请输入出行天数");
                        return;
                    }
                    if(strzhuti.equals("")){
                        ToastUtils.show(YixinagDetailsActivity.this,"请输入主题");
                        return;
                    }
                    if(stryusuan.equals("")){
                        ToastUtils.show(YixinagDetailsActivity.this,"请输入出行预算");
                        return;
                    }
                    if(strmark.equals("")){
                        ToastUtils.show(YixinagDetailsActivity.this,"请输入补充内容");
                        return;
                    }
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        jbody.put("user_id",userid);
                        jbody.put("username",username);
                        // Values are sent as the trimmed strings the user typed, without any
                        // numeric parsing.
                        jbody.put("numbers",strrenshu);
                        jbody.put("traveltime",strriqi);
                        jbody.put("destination",strmididi);
                        jbody.put("tripdays",strtianshu);
                        jbody.put("theme",strzhuti);
                        jbody.put("budget",stryusuan);
                        jbody.put("content",strmark);
                        jbody.put("data_source",1);
                        jbody.put("addtime",nTime);
                        jbody.put("type",2);
                        // shell_id carries the id of the passed entry, so the request refers to
                        // that record.
                        jbody.put("shell_id",bodyinfo.getId());
                        jbody.put("method","UpdateAddSheet");
                    } catch (JSONException e) {
                        // A failed put only prints the stack trace; the request is still wrapped
                        // and sent.
                        e.printStackTrace();
                    }
                    JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime,jbody);
                    dohttprequestinfo("lines",jbodyB);
                }else {
                    // A delete needs only the user, the type and the entry id, without any of the
                    // form fields.
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        jbody.put("user_id",userid);
                        jbody.put("username",username);
                        jbody.put("type",2);
                        jbody.put("shell_id",bodyinfo.getId());
                        jbody.put("method","DetailDeleteSheet");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JSONObject jbodyB = JsonUtils.JsonParseInfo(nTime,jbody);
                    dohttpdeleteitem("lines",jbodyB);
                }
            }
        });
    }
    //提交数据到服务器
    protected void dohttprequestinfo(String param, JSONObject paramhash) {
        // Every handler branch reached from this request dismisses the dialog.
        dialog.show();
        HttpUtils.dopost(param, getApplicationContext(),paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                JsonmModel homeinfoa = gson.fromJson(result,JsonmModel.class);
                String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                rescode = gson.fromJson(body,PostInfoSuccessEntry.class);
                // A res value of 1 means success; any other value goes to FINISH_ERROR_CODE, which
                // shows the server's msg text.
                if(rescode.getRes()==1){
                    handler.sendEmptyMessage(FINISH_CODE_B);
                }else {
                    handler.sendEmptyMessage(FINISH_ERROR_CODE);
                }
            }
            @Override
            public void onRequestErr(String err) {
                // A transport failure uses its own code, so the user sees a generic message
                // instead of a server message.
                handler.sendEmptyMessage(FINISH_FAIL_CODE);
            }
        });
    }
    //处理删除请求
    protected void dohttpdeleteitem(String param, JSONObject paramhash) {
        dialog.show();
        HttpUtils.dopost(param, this,paramhash, new HttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                JsonmModel homeinfoa = gson.fromJson(result,JsonmModel.class);
                String body = Base64Utils.getFromBase64(homeinfoa.getBody());
                // Delete uses a local result, so its failures show fixed text; a server refusal
                // and a transport error both lead to RES_CODE_FAIL.
                PostInfoSuccessEntry rescode = gson.fromJson(body,PostInfoSuccessEntry.class);
                if(rescode.getRes()==1){
                    handler.sendEmptyMessage(RES_CODE);
                }else {
                    handler.sendEmptyMessage(RES_CODE_FAIL);
                }
            }
            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(RES_CODE_FAIL);
            }
        });
    }
    //处理请求结果
    private Handler handler  = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE_B:
                    // The result is set before finish so that the calling screen receives 55 and
                    // reloads.
                    setResult(55);
                    dialog.dismiss();
                    ToastUtils.show(YixinagDetailsActivity.this,"编辑信息成功");
                    finish();
                    break;
                case FINISH_ERROR_CODE:
                    dialog.dismiss();
                    // Reads the field that the update callback filled before it posted this code.
                    ToastUtils.show(YixinagDetailsActivity.this,rescode.getMsg());
                    break;
                case FINISH_FAIL_CODE:
                    dialog.dismiss();
                    ToastUtils.show(YixinagDetailsActivity.this,"数据异常");
                    break;
                case RES_CODE:
                    dialog.dismiss();
                    // The same result code as an edit, so the list screen reloads after a delete
                    // as well.
                    setResult(55);
                    ToastUtils.show(YixinagDetailsActivity.this,"删除成功");
                    finish();
                    break;
                case RES_CODE_FAIL:
                    dialog.dismiss();
                    ToastUtils.show(YixinagDetailsActivity.this,"删除失败");
                    break;
            }
        }
    };

}
