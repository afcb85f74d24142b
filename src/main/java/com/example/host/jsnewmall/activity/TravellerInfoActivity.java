/*
 * Edits one traveller in a list that is passed in and then returned. onCreate reads the list, the
 * index and the result code, and fills the three fields from the entry at that index. On save, the
 * fields are checked in the order name, mobile, then ID number, and the first failure shows a
 * toast. When all pass, the values are written into that entry and the whole list is returned with
 * the index under result code persontype. Back finishes without setting a result.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.host.jsnewmall.model.WriteOrderTravellerEntry;
import com.example.host.jsnewmall.utils.PersonalInfoUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.uu1.nmw.R;

import java.io.Serializable;
import java.util.List;

/**
 * 旅客信息: edits the traveller at "listposition" of the order's "ordertraveller" list (name, mobile,
 * ID number) and hands the list back with result 4 ("persontype") to WriteOrderTravellerAdapter's
 * screen.
 */
public class TravellerInfoActivity extends BaseActivity implements View.OnClickListener {
    private List<WriteOrderTravellerEntry> travellers;
    private int listposition;
    private int persontype;
    private EditText mEtname;
    private EditText mEtphone;
    private EditText mEtidentity;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_traveller_info_view);
        Intent intent = getIntent();
        listposition = intent.getIntExtra("listposition", 0);
        // Defaults to 4 when the extra is missing; it is used as the result code in setResult.
        persontype = intent.getIntExtra("persontype", 4);
        travellers = (List<WriteOrderTravellerEntry>) intent.getSerializableExtra("ordertraveller");
        ((TextView) findViewById(R.id.tv_title_name_change)).setText("旅客信息");
        TextView mTvsubmit = (TextView) findViewById(R.id.tv_title_add_traveller);
        mTvsubmit.setText("保存");
        mTvsubmit.setOnClickListener(this);
        findViewById(R.id.iv_back).setOnClickListener(this);
        mEtname = (EditText) findViewById(R.id.et_traveller_name);
        mEtphone = (EditText) findViewById(R.id.et_traveller_phone);
        mEtidentity = (EditText) findViewById(R.id.et_traveller_identity);
        // listposition must be a valid index into the passed list, or this call throws.
        WriteOrderTravellerEntry traveller = travellers.get(listposition);
        mEtname.setText(traveller.getTravellername());
        mEtphone.setText(traveller.getTravellerphonenum());
        mEtidentity.setText(traveller.getTravelleridentynum());
    }

    @Override
    public void onClick(View v) {
        // Only back and save have this listener, so every other click is treated as save.
        if (v.getId() == R.id.iv_back) {
            finish();
            return;
        }
        String name = mEtname.getText().toString().trim();
        String phone = mEtphone.getText().toString().trim();
        String identity = mEtidentity.getText().toString().trim();
        // Checks use the trimmed values and stop at the first failure, leaving the screen open.
        if (name.equals("")) {
            ToastUtils.show(this, "请输入旅客姓名");
        } else if (!PersonalInfoUtils.isMobileNO(phone)) {
            ToastUtils.show(this, "请输入正确的电话");
        } else if (!PersonalInfoUtils.personIdValidation(identity)) {
            ToastUtils.show(this, "请输入正确的身份证号码");
        } else {
            // The entry is changed in the list and the whole list is sent back, so the caller can
            // replace its list and use listposition to find the edited row.
            WriteOrderTravellerEntry traveller = travellers.get(listposition);
            traveller.setTravellername(name);
            traveller.setTravellerphonenum(phone);
            traveller.setTravelleridentynum(identity);
            Intent data = new Intent();
            data.putExtra("listposition", listposition);
            data.putExtra("ordertraveller", (Serializable) travellers);
            setResult(persontype, data);
            finish();
        }
    }
}
