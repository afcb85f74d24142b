/*
 * Shows a web page in a full-screen activity whose address and optional title come from the
 * launching intent's "loadurl" and "webtitle" extras. onCreate shows a loading dialog, reads the
 * extras, then builds the page view. The page-finished callback and onDestroy both dismiss that
 * dialog. When no title extra is given, the page's own title fills the header. Links that start
 * with the fixed route prefix are not loaded here; their last path segment is passed to
 * RouteDetailsActivity as "lineid".
 */
package com.example.host.jsnewmall.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.RouteDetailsActivity;
import com.uu1.nmw.R;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * webview主页
 */

public class JSActivityWebView extends AppCompatActivity {
    private WebView myWebView;
    private String currenturl;
    private TextView mTitlename;
    /**
     * Starts empty but is overwritten by the intent extra, so it is null when the extra is absent;
     * initView relies on that null to decide whether to follow the page title.
     */
    private String webtitle = "";
    private LinearLayout mBack;
    private LoadingDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_js_webview_view);
        // On API 19 and later the window draws under translucent status and navigation bars, and
        // dark status-bar icons are requested through both the system flag and the MIUI helper.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
        // Shown before the page starts loading and left up until onPageFinished dismisses it.
        dialog = new LoadingDialog(this);
        dialog.show();
        // The extras must be read before initView, which uses both the title and the address.
        getIntentdata();
        initView();
        initListener();
    }

    private void getIntentdata() {
        Intent intent = getIntent();
        currenturl = intent.getStringExtra("loadurl");
        webtitle = intent.getStringExtra("webtitle");

    }


    /**
     * 初始化view
     */
    private void initView() {
        mTitlename = (TextView) findViewById(R.id.tv_title_name_change);
        mTitlename.setText(webtitle);
        mBack = (LinearLayout) findViewById(R.id.iv_back);
        ImageView imgIcon = (ImageView) findViewById(R.id.img_title_message);
        imgIcon.setVisibility(View.GONE);
        myWebView = (WebView) findViewById(R.id.webview);
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        myWebView.getSettings().setJavaScriptEnabled(true);

        myWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置是否可缩放
        myWebView.getSettings().setBuiltInZoomControls(true);
        //设置是否支持缩放
        myWebView.getSettings().setSupportZoom(true);
        myWebView.getSettings().setUseWideViewPort(true); //将图片调整到适合webview的大小
        myWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        myWebView.getSettings().setLoadWithOverviewMode(true);

        // A chrome client is installed only when no title was supplied, so a given title is never
        // replaced by the page's own.
        if (webtitle == null) {
            WebChromeClient wvcc = new WebChromeClient() {

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    // 设置标题
                    mTitlename.setText(title);
                }

            };
            myWebView.setWebChromeClient(wvcc);
        }
        myWebView.loadUrl(currenturl);
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true keeps the WebView from loading the link itself; false lets it
                // load normally.
                boolean result = false;
                view.getSettings().setCacheMode(
                        WebSettings.LOAD_DEFAULT);
                view.getHitTestResult();
                if (!TextUtils.isEmpty(url)) {
                    String rout = "http://m.travel-shop.example/Line/lineDetail/lineId/";//路线地址
                    int romadlen = rout.length();
                    // The address must be strictly longer than the prefix, so the bare prefix with
                    // no id is still loaded in the WebView.
                    if (url.length() > romadlen && url.substring(0, romadlen).equals(rout)) {
                        // "…/lineId/123" gives "123"; a query string is dropped, so
                        // "…/lineId/123?a=1" also gives "123".
                        String lineid = getLastString(url.split("\\?")[0]);
                        Intent intentline = new Intent(JSActivityWebView.this, RouteDetailsActivity.class);
                        intentline.putExtra("lineid", lineid);
                        JSActivityWebView.this.startActivity(intentline);
                        result = true;
                    }
                }
                return result;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Closes the loading dialog shown in onCreate; this can run again for every later
                // page that finishes.
                dialog.dismiss();
                super.onPageFinished(view, url);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog in case the activity closes before any page finishes loading.
        dialog.dismiss();
    }

    private void initListener() {
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });
    }

    /**
     * 返回值为一个string，参数为一个字符串，输入要截取的字符串
     *
     * @param urlString
     */
    public static String getLastString(String urlString) {
        String result = null;
        URL url;
        try {
            // Text that is not a valid URL makes the method return null.
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return result;
        }
        /**
         * 获得网址的路径部分
         */
        String file = url.getFile();
        /**
         * 按"/"对路径进行分割
         */
        String[] splitStr = file.split("/");

        /**
         * 取数组的长度
         */
        int len = splitStr.length;
        /**
         * 取数组的最后一段
         */
        result = splitStr[len - 1];
        // URL.getFile keeps any query string, which is why the caller strips it first; the path
        // "/Line/lineDetail/lineId/123" splits into "", "Line", "lineDetail", "lineId", "123" and
        // "123" is returned, and a trailing slash changes nothing because split drops trailing
        // empty pieces.
        return result;
    }

    /**
     * Like getLastString, this splits the path on "/", but it joins the first six pieces with no
     * separator. Piece 0 is empty because the path begins with "/", so "/a/b/c/d/e/f" yields
     * "abcde". The path needs at least six pieces, and invalid text returns null.
     */
    public static String getUrlString(String urlString) {
        String result = null;
        URL url;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            return result;
        }
        /**
         * 获得网址的路径部分
         */
        String file = url.getFile();
        /**
         * 按"/"对路径进行分割
         */
        String[] splitStr = file.split("/");

        /**
         * 取数组的长度
         */
        int len = splitStr.length;

        /**
         * 拼接数组的前六段
         */
        result = splitStr[0] + splitStr[1] + splitStr[2] + splitStr[3] + splitStr[4] + splitStr[5];
        return result;
    }
}
