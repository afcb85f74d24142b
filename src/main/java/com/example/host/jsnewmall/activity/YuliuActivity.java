/*
 * Loads the add-order details for one team, then shows a form to reserve places on it and posts
 * that reservation. onCreate reads the cached login, the token and the intent extras, binds the
 * header bar and starts a GET request. The network callbacks only store their result and post a
 * message code to the handler. On a successful load, the handler binds the form and attaches its
 * listeners. The submit button checks time, head count and business rule in that order, posts a
 * JSON body, and on success opens MainActivity and closes this screen.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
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
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.example.host.jsnewmall.adapter.YewuFirstAdapter;
import com.example.host.jsnewmall.adapter.YewuSecondAdapter;
import com.example.host.jsnewmall.model.BaomingxinzengEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.NetMessageEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class YuliuActivity extends Activity {
    private LoadingDialog dialog;
    /**
     * Message codes that the network callbacks post to the handler: 100 when the load finishes,
     * 101 when the reservation post succeeds, 102 when either request fails.
     */
    private static final int FINISH_CODE = 100;
    private static final int FINISH_POST_CODE = 101;

    private static final int FINISH_ERROR_CODE = 102;
    private String token;
    private LinearLayout mLnsubmit;
    private TextView mBtncalendartime;
    private TextView mTvjian;
    private TextView mTvjia;
    private EditText mEtyuliupernum;
    private TextView mBtnyewuguize;
    private EditText mEtbeizhu;
    Gson gson = new Gson();
    private String netinfo;
    private ACacheUtils aCacheUtils;
    private NetLoginEntry netlogininfo;
    /**
     * Reservation time in "yyyy-MM-dd HH:mm:ss" form; empty until initView fills in the current
     * time, then replaced by each picker selection.
     */
    private String mYuliutime = "";
    private int userid;
    private int topunitid;
    private int unitid;
    private int companyid;
    private int teamid;
    /**
     * Head count kept in step with the number field; every reader parses the field again, and
     * empty text counts as 0.
     */
    private int yuliupernum;
    /**
     * -1 means no business rule has been picked yet, and submit refuses to post while it stays -1.
     */
    private int RuleType = -1;
    private String positionname;
    private int mainid;
    /**
     * Committed group index in the rule dialog: 0 selects stra/straa, any other value selects
     * strb/strbb; it is also sent as "ordersource".
     */
    private int itemposition = 0;
    // Rule type codes, paired by index with the labels in straa / strbb
    private int[] stra = new int[]{1, 3, 4, 5, 6, 7};
    private int[] strb = new int[]{20, 21, 22, 23, 24, 25};
    private String[] straa = new String[]{"直销", "承包门店", "加盟门店", "直营门店", "会议营销", "异业合作"};
    private String[] strbb = new String[]{"飞猪", "牛魔网", "携程", "途牛", "大微", "OTA",};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuliu_view);
        // Translucent status and navigation bars are requested only from API 19 up, so the layout
        // draws behind them.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        dialog = new LoadingDialog(this);
        aCacheUtils = ACacheUtils.get(this);
        // netlogininfo stays null when nothing is cached under "netlogininfo".
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // getIntentdata must run first because initData builds its request from token, lineid and
        // netinfo; the header bar does not depend on the network result.
        getIntentdata();
        initData();
        initfirstview();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from staying attached to the window of a
        // destroyed activity.
        dialog.dismiss();
    }

    private void getIntentdata() {
        token = SharedPreferencesUtils.getNetToken(YuliuActivity.this);
        Intent intent = getIntent();
        // lineid is used as the teamId query parameter of the load request and as "teamID" in the
        // reservation body; it defaults to 0 when the extra is absent.
        lineid = intent.getIntExtra("lineid", 0);
        netinfo = intent.getStringExtra("info");
        teamid = intent.getIntExtra("orderid", 0);
    }

    /**
     * Set by the load callback before FINISH_CODE is posted, and read only by initView, which the
     * handler calls after that message.
     */
    private BaomingxinzengEntry bmxinzenginfo;
    /**
     * For a failed load this holds the raw error text; for a failed post it holds the message
     * parsed from the error JSON.
     */
    private String errortxt;

    private void initData() {
        dialog.show();
        // Both callbacks leave all UI work to the handler; the response is parsed into
        // BaomingxinzengEntry before FINISH_CODE is sent.
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_order_add_info?teamId=" + lineid, netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                bmxinzenginfo = gson.fromJson(result, BaomingxinzengEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                errortxt = err;
                handler.sendEmptyMessage(FINISH_ERROR_CODE);
            }
        });
        // A cached sub-identity takes priority; otherwise the first sub-identity of the cached
        // login supplies the user, unit, company and position ids.
        if (aCacheUtils.getAsObject("subinfo") != null) {
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
            topunitid = subinfo.getTopUnitID();
            unitid = subinfo.getUnitID();
            companyid = subinfo.getCompanyID();
            positionname = subinfo.getPositionName();
            // mainid is checked at submit time: 0 sends the plain true name, and any other value
            // adds the sub-identity suffix and position name.
            mainid = subinfo.getId();
        } else {
            userid = netlogininfo.getSubIdentities().get(0).getUserID();
            topunitid = netlogininfo.getSubIdentities().get(0).getTopUnitID();
            unitid = netlogininfo.getSubIdentities().get(0).getUnitID();
            companyid = netlogininfo.getSubIdentities().get(0).getCompanyID();
            positionname = netlogininfo.getSubIdentities().get(0).getPositionName();
            mainid = netlogininfo.getSubIdentities().get(0).getId();
        }
    }

    private int lineid;
    private LinearLayout mLnback;
    private TextView mTitle;

    private void initfirstview() {
        mLnback = (LinearLayout) findViewById(R.id.iv_back);
        mTitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTitle.setText("预留");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YuliuActivity.this.finish();
            }
        });
        TextView mTvshaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        mTvshaixuan.setVisibility(View.GONE);
    }

    private void initView() {
        TextView mTvyuliutitle = (TextView) findViewById(R.id.tv_yuliu_title);
        TextView mTvxianlubianhao = (TextView) findViewById(R.id.tv_xianlubainhao);
        TextView mTvchutuanshijian = (TextView) findViewById(R.id.tv_yuliu_chutuanshijian);
        TextView mTvhuituanshijian = (TextView) findViewById(R.id.tv_yuliu_huituanshijian);


        if (bmxinzenginfo.getLineName() != null) {
            mTvyuliutitle.setText("" + bmxinzenginfo.getLineName());
        }
        if (bmxinzenginfo.getLineNo() != null) {
            mTvxianlubianhao.setText("" + bmxinzenginfo.getLineNo());
        }
        if (bmxinzenginfo.getDate() != null) {
            // Keeps the text before the first "T", so an ISO-style date-time shows only its date
            // part; this local array shadows the strb field only within this block.
            String[] strb = bmxinzenginfo.getDate().split("T");
            mTvchutuanshijian.setText(strb[0]);
        }
        if (bmxinzenginfo.getReturnDate() != null) {
            String[] strbb = bmxinzenginfo.getReturnDate().split("T");
            mTvhuituanshijian.setText(strbb[0]);
        }


        mBtncalendartime = (TextView) findViewById(R.id.tv_yuliushijian);
        // The reservation time starts at the current moment, in the same pattern the picker uses,
        // so the form opens with a valid time already set.
        SimpleDateFormat mSimpleTimesss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date dd = new Date();
        String timeaaa = mSimpleTimesss.format(dd);
        mYuliutime = timeaaa;
        mBtncalendartime.setText(timeaaa);
        mBtncalendartime.setTextColor(getResources().getColor(R.color.dark_6));

        mTvjian = (TextView) findViewById(R.id.btn_yuliu_select_jian);
        mTvjia = (TextView) findViewById(R.id.btn_yuliu_select_jia);
        mEtyuliupernum = (EditText) findViewById(R.id.et_date_yuliuper_num);
        TextView mTvyewuyuan = (TextView) findViewById(R.id.tv_yuliu_yewuyuuan);
        if (netlogininfo.getTrueName() != null) {
            mTvyewuyuan.setText("" + netlogininfo.getTrueName());
        }
        mBtnyewuguize = (TextView) findViewById(R.id.tv_yuliu_yewuguize);
        mEtbeizhu = (EditText) findViewById(R.id.et_yuliubeizhu);
        mLnsubmit = (LinearLayout) findViewById(R.id.ln_btn_yuliu_next);
    }

    private void initListener() {
        mBtncalendartime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker only updates mYuliutime and the label; nothing is sent until submit
                // is pressed.
                TimePickerView pvTime = new TimePickerView.Builder(YuliuActivity.this, new TimePickerView.OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        mYuliutime = mSimpleTime.format(date);
                        mBtncalendartime.setText("" + mYuliutime);
                        mBtncalendartime.setTextColor(getResources().getColor(R.color.dark_6));

                    }
                })
                        .setContentSize(16)
                        .build();
                // Each time it opens, the picker starts at the current time, not at the previously
                // chosen one.
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });
        // Minus button: empty text counts as 0 and the count never goes below 0, e.g. "3" becomes
        // "2", while "0" or "" becomes "0".
        mTvjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtyuliupernum.getText().toString().equals("")) {
                    yuliupernum = 0;
                } else {
                    // Integer.parseInt throws NumberFormatException if the field holds text that
                    // is not a base-10 int.
                    yuliupernum = Integer.parseInt(mEtyuliupernum.getText().toString());
                }
                if (yuliupernum == 0) {
                    yuliupernum = 0;
                } else {
                    yuliupernum = yuliupernum - 1;
                }
                // setText fires afterTextChanged, which parses the same value back into
                // yuliupernum.
                mEtyuliupernum.setText("" + yuliupernum);
            }
        });
        // Plus button: empty text counts as 0 before adding one, e.g. "" becomes "1" and "4"
        // becomes "5".
        mTvjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEtyuliupernum.getText().toString().equals("")) {
                    yuliupernum = 0;
                } else {
                    yuliupernum = Integer.parseInt(mEtyuliupernum.getText().toString());
                }
                yuliupernum = yuliupernum + 1;
                mEtyuliupernum.setText("" + yuliupernum);
            }
        });
        mEtyuliupernum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps yuliupernum equal to whatever the user types directly, with an empty field
                // read as 0.
                if (mEtyuliupernum.getText().toString().equals("")) {
                    yuliupernum = 0;
                } else {
                    yuliupernum = Integer.parseInt(mEtyuliupernum.getText().toString());
                }
            }
        });
        mBtnyewuguize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showselecttypedialog();
            }
        });
        mLnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and stop at the first failure, each showing its own
                // toast: time, then a nonzero head count, then a chosen rule.
                if (mYuliutime.equals("")) {
                    ToastUtils.show(YuliuActivity.this, "请选择预留时间");
                } else {
                    if (mEtyuliupernum.getText().toString().equals("")) {
                        yuliupernum = 0;
                    } else {
                        yuliupernum = Integer.parseInt(mEtyuliupernum.getText().toString());
                    }
                    if (yuliupernum == 0) {
                        ToastUtils.show(YuliuActivity.this, "请选择预留人数");
                    } else {
                        if (RuleType == -1) {
                            ToastUtils.show(YuliuActivity.this, "请选择业务规则");
                        } else {
                            String mRemark = mEtbeizhu.getText().toString().trim();
                            JSONObject jbody = null;
                            try {
                                jbody = new JSONObject();
                                jbody.put("date", mYuliutime);
                                jbody.put("peopleCount", yuliupernum);
                                jbody.put("RuleType", RuleType);
                                // The reservation type is fixed at 2 for every request sent from
                                // this screen.
                                jbody.put("type", 2);
                                jbody.put("userID", userid);
                                jbody.put("teamID", lineid);
                                jbody.put("companyID", companyid);
                                jbody.put("userUnitID", unitid);
                                jbody.put("userTopUnitID", topunitid);
                                jbody.put("notes", mRemark);
                                jbody.put("ordersource", itemposition);
                                // Example: if the true name is N and the position name is P, a
                                // sub-identity (mainid not 0) sends "N(副)-P", while the main
                                // identity sends just "N".
                                if (mainid == 0) {
                                    jbody.put("userName", netlogininfo.getTrueName());
                                } else {
                                    jbody.put("userName", netlogininfo.getTrueName() + "(副)-" + positionname);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The loading dialog stays up until the handler receives either the
                            // success code or the error code.
                            dialog.show();
                            NetHttpUtils.dopostNetContent(token, netinfo, "business_tourism/orders/add_reserve", jbody, new NetHttpUtils.CallBack() {
                                @Override
                                public void onRequestComplete(String result) {
                                    handler.sendEmptyMessage(FINISH_POST_CODE);
                                }

                                @Override
                                public void onRequestErr(String err) {
                                    // The error body is parsed as a NetMessageEntry, and its
                                    // message becomes the toast text.
                                    NetMessageEntry errinfo = gson.fromJson(err, NetMessageEntry.class);
                                    errortxt = errinfo.getMessage();
                                    handler.sendEmptyMessage(FINISH_ERROR_CODE);
                                }
                            });
                        }
                    }
                }
            }
        });

    }

    /**
     * Builds a bottom-anchored two-level picker: the left list chooses a group, and the right list
     * shows that group's rules.
     */
    private void showselecttypedialog() {
        View view = LayoutInflater.from(YuliuActivity.this).inflate(R.layout.dialog_shoufei_type_view, null);
        Dialog dialogselectsex = new Dialog(this, R.style.Dialog);
        dialogselectsex.setContentView(view);
        Window dialogWindow = dialogselectsex.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        dialogselectsex.show();
        // The height is a raw 440 pixels and the width matches the default display; the attributes
        // are applied after show().
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
        ListView mListview = (ListView) view.findViewById(R.id.list_shoufei_firstview);
        ListView mListsecondview = (ListView) view.findViewById(R.id.list_shoufei_secondview);

        final YewuFirstAdapter firstadapter = new YewuFirstAdapter(YuliuActivity.this);
        mListview.setAdapter(firstadapter);

        final YewuSecondAdapter secondAdapter = new YewuSecondAdapter(YuliuActivity.this, itemposition);
        mListsecondview.setAdapter(secondAdapter);
        // A one-element array gives the anonymous listeners a mutable group index; it starts at
        // the committed group, so reopening the dialog shows the last choice.
        final int[] selectedgroup = new int[]{itemposition};

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                firstadapter.setselectionposition(position);
                firstadapter.notifyDataSetChanged();
                selectedgroup[0] = position;
                // Each group click builds a new right-hand adapter for that group instead of
                // updating the existing one.
                YewuSecondAdapter secondAdaptera = new YewuSecondAdapter(YuliuActivity.this, selectedgroup[0]);
                mListsecondview.setAdapter(secondAdaptera);
                secondAdaptera.notifyDataSetChanged();
            }
        });
        mListsecondview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The group is committed only when a rule is tapped, so browsing groups and then
                // cancelling keeps the earlier choice. Example: group 0, row 0 sets RuleType 1,
                // and group 1, row 2 sets RuleType 22. The row position indexes six-element
                // arrays, so the right-hand list must not offer more than six rows.
                itemposition = selectedgroup[0];
                if (itemposition == 0) {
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
     * Runs on the thread that creates the activity, which is where all UI updates from both
     * requests take place.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    // The form is bound and its listeners attached only after a successful load,
                    // so if the load fails the form stays inactive.
                    initView();
                    initListener();
                    break;
                case FINISH_POST_CODE:
                    dialog.dismiss();
                    ToastUtils.show(YuliuActivity.this, "预留成功");
                    Intent intentmain = new Intent(YuliuActivity.this, MainActivity.class);
                    // Opens MainActivity with extra id 6 and finishes this screen, so Back does
                    // not return to the submitted form.
                    intentmain.putExtra("id", 6);
                    startActivity(intentmain);
                    finish();
                    break;
                case FINISH_ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(YuliuActivity.this, errortxt);
                    break;
                default:
                    break;
            }
        }
    };
}
