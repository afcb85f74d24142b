/*
 * Lists every news_nav entry that LvZXunActivity passes in the "moreinfo" extra and opens a route
 * or news details page for the tapped row. The list is read once from the Intent and handed to
 * LvyouzixunMoreAdapter, and the row click reads that same list. The title bar's message icon
 * opens MessageActivity only when a logged-in user is cached.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.example.host.jsnewmall.adapter.LvyouzixunMoreAdapter;
import com.example.host.jsnewmall.model.LvyouzixunEntry;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.IntentActivityView;
import com.uu1.nmw.R;

import java.util.List;

//旅游更多咨询

public class LvzixunMoreActivity extends BaseActivity{
    private List<LvyouzixunEntry.ListBean.NewsNavBean> bodyinfo;
    private ListView mlistview;
    private ACacheUtils aCacheUtils;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lvyouzixun_more_view);
        aCacheUtils = ACacheUtils.get(this);
        // getintentdata has to run first: the adapter and the row click in initview both read
        // bodyinfo.
        getintentdata();
        initview();
    }
    private void getintentdata(){
        // Unchecked cast of the Serializable extra that LvZXunActivity puts under "moreinfo".
        bodyinfo = (List<LvyouzixunEntry.ListBean.NewsNavBean>) getIntent().getSerializableExtra("moreinfo");
    }
    private void initview(){
        LinearLayout mBack = (LinearLayout)findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ImageView mImgMessage = (ImageView)findViewById(R.id.img_title_message);
        mImgMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked at tap time against the cache; without a cached user only a log-in
                // prompt toast is shown.
                if (aCacheUtils.getAsJSONObject("userinfo") != null){
                    Intent intentd = new Intent(LvzixunMoreActivity.this,MessageActivity.class);
                    startActivity(intentd);
                }else{
                    ToastUtils.show(LvzixunMoreActivity.this,"请先登录");
                }
            }
        });
        mlistview = (ListView)findViewById(R.id.list_lvyouzixun_more_view);
        LvyouzixunMoreAdapter adapter = new LvyouzixunMoreAdapter(this,bodyinfo);
        mlistview.setAdapter(adapter);
        mlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This list has no header row, so i indexes bodyinfo directly, unlike
                // LvZXunActivity's list, where it is i-1.
                if (bodyinfo.get(i).getLine_data() != null){
                    Intent intentg = new Intent(LvzixunMoreActivity.this,RouteDetailsActivity.class);
                    intentg.putExtra("lineid",bodyinfo.get(i).getLine_data().getId());
                    startActivity(intentg);
                }else {
                    IntentActivityView.onIntentActivityLvzixunDetailsFirst(LvzixunMoreActivity.this,i,bodyinfo.get(i));
                }
            }
        });
    }
}
