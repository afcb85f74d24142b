/*
 * Shows one office message (study note, notification, file or notification approval) fetched from
 * the server, renders its HTML body in a WebView, and lets the user mark it read, submit a reading
 * opinion, or open the pass/return screen. onCreate loads the cached login info, reads the intent
 * extras and picks the user ID, then initdata starts the GET request. Its callback parses the
 * reply into mbodyinfo and only posts a code to the handler, so initview and then initlistener run
 * inside handleMessage. That order is needed because the listeners use views bound in initview and
 * fields it sets from mbodyinfo. Submit and finish-reading callbacks also report through the
 * handler, which returns to MainActivity on success.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.model.CompanyWebEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.NetHttpUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

/**
 *
 *  通知文件  webview界面
 */

public class CompanyWebviewActivity extends BaseActivity {

    /**
     * Handler message codes: 100/101 report loading the document, 102/103 submitting an opinion,
     * 106/107 the finish-reading request; each value must stay unique because handleMessage
     * switches on them.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private static final int FINISH_SUB_CODE = 102;
    private static final int ERROR_SUB_CODE = 103;
    private static final int FINISH_GUANBI_CODE = 106;
    private static final int FINISH_GUANBI_ERROR_CODE = 107;


    /**
     * Cache read for the login info, the chosen sub identity and the request header value; it is
     * assigned in onCreate before any of those reads.
     */
    private ACacheUtils aCacheUtils;
    private String token;
    /**
     * Header value read from the cache key "netheaderbase64" and sent with the token on every
     * request made here.
     */
    private String strbase;
    private WebView mWebview;
    /**
     * Appended to "infrastructure_oa/" to form the path of the GET request in initdata.
     */
    private String weburl;//后缀接口 url
    Gson gson = new Gson();
    /**
     * Stays null until the GET callback parses the reply, so initview, the WebView content and the
     * submit body are only built after FINISH_CODE.
     */
    private CompanyWebEntry mbodyinfo;
    private TextView mTvtitle;
    private TextView mTvsecondtitle;
    private TextView mTvtimeandname;
    private TextView mTvfinish;
    private String mTitle; //标题
    private TextView mTvtongguo;//批阅通过
    private TextView mTvtuihui;//退回
    private LinearLayout mLnputweblayout;//输入内容布局
    private EditText mEtcontent;
    private TextView mTvsubmit;
    private LinearLayout mlnlayouttable;
    private TextView mTvtablea;
    private TextView mTvtableb;
    private TextView mTvtablec;
    private TextView mTvtabled;
    private TextView mTvtablee;
    private TextView mTvtablef;
    private NetLoginEntry netlogininfo;
    private String strerror;
    private int userid;//用户ID
    /**
     * For study notes the part after the first "=" is also sent as StudyNoteID when reading is
     * finished.
     */
    private String route;//路由，传递给批阅通过、退回界面
    private int messageid;//消息ID
    /**
     * Any other value, including the default 0, shows the bottom pass/return bar instead.
     */
    private int msgtype;//消息类型：2显示完成按钮，3显示输入意见布局

    /**
     * Submit path segment and the JSON key for the document ID; initview sets them only for the 通知
     * and 文件 titles and they stay empty otherwise.
     */
    private String strurlss = "";
    private String jbodykey = "";
    /**
     * Reads the extras this screen needs; messageid and msgtype fall back to 0 when absent. It
     * must run after aCacheUtils and netlogininfo are set in onCreate, because it reads both to
     * choose userid.
     */
    private void getintentdata() {
        Intent intent = getIntent();
        weburl = intent.getStringExtra("weburl");
        mTitle = intent.getStringExtra("title");
        route = intent.getStringExtra("route");
        messageid = intent.getIntExtra("messageid",0);
        msgtype = intent.getIntExtra("msgtype",0);
        // A cached sub identity wins over the login info; otherwise the first sub identity of the
        // login info supplies the user ID.
        if (aCacheUtils.getAsObject("subinfo") != null) {
            //走子身份数据
            NetLoginEntry.SubIdentitiesBean subinfo = (NetLoginEntry.SubIdentitiesBean) aCacheUtils.getAsObject("subinfo");
            userid = subinfo.getUserID();
        } else {
            //走主身份数据
            userid = netlogininfo.getSubIdentities().get(0).getUserID();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent bar flags and light status bar mode are applied only on API 19 and
        // above, so older devices keep the default bars.
        if (Build.VERSION.SDK_INT >= 19) {
            // 透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 透明导航栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //布局延伸到状态栏下，状态栏使用浅色模式
            getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN|View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);//白色状态栏 字体变黑
        }
        setContentView(R.layout.activity_company_webview_view);
        // Obtained first because the login info lookup and getintentdata both read from it.
        aCacheUtils = ACacheUtils.get(this);
        //用户信息
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            // The login info is cached as a JSON object and turned back into a string so Gson can
            // map it onto NetLoginEntry.
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        // Order matters: extras and userid first, then the async request that needs weburl, then
        // the title bar, which does not depend on the reply.
        getintentdata();
        initdata();
        initfirstview();

    }

    /**
     * Binds the title bar with the title extra and hides its message icon; the back button simply
     * closes this screen.
     */
    private void initfirstview() {

        TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
        mTvTitlte.setText(mTitle);//标题
        mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
        ImageView mImgSearch = (ImageView) findViewById(R.id.img_title_message);
        mImgSearch.setVisibility(View.GONE);

        LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);//返回
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Fetches the document with the stored token and header; the reply is only parsed here, and
     * all view work is left to the handler.
     */
    private void initdata() {
        token = SharedPreferencesUtils.getNetToken(this);
        strbase = aCacheUtils.getAsString("netheaderbase64");
        NetHttpUtils.dogetNetContent(token, "infrastructure_oa/"+weburl, strbase, new NetHttpUtils.CallBack() {
            @Override
            public void onRequestComplete(String result) {

                // Parsed before the message is posted so handleMessage sees a filled mbodyinfo
                // when it calls initview.
                mbodyinfo = gson.fromJson(result, CompanyWebEntry.class);
                handler.sendEmptyMessage(FINISH_CODE);

            }

            @Override
            public void onRequestErr(String err) {
                // On failure only a toast is shown; initview and initlistener never run, so the
                // body views stay unbound and without listeners.
                handler.sendEmptyMessage(ERROR_CODE);
            }
        });
    }

    /**
     * Binds the body views, sets their visibility and text from msgtype, the title and mbodyinfo,
     * then loads the cleaned HTML content into the WebView.
     */
    private void initview() {
        mTvtitle = (TextView) findViewById(R.id.tv_msg_first_title);
        mTvsecondtitle = (TextView) findViewById(R.id.tv_msg_second_title);
        mTvtimeandname = (TextView) findViewById(R.id.tv_msg_time_and_name);
        mTvfinish = (TextView) findViewById(R.id.tv_btn_finish);

        mLnputweblayout = (LinearLayout) findViewById(R.id.ln_postweb_layout);
        mEtcontent = (EditText) findViewById(R.id.et_web_read_content);
        mTvsubmit = (TextView) findViewById(R.id.tv_sub_webcontent);
        mlnlayouttable = (LinearLayout) findViewById(R.id.ln_wenjian_layout_table);
        mTvtablea  = (TextView) findViewById(R.id.tv_wenjain_a);
        mTvtableb = (TextView) findViewById(R.id.tv_wenjain_b);
        mTvtablec = (TextView) findViewById(R.id.tv_wenjain_c);
        mTvtabled = (TextView) findViewById(R.id.tv_wenjain_d);
        mTvtablee = (TextView) findViewById(R.id.tv_wenjain_e);
        mTvtablef = (TextView) findViewById(R.id.tv_wenjain_f);
        LinearLayout mLnbottomlayout = (LinearLayout) findViewById(R.id.ln_bottom_layout);
        // Message type picks the bottom area: 2 shows only the finish button, 3 only the opinion
        // input, any other value the pass/return bar.
        if(msgtype == 2){//消息类型
            mLnbottomlayout.setVisibility(View.GONE);
            mTvfinish.setVisibility(View.VISIBLE);
            mLnputweblayout.setVisibility(View.GONE);
        }else if(msgtype == 3){
            mLnputweblayout.setVisibility(View.VISIBLE);
            mLnbottomlayout.setVisibility(View.GONE);
            mTvfinish.setVisibility(View.GONE);
        }else{
            mLnputweblayout.setVisibility(View.GONE);
            mLnbottomlayout.setVisibility(View.VISIBLE);
            mTvfinish.setVisibility(View.GONE);
        }
        mTvtongguo = (TextView) findViewById(R.id.tv_btn_tongguo);
        mTvtuihui = (TextView) findViewById(R.id.tv_btn_tuihui);

        if(mbodyinfo.getTitle() != null){//标题
            mTvtitle.setText(""+ mbodyinfo.getTitle());
        }

        // These title branches run after the msgtype branch, so their visibility calls win; for
        // example 通知 shows the opinion input even when msgtype 2 hid it.
        if(mTitle.equals("学习园地")){//学习园地
            mTvsecondtitle.setText(mTitle);
            //时间格式：日期T时间+时区
            String addTime = mbodyinfo.getAddTime() != null ? mbodyinfo.getAddTime() : "";
            // With a limit of -1 the split keeps empty parts, so a value without "T" gives one
            // element and the time below stays empty.
            String[] strb = addTime.split("T", -1);
            // Example: "D" + "T12:30:00+08:00" splits into "D" and "12:30:00+08:00"; cutting at
            // the first "+", "-" or "Z" leaves "12:30:00", so the text becomes "D 12:30:00".
            String strc = strb.length > 1 ? strb[1].split("[+\\-Z]")[0] : "";//截取时区之前的时间
            String time = strb[0]+" "+strc;
            mTvtimeandname.setText(time+"  "+mbodyinfo.getAddUserName());
            mTvfinish.setVisibility(View.VISIBLE);
        }else if(mTitle.equals("通知")){//通知的字段
            mTvsecondtitle.setText("文件"+mTitle);
            mTvtimeandname.setText(mbodyinfo.getAddUnitName());
            mLnputweblayout.setVisibility(View.VISIBLE);
            strurlss = "notification";
            jbodykey = "NotificationID";
        }else if(mTitle.equals("文件")){//文件显示表格
            mTvsecondtitle.setVisibility(View.GONE);
            mTvtitle.setText(""+mbodyinfo.getAddCompanyName());
            mTvtimeandname.setText(mbodyinfo.getTypeName());
            mLnputweblayout.setVisibility(View.VISIBLE);
            mlnlayouttable.setVisibility(View.VISIBLE);
            if(mbodyinfo.getToPeople() != null){
                mTvtablea.setText("致/To:"+mbodyinfo.getToPeople());
            }
            if(mbodyinfo.getAddTime() != null){
                // Only the part before "T" is shown; a value without "T" is shown whole.
                String[] stra = mbodyinfo.getAddTime().split("T");
                mTvtableb.setText("日期/Date:"+stra[0]);//只显示到日期
            }
            if(mbodyinfo.getFromPeopleName() != null){
                mTvtablec.setText("由/From:"+mbodyinfo.getFromPeopleName());
            }
            if(mbodyinfo.getNumber() != null){
                mTvtabled.setText("编号/Number:"+mbodyinfo.getNumber());
            }
            if(mbodyinfo.getSubject() != null){
                mTvtablee.setText("事由/Subject:"+mbodyinfo.getSubject());
            }
            if(mbodyinfo.getReport() != null){
                mTvtablef.setText("呈报/Report:"+mbodyinfo.getReport());
            }
            // These values make the submit request a PUT to
            // infrastructure_oa/receiver/official/{id}, with the ID sent under OfficialDecreesID.
            strurlss = "official";
            jbodykey = "OfficialDecreesID";
        }else if(mTitle.equals("通知审批")){//通知审批显示文件通知
            mTvsecondtitle.setText("文件通知");

            if(mbodyinfo.getAddUnitName() != null){
                mTvtimeandname.setText(mbodyinfo.getAddUnitName());
            }

        }

        mWebview = (WebView) findViewById(R.id.msg_webview);
        /*解决自适应屏幕大小*/
        WebSettings wSet = mWebview.getSettings();
            /**
             * 获取屏幕密度，根据不同的密度来确定 ZoomDensity
             * 如果缩放比例是100%，进入页面时就按这个比例，
             * 不会做调整，所以我们要做智能调整
             */
            int screenDensity = getResources().getDisplayMetrics().densityDpi;
            WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
            // Low density zooms to CLOSE, high to FAR, and medium or any other density keeps
            // MEDIUM.
            switch (screenDensity) {
                case DisplayMetrics.DENSITY_LOW:
                    zoomDensity = WebSettings.ZoomDensity.CLOSE;
                    break;
                case DisplayMetrics.DENSITY_MEDIUM:
                    zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                    zoomDensity = WebSettings.ZoomDensity.FAR;
                    break;
                default:
                    break;
            }
            /**
             * 设置默认的缩放比例（规模）
             */
            wSet.setDefaultZoom(zoomDensity);
            wSet.setUseWideViewPort(true);
            // Single-column layout together with overview mode fits wide content to the screen
            // width.
            wSet.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wSet.setLoadWithOverviewMode(true);
            wSet.setUseWideViewPort(true);
            /**
             * 关闭滚动条
             */
            mWebview.setVerticalScrollBarEnabled(false);
            mWebview.setVerticalScrollbarOverlay(false);
            mWebview.setHorizontalScrollBarEnabled(false);
            mWebview.setHorizontalScrollbarOverlay(false);
            /*解决自适应屏幕大小*/
        mWebview.loadDataWithBaseURL(null,getNewContent(getHtmlData(cleanBody(mbodyinfo.getContent()))),"text/html", "UTF-8", null);
        // JavaScript is switched on after the content load has been queued; cleanBody has already
        // removed script tags that the relaxed whitelist does not allow.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setClickable(false);//屏蔽点击事件
        mWebview.setFocusableInTouchMode(false);
        // Returning true consumes the long press, so the WebView shows no text selection or
        // context menu.
        mWebview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        // Setting a WebViewClient keeps link navigation inside this WebView rather than handing it
        // to another app.
        mWebview.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        }  );

    }
    /**
     * Attaches the click handlers; it must run after initview because it uses the bound views and
     * jbodykey and strurlss set there.
     */
    private void initlistener() {
        mTvfinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //完成阅读按钮发送网络请求
                if(mTitle.equals("学习园地")){
                    //时间格式
                    Date d = new Date();
                    // The read time is sent as hyphen-separated fields, for example 2 seconds past
                    // 09:05 becomes "...-09-05-02" after the date part.
                    SimpleDateFormat mSimpleTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
                    String nTime = mSimpleTime.format(d);
                    // Example: a route of "x=42" gives stra[1] = "42" as StudyNoteID; a route with
                    // more "=" signs still uses only the second piece.
                    String[] stra = route.split("=");//字段
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        jbody.put("StudyNoteID",stra[1]);
                        jbody.put("UserID",userid);
                        jbody.put("readTime",nTime);
                        jbody.put("ReadContent","ok");
                        jbody.put("IsRead","true");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Study notes are marked read with a PUT keyed by messageid; both outcomes go
                    // through the handler, where success returns to the main screen.
                    NetHttpUtils.doPut(token, strbase, "infrastructure_oa/receiver/study_note/"+messageid, String.valueOf(jbody), new NetHttpUtils.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            handler.sendEmptyMessage(FINISH_GUANBI_CODE);
                        }

                        @Override
                        public void onRequestErr(String err) {
                            handler.sendEmptyMessage(FINISH_GUANBI_ERROR_CODE);
                        }
                    });

                }else{
                    // Every other title sends read feedback as a POST to the core message with the
                    // receiving user ID.
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        jbody.put("ReceiveUserID",userid);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    NetHttpUtils.dopostNetContent(token,strbase,"core_message/messages/"+messageid+"/feedback",jbody,new NetHttpUtils.CallBack(){
                        @Override
                        public void onRequestComplete(String result) {
                            handler.sendEmptyMessage(FINISH_GUANBI_CODE);
                        }

                        @Override
                        public void onRequestErr(String err) {
                            handler.sendEmptyMessage(FINISH_GUANBI_ERROR_CODE);
                        }
                    });
                }

            }
        });
        // Pass and return both open the approval screen with the same route and message ID,
        // differing only in approvetype 2 or 3; this screen stays open behind it.
        mTvtongguo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //通过跳转界面
                Intent intent = new Intent(CompanyWebviewActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",2);//2批阅通过
                intent.putExtra("messageid",messageid);//消息ID
                startActivity(intent);
            }
        });
        mTvtuihui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //退回跳转界面
                Intent intent = new Intent(CompanyWebviewActivity.this,ShenpiTijiaoActivity.class);
                intent.putExtra("route",route);
                intent.putExtra("approvetype",3);//3退回
                intent.putExtra("messageid",messageid);//消息ID
                startActivity(intent);
            }
        });
        mTvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input is trimmed first, so text of only spaces counts as empty and shows the
                // prompt without sending anything.
                String stra = mEtcontent.getText().toString().trim();
                if(stra.equals("")){
                    ToastUtils.show(CompanyWebviewActivity.this, "请输入阅读意见");
                }else{//content字段
                    JSONObject jbody = null;
                    try {
                        jbody = new JSONObject();
                        // The document ID is sent under the key chosen in initview, together with
                        // the user ID and the typed opinion.
                        jbody.put(jbodykey,mbodyinfo.getId());
                        jbody.put("userID",userid);//登录者ID
                        jbody.put("readContent",stra);//输入内容
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    NetHttpUtils.doPut(token, strbase, "infrastructure_oa/receiver/"+strurlss+"/"+mbodyinfo.getId(), String.valueOf(jbody), new NetHttpUtils.CallBack() {
                        @Override
                        public void onRequestComplete(String result) {
                            handler.sendEmptyMessage(FINISH_SUB_CODE);
                        }

                        @Override
                        public void onRequestErr(String err) {
                            handler.sendEmptyMessage(ERROR_SUB_CODE);
                        }
                    });
                }

            }
        });

    }

    /**
     * Created with the activity, so its messages are handled on the activity's thread, where
     * touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // First data arrival binds the views and then the listeners; this is the only
                // place either is called.
                case FINISH_CODE:

                    //请求数据初始化布局
                    initview();
                    initlistener();
                    break;
                case ERROR_CODE:
                    ToastUtils.show(CompanyWebviewActivity.this, "数据异常");
                    break;
                // On success a toast is shown, then the main screen opens with id 7 and this
                // screen closes; the finish-reading case does the same without a toast.
                case FINISH_SUB_CODE:
                    ToastUtils.show(CompanyWebviewActivity.this,"提交成功");
                    //回到首页
                    Intent intent = new Intent(CompanyWebviewActivity.this, MainActivity.class);
                    intent.putExtra("id", 7);
                    startActivity(intent);
                    finish();
                    break;
                case ERROR_SUB_CODE:
                    ToastUtils.show(CompanyWebviewActivity.this,"提交数据失败");
                    break;
                case FINISH_GUANBI_CODE:
                    //关闭
                    Intent intents = new Intent(CompanyWebviewActivity.this, MainActivity.class);
                    intents.putExtra("id", 7);
                    startActivity(intents);
                    finish();
                    break;
                // On failure the screen stays open so the user can try the finish button again.
                case FINISH_GUANBI_ERROR_CODE:
                    ToastUtils.show(CompanyWebviewActivity.this,"数据异常，无法关闭");
                    break;
            }
        }
    };

    /*将img宽度设为100%之后的HTML*/
    public static String getNewContent(String htmltext){
        Document doc= Jsoup.parse(htmltext);
        Elements elements=doc.getElementsByTag("img");
        for(Element element:elements){
            element.attr("width","100%").attr("height","auto");
        }
        return doc.toString();
    }
    //过滤正文中的脚本等标签，保留排版与图片
    private static String cleanBody(String bodyHTML) {
        if (bodyHTML == null) {
            return null;
        }
        Whitelist whitelist = Whitelist.relaxed()
                .addAttributes(":all", "style")
                .addProtocols("img", "src", "data");
        return Jsoup.clean(bodyHTML, whitelist);
    }
    //给Html内容添加head（viewport与img样式）
    private String getHtmlData(String bodyHTML) {
        String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" + "</head>";
        return "<html>" + head + "<body>" + bodyHTML + "</body></html>";

    }
}
