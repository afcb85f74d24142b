/*
 * Lets the user choose a search keyword. initData posts Hot_search to lines and parses the body as
 * a list of SearchHotAddress. A non-null result replaces hotwords, and the handler then shows each
 * entry's code in the grid. The search button, the keyboard search action and a tap on a hot word
 * all go through search, which rejects empty input and otherwise opens the result screen.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.host.jsnewmall.model.SearchHotAddress;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Route search: a keyword, typed or picked from the hot words (lines Hot_search), opens
 * SearchResultActivity with it as "searchcontent".
 */
public class SearchActivity extends BaseActivity {
    private static final int FINISH_CODE = 100;
    private EditText mEtcontent;
    private GridView mGvhot;
    /**
     * Replaced as a whole, not appended to, when the hot-word load succeeds. Grid positions index
     * straight into it.
     */
    private List<SearchHotAddress> hotwords = new ArrayList<>();

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == FINISH_CODE) {
                // The grid shows only the code strings, in list order, so the position in
                // onItemClick maps back to the same entry in hotwords.
                List<String> codes = new ArrayList<>();
                for (SearchHotAddress hot : hotwords) {
                    codes.add(hot.getCode());
                }
                mGvhot.setAdapter(new ArrayAdapter<>(SearchActivity.this, R.layout.item_search_hot_view, codes));
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mEtcontent = (EditText) findViewById(R.id.et_search_text);
        mGvhot = (GridView) findViewById(R.id.gv_search_hot);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.ln_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed here, so text made only of spaces counts as empty in search.
                search(mEtcontent.getText().toString().trim());
            }
        });
        mEtcontent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search(mEtcontent.getText().toString().trim());
                    // Returning true consumes the search action; other editor actions return false
                    // and get their default handling.
                    return true;
                }
                return false;
            }
        });
        mGvhot.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search(hotwords.get(position).getCode());
            }
        });
        initData();
    }

    private void search(String keyword) {
        // The empty check sees typed text already trimmed, while hot-word codes are passed as they
        // are.
        if (keyword.equals("")) {
            ToastUtils.show(this, "请输入搜索内容");
            return;
        }
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("searchcontent", keyword);
        startActivity(intent);
    }

    private void initData() {
        JSONObject jbody = new JSONObject();
        try {
            jbody.put("method", "Hot_search");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        Type hotlist = new TypeToken<List<SearchHotAddress>>() {
        }.getType();
        HttpUtils.dopostBody("lines", this, JsonUtils.JsonParseInfo(nTime, jbody), hotlist, new HttpUtils.BodyCallBack<List<SearchHotAddress>>() {
            @Override
            public void onBody(List<SearchHotAddress> body) {
                // A null body leaves the grid without an adapter and shows no message.
                if (body != null) {
                    hotwords = body;
                    handler.sendEmptyMessage(FINISH_CODE);
                }
            }
        });
    }
}
