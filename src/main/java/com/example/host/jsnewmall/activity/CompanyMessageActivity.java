/*
 * Shows a list of company messages passed in the launching Intent and sends a tapped message to
 * the screen that handles it. onCreate styles the system bars, loads the layout, reads the Intent
 * extras and the cached login and sub-identity data, then builds the list, so getintentdata must
 * run before initview. A tap splits the message route on '=' and '&'. A known workflow name opens
 * that workflow's approval screen with a request id; otherwise the message type chooses a web
 * page, an order payment screen or a toast. The title-bar back button and the system back key both
 * return to MainActivity with id 7.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.CompanyMessageAdapter;
import com.example.host.jsnewmall.model.CompanyMessageEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.util.List;

public class CompanyMessageActivity extends BaseActivity{

    /**
     * Messages shown in the list, taken unchanged from the "messageinfo" extra. The adapter and
     * the click handler both index into it by list position, so rows and entries stay matched.
     */
    private List<CompanyMessageEntry.MessagesBean> mbodylist;
    /**
     * mTitle labels the title bar. strbase comes from the "base64" extra and is used only when a
     * type 15 message opens the order payment screen, where it is passed on as "netinfo".
     */
    private String mTitle,strbase;
    /**
     * Message type from the "msgtype" extra, 0 when absent. It is forwarded to every workflow
     * screen and to the type 10, 3 and 4 pages, but the type 15 branch does not pass it.
     */
    private int msgtype;
    private ACacheUtils aCacheUtils;
    /**
     * Parsed login record. It is read only when no sub-identity is cached, to take the company id
     * of its first sub-identity.
     */
    private NetLoginEntry netlogininfo;
    /**
     * Company id of the current identity. A type 15 message compares it as text with the company
     * id inside its route to decide whether the user must switch company first.
     */
    private int netcompanyid;
    /**
     * Empty-state layout, shown instead of the list when there are no messages.
     */
    private LinearLayout mLnNoData;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From KitKat up, the status and navigation bars become translucent and the layout draws
        // under them with the light status-bar style. The PhoneTopStateView helper is also called
        // with light mode on. All of this is set before setContentView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        setContentView(R.layout.activity_company_message_list_view);
        // The cache helper has to exist before getintentdata reads the login data from it.
        // getintentdata in turn has to run before initview, which uses the title and message list
        // it fills in.
        aCacheUtils=ACacheUtils.get(this);
        getintentdata();
        initview();
    }

    @Override
    public void onBackPressed() {
        // The base class handling runs first; MainActivity is then opened with id 7 and this
        // screen finished, the same result as the title-bar back button.
        super.onBackPressed();
        Intent intent = new Intent(CompanyMessageActivity.this, MainActivity.class);
        intent.putExtra("id", 7);
        startActivity(intent);
        finish();
    }

    /**
     * Created as a field initialiser with the activity object, so it is ready when onCreate calls
     * getintentdata.
     */
    Gson gson=new Gson();
    private void getintentdata() {
        Intent intent=getIntent();
        // Unchecked cast: the extra must hold a serializable List of MessagesBean for the adapter
        // and click handler to work.
        mbodylist= (List<CompanyMessageEntry.MessagesBean>) intent.getSerializableExtra("messageinfo");
        mTitle=intent.getStringExtra("title");
        strbase=intent.getStringExtra("base64");
        msgtype=intent.getIntExtra("msgtype",0);
        // The cached login JSON is turned back into a NetLoginEntry through its string form. That
        // value is only read below when no sub-identity is cached.
        if (aCacheUtils.getAsJSONObject("netlogininfo")!=null){
            netlogininfo=gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(),NetLoginEntry.class);
        }
        // A cached sub-identity takes precedence. Without one, the company id falls back to the
        // first entry of the login record's sub-identity list.
        if (aCacheUtils.getAsObject("subinfo")!=null){
            NetLoginEntry.SubIdentitiesBean subinfo= (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            netcompanyid=subinfo.getCompanyID();
        }else {
            netcompanyid=netlogininfo.getSubIdentities().get(0).getCompanyID();
        }
    }

    private void initview() {
        TextView mTvTitlte= (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText(mTitle);
        // The title text gets the dark_6 colour, and the message icon in the shared title bar is
        // hidden on this screen.
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgMessage= (ImageView) findViewById(R.id.img_title_message);
        mImgMessage.setVisibility(View.GONE);
        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
        // Same result as onBackPressed, minus the base-class back handling: MainActivity with id 7
        // opens and this activity finishes.
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyMessageActivity.this, MainActivity.class);
                intent.putExtra("id", 7);
                startActivity(intent);
                finish();
            }
        });
        ListView mListview= (ListView) findViewById(R.id.list_company_message_view);
        mLnNoData= (LinearLayout) findViewById(R.id.ly_nodata);
        // With an empty list no adapter is set and only the no-data layout is visible. The click
        // listener below is still attached, but there are no rows to trigger it.
        if (mbodylist.size()!=0) {
            CompanyMessageAdapter adapter = new CompanyMessageAdapter(this, mbodylist);
            mListview.setAdapter(adapter);
            mLnNoData.setVisibility(View.GONE);
        }else {
            mLnNoData.setVisibility(View.VISIBLE);

        }

        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // A message without a route cannot be opened, so only a toast saying it has no
                // content is shown.
                String stra=mbodylist.get(position).getRoute();
                if (stra==null){
                    ToastUtils.show(CompanyMessageActivity.this,"此条数据无内容，无法查看");

                }else {
                    // For a route such as "workflow_name=fl_fee_apply&rid=123&x", the split gives
                    // ["workflow_name", "fl_fee_apply&rid", "123&x"]. strwebid is then
                    // "fl_fee_apply&rid", the workflow name is the part before '&', and the
                    // request id is "123", taken from the third piece.
                    String strb[] = stra.split("=");
                    final String strwebid = strb[1];
                    // Only routes whose first key is workflow_name are checked against the
                    // workflow names. A name that matches none of them falls through to the type
                    // checks below, with strwebid still holding the whole second piece.
                    if (strb[0].equals("workflow_name")) {
                        String strfkowname[] = strb[1].split("&");

                        // Every matched workflow follows one pattern: it takes the request id from
                        // the third '='-piece up to its first '&', opens that workflow's screen
                        // with requestid, route, messageid and msgtype, and returns so the type
                        // checks are skipped.
                        if (strfkowname[0].equals("fl_super_budget_approval")) {
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, CompanyShenpiActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            intent.putExtra("msgtype",msgtype);
                            startActivity(intent);
                            return;
                        }

                        // Seal approval requests open their own approval screen in the same way.
                        if (strfkowname[0].equals("WF_OA_SealApproval")) {
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, YinzhangSpActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            intent.putExtra("msgtype",msgtype);
                            startActivity(intent);
                            return;
                        }
                        //费用报销申请
                        if (strfkowname[0].equals("fl_fee_apply")) {
                            // Fee applications go to FeiyongspActivity with the same four extras.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, FeiyongspActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            intent.putExtra("msgtype",msgtype);
                            startActivity(intent);
                            return;
                        }
                        //费用报销申请还款
                        if (strfkowname[0].equals("fl_new_fee_reimbursemen")) {
                            // Reimbursement repayments use FeiyongHuankActivity, which receives
                            // the full route along with the request id.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, FeiyongHuankActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            intent.putExtra("msgtype",msgtype);
                            startActivity(intent);
                            return;
                        }
                        //导游借款
                        if (strfkowname[0].equals("fl_guide_loan")) {
                            // Guide loans use the same request-id extraction as the other
                            // workflows.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, DaoyoujkActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            intent.putExtra("msgtype",msgtype);
                            startActivity(intent);
                            return;
                        }
                        //游客退款
                        if (strfkowname[0].equals("fl_custom_refund")) {
                            // Customer refund requests open YoukeTkActivity.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, YoukeTkActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            intent.putExtra("msgtype",msgtype);
                            startActivity(intent);
                            return;
                        }
                        //收费调整单
                        if (strfkowname[0].equals("fl_charge_adjustment")) {
                            // Charge adjustment sheets open ShoufeispActivity.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, ShoufeispActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            intent.putExtra("msgtype",msgtype);
                            startActivity(intent);
                            return;
                        }
                        //OA通知
                        if (strfkowname[0].equals("WF_OA_Notifications")) {
                            // OA notifications do not get a requestid extra. The request id
                            // becomes part of a "notifications/" web path, and the page opens with
                            // a fixed title.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, CompanyWebviewActivity.class);
                            intent.putExtra("weburl", "notifications/" + strc[0]);
                            intent.putExtra("title", "通知审批");
                            intent.putExtra("msgtype",msgtype);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            startActivity(intent);
                            return;
                        }
                        //成本汇款申请
                        if (strfkowname[0].equals("fl_bulk_remittance_application")) {
                            // Cost remittance applications put msgtype first, but the extras are
                            // the same set as in the other workflows.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, ChengbenHkActivity.class);
                            intent.putExtra("msgtype",msgtype);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            startActivity(intent);
                            return;
                        }
                        //成本汇款审核
                        if (strfkowname[0].equals("fl_remittance_application_review")) {
                            // Remittance reviews open ChengbenYufActiviy using the same
                            // extraction.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, ChengbenYufActiviy.class);
                            intent.putExtra("msgtype",msgtype);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            startActivity(intent);
                            return;
                        }
                        //资源应付
                        if (strfkowname[0].equals("fl_resources_remits")) {
                            // Resource payables open ZiYuanYfActivity.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, ZiYuanYfActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("msgtype",msgtype);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            startActivity(intent);
                            return;
                        }
                        //批量资源应付
                        if (strfkowname[0].equals("fl_bulk_resources_remits")) {
                            // Bulk resource payables open WeikuanSpActivity, again with requestid
                            // taken from the third '='-piece.
                            String strc[] = strb[2].split("&");
                            Intent intent = new Intent(CompanyMessageActivity.this, WeikuanSpActivity.class);
                            intent.putExtra("requestid", strc[0]);
                            intent.putExtra("msgtype",msgtype);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            startActivity(intent);
                            return;
                        }

                    }
                    // Types 10, 3 and 4 open the web view, using strwebid as the page id under a
                    // fixed path, and hand msgtype on as the workflow branches do. Other types, apart from 15, only show the PC-only toast.
                    if (mbodylist.get(position).getType()==10){
                        Intent intent=new Intent(CompanyMessageActivity.this,CompanyWebviewActivity.class);
                        intent.putExtra("weburl","studyNotes/"+strwebid);
                        intent.putExtra("title","学习园地");
                        intent.putExtra("msgtype",msgtype);
                        intent.putExtra("route",mbodylist.get(position).getRoute());
                        intent.putExtra("messageid",mbodylist.get(position).getId());
                        startActivity(intent);
                    }else if (mbodylist.get(position).getType()==3){
                        // For type 3, an empty second piece (a route like "k==v") gives an error
                        // toast instead of opening a page with a bare "notifications/" path.
                        if (strwebid.equals("")){
                            ToastUtils.show(CompanyMessageActivity.this,"此通知数据异常");
                        }else {
                            Intent intent = new Intent(CompanyMessageActivity.this, CompanyWebviewActivity.class);
                            intent.putExtra("weburl", "notifications/" + strwebid);
                            intent.putExtra("title", "通知");
                            intent.putExtra("msgtype",msgtype);
                            intent.putExtra("route", mbodylist.get(position).getRoute());
                            intent.putExtra("messageid", mbodylist.get(position).getId());
                            startActivity(intent);
                        }
                    }else if (mbodylist.get(position).getType()==4){
                        Intent intent=new Intent(CompanyMessageActivity.this,CompanyWebviewActivity.class);
                        intent.putExtra("weburl","official_decrees/"+strwebid);
                        intent.putExtra("messageid",mbodylist.get(position).getId());
                        intent.putExtra("route",mbodylist.get(position).getRoute());
                        intent.putExtra("title","文件");
                        intent.putExtra("msgtype",msgtype);
                        startActivity(intent);
                    }else if (mbodylist.get(position).getType()==15){
                        //到期提醒
                        String orderid[]=strb[1].split("&");
                        // Due-date reminders read pieces 1 to 4 of the '=' split, each cut at its
                        // first '&', and pass piece 6 whole. For "k=5&k=12&k=Shop&k=1&k=p&k=99",
                        // that gives order 5, company 12, company name Shop, remind 1 and message
                        // id 99, and the "p&k" piece is not used.
                        String companyid[]=strb[2].split("&");
                        String companyname[]=strb[3].split("&");
                        String dueDateRemind[]=strb[4].split("&");
                        // The comparison is between strings, so netcompanyid 12 matches "12". On a
                        // mismatch, the toast names the company to switch to and nothing opens.
                        if (!String.valueOf(netcompanyid).equals(companyid[0])){
                            ToastUtils.show(CompanyMessageActivity.this,"请切换至["+companyname[0]+"]");
                        }else {
                            Intent intent=new Intent(CompanyMessageActivity.this, AddOrderPayActivity.class);
                            // Integer.parseInt requires the order piece to be a plain decimal
                            // integer. tztype is always 1 from this screen.
                            intent.putExtra("id",Integer.parseInt(orderid[0]));
                            intent.putExtra("netinfo",strbase);
                            intent.putExtra("tztype",1);
                            intent.putExtra("remind",dueDateRemind[0].toString()); //是否到期提醒
                            // Unlike the other pieces, the seventh piece is not cut at '&', so
                            // anything after it in the route goes along in "mmsgid".
                            intent.putExtra("mmsgid",strb[6].toString());//获取区分消息id
                            startActivity(intent);
                        }
                    }
                    else {
                        // Any other message type shows only a toast saying the mobile app does not
                        // support it yet and it must be viewed on PC. This also covers workflow
                        // routes whose name matched no branch above.
                        ToastUtils.show(CompanyMessageActivity.this,"移动端暂未开放,请去PC端查看");
                    }
                }
            }
        });
    }
}
