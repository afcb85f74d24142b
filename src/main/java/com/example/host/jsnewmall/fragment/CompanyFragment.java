/*
 * Shows a staff member's company dashboard: name, avatar, current identity, four order amount
 * totals and four message groups, each tile opening a detail screen. Loading runs as a chain
 * through one Handler: a token request, then a login by the cached user's work number, then, once
 * an identity is chosen, a Base64 request header built from it and two requests, one for the order
 * totals and one for the message subtotals. Network callbacks only parse results into fields and
 * post a code, so every view update happens in handleMessage. Picking an identity in the dialog
 * caches it under "subinfo" and reruns the login, which rebuilds the header and reloads both
 * panels.
 */
package com.example.host.jsnewmall.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.CompanyMessageActivity;
import com.example.host.jsnewmall.activity.CompanySaleActivity;
import com.example.host.jsnewmall.activity.MyBaomingActivity;
import com.example.host.jsnewmall.activity.MyYuliuActivity;
import com.example.host.jsnewmall.activity.SankeBmActivity;
import com.example.host.jsnewmall.adapter.BindIdentityAdapter;
import com.example.host.jsnewmall.model.CompanyMessageEntry;
import com.example.host.jsnewmall.model.LoginUserEntry;
import com.example.host.jsnewmall.model.MyBaomingListEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.model.TokenEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.Base64Utils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.CenterCircleImageView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 企业fragment
 */
public class CompanyFragment extends BaseFragment {
    private LinearLayout mLnsanke;
    private LinearLayout mLndingzhituan;
    private LinearLayout mLndanpinluxian;
    private LinearLayout mLnwoyaobaoming;
    private LinearLayout mLnwodeyuliu;
    private LinearLayout mLntaying;
    private RelativeLayout mRlcompanyidentity;
    private LinearLayout mLnzonginer;
    private LinearLayout mLnyugumaoli;
    private LinearLayout mLnyijiaojiner;
    private LinearLayout mLndaijiaojiner;
    private TextView mTvzongjiner;
    private TextView mTvyugumaoli;
    private TextView mTvyijiaojiner;
    private TextView mTvdaijiaojiner;
    private LinearLayout mLncompanygongzuo;
    private LinearLayout mLncompanyshenpi;
    private LinearLayout mLncompanytonzhi;
    private LinearLayout mLncompanyxiaoxi;
    private TextView mTvgongzuonum;
    private TextView mTvgongzuocontent;
    private TextView mTvshenpionum;
    private TextView mTvshenpicontent;
    private TextView mTvtonzhinum;
    private TextView mTvtonzhicontent;
    private TextView mTvxiaoxinum;
    private TextView mTvxiaoxicontent;
    private ImageView mImgtouxiang;
    private TextView mTvname;
    private TextView mTvidentity;
    private View view;
    /**
     * Login result from initData. It is set before FINISH_PERSON_CODE is posted and is then read
     * by the header, the order query, the identity dialog and every click.
     */
    private NetLoginEntry personinfo;
    /**
     * Order list result whose footer fills the four amount tiles. While it or its footer is null,
     * the amount tiles ignore taps.
     */
    private MyBaomingListEntry mybaominginfo;
    /**
     * Message groups read by position: 0 work, 1 approval, 2 notice, 3 message, both in
     * handleMessage and in the matching click cases. While null, the message tiles ignore taps.
     */
    private List<CompanyMessageEntry> mMessageinfo;
    private LoadingDialog dialog;
    private CenterCircleImageView circleImageView;
    /**
     * Base64 of the identity header JSON from initheaderinfo. It must be set before
     * initBaominginfo and initMessageinfo send it, and it is also handed to each message screen.
     */
    private String strbase;
    /**
     * Identity that the header and the order query are built from: the cached "subinfo" when
     * present, otherwise the first identity in the login result.
     */
    private NetLoginEntry.SubIdentitiesBean baomingsubinfo;
    private ACacheUtils aCacheUtils;
    /**
     * Set by initToken's callback and sent with the login, order and message requests that follow.
     */
    private String token;
    private String worknumber;
    Gson gson=new Gson();
    /**
     * Codes posted by the network callbacks. Each value is distinct so handleMessage's switch can
     * tell which step finished or failed.
     */
    private static final int FINISH_CODE=100;
    private static final int ERROR_CODE=101;
    private static final int FINISH_PERSON_CODE=102;
    private static final int FINISH_PERSON_ERROR_CODE=103;
    private static final int FINISH_BAOMING_CODE=104;
    private static final int FINISH_MESSAGE_CODE=105;
    private static final int FINISH_ERROR_MESSAGE_CODE=106;
    private static final int FINISH_BAOMING_ERROR_CODE=107;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the layout root's own layout parameters are not applied from
        // a container here.
        view = inflater.inflate(R.layout.fragment_main_company_view, null);
        aCacheUtils = ACacheUtils.get(getActivity());
        dialog=new LoadingDialog(getActivity());
        // The token request starts before initView binds the views. Its reply only reaches the
        // views through handler, which handles messages after this method has returned and the
        // views are bound.
        initToken();
        initView();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the loading dialog that initBaominginfo may have left open, so it does not
        // outlive the fragment.
        dialog.dismiss();
    }

    /**
     * 获取个人信息
     */
    private void initData() {
       // The chain stops quietly when there is no cached "userinfo", no staff record or an empty
       // work number: nothing is posted, so no toast appears and the header and panels keep
       // whatever they showed.
       if(aCacheUtils.getAsJSONObject("userinfo")!=null){
           LoginUserEntry bodyinfo= gson.fromJson(aCacheUtils.getAsJSONObject("userinfo").toString(),LoginUserEntry.class);
           if(bodyinfo.getStaff()!=null){
               if(!bodyinfo.getStaff().getWork_number().equals("")){
                   worknumber=bodyinfo.getStaff().getWork_number();
                   NetHttpUtils.dogetJGlogin(token, worknumber, new NetHttpUtils.CallBack() {
                       @Override
                       public void onRequestComplete(String result) {
                           // An empty body is handled like a request error. A non-empty one is
                           // parsed into personinfo, and the raw text is also cached under
                           // "netlogininfo".
                           if(!result.equals("")){
                               personinfo= gson.fromJson(result,NetLoginEntry.class);
                               aCacheUtils.put("netlogininfo",result);
                               handler.sendEmptyMessage(FINISH_PERSON_CODE);
                           }else{
                               handler.sendEmptyMessage(FINISH_PERSON_ERROR_CODE);
                           }
                       }

                       @Override
                       public void onRequestErr(String err) {
                           handler.sendEmptyMessage(FINISH_PERSON_ERROR_CODE);
                       }
                   });
               }
           }
       }
    }

    /**
     * 初始化消息头
     */
    private void initheaderinfo() {
        // The header carries the user's name and number from personinfo and the unit, company and
        // group fields of the chosen identity; the name fields are trimmed.
        JSONObject jbody = null;
        try {
            jbody = new JSONObject();
            jbody.put("Appcode", "1");
            jbody.put("UserID", baomingsubinfo.getUserID());
            jbody.put("UserName", personinfo.getTrueName().trim());
            jbody.put("UserNo", personinfo.getNumber());
            jbody.put("UnitID", baomingsubinfo.getUnitID());
            jbody.put("CompanyID",baomingsubinfo.getCompanyID());
            jbody.put("CompanyName",baomingsubinfo.getCompanyName().trim());
            jbody.put("TopUnitID", baomingsubinfo.getTopUnitID());
            jbody.put("UnitName", baomingsubinfo.getUnitName().trim());
            jbody.put("TopUnitName", baomingsubinfo.getTopUnitName().trim());
            jbody.put("GroupID", baomingsubinfo.getGroupID());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The encoding happens outside the try, so if a put throws, the fields added before it are
        // still encoded. The old cached header is removed and the new one stored under
        // "netheaderbase64".
        strbase = Base64Utils.getBase64(jbody.toString());
        aCacheUtils.remove("netheaderbase64");
        aCacheUtils.put("netheaderbase64",strbase);
    }

    /**
     * 初始化报名信息
     */
    private void initBaominginfo() {
        // Query suffix for the chosen company and user. For example, company ID 12 and user id 34
        // give "...my_sign_list/1/10?Type=1&companyId=12&user_id=34".
        String s="&companyId="+baomingsubinfo.getCompanyID();
        String s1="&user_id="+personinfo.getId();
        // The loading dialog is not closed here; both FINISH_BAOMING_CODE and
        // FINISH_BAOMING_ERROR_CODE close it in handleMessage.
        dialog.show();
        NetHttpUtils.dogetNetContent(token, "business_tourism/orders/my_sign_list/1/10?Type=1"+s+s1, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // Only parses and posts. The footer values are read on the handler's thread, which
                // keeps view changes off the callback.
                mybaominginfo= gson.fromJson(result,MyBaomingListEntry.class);
                handler.sendEmptyMessage(FINISH_BAOMING_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_BAOMING_ERROR_CODE);
            }
        });
    }

    /**
     * 初始化消息信息
     */
    private void initMessageinfo() {

        // Runs alongside the order request with no loading dialog. The parsed list feeds the four
        // message tiles by position in handleMessage.
        NetHttpUtils.dogetNetContent(token, "core_message/messages/subtotal_recently/500", strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {
                // A TypeToken is needed because the reply is a JSON array, and Gson needs the
                // generic element type to build CompanyMessageEntry items.
                mMessageinfo= gson.fromJson(result,new TypeToken<List<CompanyMessageEntry>>(){}.getType());
                handler.sendEmptyMessage(FINISH_MESSAGE_CODE);
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(FINISH_ERROR_MESSAGE_CODE);
            }
        });

    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Used only as a loader that draws the avatar URL into mImgtouxiang; it is not put into
        // the layout in this class.
        circleImageView=new CenterCircleImageView(getActivity());
        // Views are only found here. Listeners are attached later by initListener, once login
        // returns at least one identity, so taps before that do nothing.
        mTvname=(TextView)view.findViewById(R.id.tv_companyusername);
        mTvidentity=(TextView)view.findViewById(R.id.tv_companytype);
        mRlcompanyidentity=(RelativeLayout)view.findViewById(R.id.rl_company_select_identity);
        mLnsanke=(LinearLayout)view.findViewById(R.id.ln_ziying);
        mLntaying=(LinearLayout)view.findViewById(R.id.ln_taying);
        mLndingzhituan=(LinearLayout)view.findViewById(R.id.ln_dingzhituan);
        mLndanpinluxian=(LinearLayout)view.findViewById(R.id.ln_danpinluxian);
        mLnwoyaobaoming=(LinearLayout)view.findViewById(R.id.ln_woyaobaoming);
        mLnwodeyuliu=(LinearLayout)view.findViewById(R.id.ln_wodeyuliu);
        mImgtouxiang=(ImageView)view.findViewById(R.id.company_img_touxiang);
        //四个金额
        mLnzonginer=(LinearLayout)view.findViewById(R.id.ln_zongjiner);
        mTvzongjiner=(TextView)view.findViewById(R.id.tv_company_zongjiner);
        mLnyugumaoli=(LinearLayout)view.findViewById(R.id.ln_yugumaoli);
        mTvyugumaoli=(TextView)view.findViewById(R.id.tv_company_yugumaoli);
        mLnyijiaojiner=(LinearLayout)view.findViewById(R.id.ln_yijiaojiner);
        mTvyijiaojiner=(TextView)view.findViewById(R.id.tv_company_yijiaojiner);
        mLndaijiaojiner=(LinearLayout)view.findViewById(R.id.ln_daijiaojiner);
        mTvdaijiaojiner=(TextView)view.findViewById(R.id.tv_company_daijiaojiner);
        //四个消息
        mLncompanygongzuo=(LinearLayout)view.findViewById(R.id.ln_company_gongzuo);
        mTvgongzuonum=(TextView)view.findViewById(R.id.tv_company_message_num_gongzuo);
        mTvgongzuocontent=(TextView)view.findViewById(R.id.tv_company_message_gongzuo);
        mLncompanyshenpi=(LinearLayout)view.findViewById(R.id.ln_company_shenpi);
        mTvshenpionum=(TextView)view.findViewById(R.id.tv_company_message_num_shenpi);
        mTvshenpicontent=(TextView)view.findViewById(R.id.tv_company_message_shenpi);
        mLncompanytonzhi=(LinearLayout)view.findViewById(R.id.ln_company_tonzhi);
        mTvtonzhinum=(TextView)view.findViewById(R.id.tv_company_message_num_tonzhi);
        mTvtonzhicontent=(TextView)view.findViewById(R.id.tv_company_message_tonzhi);
        mLncompanyxiaoxi=(LinearLayout)view.findViewById(R.id.ln_company_xiaoxi);
        mTvxiaoxinum=(TextView)view.findViewById(R.id.tv_company_message_num_xiaoxi);
        mTvxiaoxicontent=(TextView)view.findViewById(R.id.tv_company_message_xiaoxi);
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        // One shared listener dispatches on view id. Each completed login calls this again, and
        // the new instance replaces the earlier listeners.
        OnClickListenerImpl listener=new OnClickListenerImpl();
        mRlcompanyidentity.setOnClickListener(listener);
        mLnsanke.setOnClickListener(listener);
        mLndingzhituan.setOnClickListener(listener);
        mLndanpinluxian.setOnClickListener(listener);
        mLnwoyaobaoming.setOnClickListener(listener);
        mLnwodeyuliu.setOnClickListener(listener);
        mLntaying.setOnClickListener(listener);
        mLnzonginer.setOnClickListener(listener);
        mLnyugumaoli.setOnClickListener(listener);
        mLnyijiaojiner.setOnClickListener(listener);
        mLndaijiaojiner.setOnClickListener(listener);
        mLncompanygongzuo.setOnClickListener(listener);
        mLncompanyshenpi.setOnClickListener(listener);
        mLncompanytonzhi.setOnClickListener(listener);
        mLncompanyxiaoxi.setOnClickListener(listener);
    }
    public void initToken(){
        // On success the token is saved to shared preferences and FINISH_CODE starts the login. A
        // null content or a request error posts ERROR_CODE, which shows a toast and ends the
        // chain.
        NetHttpUtils.dogettoken(new NetHttpUtils.CallGettokenback() {
            @Override
            public void onRequestComplete(String result) {
                TokenEntry tokeninfo= gson.fromJson(result, TokenEntry.class);
                token=tokeninfo.getContent();
                if(token!=null){
                    SharedPreferencesUtils.savenNetToken(getActivity(),token);
                    handler.sendEmptyMessage(FINISH_CODE);
                }else{
                    handler.sendEmptyMessage(ERROR_CODE);
                }
            }

            @Override
            public void onRequestErr(String err) {
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }
    /**
     * Created as a field, so it posts to the thread that builds the fragment. The NetHttpUtils
     * callbacks post codes here, so fields are read and views touched only in handleMessage.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment went away finds no activity and is dropped.
            if(getActivity()==null){
                return;
            }
            switch (msg.what){
                // A fresh token leads straight to the login with the work number.
                case FINISH_CODE:
                    initData();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(getActivity(),"token错误");
                    break;
                case FINISH_PERSON_CODE:
                    // The avatar is only loaded for a non-empty URL; otherwise the layout's image
                    // stays.
                    mTvname.setText(personinfo.getTrueName());
                    //判断头像是否为空
                    if(personinfo.getPhotoUrl()!=null&&!personinfo.getPhotoUrl().equals("")){
                        circleImageView.readBitmapViaVolley(personinfo.getPhotoUrl(),mImgtouxiang);
                    }
                    // With at least one identity, baomingsubinfo is set first. initheaderinfo then
                    // builds strbase from it, and the order and message requests send that header,
                    // so this order has to hold.
                    if(personinfo.getSubIdentities()!=null){
                        if(personinfo.getSubIdentities().size()>0){
                            initListener();
                            // A choice cached by showDialog wins over the first identity, so the
                            // selection survives reloads. For example, with two identities and the
                            // second one picked, each later login reuses the second.
                            if(aCacheUtils.getAsObject("subinfo")!=null){
                                NetLoginEntry.SubIdentitiesBean subinfo=(NetLoginEntry.SubIdentitiesBean)aCacheUtils.getAsObject("subinfo");
                                mTvidentity.setText(subinfo.getCompanyName().trim()+"-"+subinfo.getPositionName().trim());
                                baomingsubinfo=subinfo;
                            }else{
                                mTvidentity.setText(personinfo.getSubIdentities().get(0).getCompanyName().trim()+"-"+personinfo.getSubIdentities().get(0).getPositionName().trim());
                                baomingsubinfo=personinfo.getSubIdentities().get(0);
                            }

                            //初始化消息头
                            initheaderinfo();
                            //初始化报名信息
                            initBaominginfo();
                            //初始化消息信息
                            initMessageinfo();
                        }else{
                            // With no identities only a toast is shown. initListener is not
                            // called, so none of the tiles respond.
                            ToastUtils.show(getActivity(),"暂无身份信息");
                        }
                    }else{
                        ToastUtils.show(getActivity(),"暂无身份信息");
                    }
                    break;
                case FINISH_BAOMING_CODE:
                    // Closes the loading dialog shown by initBaominginfo.
                    dialog.dismiss();
                    // Each footer value is joined with "" to become text, so it shows in Java's
                    // default string form.
                    mTvzongjiner.setText(mybaominginfo.getFooter().getPriceSum()+"");
                    mTvyugumaoli.setText(mybaominginfo.getFooter().getGrossProfit()+"");
                    mTvyijiaojiner.setText(mybaominginfo.getFooter().getMoneyPay()+"");
                    mTvdaijiaojiner.setText(mybaominginfo.getFooter().getMoneyBalance()+"");
                    break;
                case FINISH_MESSAGE_CODE:
                    // Each of the four blocks applies the same two rules to one group, by position
                    // 0 to 3, and so reads exactly four entries of the list.
                    if(mMessageinfo.get(0).getMessages()!=null){
                        // A count of zero hides its badge instead of showing "0" and clears the
                        // other identity's preview. The badge is only updated when the group's
                        // message list is not null.
                        if(mMessageinfo.get(0).getTotal()!=0){
                            mTvgongzuonum.setText(mMessageinfo.get(0).getTotal()+"");
                            mTvgongzuonum.setVisibility(View.VISIBLE);
                        }else {
                            mTvgongzuonum.setVisibility(View.GONE);
                            mTvgongzuocontent.setText("");
                        }
                    }
                    // The preview shows the first message title rendered through Html.fromHtml.
                    // For example, a total of 3 and a first title of "<b>Trip</b>" give the badge
                    // "3" and a bold "Trip". An empty list leaves the preview text unchanged.
                    if(mMessageinfo.get(0).getMessages()!=null&&mMessageinfo.get(0).getMessages().size()!=0){
                        if(mMessageinfo.get(0).getMessages().get(0).getTitle()!=null) {
                            mTvgongzuocontent.setText(Html.fromHtml(mMessageinfo.get(0).getMessages().get(0).getTitle()));
                        }
                    }

                    // Approval group at position 1, with the same badge and preview rules as the
                    // work group.
                    if(mMessageinfo.get(1).getMessages()!=null){
                        if(mMessageinfo.get(1).getTotal()!=0){
                            mTvshenpionum.setText(mMessageinfo.get(1).getTotal()+"");
                            mTvshenpionum.setVisibility(View.VISIBLE);
                        }else {
                            mTvshenpionum.setVisibility(View.GONE);
                            mTvshenpicontent.setText("");
                        }
                    }
                    if(mMessageinfo.get(1).getMessages()!=null&&mMessageinfo.get(1).getMessages().size()!=0) {
                        if(mMessageinfo.get(1).getMessages().get(0).getTitle()!=null) {
                            mTvshenpicontent.setText(Html.fromHtml(mMessageinfo.get(1).getMessages().get(0).getTitle()));
                        }
                    }

                    // Notice group at position 2, with the same rules.
                    if(mMessageinfo.get(2).getMessages()!=null){
                        if(mMessageinfo.get(2).getTotal()!=0){
                            mTvtonzhinum.setText(mMessageinfo.get(2).getTotal()+"");
                            mTvtonzhinum.setVisibility(View.VISIBLE);
                        }else {
                            mTvtonzhinum.setVisibility(View.GONE);
                            mTvtonzhicontent.setText("");
                        }
                    }
                    if(mMessageinfo.get(2).getMessages()!=null&&mMessageinfo.get(2).getMessages().size()!=0) {
                        if(mMessageinfo.get(2).getMessages().get(0).getTitle()!=null) {
                            mTvtonzhicontent.setText(Html.fromHtml(mMessageinfo.get(2).getMessages().get(0).getTitle()));
                        }
                    }

                    // Message group at position 3, with the same rules.
                    if(mMessageinfo.get(3).getMessages()!=null){
                        if(mMessageinfo.get(3).getTotal()!=0){
                            mTvxiaoxinum.setText(mMessageinfo.get(3).getTotal()+"");
                            mTvxiaoxinum.setVisibility(View.VISIBLE);
                        }else {
                            mTvxiaoxinum.setVisibility(View.GONE);
                            mTvxiaoxicontent.setText("");
                        }
                    }
                    if(mMessageinfo.get(3).getMessages()!=null&&mMessageinfo.get(3).getMessages().size()!=0) {
                        if(mMessageinfo.get(3).getMessages().get(0).getTitle()!=null) {
                            mTvxiaoxicontent.setText(Html.fromHtml(mMessageinfo.get(3).getMessages().get(0).getTitle()));
                        }
                    }
                    break;
                case FINISH_ERROR_MESSAGE_CODE:
                    // A failed message request leaves the badges and previews as they were.
                    ToastUtils.show(getActivity(),"消息数据异常");
                    break;
                case FINISH_PERSON_ERROR_CODE:
                    // Posted for an empty login body or a login request error; the identity and
                    // panels are not loaded.
                    ToastUtils.show(getActivity(),"登录失败");
                    break;
                case FINISH_BAOMING_ERROR_CODE:
                    // The dialog is closed on failure as well, so it never stays up after the
                    // order request ends.
                    dialog.dismiss();
                    ToastUtils.show(getActivity(),"报名数据异常");
                    break;
            }
        }
    };
    /**
     * Restarts the whole chain from a new token, so login, header, order totals and messages are
     * all reloaded.
     */
    public void refreshJG() {
        initToken();
    }
    /**
     * Single click handler for the identity row and the fourteen tiles that initListener
     * registers.
     */
    private class OnClickListenerImpl implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Listeners exist only after personinfo is set, so it is not null here. Every tap
            // first needs at least one identity; otherwise the HR toast is shown instead.
            if(personinfo.getSubIdentities()!=null){
                if(personinfo.getSubIdentities().size()>0){
                    switch (view.getId()) {
                        case R.id.rl_company_select_identity:
                            //切换身份
                            if(personinfo.getSubIdentities()!=null){
                                // Switching needs more than one identity; with exactly one there
                                // is nothing to switch to.
                                if(personinfo.getSubIdentities().size()>1){
                                    showDialog();
                                }else{
                                    ToastUtils.show(getActivity(),"您没有多重身份，无法切换！");
                                }
                            }


                            break;
                        case R.id.ln_ziying:
                            //自营
                            Intent intentsanke=new Intent(getActivity(),SankeBmActivity.class);
                            // The four order tiles open the same activity and differ only in this
                            // businesstype extra: 1 here, 5 for 他营, 2 for 定制 and 3 for 单品.
                            intentsanke.putExtra("businesstype",1);
                            startActivity(intentsanke);
                            break;
                        case R.id.ln_taying:
                            //他营
                            Intent intenttaying=new Intent(getActivity(),SankeBmActivity.class);
                            intenttaying.putExtra("businesstype",5);
                            startActivity(intenttaying);
                            break;
                        case R.id.ln_dingzhituan:
                            //定制
                            Intent intentdingzhi=new Intent(getActivity(),SankeBmActivity.class);
                            intentdingzhi.putExtra("businesstype",2);
                            startActivity(intentdingzhi);
                            break;
                        case R.id.ln_danpinluxian:
                            //单品
                            Intent intentdanpin=new Intent(getActivity(),SankeBmActivity.class);
                            intentdanpin.putExtra("businesstype",3);
                            startActivity(intentdanpin);
                            break;
                        case R.id.ln_woyaobaoming:
                            //我要报名
                            Intent intentmybm=new Intent(getActivity(),MyBaomingActivity.class);
                            startActivity(intentmybm);
                            break;
                        case R.id.ln_wodeyuliu:
                            //我的预留
                            Intent intentyuliu=new Intent(getActivity(),MyYuliuActivity.class);
                            startActivity(intentyuliu);
                            break;
                        case R.id.ln_zongjiner:
                            //总金额
                            if(mybaominginfo!=null&&mybaominginfo.getFooter()!=null){
                                Intent intentzongjiner=new Intent(getActivity(),CompanySaleActivity.class);
                                intentzongjiner.putExtra("bmtype",1);
                                startActivity(intentzongjiner);
                            }
                            break;
                        case R.id.ln_yugumaoli:
                            //预估毛利
                            if(mybaominginfo!=null&&mybaominginfo.getFooter()!=null){
                                Intent intentyugumaoli=new Intent(getActivity(),CompanySaleActivity.class);
                                intentyugumaoli.putExtra("bmtype",2);
                                startActivity(intentyugumaoli);
                            }
                            break;
                        case R.id.ln_yijiaojiner:
                            //已缴金额
                            if(mybaominginfo!=null&&mybaominginfo.getFooter()!=null){
                                Intent intentyijiaojiner=new Intent(getActivity(),CompanySaleActivity.class);
                                intentyijiaojiner.putExtra("bmtype",3);
                                startActivity(intentyijiaojiner);
                            }
                            break;
                        case R.id.ln_daijiaojiner:
                            //待缴金额
                            if(mybaominginfo!=null&&mybaominginfo.getFooter()!=null){
                                Intent intentdaijiaojiner=new Intent(getActivity(),CompanySaleActivity.class);
                                intentdaijiaojiner.putExtra("bmtype",4);
                                startActivity(intentdaijiaojiner);
                            }
                            break;
                        case R.id.ln_company_gongzuo:
                            //工作
                            if(mMessageinfo==null) break;
                            Intent intentgz=new Intent(getActivity(),CompanyMessageActivity.class);
                            // Each message tile passes its group's message list, cast to
                            // Serializable so it fits an Intent extra, together with a title, a
                            // msgtype and strbase.
                            intentgz.putExtra("messageinfo",(Serializable) mMessageinfo.get(0).getMessages());
                            intentgz.putExtra("title","工作列表");
                            intentgz.putExtra("msgtype",1);
                            intentgz.putExtra("base64",strbase);
                            startActivity(intentgz);
                            break;
                        case R.id.ln_company_shenpi:
                            //审批
                            if(mMessageinfo==null) break;
                            Intent intentsp=new Intent(getActivity(),CompanyMessageActivity.class);
                            intentsp.putExtra("messageinfo",(Serializable) mMessageinfo.get(1).getMessages());
                            intentsp.putExtra("title","审批");
                            intentsp.putExtra("msgtype",1);
                            intentsp.putExtra("base64",strbase);
                            startActivity(intentsp);
                            break;
                        case R.id.ln_company_tonzhi:
                            //通知
                            if(mMessageinfo==null) break;
                            Intent intenttz=new Intent(getActivity(),CompanyMessageActivity.class);
                            intenttz.putExtra("messageinfo",(Serializable) mMessageinfo.get(2).getMessages());
                            intenttz.putExtra("title","通知");
                            // Every list gets the Base64 header, which a due-date reminder hands on.
                            // Work and approval both send msgtype 1.
                            intenttz.putExtra("msgtype",3);
                            intenttz.putExtra("base64",strbase);
                            startActivity(intenttz);
                            break;
                        case R.id.ln_company_xiaoxi:
                            //消息
                            if(mMessageinfo==null) break;
                            Intent intentxx=new Intent(getActivity(),CompanyMessageActivity.class);
                            // The message group is the only one sent with msgtype 2.
                            intentxx.putExtra("messageinfo",(Serializable) mMessageinfo.get(3).getMessages());
                            intentxx.putExtra("title","消息");
                            intentxx.putExtra("msgtype",2);
                            intentxx.putExtra("base64",strbase);
                            startActivity(intentxx);
                            break;
                    }
                }else{
                    ToastUtils.show(getActivity(),"您暂无内网身份信息,请联系HR添加");
                }
            }else{
                ToastUtils.show(getActivity(),"您暂无内网身份信息,请联系HR添加");
            }

        }
    }

    /**
     * 显示切换身份dialog
     */
    private void showDialog() {
        View view=LayoutInflater.from(getActivity()).inflate(R.layout.dialog_company_identity_view,null);
        // A fresh Dialog is built on each call, with its view inflated from
        // dialog_company_identity_view.
        final Dialog dialogselectsex=new Dialog(getActivity(),R.style.Dialog);
        dialogselectsex.setContentView(view);
        Window dialogWindow=dialogselectsex.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp=dialogWindow.getAttributes();
        WindowManager w=getActivity().getWindowManager();
        Display dw=w.getDefaultDisplay();
        dialogselectsex.show();
        // The width is set after show() to four fifths of the display width. For example, a
        // 1080-pixel-wide display gives 864.
        lp.width=dw.getWidth()*4/5;
        dialogWindow.setAttributes(lp);
        ListView mListview=(ListView)view.findViewById(R.id.list_identity);
        // The list rows come from personinfo's identities, so a row's position indexes
        // getSubIdentities() directly in the click below.
        final BindIdentityAdapter adapter=new BindIdentityAdapter(getActivity(),personinfo);
        mListview.setAdapter(adapter);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remove then put replaces the cached choice. The label is updated at once, before
                // the reload finishes.
                aCacheUtils.remove("subinfo");
                mTvidentity.setText(personinfo.getSubIdentities().get(position).getCompanyName().trim()+"-"+personinfo.getSubIdentities().get(position).getPositionName().trim());
                aCacheUtils.put("subinfo",(Serializable) personinfo.getSubIdentities().get(position));
                adapter.notifyDataSetChanged();
                //重新获取消息，领款信息
                initData();
                // Closed right after the reload starts; the loading dialog from initBaominginfo
                // shows the progress.
                dialogselectsex.dismiss();
            }
        });
    }
}
