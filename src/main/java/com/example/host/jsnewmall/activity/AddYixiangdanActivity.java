/*
 * Collects a travel-intent form, checks that every field is filled, and posts it as an
 * "UpdateAddSheet" request to "lines". User id and name come from the launching Intent, and a
 * timestamp taken at submit time is sent both as "addtime" and as the key given to
 * JsonUtils.JsonParseInfo. The reply is read as a JsonmModel, its Base64 body is decoded into a
 * PostInfoSuccessEntry, and the outcome goes through the Handler. The Handler closes the loading
 * dialog and then either finishes with result 55 or shows a failure toast.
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

public class AddYixiangdanActivity extends BaseActivity {
    private EditText mEtchuxingrenshu, mEtchuxingriqi,mEtmudidi,mEtchuxingtianshu,mEtzhuti,mEtchuxingyusuan,mEtremark;
    private LoadingDialog dialog;
    private LinearLayout mBack;
    private LinearLayout mlnsubmit;
    private String username, userid;
    private String nTime;
    /**
     * One Gson instance, shared by the network callback for both reply stages.
     */
    Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_yixiangdan_view);
        // The dialog must exist before any submit click, because dohttprequestinfo shows it and
        // the Handler dismisses it.
        dialog = new LoadingDialog(this);
        // Reads the extras before any click can build a request. With org.json, putting a null
        // value removes the key, so a missing extra leaves "user_id" or "username" out of the
        // body.
        getintentdata();
        initview();
        initlistener();
    }

    private void getintentdata() {
        Intent intent = getIntent();
        userid = intent.getStringExtra("userid");
        username = intent.getStringExtra("username");
    }

    private void initview() {
        TextView mtitlename = (TextView) findViewById(R.id.tv_title_name_change);
        mtitlename.setText("出行意向单");
        mtitlename.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImg = (ImageView) findViewById(R.id.img_title_message);
        mImg.setVisibility(View.GONE);
        mBack = (LinearLayout) findViewById(R.id.iv_back);
        mEtchuxingrenshu = (EditText) findViewById(R.id.et_chuxingrenshu);
        mEtchuxingriqi = (EditText) findViewById(R.id.et_chuxingriqi);
        mEtmudidi = (EditText) findViewById(R.id.et_mudidi);
        mEtchuxingtianshu = (EditText) findViewById(R.id.et_chuxingtianshu);
        mEtzhuti = (EditText) findViewById(R.id.et_zhuti);
        mEtchuxingyusuan = (EditText) findViewById(R.id.et_chuxingyusuan);
        mEtremark = (EditText) findViewById(R.id.et_chuxingremark);
        mlnsubmit = (LinearLayout) findViewById(R.id.ln_sub_addyixiang);
    }
    private void initlistener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mlnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Date d=new Date();
                // The pattern gives six dash-separated fields, year first. The value is kept in
                // nTime because it is used twice below.
                SimpleDateFormat mSimpleTime=new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                nTime = mSimpleTime.format(d);

                String strrenshu = mEtchuxingrenshu.getText().toString().trim();
                String strriqi = mEtchuxingriqi.getText().toString().trim();

                String strmididi = mEtmudidi.getText().toString().trim();

                String strtianshu = mEtchuxingtianshu.getText().toString().trim();

                String strzhuti = mEtzhuti.getText().toString().trim();

                String stryusuan = mEtchuxingyusuan.getText().toString().trim();

                String strmark = mEtremark.getText().toString().trim();

               // The checks run in form order, so only the first empty field gets a toast and
               // nothing is sent. Because of trim(), input made only of whitespace counts as
               // empty.
               if(strrenshu.equals("")){
                   ToastUtils.show(AddYixiangdanActivity.this, "请输入出行人数");
               }else if(strriqi.equals("")){
                   ToastUtils.show(AddYixiangdanActivity.this, "请输入出行日期");
               }else if(strmididi.equals("")){
                   ToastUtils.show(AddYixiangdanActivity.this, "请输入出行目的地");
               }else if(strtianshu.equals("")){
                   ToastUtils.show(AddYixiangdanActivity.this, "请输入出行天数");
               }else if(strzhuti.equals("")){
                   ToastUtils.show(AddYixiangdanActivity.this, "请输入主题");
               }else if(stryusuan.equals("")){
                   ToastUtils.show(AddYixiangdanActivity.this, "请输入出行预算");
               }
               else if(strmark.equals("")){
                   ToastUtils.show(AddYixiangdanActivity.this, "请输入补充内容");
               }else {
                   // If any put threw, the body would still be sent with only the keys added
                   // before the failure.
                   JSONObject jbody = null;
                   try {
                       jbody = new JSONObject();
                       jbody.put("user_id", userid);
                       jbody.put("username", username);
                       jbody.put("numbers", strrenshu);
                       jbody.put("traveltime", strriqi);
                       jbody.put("destination",strmididi);
                       jbody.put("tripdays", strtianshu);
                       jbody.put("theme", strzhuti);
                       jbody.put("budget", stryusuan);
                       jbody.put("content", strmark);
                       // "data_source" and "type" go out as ints, while every form value goes out
                       // as a string, even one that looks numeric.
                       jbody.put("data_source",1);
                       jbody.put("addtime", nTime);
                       jbody.put("type",1);
                       jbody.put("method", "UpdateAddSheet");

                   } catch (JSONException e) {
                       e.printStackTrace();

                   }
                   // The same nTime is passed here and stored under "addtime", so the key and the
                   // timestamp field always match.
                   JSONObject jbodyB=   JsonUtils.JsonParseInfo(nTime,jbody);
                   dohttprequestinfo("lines", jbodyB);
               }
            }
        });
    }
    private static final int FINISH_CODE_B = 102;
    private static final int ERROR_CODE = 103;
    /**
     * Built during field initialization on the main thread, so this Handler runs on the main
     * looper. The network callback routes its result through it to dismiss the dialog.
     */
    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE_B:
                    // Set before finish() so a caller that started this screen for a result
                    // receives 55 only on success.
                    setResult(55);
                    dialog.dismiss();
                    ToastUtils.show(AddYixiangdanActivity.this, "保存信息成功");
                    finish();
                    break;
                case ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(AddYixiangdanActivity.this, "提交信息失败");
                    break;

            }
        }
    };

    protected void dohttprequestinfo(String url,
                                    JSONObject paramhash) {
        // Shown before the post starts. Both Handler branches dismiss it, so every callback path
        // closes it.
        dialog.show();
        HttpUtils.dopost(url, getApplicationContext(), paramhash,
                new HttpUtils.CallBack() {
                    @Override
                    public void onRequestComplete(String result) {

                         // The reply is decoded in two stages: the outer JSON gives a Base64 body,
                         // and the decoded body is parsed again into the result entry.
                         JsonmModel homeinfoa= gson.fromJson(result, JsonmModel.class);
                        String body = Base64Utils.getFromBase64(homeinfoa.getBody());//解码secure
                        PostInfoSuccessEntry rescode = gson.fromJson(body, PostInfoSuccessEntry.class);
                        // Only a res of exactly 1 counts as success. Any other value takes the
                        // same path as a transport error.
                        if(rescode.getRes()==1){
                            handler.sendEmptyMessage(FINISH_CODE_B);
                        }else{
                            handler.sendEmptyMessage(ERROR_CODE);
                        }
                    }

                    @Override
                    public void onRequestErr(String err) {
                        // The error text is not used. The user sees the same failure toast as for
                        // a non-1 res.
                        handler.sendEmptyMessage(ERROR_CODE);
                    }
                });
    }

}
