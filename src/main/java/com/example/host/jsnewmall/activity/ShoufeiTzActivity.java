/*
 * Lets a user request a change to an order's charge. Opening the screen starts two independent GET
 * requests, one for the charge-adjustment type dictionary and one for the order's add info; the
 * loading dialog is shown only for the second. Each callback stores its parsed result in a field
 * and sends a code to the handler. The order reply fills the read-only summary and wires the
 * listeners, while the dictionary reply is regrouped into a two-level type tree used by the bottom
 * picker. Submitting validates the amount and the chosen type, posts the adjustment, and closes
 * the screen on success.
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
import android.text.InputType;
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

import com.example.host.jsnewmall.adapter.ShoufeitypefirstAdapter;
import com.example.host.jsnewmall.adapter.ShoufeitypesecondAdapter;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.NetMessageEntry;
import com.example.host.jsnewmall.model.ShoufeiEntry;
import com.example.host.jsnewmall.model.ShoufeitypeEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.MoneyUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoufeiTzActivity extends Activity {
    /**
     * Order data from the add-info request; it is null until FINISH_CODE, which is why the views
     * are filled and listeners set only then.
     */
    private ShoufeiEntry shoufeiinfo;
    private EditText mEtshoufeitzmoney;//调整金额
    private EditText mEtbeizhu;//备注
    private LinearLayout mLnsubmit;//申请
    private TextView mTvselectshoufeileixing;//收费类型
    private int id;
    Gson gson = new Gson();
    private NetLoginEntry netlogininfo;
    private String netinfo;
    /**
     * Handler codes: 100 order loaded, 101 adjustment posted, 102 any load or post failure, 103
     * type dictionary loaded.
     */
    private static final int FINISH_CODE = 100;
    private static final int FINISH_POST_CODE = 101;
    private static final int FINISH_ERROR_CODE = 102;
    private static final int FINISH_TYPE_CODE = 103;
    private ACacheUtils aCacheUtils;
    private LoadingDialog dialog;
    /**
     * Message for FINISH_ERROR_CODE, written by whichever callback fails just before it sends the
     * code.
     */
    private String errorinfo;
    private String token;
    private ShoufeitypeEntry shoufeitypeinfo;
    /**
     * Index of the top-level type whose children the second list shows; as a field it persists, so
     * reopening the picker starts on the last chosen parent's children.
     */
    private int itempostion = 0;
    /**
     * -22 means no second-level type has been picked yet; submit refuses while it holds that
     * value.
     */
    private int valuetype = -22;
    /**
     * -23 until the type dictionary loads, then the first top-level type's value. Choosing a
     * second-level row in the picker replaces it with its parent's value.
     */
    private int firstvaluetype = -23;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoufeitz_view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);//黑色字体
        }
        dialog = new LoadingDialog(this);
        aCacheUtils = ACacheUtils.get(this);
        // Intent and cached login data are read first because both requests need the token, the id
        // and netinfo.
        getIntentdata();
        // The dictionary and order requests run at the same time and may finish in either order;
        // the picker's null check covers a dictionary that has not arrived yet.
        initfirstdata();
        initdata();
        initfirstview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the loading dialog from outliving the activity when it closes
        // mid-load.
        dialog.dismiss();
    }

    private void getIntentdata() {
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            // The cached login info supplies the operator name shown in the summary.
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        token = SharedPreferencesUtils.getNetToken(this);
        Intent intent = getIntent();
        id = intent.getIntExtra("id", 0);
        netinfo = intent.getStringExtra("netinfo");
    }

    private void initfirstdata() {
        // A failed dictionary request is silent, leaving shoufeitypeinfo null so the picker keeps
        // reporting the types as not loaded.
        NetHttpUtils.dogetNetContent(token, "core_common/dictionaries/dict?types=2050", netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                shoufeitypeinfo = gson.fromJson(result, ShoufeitypeEntry.class);
                handler.sendEmptyMessage(FINISH_TYPE_CODE);
            }

            @Override
            public void onRequestErr(String err) {
            }
        });
    }

    private void initdata() {
        dialog.show();
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/get_add_info/" + id, netinfo, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                shoufeiinfo = gson.fromJson(result, ShoufeiEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                // The server's error text is replaced by a fixed load-failure message.
                errorinfo = "加载失败";
                handler.sendEmptyMessage(FINISH_ERROR_CODE);
            }
        });
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    dialog.dismiss();
                    // Views are found and listeners attached only after the order arrives, so
                    // submit cannot run before shoufeiinfo exists.
                    initview();
                    initlistener();
                    break;
                case FINISH_POST_CODE:
                    dialog.dismiss();
                    ToastUtils.show(ShoufeiTzActivity.this, "提交成功");
                    finish();
                    break;
                case FINISH_ERROR_CODE:
                    dialog.dismiss();
                    ToastUtils.show(ShoufeiTzActivity.this, errorinfo);
                    break;
                case FINISH_TYPE_CODE:
                    // First pass: entries with ParentID 0 are gathered into the top-level list,
                    // and setFirsttype is called with the growing list on each match.
                    List<ShoufeitypeEntry.ChargeadjustmenttypeBean> listbean = new ArrayList<>();
                    for (int i = 0; i < shoufeitypeinfo.getChargeadjustmenttype().size(); i++) {
                        if (shoufeitypeinfo.getChargeadjustmenttype().get(i).getParentID() == 0) {
                            listbean.add(shoufeitypeinfo.getChargeadjustmenttype().get(i));
                            shoufeitypeinfo.setFirsttype(listbean);
                        }
                    }

                    // Second pass: each top-level entry collects every entry whose ParentID equals
                    // its id, and setSecondtype runs only if at least one child matches. Example:
                    // {id 1, parent 0, value 10}, {id 2, parent 1, value 20} and {id 3, parent 1,
                    // value 30} give firsttype [1] with children [2, 3].
                    for (int j = 0; j < shoufeitypeinfo.getFirsttype().size(); j++) {
                        List<ShoufeitypeEntry.ChargeadjustmenttypeBean> secondlistbean = new ArrayList<>();
                        for (int z = 0; z < shoufeitypeinfo.getChargeadjustmenttype().size(); z++) {
                            if (shoufeitypeinfo.getFirsttype().get(j).getId() ==
                                    shoufeitypeinfo.getChargeadjustmenttype().get(z).getParentID()) {
                                secondlistbean.add(shoufeitypeinfo.getChargeadjustmenttype().get(z));
                                shoufeitypeinfo.getFirsttype().get(j).setSecondtype(secondlistbean);
                            }
                        }
                    }
                    // Until a child is picked, the adjustment Type defaults to the first top-level
                    // value, which is 10 in the example above.
                    firstvaluetype = shoufeitypeinfo.getFirsttype().get(0).getValue();
                    break;
            }
        }
    };

    private void initfirstview() {
        LinearLayout mLnback = (LinearLayout) findViewById(R.id.iv_back);
        TextView mTvtitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTvtitle.setText("收费调整");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView mTvsaixuan = (TextView) findViewById(R.id.tv_shaixuan);
        mTvsaixuan.setVisibility(View.GONE);
    }

    private void initview() {
        TextView mTvtitle = (TextView) findViewById(R.id.tv_shoufei_title);
        if (shoufeiinfo.getLineName() != null) {
            mTvtitle.setText("" + shoufeiinfo.getLineName());
        }
        TextView mTvyewubumen = (TextView) findViewById(R.id.tv_shoufei_yewubumen);
        TextView mTvyewuyuan = (TextView) findViewById(R.id.tv_shoufei_yewuyuan);
        if (shoufeiinfo.getUnitName() != null) {
            mTvyewubumen.setText("" + shoufeiinfo.getUnitName());
        }
        if (shoufeiinfo.getTrueName() != null) {
            mTvyewuyuan.setText(shoufeiinfo.getTrueName());
        }
        TextView mTvcaozuoyuan = (TextView) findViewById(R.id.tv_shoufei_caozuoyuan);
        TextView mTvyoukexinging = (TextView) findViewById(R.id.tv_shoufei_youkexingming);
        if (shoufeiinfo.getContacter() != null) {
            mTvyoukexinging.setText("" + shoufeiinfo.getContacter());
        }
        if (netlogininfo.getTrueName() != null) {
            mTvcaozuoyuan.setText("" + netlogininfo.getTrueName());
        }
        TextView mTvshoufeizonger = (TextView) findViewById(R.id.tv_shoufei_zonger);
        TextView mTvbaoxianjiner = (TextView) findViewById(R.id.tv_shoufei_baoxianjiner);
        // Each amount is shown with the R.string.search_h text before it and "元" after it.
        mTvshoufeizonger.setText(getResources().getString(R.string.search_h) + shoufeiinfo.getPriceSum() + "元");
        mTvbaoxianjiner.setText(getResources().getString(R.string.search_h) + shoufeiinfo.getInsuranceAmount() + "元");

        TextView mTvyijiaojiner = (TextView) findViewById(R.id.tv_shoufei_yijiaojiner);
        TextView mTvyuer = (TextView) findViewById(R.id.tv_shoufei_yuer);

        // The paid amount shown is net of passed refunds, and the balance adds them back; e.g.
        // paid 1000, balance 300 and refund 200 display 800 and 500.
        mTvyijiaojiner.setText(getResources().getString(R.string.search_h) + (shoufeiinfo.getPaid() - shoufeiinfo.getPassedRefund()) + "元");
        mTvyuer.setText(getResources().getString(R.string.search_h) + (shoufeiinfo.getBalance() + shoufeiinfo.getPassedRefund()) + "元");

        mEtshoufeitzmoney = (EditText) findViewById(R.id.et_shoufeitiaozhengjiner);
        // Number input with a decimal flag, so the keyboard offers digits and a decimal point.
        mEtshoufeitzmoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTvselectshoufeileixing = (TextView) findViewById(R.id.tv_shoufeitiaozhengleixing);
        mEtbeizhu = (EditText) findViewById(R.id.et_shoufeibeizhu);
        mLnsubmit = (LinearLayout) findViewById(R.id.ln_btn_addshoufei_next);

    }

    private void initlistener() {
        mTvselectshoufeileixing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (shoufeitypeinfo == null || shoufeitypeinfo.getFirsttype() == null) {
                    ToastUtils.show(ShoufeiTzActivity.this, "收费调整类型未加载");
                    return;
                }
                showselecttypedialog();
            }
        });
        mLnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String changemoney = mEtshoufeitzmoney.getText().toString().trim();
                String remark = mEtbeizhu.getText().toString().trim();
                // Checks run in order: empty amount, then an amount that MoneyUtils parses as zero
                // or below, then no reason picked; only the first failing check is shown.
                if (changemoney.equals("")) {
                    ToastUtils.show(ShoufeiTzActivity.this, "请输入调整后的金额");
                } else if (MoneyUtils.parse(changemoney) <= 0) {
                    ToastUtils.show(ShoufeiTzActivity.this, "请输入正确的调整金额");
                } else if (valuetype == -22) {
                    ToastUtils.show(ShoufeiTzActivity.this, "请选择收费调整类型");
                } else {
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        jbody.put("OrderID", id);
                        // Price is sent as the typed string, while OringinPrice is the order's
                        // current total from the add-info reply.
                        jbody.put("Price", changemoney);
                        // Type is the parent's value and Reason is the chosen child's value, both
                        // set in the picker.
                        jbody.put("Type", firstvaluetype);
                        jbody.put("Notes", remark);
                        jbody.put("Reason", valuetype);
                        jbody.put("OringinPrice", shoufeiinfo.getPriceSum());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    NetHttpUtils.dopostNetContent(token, netinfo, "business_tourism/orders/pay_change", jbody, new NetHttpUtils.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            handler.sendEmptyMessage(FINISH_POST_CODE);

                        }

                        @Override
                        public void onRequestErr(String err) {
                            // The error body is parsed as a NetMessageEntry, so its message is
                            // what the toast shows.
                            NetMessageEntry strinfo = gson.fromJson(err, NetMessageEntry.class);
                            errorinfo = strinfo.getMessage();
                            handler.sendEmptyMessage(FINISH_ERROR_CODE);
                        }
                    });
                }
            }
        });
    }

    private void showselecttypedialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_shoufei_type_view, null);
        final Dialog dialogselectsex = new Dialog(this, R.style.Dialog);
        dialogselectsex.setContentView(view);
        Window dialogWindow = dialogselectsex.getWindow();
        // The picker sits at the bottom, 440 pixels tall and as wide as the default display; the
        // attributes are applied after show().
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        dialogselectsex.show();
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
        ListView mListview = (ListView) view.findViewById(R.id.list_shoufei_firstview);
        final ListView mListsecondview = (ListView) view.findViewById(R.id.list_shoufei_secondview);
        // Both adapters read the shared shoufeitypeinfo tree; the second one lists the children of
        // the top-level row at itempostion.
        final ShoufeitypefirstAdapter firstadapter = new ShoufeitypefirstAdapter(this, shoufeitypeinfo);
        mListview.setAdapter(firstadapter);
        ShoufeitypesecondAdapter secondAdapter = new ShoufeitypesecondAdapter(this, shoufeitypeinfo, itempostion);
        mListsecondview.setAdapter(secondAdapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping a top-level row highlights it and swaps in a new second-list adapter for
                // that row's children.
                firstadapter.setselectionposition(position);
                firstadapter.notifyDataSetChanged();
                itempostion = position;
                ShoufeitypesecondAdapter secondAdaptera = new ShoufeitypesecondAdapter(ShoufeiTzActivity.this, shoufeitypeinfo, itempostion);
                mListsecondview.setAdapter(secondAdaptera);
                secondAdaptera.notifyDataSetChanged();
            }
        });

        mListsecondview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a child records its parent's value as the Type and its own value as the
                // Reason; with the example tree, row 1 under parent 1 gives Type 10 and Reason 30.
                firstvaluetype = shoufeitypeinfo.getFirsttype().get(itempostion).getValue();
                valuetype = shoufeitypeinfo.getFirsttype().get(itempostion).getSecondtype().get(position).getValue();
                // The label shows the child's name and switches to the dark text color once a type
                // is chosen.
                mTvselectshoufeileixing.setText(shoufeitypeinfo.getFirsttype().get(itempostion).getSecondtype().get(position).getName());
                mTvselectshoufeileixing.setTextColor(getResources().getColor(R.color.dark_6));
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
}
