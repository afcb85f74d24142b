/*
 * Edits one tourist of a tour order and sends the whole order back to the server. onCreate reads
 * the intent extras and fills the form from one of two places: the flat orderTourists list when
 * priceType is non-zero, or the nested tour list indexed by tourposition and currentposition.
 * Three bottom dialogs set the shared fields sextype, iscontacttype and identitytype, which the
 * submit handler reads. Submit validates the form, copies the values into the matching tourist in
 * bodyinfo by id, serializes bodyinfo with Gson and sends it by PUT. The callback posts to a
 * Handler, which closes the loading dialog and either finishes with result 66 or shows the server
 * message.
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

import com.example.host.jsnewmall.adapter.BmDialogSelectAdapter;
import com.example.host.jsnewmall.model.ChengyuanEntry;
import com.example.host.jsnewmall.model.NetMessageEntry;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.PersonalInfoUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import java.lang.reflect.Type;
import java.util.List;

/*
 * 修改订单成员信息
 *
 * */
public class ChengyuanitemActivity extends Activity {
    private EditText mEtzhongwenname;
    private EditText mEtyinwenname;
    private EditText mEtphone;
    private EditText mEtidentity;
    private TextView mTvselectsex;
    private TextView mTvyoukeleixing;
    private TextView mTvlianxiren;
    private EditText mEtbeizhu;
    private LinearLayout mLnsubmit;
    private TextView mTvselectidentity;
    /**
     * -1 means no sex chosen; 0 is 女 and 1 is 男. initview sets it, and so does the sex dialog.
     */
    private int sextype = -1;
    /**
     * 0 = 否, 1 = 主, 2 = 副. It stays -1 when the stored isContactor value is outside 0..2.
     */
    private int iscontacttype = -1;
    /**
     * Price group holding the tourist being edited, read from the "iteminfo" extra. It supplies
     * the form's starting values and the tourist id that submit looks for in bodyinfo.
     */
    private ChengyuanEntry.TeamPricesBean chengyuanteaminfo;
    /**
     * Indexes into chengyuanteaminfo. currentposition picks the tourist; tourposition picks the
     * sub-list only when priceType is 0. Each defaults to 0 when the extra is missing.
     */
    private int teamposition,currentposition,tourposition;
    /**
     * Whole order from the "bodyinfo" extra. Submit changes it in place and sends all of it, not
     * just the edited tourist.
     */
    private ChengyuanEntry bodyinfo;
    /**
     * subinfo is passed straight to doPut. token comes from SharedPreferences and goes with the
     * PUT request.
     */
    private String subinfo,token;
    Gson gson = new Gson();
    private LoadingDialog dialog;
    /**
     * Labels indexed by list row. The identity dialog stores position+1, so row 0 身份证 becomes type
     * 1. The order must match the 1..5 codes in setIdentity.
     */
    private String[] strcontent = {"身份证", "学生证", "教师证", "军官证", "护照"};
    /**
     * Written by the network error callback just before ERROR_CODE is posted, then read by the
     * Handler for the toast.
     */
    private String errorinfo;
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    /**
     * Certificate type code 1..5, or -1 until setIdentity or the identity dialog sets it.
     */
    private int identitytype = -1;
    /**
     * Created without an explicit Looper while the activity is built, so network callbacks reach
     * the UI thread here before touching the dialog, toasts or finish().
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FINISH_CODE:
                    // The loading dialog was shown right before the PUT, so each outcome closes
                    // it.
                    dialog.dismiss();
                    ToastUtils.show(ChengyuanitemActivity.this, "修改成功");
                    // Result code 66 is set before finish() so the launching activity gets it in
                    // onActivityResult.
                    ChengyuanitemActivity.this.setResult(66);
                    ChengyuanitemActivity.this.finish();
                    break;
                case ERROR_CODE:
                    // On error the screen stays open with the form intact, so the user can correct
                    // the input and submit again.
                    dialog.dismiss();
                    ToastUtils.show(ChengyuanitemActivity.this, errorinfo);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chengyuan_item_change_view);
        // Translucent status and navigation bars apply only from KitKat up. The same window is
        // then passed to PhoneTopStateView with true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        // The dialog must exist before any path can reach the Handler or onDestroy, since both
        // call dismiss() on it.
        dialog = new LoadingDialog(this);
        // The order matters: initview reads chengyuanteaminfo and the positions, so the intent
        // data must be loaded first. initlistener needs the views that initview looks up.
        getintentdata();
        initfirstview();
        initview();
        initlistener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog if the activity is destroyed while a request is still showing
        // it.
        dialog.dismiss();
    }

    /**
     * Gathers everything from the launching Intent and SharedPreferences. Later steps only read
     * these fields.
     */
    private void getintentdata(){
        token = SharedPreferencesUtils.getNetToken(this);
        Intent intent = getIntent();
        chengyuanteaminfo = (ChengyuanEntry.TeamPricesBean) intent.getSerializableExtra("iteminfo");
        teamposition = intent.getIntExtra("teamposition",0);
        currentposition = intent.getIntExtra("currentposition",0);
        tourposition = intent.getIntExtra("tourposition",0);
        bodyinfo = (ChengyuanEntry)intent.getSerializableExtra("bodyinfo");
        subinfo = intent.getStringExtra("subinfo");
    }
    private void initfirstview() {
        // The back button closes the screen without saving. No result code is set on this path.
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

    private void initview() {
        mEtzhongwenname = (EditText) findViewById(R.id.rt_item_zhongwen_name);
        mEtyinwenname = (EditText) findViewById(R.id.et_item_yinwen_name);
        mEtphone = (EditText) findViewById(R.id.et_item_phone);
        mEtidentity = (EditText) findViewById(R.id.et_item_identity);
        mTvselectsex = (TextView) findViewById(R.id.tv_select_sex);
        mTvyoukeleixing = (TextView) findViewById(R.id.tv_tourist_type);
        mTvlianxiren = (TextView) findViewById(R.id.tv_lianxiren);
        mEtbeizhu = (EditText) findViewById(R.id.et_beizhu);
        mLnsubmit = (LinearLayout) findViewById(R.id.ln_btn_chengyuan_item_next);
        mTvselectidentity = (TextView) findViewById(R.id.tv_select_identity_type);

        // priceType chooses where the tourist lives. Non-zero reads
        // orderTourists[currentposition]; 0 reads tour[tourposition][currentposition]. Submit uses
        // the same branching to find the id.
        if (chengyuanteaminfo.getPriceType()!=0){
            // Null checks leave the field empty instead of filling it from a null value. The ""+
            // turns the value into text for setText.
            if (chengyuanteaminfo.getOrderTourists().get(currentposition).getName()!=null)
            mEtzhongwenname.setText(""+chengyuanteaminfo.getOrderTourists().get(currentposition).getName());
            if (chengyuanteaminfo.getOrderTourists().get(currentposition).getEnglishName()!=null)
            mEtyinwenname.setText(""+chengyuanteaminfo.getOrderTourists().get(currentposition).getEnglishName());
            if (chengyuanteaminfo.getOrderTourists().get(currentposition).getTel()!=null)
            mEtphone.setText(""+chengyuanteaminfo.getOrderTourists().get(currentposition).getTel());
            if (chengyuanteaminfo.getOrderTourists().get(currentposition).getCertificationNumber()!=null)
            mEtidentity.setText(""+chengyuanteaminfo.getOrderTourists().get(currentposition).getCertificationNumber());
            // Sex 0 shows 女. Any other value, for example 2, shows 男 and sets sextype 1, so
            // sextype is never -1 after this block.
            if (chengyuanteaminfo.getOrderTourists().get(currentposition).getSex()==0){
                mTvselectsex.setText("女");
                sextype = 0;
            }else{
                mTvselectsex.setText("男");
                sextype = 1;
            }
            // setIdentity fills the label and identitytype. For a type outside 1..5 the label is
            // unchanged and identitytype stays -1.
            setIdentity(chengyuanteaminfo.getOrderTourists().get(currentposition).getCertficationType(),mTvselectidentity);
            // Maps isContactor 0/1/2 to 否/主/副. Any other value leaves both the label and
            // iscontacttype untouched.
            if (chengyuanteaminfo.getOrderTourists().get(currentposition).getIsContactor()==0){
                mTvlianxiren.setText("否");
                iscontacttype = 0;
            }else if(chengyuanteaminfo.getOrderTourists().get(currentposition).getIsContactor()==1){
                mTvlianxiren.setText("主");
                iscontacttype = 1;
            }else if(chengyuanteaminfo.getOrderTourists().get(currentposition).getIsContactor()==2){
                mTvlianxiren.setText("副");
                iscontacttype = 2;
            }

            // The tourist type is shown only. No listener edits it, and submit does not write it
            // back.
            mTvyoukeleixing.setText(""+chengyuanteaminfo.getOrderTourists().get(currentposition).getTypeTxt());
            if (chengyuanteaminfo.getOrderTourists().get(currentposition).getNotes()!=null)
            mEtbeizhu.setText(""+chengyuanteaminfo.getOrderTourists().get(currentposition).getNotes());

        }else{
            // Same filling as above, but from the nested tour list, so tourposition must be valid
            // for this branch.
            if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getName()!=null)
            mEtzhongwenname.setText(""+chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getName());
            if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getEnglishName()!=null)
            mEtyinwenname.setText(""+chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getEnglishName());
            if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getTel()!=null)
            mEtphone.setText(""+chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getTel());
            if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getCertificationNumber()!=null)
            mEtidentity.setText(""+chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getCertificationNumber());
            if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getSex()==0){
                mTvselectsex.setText("女");
                sextype = 0;
            }else{
                mTvselectsex.setText("男");
                sextype = 1;
            }

            setIdentity(chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getCertficationType(),mTvselectidentity);
            if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getIsContactor()==0){
                mTvlianxiren.setText("否");
                iscontacttype = 0;
            }else if(chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getIsContactor()==1){
                mTvlianxiren.setText("主");
                iscontacttype = 1;
            }else if(chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getIsContactor()==2){
                mTvlianxiren.setText("副");
                iscontacttype = 2;
            }

            mTvyoukeleixing.setText(""+chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getTypeTxt());
            if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getNotes()!=null)
            mEtbeizhu.setText(""+chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getNotes());
        }

    }

    /**
     * Dialog openers for sex, contactor and certificate type, plus the submit button that reads
     * whatever those dialogs last chose.
     */
    private void initlistener() {
        mTvselectsex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialog();
            }
        });
        mTvlianxiren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcontactordialog();
            }
        });
        mTvselectidentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showselectidentitydialog();
            }
        });
        mLnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every field is trimmed, so a name made only of spaces counts as empty.
                String name = mEtzhongwenname.getText().toString().trim();
                String englishname = mEtyinwenname.getText().toString().trim();
                String phone = mEtphone.getText().toString().trim();
                String identity = mEtidentity.getText().toString().trim();
                String remark = mEtbeizhu.getText().toString().trim();
                // Checks run in order and each failure shows a toast and stops: name, then phone,
                // then ID number, then sex.
                if (name.equals("")) {
                    ToastUtils.show(ChengyuanitemActivity.this, "请输入名字");
                } else {
                    // Phone is required and checked only when the tourist is main contact (1).
                    // This reads iscontacttype, so picking 主 in the dialog makes the phone
                    // required.
                    if (chengyuanteaminfo.getPriceType()!=0){
                        if (iscontacttype==1){
                            if (phone.equals("")) {
                                ToastUtils.show(ChengyuanitemActivity.this, "请输入联系电话");
                                return;
                            }else{
                                if (!PersonalInfoUtils.isMobileNO(phone)){
                                    ToastUtils.show(ChengyuanitemActivity.this, "请输入正确的电话");
                                    return;
                                }
                            }
                        }
                    }else{
                        if (iscontacttype==1){
                            if (phone.equals("")) {
                                ToastUtils.show(ChengyuanitemActivity.this, "请输入联系电话");
                                return;
                            }else{
                                if (!PersonalInfoUtils.isMobileNO(phone)){
                                    ToastUtils.show(ChengyuanitemActivity.this, "请输入正确的电话");
                                    return;
                                }
                            }
                        }
                    }

                    // The ID number is validated only for 身份证 (type 1) and only when filled in. An
                    // empty number and every other certificate type pass unchecked.
                    if (identitytype==1){
                        if (!identity.equals("")) {
                            if (!PersonalInfoUtils.personIdValidation(identity)){
                                ToastUtils.show(ChengyuanitemActivity.this, "请输入正确的身份证号码");
                                return;
                            }
                        }
                    }
                    // After initview sextype is already 0 or 1, so this mainly matters if that
                    // fill were skipped.
                    if (sextype == -1) {
                        ToastUtils.show(ChengyuanitemActivity.this, "请选择性别");
                        return;
                    }else{
                        // Values are copied into bodyinfo, not into chengyuanteaminfo. Every
                        // orderTourists entry whose id matches gets the form values, because the
                        // loop does not stop at the first match.
                        if (chengyuanteaminfo.getPriceType()!=0){
                            //给提交的bean放值
                            for(int i=0;i<bodyinfo.getOrderTourists().size();i++){
                                if (chengyuanteaminfo.getOrderTourists().get(currentposition).getId()==bodyinfo.getOrderTourists().get(i).getId()){
                                    bodyinfo.getOrderTourists().get(i).setName(name);
                                    bodyinfo.getOrderTourists().get(i).setEnglishName(englishname);
                                    bodyinfo.getOrderTourists().get(i).setTel(phone);
                                    bodyinfo.getOrderTourists().get(i).setCertificationNumber(identity);
                                    bodyinfo.getOrderTourists().get(i).setSex(sextype);
                                    bodyinfo.getOrderTourists().get(i).setIsContactor(iscontacttype);
                                    bodyinfo.getOrderTourists().get(i).setNotes(remark);
                                    // identitytype is written as it stands, so -1 is sent if no
                                    // certificate type was ever set.
                                    bodyinfo.getOrderTourists().get(i).setCertficationType(identitytype);
                                }
                            }
                        }else{
                            //给提交的bean放值
                            for(int i=0;i<bodyinfo.getOrderTourists().size();i++){
                                // In this branch the id comes from the nested tour list, but the
                                // update still goes into bodyinfo's flat orderTourists list.
                                if (chengyuanteaminfo.getTour().get(tourposition).get(currentposition).getId()==bodyinfo.getOrderTourists().get(i).getId()){
                                    bodyinfo.getOrderTourists().get(i).setName(name);
                                    bodyinfo.getOrderTourists().get(i).setEnglishName(englishname);
                                    bodyinfo.getOrderTourists().get(i).setTel(phone);
                                    bodyinfo.getOrderTourists().get(i).setCertificationNumber(identity);
                                    bodyinfo.getOrderTourists().get(i).setSex(sextype);
                                    bodyinfo.getOrderTourists().get(i).setIsContactor(iscontacttype);
                                    bodyinfo.getOrderTourists().get(i).setNotes(remark);
                                    bodyinfo.getOrderTourists().get(i).setCertficationType(identitytype);
                                }
                            }
                        }

                        // The TypeToken supplies the full ChengyuanEntry type for Gson
                        // serialization.
                        Type type = new TypeToken<ChengyuanEntry>() {
                        }.getType();
                        String jsonOrder = gson.toJson(bodyinfo, type);
                        // The loading dialog is shown before the request and dismissed only from
                        // the Handler cases.
                        dialog.show();
                        // The whole order JSON is sent by PUT to "business_tourism/tourist_order",
                        // together with the token and subinfo.
                        NetHttpUtils.doPut(token, subinfo,"business_tourism/tourist_order", jsonOrder, new NetHttpUtils.CallBack() {
                            @Override
                            public void onRequestComplete(String result) {
                                // The response body is ignored. Any completed request is treated
                                // as success.
                                handler.sendEmptyMessage(FINISH_CODE);
                            }

                            @Override
                            public void onRequestErr(String err) {
                                // The error text is parsed as a NetMessageEntry JSON. Its message
                                // is stored in errorinfo before posting, so the Handler reads the
                                // new value.
                                NetMessageEntry strinfo = gson.fromJson(err, NetMessageEntry.class);
                                errorinfo = strinfo.getMessage();
                                handler.sendEmptyMessage(ERROR_CODE);
                            }
                        });
                    }
                }
            }
        });
    }


    /**
     * Bottom sheet for choosing sex. It uses the same window sizing as the other two dialogs.
     */
    private void showdialog() {
        final Dialog dialogselectsex;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_baoming_contact_selectsex_view, null);
        dialogselectsex = new Dialog(this, R.style.Dialog);
        dialogselectsex.setContentView(view);
        Window dialogWindow = dialogselectsex.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager w = getWindowManager();
        Display dw = w.getDefaultDisplay();
        // Size attributes are changed after show() and then applied again with setAttributes, so
        // the window ends up with the new size.
        dialogselectsex.show();
        // The height is a fixed 440 pixels and the width is the display width, giving a full-width
        // sheet at the bottom.
        lp.height = 440;
        lp.width = dw.getWidth();
        dialogWindow.setAttributes(lp);
        TextView mCancel = (TextView) view.findViewById(R.id.tv_dismiss);
        TextView mTvnan = (TextView) view.findViewById(R.id.tv_nan);
        TextView mTvnv = (TextView) view.findViewById(R.id.tv_nv);
        // Cancel closes the sheet and keeps the previous choice.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogselectsex.dismiss();
            }
        });

        // Uses the same codes as initview: 男 = 1, 女 = 0.
        mTvnan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvselectsex.setText("男");
                sextype = 1;
                dialogselectsex.dismiss();
            }
        });
        mTvnv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvselectsex.setText("女");
                sextype = 0;
                dialogselectsex.dismiss();
            }
        });

    }

    /**
     * Bottom sheet for the contactor role. Its choice feeds iscontacttype, which decides whether
     * submit requires a phone.
     */
    private void showcontactordialog() {
        final Dialog dialogselectsex;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_chengyuan_item_contactor_view, null);
        dialogselectsex = new Dialog(this, R.style.Dialog);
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
        TextView mTvfou = (TextView) view.findViewById(R.id.tv_fou);
        TextView mTvzhu = (TextView) view.findViewById(R.id.tv_zhu);
        TextView mTvfu = (TextView) view.findViewById(R.id.tv_fu);
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogselectsex.dismiss();
            }
        });

        // 否 = 0, 主 = 1, 副 = 2, matching the mapping used when the form was filled.
        mTvfou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvlianxiren.setText("否");
                iscontacttype = 0;
                dialogselectsex.dismiss();
            }
        });
        // Choosing 主 (1) makes the phone number required and validated at submit.
        mTvzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvlianxiren.setText("主");
                iscontacttype = 1;
                dialogselectsex.dismiss();
            }
        });
        mTvfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTvlianxiren.setText("副");
                iscontacttype = 2;
                dialogselectsex.dismiss();
            }
        });

    }

    /**
     * Bottom sheet listing certificate types. BmDialogSelectAdapter gets only the context here,
     * and row positions are mapped through strcontent.
     */
    private void showselectidentitydialog() {
        final Dialog dialogtype;
        View view = LayoutInflater.from(this).inflate(R.layout.baoming_contact_dialog_select_identity_type_view, null);
        dialogtype = new Dialog(this, R.style.Dialog);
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
                // The row position indexes strcontent and is shifted by one for the code. For
                // example, tapping the third row (position 2) shows 教师证 and sets identitytype 3.
                mTvselectidentity.setText(strcontent[position]);
                // Uses the same dark_6 text color that setIdentity applies, so a chosen type looks
                // the same as a loaded one.
                mTvselectidentity.setTextColor(getResources().getColor(R.color.dark_6));
                identitytype = position+1;
                dialogtype.dismiss();
            }
        });

    }

    /**
     * Maps stored codes 1..5 to the labels in strcontent's order and sets identitytype to match.
     * Other codes change nothing, leaving the label's default text and identitytype at -1.
     */
    private void setIdentity(int type,TextView mTvcontent){
        if (type ==1){
            mTvcontent.setText("身份证");
            identitytype=1;
            mTvcontent.setTextColor(getResources().getColor(R.color.dark_6));
        }else if (type ==2){
            mTvcontent.setText("学生证");
            identitytype=2;
            mTvcontent.setTextColor(getResources().getColor(R.color.dark_6));
        }else if (type ==3){
            mTvcontent.setText("教师证");
            identitytype=3;
            mTvcontent.setTextColor(getResources().getColor(R.color.dark_6));
        }else if (type ==4){
            mTvcontent.setText("军官证");
            identitytype=4;
            mTvcontent.setTextColor(getResources().getColor(R.color.dark_6));
        }else if (type ==5){
            mTvcontent.setText("护照");
            identitytype=5;
            mTvcontent.setTextColor(getResources().getColor(R.color.dark_6));
        }
    }



}
