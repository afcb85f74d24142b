/*
 * Runs one keyword search and lists the routes it finds. onCreate reads the keyword, shows it as
 * the title and builds a Volley queue; initData then posts Search_lines for the first page of 20.
 * The callback stores the entry in bodyinfo and signals the handler, which dismisses the dialog
 * and then binds a ResultAdapter or shows a toast. When binding, the no-data panel is shown for an
 * empty list. Row taps read the line id from the same bodyinfo list, so positions match the
 * adapter rows. ResultAdapter loads pictures through the activity's queue.
 */
package com.example.host.jsnewmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.Volley;
import com.example.host.jsnewmall.adapter.SearchResultHorAdapter;
import com.example.host.jsnewmall.model.SearchResultNewEntry;
import com.example.host.jsnewmall.utils.BitmapCache;
import com.example.host.jsnewmall.utils.HttpUtils;
import com.example.host.jsnewmall.utils.JsonUtils;
import com.example.host.jsnewmall.utils.MoneyUtils;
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
 * Routes found for extra "searchcontent" (lines Search_lines); a row opens its route details.
 */
public class SearchResultActivity extends BaseActivity {
    private static final int FINISH_CODE = 100;
    private static final int ERROR_CODE = 101;
    private String searchcontent;
    private ListView mListview;
    private LinearLayout mLnNoData;
    private LoadingDialog dialog;
    private RequestQueue queue;
    /**
     * Written by the request callback before the message is sent, and read by the handler and by
     * row taps.
     */
    private SearchResultNewEntry bodyinfo;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed before the branch, so the dialog closes on both success and error.
            dialog.dismiss();
            switch (msg.what) {
                case FINISH_CODE:
                    List<SearchResultNewEntry.DataBean.ListBean> list = bodyinfo.getData().getList();
                    mListview.setAdapter(new ResultAdapter(SearchResultActivity.this, list));
                    // The no-data panel shows only when the returned list has no rows; otherwise
                    // it is hidden.
                    mLnNoData.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                    break;
                case ERROR_CODE:
                    ToastUtils.show(SearchResultActivity.this, "数据异常");
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        searchcontent = getIntent().getStringExtra("searchcontent");
        dialog = new LoadingDialog(this);
        queue = Volley.newRequestQueue(this);
        ((TextView) findViewById(R.id.tv_search_result_title)).setText(searchcontent);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLnNoData = (LinearLayout) findViewById(R.id.ly_nodata);
        mListview = (ListView) findViewById(R.id.lv_search_result);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(SearchResultActivity.this, RouteDetailsActivity.class);
                // The position indexes the same list the adapter was built from, so it picks the
                // tapped route's id.
                intent.putExtra("lineid", bodyinfo.getData().getList().get(position).getLines().getId());
                startActivity(intent);
            }
        });
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dialog.dismiss();
        // Stops the queue that ResultAdapter's ImageLoader also uses.
        queue.stop();
    }

    private void initData() {
        JSONObject jbody = new JSONObject();
        try {
            jbody.put("keywords", searchcontent);
            // Only page 1 with 20 rows is requested; this screen never asks for more pages.
            jbody.put("pagesize", 20);
            jbody.put("page", 1);
            jbody.put("method", "Search_lines");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String nTime = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date());
        dialog.show();
        HttpUtils.dopostBody("lines", this, JsonUtils.JsonParseInfo(nTime, jbody), SearchResultNewEntry.class, new HttpUtils.BodyCallBack<SearchResultNewEntry>() {
            @Override
            public void onBody(SearchResultNewEntry info) {
                bodyinfo = info;
                // Only a null entry counts as an error. Any parsed entry goes to FINISH_CODE
                // whatever its content.
                handler.sendEmptyMessage(bodyinfo == null ? ERROR_CODE : FINISH_CODE);
            }
        });
    }

    /** One found route: picture, name, days, departure, price and up to four labels. */
    private static class ResultAdapter extends BaseAdapter {
        private final Context mContext;
        private final List<SearchResultNewEntry.DataBean.ListBean> mList;
        /**
         * Built on the activity's queue, with its own BitmapCache for each adapter.
         */
        private final ImageLoader imageLoader;

        /**
         * Takes the activity rather than a plain Context so it can reach the activity's private
         * queue.
         */
        ResultAdapter(SearchResultActivity context, List<SearchResultNewEntry.DataBean.ListBean> list) {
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_result_view, null);
            SearchResultNewEntry.DataBean.ListBean item = mList.get(position);
            SearchResultNewEntry.DataBean.ListBean.LinesBean lines = item.getLines();
            NetworkImageView img = (NetworkImageView) view.findViewById(R.id.img_search_result);
            img.setScaleType(ImageView.ScaleType.FIT_XY);
            img.setImageUrl(lines.getImgurl(), imageLoader);
            ((TextView) view.findViewById(R.id.tv_search_result_name)).setText(lines.getLines_name());
            // A night count of 0 gives "一日游". For example, 5 days and 4 nights gives "5天4晚".
            String days = lines.getLines_days_night() != 0 ? lines.getLines_days() + "天" + lines.getLines_days_night() + "晚" : "一日游";
            ((TextView) view.findViewById(R.id.tv_search_result_days)).setText(days + "  " + lines.getLeave_address() + "出发");
            // A null saleprice counts as 0. A value that truncates to 0 shows "详询客服"; otherwise
            // the original price string is shown between search_h and search_i, not the truncated
            // int.
            int price = lines.getSaleprice() == null ? 0 : (int) MoneyUtils.parse(lines.getSaleprice());
            ((TextView) view.findViewById(R.id.tv_search_result_price)).setText(price != 0
                    ? mContext.getString(R.string.search_h) + lines.getSaleprice() + mContext.getString(R.string.search_i) : "详询客服");
            // The label strip gets an adapter only when the row has a label list.
            if (item.getLines_label() != null) {
                ((HorizontalListView) view.findViewById(R.id.gv_search_result_label)).setAdapter(new SearchResultHorAdapter(mContext, item.getLines_label()));
            }
            return view;
        }
    }
}
