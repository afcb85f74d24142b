/*
 * Base for screens that offer to share a screenshot. While the activity is resumed it listens
 * through ScreenShotListenManager, and for each new shot it stores the file path and opens a
 * full-width dialog. That dialog previews the image and offers WeChat chat, WeChat Moments, QQ and
 * QQ Zone targets. onCreate creates the WeChat and QQ SDK handles and applies the translucent bar
 * setup, and onResume and onPause start and stop listening. The path field carries the image
 * location from the listener to the preview and to each share action.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.example.host.jsnewmall.view.ScreenShotListenManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.uu1.nmw.R;

/**
 * @Describe：此基类 包含截屏分享功能 方法
 */

public class BaseActivity extends FragmentActivity {
    private IWXAPI api;
    private Context mContext;
    private Tencent mTencent;
    private ScreenShotListenManager screenShotListenManager;
    /**
     * Tracks whether listening is active, so repeated onResume or onPause calls do not start or
     * stop the manager twice.
     */
    private boolean isHasScreenShotListener = false;
    private ImageView screenShotIv;
    private ProgressBar progressBar;
    private View convertview;
    /**
     * Latest screenshot path, overwritten by every shot; the preview task and each share button
     * read it when they run, not when the dialog is built.
     */
    private String path;
    private Bitmap bitsharepic;
    /**
     * Carries the delayed preview load; cleared in onDestroy.
     */
    private Handler mHandler = new Handler();
    public static Activity activity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screenShotListenManager = ScreenShotListenManager.newInstance(this);
        mContext = this;
        // The same app id is passed to createWXAPI and registerApp; registration with the WeChat
        // SDK comes before any later sendReq call.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(), true);
        }
    }

    /**
     * 重写onResume方法
     */
    @Override
    protected void onResume() {
        super.onResume();
        startScreenShotListen();
    }

    /**
     * 重写onPause方法
     */
    @Override
    protected void onPause() {
        super.onPause();
        stopScreenShotListen();
    }

    @Override
    protected void onDestroy() {
        // Removing callbacks before super drops a pending 1.5 s preview task if the activity is
        // destroyed during the delay.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 开始监听截屏
     */
    private void startScreenShotListen() {
        if (!isHasScreenShotListener && null != screenShotListenManager) {
            // Each screenshot replaces path and builds a new dialog, so two quick shots open two
            // dialogs.
            screenShotListenManager.setListener(imagePath -> {
                path = imagePath;
                Log.d("msg", "BaseActivity -> onShot: 获得截图路径：" + imagePath);
                showsharedialog();
            });
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    private void stopScreenShotListen() {
        if (isHasScreenShotListener && null != screenShotListenManager) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * A new dialog is built on every call, and the convertview, screenShotIv and progressBar
     * fields are overwritten. Because the delayed task reads those fields only when it runs, it
     * always targets the most recent dialog's views.
     */
    private void showsharedialog() {//dialogview为截屏图片 显示方法
        final Dialog sharedialog = new Dialog(this, R.style.Dialog);
        convertview = LayoutInflater.from(this).inflate(R.layout.dialog_share_screenshot_view, null);
        LinearLayout mShareWxin = convertview.findViewById(R.id.ln_share_weixin);
        LinearLayout mSharepengyou = convertview.findViewById(R.id.ln_share_pengyou);
        LinearLayout mShareqq = convertview.findViewById(R.id.ln_share_qq);
        LinearLayout mShareqqzone = convertview.findViewById(R.id.ln_share_qqzone);
        sharedialog.setContentView(convertview); // 将自定义的布局文件设置给dialog
        Window dialogWindow = sharedialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // Makes the dialog as wide as the default display; its height is left as the window's
        // current value.
        p.width = d.getWidth(); // 宽度设置为屏幕宽度
        dialogWindow.setAttributes(p);

        screenShotIv = convertview.findViewById(R.id.iv);
        progressBar = convertview.findViewById(R.id.avLoad);
        LinearLayout mLndismiss = convertview.findViewById(R.id.ln_dissmiss_dialog);
        //延迟加载显示
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                BaseActivity.this.progressBar.setVisibility(View.GONE);
                Glide.with(mContext).load(path).into(BaseActivity.this.screenShotIv);
            }
        }, 1500);
        sharedialog.show();
        mLndismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedialog.dismiss();
            }
        });
        mShareWxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share2weixin(0);
                sharedialog.dismiss();
            }
        });
        mSharepengyou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                share2weixin(1);
                sharedialog.dismiss();
            }
        });
        mShareqq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                // The QQ and QQ Zone buttons send the same bundle, except that the Zone one adds
                // cflag 1. Both pass path as imageLocalUrl and report back through BaseUiListener.
                params.putInt("req_type", 5);
                params.putString("imageLocalUrl", path);
                params.putString("appName", "示例商城");
                mTencent.shareToQQ(BaseActivity.this, params, new BaseUiListener());
                sharedialog.dismiss();
            }
        });
        mShareqqzone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle params = new Bundle();
                params.putInt("req_type", 5);
                params.putInt("cflag", 1);
                params.putString("imageLocalUrl", path);
                params.putString("appName", "示例商城");
                mTencent.shareToQQ(BaseActivity.this, params, new BaseUiListener());
                sharedialog.dismiss();
            }
        });
    }

    /**
     * The flag becomes req.scene, so 0 sends to a chat and 1 to Moments, as the caller comments
     * state. The file is decoded before the install check. The full bitmap becomes the image
     * object, a 120x150 scaled copy becomes the thumbnail, and the current time in milliseconds is
     * used as the transaction id.
     */
    private void share2weixin(int flag) {
        bitsharepic = BitmapFactory.decodeFile(path);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(this, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
        } else {
            WXImageObject imageObject = new WXImageObject(bitsharepic);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            msg.setThumbImage(Bitmap.createScaledBitmap(bitsharepic, 120, 150, true));
            bitsharepic.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = flag;//分享到朋友0 朋友圈1
            api.sendReq(req);
        }
    }

    /**
     * Only cancellation gives the user feedback, shown as a toast; completion and errors do
     * nothing.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {
            ToastUtils.show(BaseActivity.this, "取消分享");
        }
    }
}
