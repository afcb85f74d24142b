/*
 * Collects the contact details for an enrollment order, checks them, and sends the order to the
 * business_tourism service. onCreate restores the cached login, and getIntentdata reads the prices
 * and team rows passed in. getIntentdata also takes unit and user ids from a cached sub-identity
 * or the login's first sub-identity, then starts fetching contract companies. Bottom dialogs fill
 * the sex, certificate type, business rule and contract company fields and store their codes in
 * fields that the next button reads. The next button either POSTs a new order or PUTs a
 * reservation conversion, and network callbacks report back through the handler, which does the UI
 * work.
 */
package com.example.host.jsnewmall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.BmDialogSelectAdapter;
import com.example.host.jsnewmall.adapter.XieyiAdapter;
import com.example.host.jsnewmall.adapter.YewuFirstAdapter;
import com.example.host.jsnewmall.adapter.YewuSecondAdapter;
import com.example.host.jsnewmall.model.BaomingxinzengEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.NetMessageEntry;
import com.example.host.jsnewmall.model.XieyiEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.PersonalInfoUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaomingContactActivity extends BaseActivity {
    /**
     * One Gson instance parses the cached login, the contract company list and error bodies, and
     * serializes the price rows.
     */
    Gson gson = new Gson();
    /**
     * mbtnselectsex is an EditText used as a tap target: clicking it opens the sex dialog, which
     * writes the chosen label into it.
     */
    private EditText mEtname, mEtphone, mEtidentity, mbtnselectsex, mEthetonghao, mEtdingdanhao, mEtremark, mEtcompanyname, mEtcompantzhiwei, mEtfapiaotaitou;
    private LinearLayout mBtnnext;
    private LoadingDialog dialog;
    private NetLoginEntry netlogininfo;
    private ACacheUtils aCacheUtils;
    /**
     * Stays -1 until the sex dialog sets it, and the next button refuses to submit while it is -1.
     */
    private int sextype = -1;  //1.男 0 女
    /**
     * Set to the list position plus one in the certificate dialog, so position 0 gives 1. Only the
     * value 1 turns on the ID number check at submit.
     */
    private int identitytype = -1;  //证件类型（1.身份证 2.学生证 3.教师证 4.军官证 5.护照）
    /**
     * Stays -1 until a rule is picked in the rule dialog's second list, and submission is blocked
     * while it is -1. It then holds a code taken from stra or strb.
     */
    private int RuleType = -1;//规则类型
    private TextView mTvselectidentity, mBtnyewuguize, mTvyewuyuan, mTvxieyidanwei;
    /**
     * Position in the rule dialog's first list of the category the current rule came from. 0
     * selects the stra and straa arrays, and any other value selects strb and strbb.
     */
    private int itemposition = 0; //one 和 teo的点击
    /**
     * Rule codes for category 0, indexed by position in the second list and parallel to straa. For
     * example, position 2 gives code 4 with label straa[2].
     */
    private int[] stra = new int[]{1, 3, 4, 5, 6, 7};
    /**
     * Rule codes for every nonzero category, parallel to strbb. For example, position 0 gives code
     * 20 with label strbb[0].
     */
    private int[] strb = new int[]{20, 21, 22, 23, 24, 25};
    private String[] straa = new String[]{"直销", "承包门店", "加盟门店", "直营门店", "会议营销", "异业合作"};
    private String[] strbb = new String[]{"飞猪", "牛魔网", "携程", "途牛", "大微", "OTA"};

    /**
     * Taken from the "info" extra and passed unchanged to every NetHttpUtils call.
     */
    private String netinfo;
    /**
     * 0 makes submission POST a new order. Any other value makes it PUT to reserve_to_sign, and it
     * also changes the id, type and teamID fields in the body.
     */
    private int yuliutype;
    /**
     * Written by the submit error callbacks just before they post FINISH_ERROR_CODE, and shown by
     * the handler in that case.
     */
    private String errortxt;

    private BaomingxinzengEntry bminfo;   //上一个活动传进来的信息
    private String positonname;   //职位
    private int totalpersonnum;
    /**
     * A value of 0 sends userName as the bare true name. Any other value appends the sub-account
     * marker and positonname.
     */
    private int mainid; //主副账号id
    private int companyid;//公司id
    private int topunitid;
    private int unitid;
    private double finalprice; //最终价格
    private int orderid; //线路id
    /**
     * When yuliutype is 0 this is the teamID of the body and of every price row. Otherwise it
     * becomes the body's id, and orderid takes the teamID role.
     */
    private int lineid; //预留id

    private String token;

    private double Bxallprice; //保险总金额
    private int Bxpernum; //保险人数
    /**
     * Sent as insuranceAmount, and Bxpernum is sent as insuranceCount.
     */
    private double bxprice;
    /**
     * Only businesstype 3 together with jipiaotype 2 makes initView show the contract company row.
     */
    private int businesstype;
    private int jipiaotype; //国内还是国外
    /**
     * Stays null until the contract company fetch succeeds. The row's click handler checks for
     * null or empty before opening the picker.
     */
    private List<XieyiEntry> xieyiinfo;// 协作单位
    private LinearLayout mLinexiyi;
    private RelativeLayout mRlxieyilayout;
    /**
     * If no contract company is picked, -1 and the empty name are what submission sends as
     * ContractCompanyID and ContractCompanyName.
     */
    private int xieyiId = -1;
    private String xieyiname = "";
    /**
     * Forms the last segment of the contract company request path.
     */
    private int userID;//用户id


    /**
     * The four codes are posted by network callbacks and dispatched in handleMessage below.
     */
    private static final int FINISH_CODE = 100;
    private static final int FINISH_ERROR_CODE = 101;
    private static final int XIEYI_CODE = 102;
    private static final int XIEYI_ERROR_CODE = 103;

    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that
     * constructs the activity, the main thread. Callbacks post codes here so toasts, dialogs and
     * navigation run on that thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                // The callback has already stored the list in xieyiinfo before posting this code,
                // so nothing more happens here.
                case XIEYI_CODE: //协议单位
                    break;
                case XIEYI_ERROR_CODE: //协议单位
                    ToastUtils.show(BaomingContactActivity.this, "协议单位获取出错");
                    break;
                case FINISH_CODE: //报名成功
                    // Closes the loading dialog opened by the next button before the request.
                    dialog.dismiss();
                    ToastUtils.show(BaomingContactActivity.this, "报名成功");
                    // Returns to MainActivity with extra id 6 and finishes this screen, so
                    // pressing back does not lead to the submitted form.
                    Intent intentmain = new Intent(BaomingContactActivity.this, MainActivity.class);
                    intentmain.putExtra("id", 6);
                    startActivity(intentmain);
                    finish();
                    break;
                case FINISH_ERROR_CODE:
                    dialog.dismiss();
                    // errortxt is the message field of the error body, parsed by the callback.
                    ToastUtils.show(BaomingContactActivity.this, errortxt);
                    break;
            }
        }
    };


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_baoming_contact_view);
        dialog = new LoadingDialog(this);
        aCacheUtils = ACacheUtils.get(this);
        // Restored when cached, because getIntentdata, initView and submission all read
        // netlogininfo.
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // getIntentdata must run before initView, because initView reads businesstype and
        // jipiaotype to decide whether the contract company row is visible.
        getIntentdata();
        initfirstview();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if it is still showing when the activity goes away.
        dialog.dismiss();
    }

    private void getIntentdata() {

        // The stored token is sent with every request this screen makes.
        token = SharedPreferencesUtils.getNetToken(this);

        Intent intent = getIntent();
        netinfo = intent.getStringExtra("info");
        // Missing numeric extras default to 0. For yuliutype that default means the new-order
        // path.
        Bxallprice = intent.getDoubleExtra("Bxallprice", 0);
        Bxpernum = intent.getIntExtra("Bxpernum", 0);
        totalpersonnum = intent.getIntExtra("totalpersonnum", 0);
        finalprice = intent.getDoubleExtra("finalprice", 0);
        orderid = intent.getIntExtra("orderid", 0);
        bminfo = (BaomingxinzengEntry) intent.getSerializableExtra("bminfo");
        bxprice = intent.getDoubleExtra("bxprice", 0);
        yuliutype = intent.getIntExtra("yuliutype", 0);
        lineid = intent.getIntExtra("lineid", 0);
        businesstype = intent.getIntExtra("businesstype", 0);
        jipiaotype = intent.getIntExtra("jipiaotype", 0);
        // A cached sub-identity takes priority. Without one, the ids come from the login's first
        // sub-identity.
        if (aCacheUtils.getAsObject("subinfo") != null) {
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            topunitid = subinfo.getTopUnitID();
            unitid = subinfo.getUnitID();
            mainid = subinfo.getId();
            companyid = subinfo.getCompanyID();
            positonname = subinfo.getPositionName();
            userID = subinfo.getUserID();
        } else {
            topunitid = netlogininfo.getSubIdentities().get(0).getTopUnitID();
            unitid = netlogininfo.getSubIdentities().get(0).getUnitID();
            companyid = netlogininfo.getSubIdentities().get(0).getCompanyID();
            mainid = netlogininfo.getSubIdentities().get(0).getId();
            positonname = netlogininfo.getSubIdentities().get(0).getPositionName();
            userID = netlogininfo.getSubIdentities().get(0).getUserID();
        }
        // Started only here, after userID is set, because the request path ends with userID.
        initxiezuodata();
    }

    private void initxiezuodata() {
        // GETs the contract companies for this user. The callbacks run off the main thread, so
        // they only store data and post a code.
        NetHttpUtils.dogetNetContent(token, "business_tourism/contractCompanys/get_by_user/" + userID, netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // Parses the result as a JSON array of XieyiEntry. The field is assigned before
                // the message is sent.
                xieyiinfo = gson.fromJson(result, new TypeToken<List<XieyiEntry>>() {
                }.getType());
                handler.sendEmptyMessage(XIEYI_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(XIEYI_ERROR_CODE);
            }
        });
    }

    private void initfirstview() {
        // Wires the shared title bar: back closes the screen, the title is set, and the filter
        // button is hidden.
        LinearLayout mLnback = (LinearLayout) findViewById(R.id.iv_back);
        TextView mTvtitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTvtitle.setText("联系人信息");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvshaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        mTvshaixuan.setVisibility(View.GONE);
    }

    private void initView() {
        mEtname = (EditText) findViewById(R.id.et_contactname);
        mEtphone = (EditText) findViewById(R.id.et_contactphone);
        mTvselectidentity = (TextView) findViewById(R.id.tv_select_identity_type);
        mEtidentity = (EditText) findViewById(R.id.et_contactidentity);
        mbtnselectsex = (EditText) findViewById(R.id.et_select_sex);
        mTvyewuyuan = (TextView) findViewById(R.id.tv_yewuyaun);
        mEthetonghao = (EditText) findViewById(R.id.et_contacthetonghao);
        mEtdingdanhao = (EditText) findViewById(R.id.et_contactdingdanhao);
        mEtremark = (EditText) findViewById(R.id.et_contact_remark);
        mEtcompanyname = (EditText) findViewById(R.id.et_contact_company_name);
        mEtcompantzhiwei = (EditText) findViewById(R.id.et_contact_company_zhiwei);
        mEtfapiaotaitou = (EditText) findViewById(R.id.et_fapiaotaitou);
        mBtnyewuguize = (TextView) findViewById(R.id.tv_yuliu_yewuguize);
        mBtnnext = (LinearLayout) findViewById(R.id.ln_contact_next);
        mLinexiyi = (LinearLayout) findViewById(R.id.ln_line_xieyidanwei);
        mRlxieyilayout = (RelativeLayout) findViewById(R.id.rl_xieyidanwei_layout);
        mTvxieyidanwei = (TextView) findViewById(R.id.tv_xiezuodanwei);
        // Only this combination shows the contract company row. Otherwise the layout's own
        // visibility is kept.
        if (businesstype == 3 && jipiaotype == 2) {
            mLinexiyi.setVisibility(View.VISIBLE);
            mRlxieyilayout.setVisibility(View.VISIBLE);
        }

        // Concatenating with an empty string always yields a String, so a null name shows as the
        // text "null".
        mTvyewuyuan.setText(netlogininfo.getTrueName() + "");
        // Keeps the invoice title equal to the company name. When the company name becomes empty,
        // the title falls back to the contact name, so company "" with name "A" gives title "A".
        mEtcompanyname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The title is cleared first, and the company text then overwrites it. The trimmed
                // company text is compared to "" to pick the fallback.
                mEtfapiaotaitou.setText("");
                String straaa = mEtcompanyname.getText().toString().trim();
                mEtfapiaotaitou.setText(straaa);
                if (straaa.equals("")) {
                    String strccc = mEtname.getText().toString().trim();
                    mEtfapiaotaitou.setText(strccc);
                }

            }
        });
        mEtname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The name only drives the invoice title while the company name is empty, so a
                // company name always takes priority over the contact name.
                if (mEtcompanyname.getText().toString().trim().equals("")) {
                    String straaa = mEtname.getText().toString().trim();
                    mEtfapiaotaitou.setText(straaa);
                }
            }
        });


    }

    private void initListener() {
        mTvxieyidanwei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping before the fetch finishes, or after it returns an empty list, shows a
                // toast instead of opening the picker.
                if (xieyiinfo == null || xieyiinfo.size() == 0) {
                    ToastUtils.show(BaomingContactActivity.this, "请去内网添加协议单位");
                } else {
                    showselectxieyidanweidialog();
                }

            }
        });
        mBtnyewuguize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showselecttypedialog();
            }
        });
        mbtnselectsex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
        mTvselectidentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showselectidentitydialog();
            }
        });
        mBtnnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timestamp is taken at click time in yyyy-MM-dd HH:mm:ss form and sent as
                // "date".
                Date d = new Date();
                SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String nTime = mSimpleTime.format(d);
                String strname = mEtname.getText().toString().trim();
                String strphone = mEtphone.getText().toString().trim();
                String stridentity = mEtidentity.getText().toString().trim();
                String strhetonghao = mEthetonghao.getText().toString().trim();
                String strwangluohao = mEtdingdanhao.getText().toString().trim();
                String strremark = mEtremark.getText().toString().trim();
                String strcompanyname = mEtcompanyname.getText().toString().toString().trim();
                String strcompanyzhiwei = mEtcompantzhiwei.getText().toString().trim();
                String strfapiaotaitou = mEtfapiaotaitou.getText().toString().trim();

                // The checks run in order, and the first failure shows its toast and stops. The
                // position is required only when a company name is given.
                if (!strcompanyname.equals("") && strcompanyzhiwei.equals("")) {
                    ToastUtils.show(BaomingContactActivity.this, "请输入职位");
                } else if (strname.equals("")) {
                    ToastUtils.show(BaomingContactActivity.this, "请输入联系人姓名");
                } else if (strphone.equals("")) {
                    ToastUtils.show(BaomingContactActivity.this, "请输入联系电话");
                } else if (!PersonalInfoUtils.isMobileNO(strphone)) {
                    ToastUtils.show(BaomingContactActivity.this, "请输入正确的电话");
                } else if (identitytype == 1 && !stridentity.equals("") && !PersonalInfoUtils.personIdValidation(stridentity)) {
                    ToastUtils.show(BaomingContactActivity.this, "请输入正确的身份证号码");
                } else if (sextype == -1) {
                    ToastUtils.show(BaomingContactActivity.this, "请选择性别");
                } else if (RuleType == -1) {
                    ToastUtils.show(BaomingContactActivity.this, "请选择业务规则");
                } else {
                    // Every price row in bminfo is modified in place before serialization. teamID
                    // becomes lineid or orderid following the same rule as the body, and
                    // teamPriceID copies the row's own id.
                    if (yuliutype == 0) {

                        for (int i = 0; i < bminfo.getTeamPrices().size(); i++) {
                            BaomingxinzengEntry.TeamPricesBean info = bminfo.getTeamPrices().get(i);
                            info.setTeamID(lineid);
                            info.setTeamPriceID(info.getId());
                        }
                    } else {
                        for (int i = 0; i < bminfo.getTeamPrices().size(); i++) {
                            BaomingxinzengEntry.TeamPricesBean info = bminfo.getTeamPrices().get(i);
                            info.setTeamID(orderid);
                            info.setTeamPriceID(info.getId());
                        }
                    }

                    // The TypeToken gives Gson the full generic list type, so every element is
                    // serialized as a TeamPricesBean.
                    Type type = new com.google.gson.reflect.TypeToken<List<BaomingxinzengEntry.TeamPricesBean>>() {
                    }.getType();//泛型的类型
                    String jsonTeamPrices = gson.toJson(bminfo.getTeamPrices(), type);

                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        // JSON keys are case sensitive, so "certficationType" with the fixed value
                        // 1 and "CertficationType" with identitytype are sent as two separate
                        // keys.
                        jbody.put("certficationType", 1);
                        jbody.put("companyID", companyid);
                        // contactNumber comes from the hetonghao field and webOrderNumber from the
                        // dingdanhao field, not from the phone field.
                        jbody.put("contactNumber", strhetonghao);
                        jbody.put("contacter", strname);
                        jbody.put("CertficationType", identitytype);
                        jbody.put("contacterIDCard", stridentity);
                        jbody.put("contacterSex", sextype);
                        jbody.put("contacterTel", strphone);
                        jbody.put("date", nTime);
                        jbody.put("ContractCompanyID", xieyiId);
                        jbody.put("ContractCompanyName", xieyiname);
                        // New order: id 0, type 1, teamID lineid. Any other yuliutype: id lineid,
                        // type 2, teamID orderid.
                        if (yuliutype == 0) {
                            jbody.put("id", 0);
                            jbody.put("type", 1);
                            jbody.put("teamID", lineid);
                        } else {
                            jbody.put("id", lineid);
                            jbody.put("type", 2);
                            jbody.put("teamID", orderid);
                        }
                        jbody.put("insuranceAmount", bxprice);
                        jbody.put("insuranceCount", Bxpernum);
                        jbody.put("notes", strremark);
                        jbody.put("peopleCount", totalpersonnum);
                        jbody.put("priceSum", finalprice);
                        jbody.put("ruleType", RuleType);
                        // The order source is the index of the first-level category of the chosen
                        // rule. It is 0 if no rule was ever chosen.
                        jbody.put("ordersource", itemposition);
                        // With mainid 0 the name is sent bare. Otherwise the sub-account marker
                        // and positonname are appended to the true name.
                        if (mainid == 0) {
                            jbody.put("userName", netlogininfo.getTrueName());
                        } else {
                            jbody.put("userName", netlogininfo.getTrueName() + "(副)-" + positonname);
                        }
                        jbody.put("userId", netlogininfo.getId());
                        jbody.put("userTopUnitID", topunitid);
                        jbody.put("userUnitID", unitid);
                        jbody.put("webOrderNumber", strwangluohao);
                        // Parsing the serialized rows back into a JSONArray nests them as an array
                        // rather than as a quoted string.
                        jbody.put("orderPersonDetail", new JSONArray(jsonTeamPrices));

                        jbody.put("ContacterCompanyName", strcompanyname);
                        jbody.put("ContacterPosition", strcompanyzhiwei);
                        jbody.put("ContacterInvoiceTitle", strfapiaotaitou);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Shown before either request starts. The handler closes it on both success
                    // and error.
                    dialog.show();
                    if (yuliutype == 0) {
                        // yuliutype 0 POSTs the JSONObject to business_tourism/orders.
                        NetHttpUtils.dopostNetContent(token, netinfo, "business_tourism/orders", jbody, new NetHttpUtils.CallBack() {
                            @Override
                            public void onRequestComplete(String result) {
                                handler.sendEmptyMessage(FINISH_CODE);
                            }

                            @Override
                            public void onRequestErr(String err) {
                                // The error body is parsed as NetMessageEntry, and its message
                                // becomes the toast text.
                                NetMessageEntry errinfo = gson.fromJson(err, NetMessageEntry.class);
                                errortxt = errinfo.getMessage();
                                handler.sendEmptyMessage(FINISH_ERROR_CODE);
                            }
                        });
                    } else {
                        // Any other yuliutype PUTs to reserve_to_sign. Concatenating with "" turns
                        // the JSONObject into its JSON text.
                        NetHttpUtils.doPut(token, netinfo, "business_tourism/orders/reserve_to_sign", jbody + "", new NetHttpUtils.CallBack() {
                            @Override
                            public void onRequestComplete(String result) {
                                handler.sendEmptyMessage(FINISH_CODE);
                            }

                            @Override
                            public void onRequestErr(String err) {
                                NetMessageEntry errinfo = gson.fromJson(err, NetMessageEntry.class);
                                errortxt = errinfo.getMessage();
                                handler.sendEmptyMessage(FINISH_ERROR_CODE);
                            }
                        });
                    }
                }
            }
        });


    }

    /**
     * Bottom sheet for choosing sex. The window attributes are applied after show(): height 440
     * pixels and width equal to the display width.
     */
    private void showdialog() {
        View view = LayoutInflater.from(BaomingContactActivity.this)
                .inflate(R.layout.dialog_baoming_contact_selectsex_view, null);// 获取自定义布局
        final Dialog dialogselectsex = new Dialog(BaomingContactActivity.this, R.style.Dialog);
        dialogselectsex.setContentView(view);
        Window dialogWindow = dialogselectsex.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        dialogselectsex.show();
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView mTvnan = (TextView) view.findViewById(R.id.tv_nan);
        TextView mTvnv = (TextView) view.findViewById(R.id.tv_nv);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogselectsex.dismiss();
            }
        });
        mTvnan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option sets both the visible label and the numeric code that submission
                // sends as contacterSex, then closes the dialog.
                mbtnselectsex.setText("男");
                sextype = 1;
                dialogselectsex.dismiss();
            }
        });
        mTvnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mbtnselectsex.setText("女");
                sextype = 0;
                dialogselectsex.dismiss();
            }
        });
    }

    /**
     * Labels indexed by list position. identitytype is position plus one, so position 4 gives type
     * 5.
     */
    private String[] strcontent = new String[]{"身份证", "学生证", "教师证", "军官证", "护照"};

    /**
     * Bottom sheet listing certificate types, sized the same way as the sex dialog.
     */
    private void showselectidentitydialog() {
        View view = LayoutInflater.from(BaomingContactActivity.this)
                .inflate(R.layout.baoming_contact_dialog_select_identity_type_view, null);// 获取自定义布局
        final Dialog dialogtype = new Dialog(BaomingContactActivity.this, R.style.Dialog);
        dialogtype.setContentView(view);
        Window dialogWindow = dialogtype.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        dialogtype.show();
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
        ListView mListidentityview = (ListView) view.findViewById(R.id.list_identity_type_view);
        // The click handler takes its label from strcontent by position, not from this adapter.
        BmDialogSelectAdapter typeadapter = new BmDialogSelectAdapter(this);
        mListidentityview.setAdapter(typeadapter);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogtype.dismiss();
            }
        });
        mListidentityview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mTvselectidentity.setText(strcontent[position]);
                mTvselectidentity.setTextColor(getResources().getColor(R.color.dark_6));
                identitytype = position + 1;
                dialogtype.dismiss();
            }
        });
    }

    /**
     * Two-list bottom sheet: the first list picks a category, and the second shows that category's
     * rules. A rule is committed only when it is clicked in the second list.
     */
    private void showselecttypedialog() {
        View view = LayoutInflater.from(BaomingContactActivity.this)
                .inflate(R.layout.dialog_shoufei_type_view, null);// 获取自定义布局
        final Dialog dialogselectsex = new Dialog(BaomingContactActivity.this, R.style.Dialog);
        dialogselectsex.setContentView(view);
        Window dialogWindow = dialogselectsex.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        dialogselectsex.show();
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
        final ListView mListview = (ListView) view.findViewById(R.id.list_shoufei_firstview);
        final ListView mListsecondview = (ListView) view.findViewById(R.id.list_shoufei_secondview);
        final YewuFirstAdapter firstadapter = new YewuFirstAdapter(this);
        mListview.setAdapter(firstadapter);

        // The second list opens on the category of the last chosen rule, not always on
        // category 0.
        final int[] shownposition = new int[]{itemposition};
        // The second list starts on the category held in itemposition.
        YewuSecondAdapter secondAdapter = new YewuSecondAdapter(this, itemposition);
        mListsecondview.setAdapter(secondAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Highlights the tapped category and swaps in a new second-list adapter for it.
                // itemposition is left unchanged, so only shownposition moves.
                firstadapter.setselectionposition(position);
                firstadapter.notifyDataSetChanged();
                shownposition[0] = position;
                YewuSecondAdapter secondAdapter = new YewuSecondAdapter(BaomingContactActivity.this, position);
                mListsecondview.setAdapter(secondAdapter);
                secondAdapter.notifyDataSetChanged();
            }
        });
        mListsecondview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shown category is committed only when a rule is picked, so browsing another
                // category and then cancelling keeps the earlier rule. For example, category 1
                // with position 2 gives RuleType 22 and label strbb[2].
                itemposition = shownposition[0];
                if (itemposition == 0) {// 0 和1 直销，代理
                    RuleType = stra[position];
                    mBtnyewuguize.setText(straa[position]);
                } else {
                    RuleType = strb[position];
                    mBtnyewuguize.setText(strbb[position]);
                }
                mBtnyewuguize.setTextColor(getResources().getColor(R.color.dark_6));
                dialogselectsex.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogselectsex.dismiss();
            }
        });
    }

    /**
     * Bottom sheet listing the fetched contract companies. It reuses the certificate dialog layout
     * but fills the list with XieyiAdapter over xieyiinfo.
     */
    private void showselectxieyidanweidialog() {
        View view = LayoutInflater.from(BaomingContactActivity.this)
                .inflate(R.layout.baoming_contact_dialog_select_identity_type_view, null);// 获取自定义布局
        final Dialog dialogtypea = new Dialog(BaomingContactActivity.this, R.style.Dialog);
        dialogtypea.setContentView(view);
        Window dialogWindow = dialogtypea.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        dialogtypea.show();
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
        ListView mListidentityview = (ListView) view.findViewById(R.id.list_identity_type_view);
        XieyiAdapter xieyiAdapter = new XieyiAdapter(this, xieyiinfo);
        mListidentityview.setAdapter(xieyiAdapter);
        mListidentityview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the same xieyiinfo list given to the adapter. The picked id and
                // name are kept for submission and shown on the row.
                xieyiId = xieyiinfo.get(position).getId();
                xieyiname = xieyiinfo.get(position).getName();
                mTvxieyidanwei.setText(xieyiname);
                mTvxieyidanwei.setTextColor(getResources().getColor(R.color.dark_6));
                dialogtypea.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogtypea.dismiss();
            }
        });
    }

}
