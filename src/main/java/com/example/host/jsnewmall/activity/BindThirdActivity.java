package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.uu1.nmw.R;

/**
 * Shown by WXEntryActivity when ThirdPartyLogin finds no mall user for the WeChat account
 * ("opneid", "unionid", "logintype" "1"): it says so and leads back to the login.
 */
public class BindThirdActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_third_view);
        TextView mTvText = (TextView) findViewById(R.id.bind_third_text);
        mTvText.setText(R.string.account_bind_third_text);
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.bind_third_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_third_login) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
