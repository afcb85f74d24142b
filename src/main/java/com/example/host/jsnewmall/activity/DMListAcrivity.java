/*
 * Builds an editable flyer for one travel route, where the route, its features, a background
 * image, the layout template, a tour date and a share link all arrive through the launching
 * Intent. onCreate reads the Intent, then initview fills the views and setbgimgwh places them over
 * the background in one of three templates, each set out in a 1080-wide design space scaled to the
 * screen. Tapping a text opens an edit dialog that writes back into that view, and the contact
 * block is also kept in the ACacheUtils cache under "dmcontactinfo" so it comes back next time.
 * The finished layout rl_total_a is captured as a bitmap, which is either saved locally or sent to
 * WeChat as a chat or timeline share.
 */
package com.example.host.jsnewmall.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.model.LinesNewRouteEntry;
import com.example.host.jsnewmall.model.NetLoginEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.DensityUtil;
import com.example.host.jsnewmall.utils.QRCodeUtil;
import com.example.host.jsnewmall.utils.SavebitmapUtils;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uu1.nmw.R;

/**
 * DM单页面
 */
public class DMListAcrivity extends BaseActivity {
    /**
     * Filled from the "netlogininfo" cache entry only when that entry exists; showdialogb reads
     * its true name and mobile as defaults when no contact text is shown yet.
     */
    private NetLoginEntry netlogininfo;
    //整个图片信息
    private ImageView mImgfirst;
    /**
     * Text views drawn over the background image; setbgimgwh gives each one its size and margins
     * for the current template, and most of them open an edit dialog when tapped.
     */
    private TextView mTvroutetitle, mTvgoaddress, mTvlinemoney, mTvtuanqi, mTverweima, mTvxianlutese, mTvdmlianxiren;
    private TextView mBtnxinzengxinxi, mBtnyincangerweima;
    /**
     * Share-to-chat, share-to-timeline and save-picture buttons; all three work on mRltotala, the
     * layout that is captured as the flyer image.
     */
    private RelativeLayout mBtnhaoyou, mBtnpengyouquan, mBtndownloadpic;
    private RelativeLayout mRltotala;
    //路线信息
    private LinesNewRouteEntry.DataBean.DataBaseBean routeinfo;
    //路线特色
    private LinesNewRouteEntry.DataBean.DataRelatedBean teseinfo;
    //展示图片
    private String strbackgroundimg;
    //默认显示二维码
    private boolean pictype = true;
    //DM类型
    private String dmtype;
    //联系人信息
    private String lianxireninfo;
    //微信
    private IWXAPI api;
    //缓存
    private ACacheUtils aCacheUtils;
    //二维码图片
    private Bitmap Ewmpic;
    //转json工具
    Gson gson = new Gson();
    //加载框
    private LoadingDialog dialog;
    //团期
    private String dateteam;
    /**
     * The order of steps matters: getIntentdata must run before initview, which reads routeinfo,
     * teseinfo, dmtype and the QR bitmap, and initlistener must run after initview, because it
     * attaches listeners to views that initview finds.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dm_list_view);
        //全局缓存
        aCacheUtils = ACacheUtils.get(this);
        if (aCacheUtils.getAsJSONObject("netlogininfo") != null) {
            netlogininfo = gson.fromJson(aCacheUtils.getAsJSONObject("netlogininfo").toString(), NetLoginEntry.class);
        }
        dialog = new LoadingDialog(this);
        //分享微信
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        getIntentdata();
        LinearLayout mLnback = (LinearLayout) findViewById(R.id.iv_back);
        TextView mTvtitle = (TextView) findViewById(R.id.tv_title_name_change);
        mTvtitle.setText("DM单");
        mLnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Result code 63 is handed back to the calling screen both here and in
                // onBackPressed, so both ways out report the same code.
                setResult(63);
                finish();
            }
        });
        TextView mTvchange = (TextView) findViewById(R.id.tv_shaixuan);
        mTvchange.setVisibility(View.GONE);
        initview();
        initlistener();
    }

    /**
     * Reads every input this screen needs from the Intent; dmtype ("1", "2" or "3") later picks
     * the template and the price colours.
     */
    private void getIntentdata() {
        Intent intent = getIntent();
        routeinfo = (LinesNewRouteEntry.DataBean.DataBaseBean) intent.getSerializableExtra("routebaseinfo");
        teseinfo = (LinesNewRouteEntry.DataBean.DataRelatedBean) intent.getSerializableExtra("teseinfo");
        strbackgroundimg = intent.getStringExtra("dmimg");
        dmtype = intent.getStringExtra("dmimgtype");
        dateteam = intent.getStringExtra("teamdate");
        String shareurl = intent.getStringExtra("erweimapic");
        if (shareurl != null) {
            // The QR code is made only when a share link was passed; without one Ewmpic stays null
            // and the QR view gets a drawable made from that null bitmap.
            Ewmpic = QRCodeUtil.createQRCode(shareurl, 200, 200, null);
        }
    }

    /**
     * Dismisses the loading dialog that downloadPic may have left on screen when the activity goes
     * away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        setResult(63);
        super.onBackPressed();
        finish();
    }

    //初始化控件
    private void initview() {
        // Finds the views and fills them from the route data; setbgimgwh is called last because it
        // needs every view found first.
        mImgfirst = (ImageView) findViewById(R.id.img_dm_first_view);
        if (strbackgroundimg != null) {
            Glide.with(this).load(strbackgroundimg).into(mImgfirst);
        }
        mTvroutetitle = (TextView) findViewById(R.id.tv_dm_title);
        mTvroutetitle.setText(routeinfo.getLines_name());
        mTvgoaddress = (TextView) findViewById(R.id.tv_dm_go_address);
        mTvgoaddress.setText(routeinfo.getLeave_address() + "出发");
        mTvlinemoney = (TextView) findViewById(R.id.tv_line_money);
        // The sale price string is parsed as a double and cut to an int, so "1999.5" becomes
        // "1999", and the text is the search_h string, then the number, then "起".
        String strmoney = getResources().getString(R.string.search_h) + (int) Double.parseDouble(routeinfo.getSaleprice()) + "起";
        //设置文字颜色大小
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(strmoney);
        // Only the first character and the final "起" get a style: white for template "1", red for
        // the others; the digits in between keep the view's own look.
        if (dmtype.equals("1")) {
            spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.style_white), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.style_white), strmoney.length() - 1, strmoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.style_red), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spanBuilder.setSpan(new TextAppearanceSpan(this, R.style.style_red), strmoney.length() - 1, strmoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        mTvlinemoney.setText(spanBuilder);
        mTvtuanqi = (TextView) findViewById(R.id.tv_line_date);
        mTverweima = (TextView) findViewById(R.id.tv_erweima);
        //二维码图片设置
        Drawable drawable = new BitmapDrawable(Ewmpic);
        // The QR bitmap is shown as the background of a TextView rather than in an ImageView, so
        // hiding that view hides the QR code.
        mTverweima.setBackgroundDrawable(drawable);
        mTvxianlutese = (TextView) findViewById(R.id.tv_xianlutese);
        // Feature text is HTML and is rendered with Html.fromHtml; when it is null the view keeps
        // its layout text.
        if (teseinfo.getLines_feature() != null) {
            mTvxianlutese.setText(Html.fromHtml(teseinfo.getLines_feature()));
        }
        mTvdmlianxiren = (TextView) findViewById(R.id.tv_dm_lianxiren);
        mBtnxinzengxinxi = (TextView) findViewById(R.id.btn_xinzengxinxi);
        mBtnyincangerweima = (TextView) findViewById(R.id.btn_yincangerweima);
        mBtnhaoyou = (RelativeLayout) findViewById(R.id.rl_fenxianghaoyou);
        mBtnpengyouquan = (RelativeLayout) findViewById(R.id.rl_fenxiangpengyouquan);
        mBtndownloadpic = (RelativeLayout) findViewById(R.id.rl_xiazaibendi);
        mRltotala = (RelativeLayout) findViewById(R.id.rl_total_a);
        // A cached contact block means the user saved one before, so it is shown again and the
        // button is labelled for editing instead of adding.
        if (aCacheUtils.getAsString("dmcontactinfo") != null) {
            lianxireninfo = aCacheUtils.getAsString("dmcontactinfo");
            String strs;
            // A line break is put before the contact label, or, when there is none, before the
            // phone label, so that part starts on its own line.
            if (lianxireninfo.contains("联系人:")) {
                strs = lianxireninfo.replace("联系人:", "\n联系人:");
            } else {
                strs = lianxireninfo.replace("联系电话:","\n联系电话:");
            }
            mTvdmlianxiren.setText(strs);
            mBtnxinzengxinxi.setText("编辑个人信息");
        } else {
            mBtnxinzengxinxi.setText("新增个人信息");
        }
        setbgimgwh();
    }

    //设置背景的宽高
    private void setbgimgwh() {
        // Sizes the background to the screen width minus 20 dp and gives it a 1080:1920 shape,
        // then places each text view over it for the current template.
        WindowManager wm = this.getWindowManager();
        int screenwidth = wm.getDefaultDisplay().getWidth();
        int widthnum = DensityUtil.diptopx(this, 20);
        // Example: with a 1080 px wide screen and 20 dp converting to 60 px, imgwidth is 1020.
        int imgwidth = screenwidth - widthnum;
        ViewGroup.LayoutParams lp = mImgfirst.getLayoutParams();
        lp.width = imgwidth;
        // Multiplying before dividing keeps integer precision: 1020 * 1920 / 1080 = 1813 px high.
        lp.height = imgwidth * 1920 / 1080;
        mImgfirst.setLayoutParams(lp);

        //设置其他控件的位置
        if (dmtype.equals("2")) {
            //标题
            int titlenuma = imgwidth * 479 / 1080;
            int titlenumb = imgwidth * 280 / 1080;
            // Template "2": title box 479x280 in design units, margins 300/135/301/1535; at
            // imgwidth 1020 the left margin becomes 300 * 1020 / 1080 = 283 px.
            setimglayout(mTvroutetitle, imgwidth, 300, 135, 301, 1535, titlenuma, titlenumb);
            mTvroutetitle.setGravity(Gravity.CENTER);
            mTvroutetitle.setMaxLines(3);

            //出发地
            int addressa = imgwidth * 380 / 1080;
            int addressb = imgwidth * 75 / 1080;
            // Template "2" departure line; it sits under the title and keeps its layout
            // background, which templates "1" and "3" clear.
            setimglayout(mTvgoaddress, imgwidth, 398, 432, 480, 1413, addressa, addressb);

            //价格
            setlayoutWH(mTvlinemoney, imgwidth, 330, 548, 80, 1280);
            // Price uses setlayoutWH, so it fills the parent width and wraps its height, and
            // centring then places the text inside that full-width box.
            mTvlinemoney.setGravity(Gravity.CENTER);

            //团期
            int tuanqia = imgwidth * 546 / 1080;
            int tuanqib = imgwidth * 74 / 1080;
            setimglayout(mTvtuanqi, imgwidth, 270, 735, 260, 1130, tuanqia, tuanqib);

            // The tour date is shown only when one was passed; otherwise the view keeps its layout
            // text.
            if (dateteam != null) {
                mTvtuanqi.setText(dateteam);
            }
            //二维码
            int em = imgwidth * 200 / 1080;
            // The QR view is a square, 200 design units on each side, so at imgwidth 1020 it is
            // 188 x 188 px.
            setimglayout(mTverweima, imgwidth, 436, 838, 435, 874, em, em);

            //线路特色
            int xianlutesea = imgwidth * 960 / 1080;
            int xianluteseb = imgwidth * 320 / 1080;
            setimglayout(mTvxianlutese, imgwidth, 62, 1325, 50, 290, xianlutesea, xianluteseb);
            //联系人
            int lianxirena = imgwidth * 850 / 1080;
            int lianxirenb = imgwidth * 125 / 1080;
            // The contact block has the same box and margins in all three templates, only repeated
            // in each branch.
            setimglayout(mTvdmlianxiren, imgwidth, 80, 1760, 50, 50, lianxirena, lianxirenb);
            mTvdmlianxiren.setGravity(Gravity.LEFT);
        } else if (dmtype.equals("1")) {
            //标题
            int titlenuma = (imgwidth * 650 / 1080);
            int titlenumb = (imgwidth * 120 / 1080);
            // Template "1": title is left aligned, at most 2 lines, and sits near the top with a
            // wide right margin.
            setimglayout(mTvroutetitle, imgwidth, 55, 335, 300, 1465, titlenuma, titlenumb);
            mTvroutetitle.setTextSize(15);
            mTvroutetitle.setGravity(Gravity.LEFT);
            mTvroutetitle.setMaxLines(2);

            //出发地
            int addressa = imgwidth * 400 / 1080;
            int addressb = imgwidth * 80 / 1080;
            setimglayout(mTvgoaddress, imgwidth, 100, 900, 600, 940, addressa, addressb);
            mTvgoaddress.setTextSize(16);
            mTvgoaddress.setGravity(Gravity.LEFT);
            // Clearing the background leaves only the text of the departure line over the picture.
            mTvgoaddress.setBackgroundDrawable(null);

            //价格
            setlayoutWH(mTvlinemoney, imgwidth, 75, 1010, 500, 830);
            mTvlinemoney.setGravity(Gravity.LEFT);
            mTvlinemoney.setTextSize(26);
            // Template "1" draws the whole price in white, to go with the white spans set in
            // initview.
            mTvlinemoney.setTextColor(getResources().getColor(R.color.white));

            //团期
            int tuanqia = imgwidth * 600 / 1080;
            int tuanqib = imgwidth * 74 / 1080;
            setimglayout(mTvtuanqi, imgwidth, 45, 490, 700, 1360, tuanqia, tuanqib);
            mTvtuanqi.setTextSize(12);
            mTvtuanqi.setGravity(Gravity.LEFT);
            if (dateteam != null) {
                mTvtuanqi.setText(dateteam);
            }
            //二维码
            int em = imgwidth * 200 / 1080;
            setimglayout(mTverweima, imgwidth, 811, 66, 60, 1646, em, em);
            //线路特色
            int xianlutesea = imgwidth * 960 / 1080;
            int xianluteseb = imgwidth * 396 / 1080;
            setimglayout(mTvxianlutese, imgwidth, 60, 1250, 60, 270, xianlutesea, xianluteseb);
            //联系人
            int lianxirena = imgwidth * 850 / 1080;
            int lianxirenb = imgwidth * 125 / 1080;
            setimglayout(mTvdmlianxiren, imgwidth, 80, 1760, 50, 50, lianxirena, lianxirenb);
            mTvdmlianxiren.setGravity(Gravity.LEFT);
        } else if (dmtype.equals("3")) {
            //标题
            int titlenuma = (imgwidth * 325 / 1080);
            int titlenumb = (imgwidth * 95 / 1080);
            // Template "3" uses dark_3 text for the title, departure, date and features, and
            // smaller sizes than the other templates.
            setimglayout(mTvroutetitle, imgwidth, 200, 685, 525, 1130, titlenuma, titlenumb);
            mTvroutetitle.setTextSize(12);
            mTvroutetitle.setGravity(Gravity.CENTER);
            mTvroutetitle.setTextColor(getResources().getColor(R.color.dark_3));
            mTvroutetitle.setMaxLines(2);

            //出发地
            int addressa = imgwidth * 325 / 1080;
            int addressb = imgwidth * 80 / 1080;
            setimglayout(mTvgoaddress, imgwidth, 200, 890, 525, 980, addressa, addressb);
            mTvgoaddress.setTextSize(12);
            mTvgoaddress.setGravity(Gravity.CENTER);
            mTvgoaddress.setBackgroundDrawable(null);
            mTvgoaddress.setTextColor(getResources().getColor(R.color.dark_3));

            //价格
            setlayoutWH(mTvlinemoney, imgwidth, 200, 780, 500, 1080);
            mTvlinemoney.setGravity(Gravity.CENTER);
            mTvlinemoney.setTextSize(24);
            //团期
            int tuanqia = imgwidth * 400 / 1080;
            int tuanqib = imgwidth * 80 / 1080;
            setimglayout(mTvtuanqi, imgwidth, 600, 700, 50, 1130, tuanqia, tuanqib);
            mTvtuanqi.setTextSize(8);
            mTvtuanqi.setGravity(Gravity.LEFT);
            mTvtuanqi.setTextColor(getResources().getColor(R.color.dark_3));
            // Padding is cleared and the view is fixed at 2 lines, because the date text below
            // gets a label and a line break of its own.
            mTvtuanqi.setPadding(0, 0, 0, 0);
            mTvtuanqi.setLines(2);
            if (dateteam != null) {
                // In template "3" the date is prefixed with a label line, so the date always lands
                // on the second of the two lines.
                mTvtuanqi.setText("出行日期:\n"+dateteam);
            }
            //二维码
            int em = imgwidth * 200 / 1080;
            // Template "3" puts the QR code near the top, with a large left margin that pushes it
            // to the right side.
            setimglayout(mTverweima, imgwidth, 850, 80, 60, 1680, em, em);
            //线路特色
            int xianlutesea = imgwidth * 400 / 1080;
            int xianluteseb = imgwidth * 250 / 1080;
            // Template "3" places the feature text beside the price and title area rather than
            // across the bottom.
            setimglayout(mTvxianlutese, imgwidth, 600, 800, 80, 890, xianlutesea, xianluteseb);
            mTvxianlutese.setGravity(Gravity.LEFT);
            mTvxianlutese.setTextSize(8);
            mTvxianlutese.setTextColor(getResources().getColor(R.color.dark_3));
            //联系人
            int lianxirena = imgwidth * 850 / 1080;
            int lianxirenb = imgwidth * 125 / 1080;
            setimglayout(mTvdmlianxiren, imgwidth, 80, 1760, 50, 50, lianxirena, lianxirenb);
            mTvdmlianxiren.setGravity(Gravity.LEFT);
        }
    }

    /**
     * One shared listener serves every tappable view; OnClickListenerImpl tells them apart by view
     * id.
     */
    private void initlistener() {
        OnClickListenerImpl Impl = new OnClickListenerImpl();
        mBtnxinzengxinxi.setOnClickListener(Impl);
        mBtnyincangerweima.setOnClickListener(Impl);
        mBtnhaoyou.setOnClickListener(Impl);
        mBtnpengyouquan.setOnClickListener(Impl);
        mBtndownloadpic.setOnClickListener(Impl);
        mTvroutetitle.setOnClickListener(Impl);
        mTvtuanqi.setOnClickListener(Impl);
        mTvlinemoney.setOnClickListener(Impl);
        mTvxianlutese.setOnClickListener(Impl);
    }

    /**
     * Gives a TextView a full-width, wrap-height box whose four margins are given in 1080-wide
     * design units and scaled by widthnum / 1080.
     */
    private void setlayoutWH(TextView mTva, int widthnum, int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams lnlayoutparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Example: top 1280 at widthnum 1020 gives 1280 * 1020 / 1080 = 1208 px.
        int topa = widthnum * top / 1080;
        int lefta = widthnum * left / 1080;
        int righta = widthnum * right / 1080;
        int bottoma = widthnum * bottom / 1080;
        lnlayoutparams.setMargins(lefta, topa, righta, bottoma);
        mTva.setLayoutParams(lnlayoutparams);
    }

    /**
     * Like setlayoutWH, but the width and height are passed in already as pixels, and only the
     * margins are scaled from design units.
     */
    private void setimglayout(TextView mTvb, int widthnum, int left, int top, int right, int bottom,
                              int layoutwidth, int layoutheight) {
        LinearLayout.LayoutParams lnlayoutparams = new LinearLayout.LayoutParams(layoutwidth,
                layoutheight);
        // Margins use the same integer scaling, so rounding always goes down: left 55 at width
        // 1020 gives 51 px.
        int topa = widthnum * top / 1080;
        int lefta = widthnum * left / 1080;
        int righta = widthnum * right / 1080;
        int bottoma = widthnum * bottom / 1080;
        lnlayoutparams.setMargins(lefta, topa, righta, bottoma);
        mTvb.setLayoutParams(lnlayoutparams);
    }

    /**
     * Shows the loading dialog, takes a picture of the given layout through its drawing cache and
     * hands it to SavebitmapUtils, then closes the dialog after a fixed two second wait on another
     * thread.
     */
    private void downloadPic(RelativeLayout mRllayout) {
        dialog.show();
        mRllayout.setDrawingCacheEnabled(true);
        // The layout is measured with UNSPECIFIED specs just before the drawing cache is read.
        mRllayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The picture is taken from the drawing cache before caching is switched off on the next
        // line.
        Bitmap bitmap = Bitmap.createBitmap(mRllayout.getDrawingCache());
        mRllayout.setDrawingCacheEnabled(false);
        SavebitmapUtils.savedmBitmap(getApplicationContext(), bitmap);
        // The dialog is not tied to the save finishing; it always stays up for about two seconds.
        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(2000);
                    dialog.dismiss();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Shows an edit dialog titled title with content filled in; on submit the text goes back into
     * mTvView, except for the price, which is rebuilt with its styled prefix and suffix.
     */
    private void showdialoga(final String title, String content, final TextView mTvView) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_dm_change_view, null);
        final Dialog dialogchangetitle = new Dialog(this, R.style.Dialog);
        dialogchangetitle.setContentView(view);
        Window dialogWindow = dialogchangetitle.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        WindowManager m = getWindowManager();
        m.getDefaultDisplay();
        dialogchangetitle.show();
        // The window attributes are read before show() and written back after it, unchanged, so
        // the dialog keeps its style's size.
        dialogWindow.setAttributes(lp);

        TextView mTvtitle = (TextView) view.findViewById(R.id.tv_dm_dialog_title);
        mTvtitle.setText(title);
        final EditText mEtcontent = (EditText) view.findViewById(R.id.et_dialog_dm_content);
        mEtcontent.setText(content);
        TextView mTvdismiss = (TextView) view.findViewById(R.id.tv_dm_dialog_dismiss);
        TextView mTvsubmit = (TextView) view.findViewById(R.id.tv_dm_dialog_submit);
        mTvdismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogchangetitle.dismiss();
            }
        });
        mTvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String strcontent = mEtcontent.getText().toString();
                // The title string doubles as the switch: only "价格" rebuilds the price, which is
                // why the price dialog is passed just the number.
                if (title.equals("价格")) {
                    String strmoney = getResources().getString(R.string.search_h) + strcontent + "起";
                    //设置文字颜色大小
                    SpannableStringBuilder spanBuilder = new SpannableStringBuilder(strmoney);
                    if (dmtype.equals("1")) {
                        spanBuilder.setSpan(new TextAppearanceSpan(DMListAcrivity.this, R.style.style_white), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spanBuilder.setSpan(new TextAppearanceSpan(DMListAcrivity.this, R.style.style_white), strmoney.length() - 1, strmoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    } else {
                        spanBuilder.setSpan(new TextAppearanceSpan(DMListAcrivity.this, R.style.style_red), 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        spanBuilder.setSpan(new TextAppearanceSpan(DMListAcrivity.this, R.style.style_red), strmoney.length() - 1, strmoney.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    mTvlinemoney.setText(spanBuilder);
                } else {
                    // Other fields take the typed text as plain text, so HTML formatting in the
                    // feature view is lost once it is edited.
                    mTvView.setText(strcontent);
                }
                dialogchangetitle.dismiss();
            }
        });
    }

    //新增个人信息
    private void showdialogb() {
        // Opens the company/contact/phone dialog, fills it by parsing the contact text now shown,
        // and on submit rebuilds that text, shows it and stores it in the cache.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_dm_personinfo_view, null);
        final Dialog dialogcontact = new Dialog(this, R.style.Dialog);
        dialogcontact.setContentView(view);
        Window dialogWindow = dialogcontact.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogcontact.show();

        final EditText mEtcompanyname = (EditText) view.findViewById(R.id.et_dm_company_name);
        final EditText mEtcontactname = (EditText) view.findViewById(R.id.et_dm_contact_name);
        final EditText mEtcontactphone = (EditText) view.findViewById(R.id.et_dm_contact_phone);
        String stra = mTvdmlianxiren.getText().toString().trim();
        // With no contact text yet, the defaults are a sample company name and the logged-in
        // user's name and mobile from netlogininfo.
        if (stra.equals("")) {
            mEtcompanyname.setText("示例公司");
            mEtcontactname.setText(netlogininfo.getTrueName().trim());
            mEtcontactphone.setText(netlogininfo.getMobile().trim());
        } else {
            // Parsing splits on the three labels in order. Example: "公司名称:A\n联系人:B\t联系电话:C" splits
            // into "" and "A\n联系人:B\t联系电话:C", then into "A\n" and "B\t联系电话:C", then into "B\t" and
            // "C".
            if (stra.contains("公司名称:")) {
                String[] strb = stra.split("公司名称:");
                // strc[0] is the company text up to the contact label, or all of the rest when
                // there is no contact label, and it is overwritten below when only a phone
                // follows.
                String[] strc = strb[1].split("联系人:");
                mEtcompanyname.setText(strc[0].trim());
                // The contact branch needs strc[1], so it runs only when the contact label really
                // is present after the company.
                if (strb[1].contains("联系人:")) {
                    String[] strd = strc[1].split("联系电话:");
                    mEtcontactname.setText(strd[0].trim());
                    if (strc[1].contains("联系电话:")) {
                        mEtcontactphone.setText(strd[1].trim());
                    } else {
                        mEtcontactphone.setText("");
                    }
                } else {
                    mEtcontactname.setText("");
                    if (strb[1].contains("联系电话:")) {
                        String[] stre = strb[1].split("联系电话:");
                        mEtcontactphone.setText(stre[1].trim());
                        mEtcompanyname.setText(stre[0].trim());
                    } else {
                        mEtcontactphone.setText("");
                    }
                }
            } else if (stra.contains("联系人:")) {
                // No company label: what follows the contact label is split again on the phone
                // label, if one is there, to get the name and the phone apart.
                String[] strf = stra.split("联系人:");
                if (strf[1].contains("联系电话:")) {
                    String[] strg = strf[1].split("联系电话:");
                    mEtcontactname.setText(strg[0].trim());
                    mEtcontactphone.setText(strg[1].trim());
                } else {
                    mEtcontactname.setText(strf[1].trim());
                    mEtcontactphone.setText("");
                }
            } else {
                // Neither company nor contact label: the name is cleared and only a phone can be
                // read.
                mEtcontactname.setText("");
                if (stra.contains("联系电话:")) {
                    String[] strh = stra.split("联系电话:");
                    mEtcontactphone.setText(strh[1].trim());
                } else {
                    mEtcontactphone.setText("");
                }
            }
        }
        TextView mTvdismissa = (TextView) view.findViewById(R.id.tv_dm_dialog_dismiss_a);
        TextView mTvsubmit = (TextView) view.findViewById(R.id.tv_dm_dialog_submit_a);
        mTvdismissa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogcontact.dismiss();
            }
        });
        mTvsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All three inputs are trimmed, and an empty input leaves its label out of the
                // rebuilt text completely.
                String strcompanyname = mEtcompanyname.getText().toString().trim();
                String strcontacta = mEtcontactname.getText().toString().trim();
                String strcontactb = mEtcontactphone.getText().toString().trim();
                String strdia, strdib, strdic;
                // The company part ends in a newline, so the contact and phone start on the next
                // line.
                if (strcompanyname.equals("")) {
                    strdia = "";
                } else {
                    strdia = "公司名称:" + strcompanyname + "\n";
                }
                if (strcontacta.equals("")) {
                    strdib = "";
                } else {
                    strdib = "联系人:" + strcontacta;
                }
                if (strcontactb.equals("")) {
                    strdic = "";
                } else {
                    // The tab before the phone label is added only when a contact name comes
                    // before it, so a phone alone starts with no leading tab.
                    if (strcontacta.equals("")) {
                        strdic = "联系电话:" + strcontactb;
                    } else {
                        strdic = "\t联系电话:" + strcontactb;
                    }
                }
                // Example: company "A", name empty, phone "C" gives "公司名称:A\n联系电话:C".
                String contactinfo = strdia + strdib + strdic;
                mTvdmlianxiren.setText(contactinfo);
                // The same string is cached under "dmcontactinfo", which initview reads back when
                // the screen is next opened.
                aCacheUtils.put("dmcontactinfo", contactinfo);
                mBtnxinzengxinxi.setText("编辑个人信息");
                dialogcontact.dismiss();
            }
        });
    }

    //分享到微信
    private void share2weixin(int flag, RelativeLayout mRllayout) {
        // Captures the flyer layout the same way downloadPic does, then sends it as an image
        // message; flag picks the WeChat scene, chat or timeline.
        mRllayout.setDrawingCacheEnabled(true);
        mRllayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        Bitmap bitsharepic = Bitmap.createBitmap(mRllayout.getDrawingCache());
        mRllayout.setDrawingCacheEnabled(false);
        // When WeChat is not installed only a toast is shown, and the captured bitmap is left as
        // it is.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXImageObject imgObj = new WXImageObject(bitsharepic);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;
            Bitmap.createScaledBitmap(bitsharepic, 120, 150, true);
            bitsharepic.recycle();
            //发送给微信的请求
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each share request its own transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The scene value comes from the caller: WXSceneSession for a chat, WXSceneTimeline
            // for the timeline.
            req.scene = flag;
            api.sendReq(req);
        }
    }
    /**
     * Sends each tap to its action by view id: edit dialogs for the texts, the contact dialog, the
     * QR toggle, the two shares and the local save.
     */
    private class OnClickListenerImpl implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.btn_xinzengxinxi:
                    showdialogb();
                    break;
                case R.id.tv_dm_title:
                    showdialoga("产品名称", mTvroutetitle.getText().toString(),mTvroutetitle);
                    break;
                case R.id.tv_line_money:
                    // The price text is split on "￥" and then on "起" to recover the number.
                    // Example: "￥1999起" gives "1999起", then "1999".
                    String[] stra = mTvlinemoney.getText().toString().split("￥");
                    String[] strb = stra[1].split("起");
                    // When nothing lies between the two, as in "￥起", splitting "起" on "起" gives an
                    // empty array, so the dialog opens with "".
                    String contentmoney = strb.length > 0 ? strb[0] : "";
                    showdialoga("价格", contentmoney,mTvlinemoney);
                    break;
                case R.id.tv_line_date:
                    showdialoga("团期", mTvtuanqi.getText().toString(),mTvtuanqi);
                    break;
                case R.id.tv_xianlutese:
                    showdialoga("产品特色", mTvxianlutese.getText().toString(), mTvxianlutese);
                    break;
                case R.id.btn_yincangerweima:
                    // pictype true means the QR code is visible; each tap flips it, hides or shows
                    // the view and swaps the button label.
                    if (pictype) {
                        mBtnyincangerweima.setText("显示二维码");
                        mTverweima.setVisibility(View.GONE);
                        pictype = false;
                    } else {
                        mBtnyincangerweima.setText("隐藏二维码");
                        mTverweima.setVisibility(View.VISIBLE);
                        pictype = true;
                    }
                    break;
                case R.id.rl_fenxianghaoyou:
                    // Both share buttons and the save button always pass mRltotala, so all three
                    // work on the same picture.
                    share2weixin(SendMessageToWX.Req.WXSceneSession,mRltotala);
                    break;
                case R.id.rl_fenxiangpengyouquan:
                    share2weixin(SendMessageToWX.Req.WXSceneTimeline,mRltotala);
                    break;
                case R.id.rl_xiazaibendi:
                    downloadPic(mRltotala);
                    break;
                default:
                    break;
            }
        }
    }
}
