/*
 * Shows a themed channel of routes. onCreate sets the title from titleName, wires the back arrow
 * and row clicks, then initData posts Get_ad_byname for the current city and topicName to the app
 * endpoint. The reply is stored in bodyinfo, and a message tells handler whether it holds a list;
 * handler then fills the banner pager, when there are banners, and the route list through
 * RouteAdapter. Subclasses such as BaoCheActivity change only topicName and titleName. One Volley
 * queue, created in onCreate and stopped in onDestroy, serves both the banner adapter and each
 * RouteAdapter's image loader.
 */
package com.example.host.jsnewmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.example.host.jsnewmall.adapter.FreeLabelAdapter;
import com.example.host.jsnewmall.adapter.FreeViewPagerAdapter;
import com.example.host.jsnewmall.model.FreeTravelNewEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.SharedPreferencesUtils;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.example.host.jsnewmall.view.HorizontalListView;
import com.example.host.jsnewmall.view.LoadingDialog;
import com.uu1.nmw.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * A themed channel: app Get_ad_byname for extra "topicname" ("qz" Family, "hd" Island), titled
 * with extra "titlename"; a banner pager and the topic's routes, a row opening its details.
 * BaoCheActivity, QianZhengActivity and ShipActivity are this screen with their own topic.
 */
public class FreeTravelActivity extends BaseActivity {
    /**
     * Codes sent from the HTTP callback to handler: FINISH_CODE for a reply with a list,
     * ERROR_CODE otherwise.
     */
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private ViewPager mViewPager;
    private ListView mListview;
    private LoadingDialog dialog;
    private RequestQueue queue;
    /**
     * Last reply, written in the HTTP callback and read by handler and the row click listener; row
     * positions index into its lindes list.
     */
    private FreeTravelNewEntry bodyinfo;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dialog.dismiss();
            switch (msg.what) {
                case FINISH_CODE:
                    // The pager gets an adapter only when the banner list is non-null and
                    // non-empty; otherwise it is left without one.
                    if (bodyinfo.getList().getBanner() != null && !bodyinfo.getList().getBanner().isEmpty()) {
                        mViewPager.setAdapter(new FreeViewPagerAdapter(FreeTravelActivity.this, queue, bodyinfo));
                    }
                    // A new adapter replaces the list's content each time a reply succeeds.
                    mListview.setAdapter(new RouteAdapter(FreeTravelActivity.this, bodyinfo.getList().getLindes_list()));
                    break;
                case ERROR_CODE:
                    ToastUtils.show(FreeTravelActivity.this, "数据异常");
                    break;
            }
        }
    };

    /** The topic_name asked for. */
    protected String topicName() {
        // Subclasses override this with a fixed topic; here it comes from the launching intent.
        return getIntent().getStringExtra("topicname");
    }

    /**
     * Title text for the header; subclasses return a string resource instead of the extra.
     */
    protected String titleName() {
        return getIntent().getStringExtra("titlename");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_travel);
        dialog = new LoadingDialog(this);
        // The queue is owned by this activity and lent to the banner adapter and the row image
        // loaders.
        queue = Volley.newRequestQueue(this);
        ((TextView) findViewById(R.id.tv_free_title)).setText(titleName());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewPager = (ViewPager) findViewById(R.id.vp_free_banner);
        mListview = (ListView) findViewById(R.id.lv_free_routes);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(FreeTravelActivity.this, RouteDetailsActivity.class);
                // The position indexes the same lindes list RouteAdapter shows, so row n opens
                // element n's line id, passed as "lineid".
                intent.putExtra("lineid", bodyinfo.getList().getLindes_list().get(position).getLine_data().getId());
                startActivity(intent);
            }
        });
        // Called after every view is found, because handler writes into the pager and list when
        // the reply arrives.
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Stopping the queue halts image requests still pending for this screen's rows and
        // banners.
        queue.stop();
    }

    private void initData() {
        JSONObject jbody = new JSONObject();
        try {
            // The city comes from shared preferences, so the channel follows the city the user has
            // chosen elsewhere.
            jbody.put("city_id", SharedPreferencesUtils.getCityid(this));
            jbody.put("topic_name", topicName());
            jbody.put("method", "Get_ad_byname");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A fresh timestamp for this request, wrapped with the body by JsonUtils.JsonParseInfo.
        String nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        dialog.show();
        HttpUtils.dopostBody("app", this, JsonUtils.JsonParseInfo(nTime, jbody), FreeTravelNewEntry.class, new HttpUtils.BodyCallBack<FreeTravelNewEntry>() {
            @Override
            public void onBody(FreeTravelNewEntry info) {
                bodyinfo = info;
                // FINISH_CODE only when the reply parsed and has a list, which handler and the
                // click listener then read without a null check.
                handler.sendEmptyMessage(bodyinfo != null && bodyinfo.getList() != null ? FINISH_CODE : ERROR_CODE);
            }
        });
    }

    /** One route of the topic, as the channels' route rows show it, with up to five labels. */
    private static class RouteAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<FreeTravelNewEntry.ListBean.LindesListBean> mList;
        private final ImageLoader imageLoader;

        /**
         * Takes the activity itself to reach its queue; the image loader pairs that queue with a
         * BitmapCache.
         */
        RouteAdapter(FreeTravelActivity context, List<FreeTravelNewEntry.ListBean.LindesListBean> list) {
            mContext = context;
            mList = list;
            imageLoader = new ImageLoader(context.queue, new BitmapCache());
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_fragment_home_sixth_view, null);
            FreeTravelNewEntry.ListBean.LindesListBean.LineDataBeanX line = mList.get(position).getLine_data();
            NetworkImageView img = (NetworkImageView) view.findViewById(R.id.network_travel);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageUrl(line.getImg(), imageLoader);
            ((TextView) view.findViewById(R.id.tv_sixth_content_e)).setText(line.getLines_name());
            ((TextView) view.findViewById(R.id.tv_sixth_content_f)).setText(line.getLines_title());
            // The subtitle is hidden only for an empty string; a null title keeps it visible.
            view.findViewById(R.id.tv_sixth_content_f).setVisibility("".equals(line.getLines_title()) ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_sixth_content_b)).setText(line.getLines_days_night() != null
                    && !line.getLines_days_night().equals("0") ? line.getLines_days() + "天" + line.getLines_days_night() + "晚" : "一日游");
            ((TextView) view.findViewById(R.id.tv_sixth_content_c)).setText(line.getLeave_address() + "出发");
            ((TextView) view.findViewById(R.id.tv_sixth_content_d)).setText(line.getTravel_type());
            // sale_price is parsed and truncated to int only to test for zero: "1299.00" gives
            // 1299 and shows the raw "1299.00" between the two price strings, while null or "0.5"
            // gives 0 and shows the ask-service text.
            int price = line.getSale_price() == null ? 0 : (int) Double.parseDouble(line.getSale_price());
            ((TextView) view.findViewById(R.id.tv_sixth_content_a)).setText(price != 0
                    ? mContext.getString(R.string.search_h) + line.getSale_price() + mContext.getString(R.string.search_i) : "详询客服");
            // Labels are set only when the route has a label list; otherwise the row's label view
            // keeps no adapter.
            if (line.getLabel() != null) {
                ((HorizontalListView) view.findViewById(R.id.line_label_listview)).setAdapter(new FreeLabelAdapter(mContext, line.getLabel()));
            }
            return view;
        }
    }
}
