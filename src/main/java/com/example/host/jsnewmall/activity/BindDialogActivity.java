/*
 * Shows the bind outcome in the success-dialog layout. With bindtype "1" it shows the success
 * text, and its button clears the cached "userinfo" entry and opens LoginActivity. Any other value
 * shows the account-not-found text, and the button just closes the screen. type must be read
 * first, because both setup methods branch on it.
 */
package com.example.host.jsnewmall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

public class BindDialogActivity extends Activity {
  private Button mTvrelogin;
    private ImageView mDissmiss;
    private TextView mTvTitle;
  private String type;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alertdialog_bindcompany_sucess_view);
        getIntentdata();
        initView();
        initListener();
    }

    private void getIntentdata() {
        // Both initView and initListener call equals on this value, so the starting intent must
        // set "bindtype".
        type = getIntent().getStringExtra("bindtype");
    }

    private void initView() {
        mTvrelogin = (Button)findViewById(R.id.btn_relogin);
        mDissmiss = (ImageView)findViewById(R.id.img_dismiss);
        mTvTitle = (TextView)findViewById(R.id.tv_success);
        if (type.equals("1")){
            mTvTitle.setText("恭喜您，账号绑定成功！");
            mTvrelogin.setText("请重新登录");
        }else {
            mTvTitle.setText("很抱歉，该账号不存在...");
            mTvrelogin.setText("再试一次");
        }

    }

    private void initListener() {
        mDissmiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the exact string "1" counts as success, and every other value falls to the retry
        // branch.
        if (type.equals("1")){
            mTvrelogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cache entry is removed before login opens. finish then takes this screen
                    // off the back stack, so going back from login does not return to it.
                    ACacheUtils.get(BindDialogActivity.this).remove("userinfo");
                    Intent intent = new Intent(BindDialogActivity.this,LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }else {
            mTvrelogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
