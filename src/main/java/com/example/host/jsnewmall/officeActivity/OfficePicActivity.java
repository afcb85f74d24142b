/*
 * Shows one image under a title bar reading 文件预览 (file preview); Glide loads the image from a URL
 * passed in the "picdata" intent extra. onCreate first makes the system bars translucent on KitKat
 * and later, then inflates the layout, reads the extra and sets up the views. initview must run
 * after setContentView, because findViewById finds nothing before the layout is set, and after
 * getintentdata, because it reads imgurl.
 */
package com.example.host.jsnewmall.officeActivity;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.host.jsnewmall.activity.BaseActivity;
import com.example.host.jsnewmall.view.PhoneTopStateView;
import com.uu1.nmw.R;

public class OfficePicActivity extends BaseActivity{

        /**
         * Null when the starting intent carries no "picdata" extra; initview then leaves the image
         * view empty.
         */
        private String imgurl;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            /*修改状态栏*/
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);//半透
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);//半透明
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR|View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//view不根据系统条来调整自己布局
            PhoneTopStateView.MIUISetStatusBarLightMode(getWindow(),true);
            }
            setContentView(R.layout.activity_officepic_view);

            getintentdata();
            initview();
        }

        private void getintentdata() {
            imgurl = getIntent().getStringExtra("picdata");
        }

        private void initview() {
            TextView mTvTitlte = (TextView) findViewById(R.id.tv_title_name_change);
            mTvTitlte.setText("文件预览");
            mTvTitlte.setTextColor(getApplicationContext().getResources().getColor(R.color.dark_6));
            ImageView mMessegeIcon = (ImageView) findViewById(R.id.img_title_message);
            mMessegeIcon.setVisibility(View.GONE);

            LinearLayout mBack = (LinearLayout) findViewById(R.id.iv_back);
            mBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes only this screen, returning to whatever activity lies below it in the
                    // back stack.
                    finish();
                }
            });

            ImageView mImgview = (ImageView) findViewById(R.id.img_office_view);
            if(imgurl != null) {
                // Glide.with(this) ties the load to this activity's lifecycle, so a pending load
                // is dropped if the activity is destroyed first.
                Glide.with(this).load(imgurl).into(mImgview);
            }
        }
}
