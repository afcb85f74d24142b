package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.uu1.nmw.R;

/**
 * Shown by LoginYgActivity when the staff login worked but no mall user holds that work number
 * ("username"): it says so and leads back to the login, where the user signs in and then binds the
 * work number in BindCompanyActivity.
 */
public class BindYgActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_yg_view);
        TextView mTvText = (TextView) findViewById(R.id.bind_yg_text);
        mTvText.setText(getString(R.string.account_bind_yg_text, getIntent().getStringExtra("username")));
        findViewById(R.id.img_back).setOnClickListener(this);
        findViewById(R.id.bind_yg_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bind_yg_login) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        finish();
    }
}
