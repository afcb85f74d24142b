/*
 * Shows four list fragments in a ViewPager, with a row of tab labels and a sliding bar, for the
 * business type passed in the intent. Each fragment gets the business type once, during setup. The
 * filter popup returns eight values, which are stored in fields and then passed to all four
 * fragments through a Handler message. Tapping a tab label moves the pager, and each page change
 * recolours the labels and slides the bar beneath them. Cache entries under eight keys are removed
 * when the activity is destroyed.
 */
package com.example.host.jsnewmall.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.MyFragmentPagerAdapter;
import com.example.host.jsnewmall.fragment.TravelAllFragment;
import com.example.host.jsnewmall.fragment.TravelCjFragment;
import com.example.host.jsnewmall.fragment.TravelGnFragment;
import com.example.host.jsnewmall.fragment.TravelZbFragment;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.example.host.jsnewmall.view.BmPopWindow;
import com.google.gson.Gson;
import com.uu1.nmw.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 散客报名
 */
public class SankeBmActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTvshaixuan;
    private TextView mTvtravellall;
    private TextView mTvtravellzb;
    private TextView mTvtravellgn;
    private TextView mTvtravellcj;
    private LinearLayout mLnback;
    private ViewPager mPager;// 页卡内容
    private List<Fragment> fragmentList;
    private TextView barText;// 滑动指示条
    private int currIndex = 1;// 当前页卡编号
    /**
     * Set by onAttachFragment when the fragment manager reattaches a restored instance; otherwise
     * created in initView.
     */
    private TravelAllFragment travelAllFragment;
    private TravelZbFragment travelZbFragment;
    private TravelGnFragment travelGnFragment;
    private TravelCjFragment travelCjFragment;
    Gson gson = new Gson();
    /**
     * Defaults to 1 when the intent carries no extra.
     */
    private int businesstype;
    private static final int FINISH_CODE = 100;
    private ACacheUtils aCacheUtils;
    /**
     * These filter fields all start empty, so getalltype receives empty strings for any value the
     * popup has not yet returned.
     */
    private String keyword="";//关键字查询
    private String RaDate="";//日期类型
    private String dateStart="";//开始时间
    private String dateEnd="";//结束时间
    private String bmstate="";//报名状态
    private String OperateState="";//经营方式
    private String TeamPropertyForQuery="";//业务类型
    private String teamproperty="";//单项产品类型
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sanke_bm_view);
        // Obtained first so that onDestroy always has the cache to clear.
        aCacheUtils=ACacheUtils.get(SankeBmActivity.this);
        // Must run before initView, which reads businesstype for the title and for each fragment.
        getIntentData();
        initView();
        initListener();
        initTextBar();
    }
    private void getIntentData() {
        businesstype=getIntent().getIntExtra("businesstype",1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes these cache entries when the screen closes, so their values do not outlive it.
        aCacheUtils.remove("timetype");
        aCacheUtils.remove("bmstate");
        aCacheUtils.remove("OperateState");
        aCacheUtils.remove("TeamPropertyForQuery");
        aCacheUtils.remove("etkeyword");
        aCacheUtils.remove("godate");
        aCacheUtils.remove("backdate");
        aCacheUtils.remove("teamproperty");
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs inside super.onCreate when fragments are restored, before initView. This lets
        // initView's null checks reuse these instances, so the pager list and the getBusinesstype
        // and getalltype calls reach the fragments the manager restored.
        if(fragment instanceof TravelAllFragment) travelAllFragment=(TravelAllFragment) fragment;
        else if(fragment instanceof TravelZbFragment) travelZbFragment=(TravelZbFragment) fragment;
        else if(fragment instanceof TravelGnFragment) travelGnFragment=(TravelGnFragment) fragment;
        else if(fragment instanceof TravelCjFragment) travelCjFragment=(TravelCjFragment) fragment;
    }

    private void initView() {
        mLnback=(LinearLayout)findViewById(R.id.iv_back);
        mPager = (ViewPager)findViewById(R.id.viewpagera);
        TextView mTvtitle=(TextView)findViewById(R.id.tv_title_name_change);
        // Only 1, 5, 2 and 3 set a title; any other value keeps the layout's text.
        if(businesstype==1){
            mTvtitle.setText("自营");
        }else if(businesstype==5){
            mTvtitle.setText("他营");
        }else if(businesstype==2){
            mTvtitle.setText("定制团");
        }else if(businesstype==3){
            mTvtitle.setText("单项");
        }
        mTvtravellall=(TextView)findViewById(R.id.tv_travel_all);
        mTvtravellzb=(TextView)findViewById(R.id.tv_travel_zb);
        mTvtravellgn=(TextView)findViewById(R.id.tv_travel_gn);
        mTvtravellcj=(TextView)findViewById(R.id.tv_travel_cj);
        mTvshaixuan=(TextView)findViewById(R.id.tv_shaixuan);
        // List order 0 to 3 matches the txListener indexes and the onPageSelected cases.
        fragmentList = new ArrayList<Fragment>();
        if(travelAllFragment==null) travelAllFragment=new TravelAllFragment();
        if(travelZbFragment==null) travelZbFragment=new TravelZbFragment();
        if(travelGnFragment==null) travelGnFragment=new TravelGnFragment();
        if(travelCjFragment==null) travelCjFragment=new TravelCjFragment();
        fragmentList.add(travelAllFragment);
        fragmentList.add(travelZbFragment);
        fragmentList.add(travelGnFragment);
        fragmentList.add(travelCjFragment);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(),
                (ArrayList<Fragment>) fragmentList));
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With four pages, a limit of 3 keeps every page's fragment alive, so getalltype also
        // reaches fragments that are off screen.
        mPager.setOffscreenPageLimit(3);
        // Each fragment is told the business type right after the pager is set up.
        travelAllFragment.getBusinesstype(businesstype);
        travelZbFragment.getBusinesstype(businesstype);
        travelGnFragment.getBusinesstype(businesstype);
        travelCjFragment.getBusinesstype(businesstype);
    }

    /**
     * 标题下滑动条
     */
    private void initTextBar() {
        barText = (TextView) super.findViewById(R.id.cursoraa);
        Display currDisplay = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        currDisplay.getMetrics(dm);
        // 整个屏幕宽度值的四分之一，每个子条所占的宽度
        int averageWidth = dm.widthPixels / 4;
        LinearLayout.LayoutParams lp =

                (LinearLayout.LayoutParams) barText.getLayoutParams();
        lp.width = averageWidth;
        barText.setLayoutParams(lp);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_shaixuan:
                // A new popup is built on each tap; its callback receives the eight filter values.
                BmPopWindow bmPopWindow=new BmPopWindow(SankeBmActivity.this, businesstype, new BmPopWindow.CallBackUi() {
                    @Override
                    public void onRequestUi(String keywordb, String datetype, String startdate, String enddate, String bmstate, String OperateState, String TeamPropertyForQuery, String teamkbtype) {
                        keyword=keywordb;
                        RaDate=datetype;
                        dateStart=startdate;
                        dateEnd=enddate;
                        SankeBmActivity.this.bmstate=bmstate;
                        SankeBmActivity.this.OperateState=OperateState;
                        SankeBmActivity.this.TeamPropertyForQuery=TeamPropertyForQuery;
                        SankeBmActivity.this.teamproperty=teamkbtype;
                        // Sending a message defers the fragment updates to the handler's later
                        // pass on the main looper, after the callback has returned.
                        handler.sendEmptyMessage(FINISH_CODE);
                    }
                });
                bmPopWindow.showpop(view);
                break;
        }
    }


    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FINISH_CODE:
                    // The same eight values go to all four fragments, so every tab shows the same
                    // filter.
                    travelAllFragment.getalltype(keyword, RaDate, dateStart, dateEnd, bmstate, OperateState, TeamPropertyForQuery, teamproperty);
                    travelZbFragment.getalltype(keyword, RaDate, dateStart, dateEnd, bmstate, OperateState, TeamPropertyForQuery, teamproperty);
                    travelGnFragment.getalltype(keyword, RaDate, dateStart, dateEnd, bmstate, OperateState, TeamPropertyForQuery, teamproperty);
                    travelCjFragment.getalltype(keyword, RaDate, dateStart, dateEnd, bmstate, OperateState, TeamPropertyForQuery, teamproperty);
                    break;
            }
        }
    };
    private void initListener() {
        mLnback.setOnClickListener(this);
        mTvshaixuan.setOnClickListener(this);
        // The index given here is the page number in fragmentList.
        mTvtravellall.setOnClickListener(new txListener(0));
        mTvtravellzb.setOnClickListener(new txListener(1));
        mTvtravellgn.setOnClickListener(new txListener(2));
        mTvtravellcj.setOnClickListener(new txListener(3));
    }
    public class txListener implements View.OnClickListener{
        private int index = 0;
        public txListener(int position){
            index=position;
        }
        @Override
        public void onClick(View v) {
            // Changing the page leads the pager to call onPageScrolled and onPageSelected, which
            // move the bar and recolour the labels.
            mPager.setCurrentItem(index);
        }
    }
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
            // Runs on every scroll frame: i is the index of the leftmost visible page, and v is
            // how far, from 0 to 1, it has scrolled toward the next one.
            LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) barText.getLayoutParams();
            // This gives leftMargin = (i+v)*width. For example, i=1, v=0.25 and width 270
            // give 337, once the bar has been laid out with its width.
            ll.leftMargin = (int) (i* barText.getWidth() + v* barText.getWidth());
            // 设置刚显示的指示图标的起始位移
            barText.setLayoutParams(ll);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }

        @Override
        public void onPageSelected(int i) {
            currIndex = i;
            int j=currIndex+1;
            // The selected page's label turns title_orange and the other three turn dark_3.
            switch (i){
                case 0:
                    mTvtravellall.setTextColor(getResources().getColor(R.color.title_orange));
                    mTvtravellzb.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellgn.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellcj.setTextColor(getResources().getColor(R.color.dark_3));
                    break;
                case 1:
                    mTvtravellall.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellzb.setTextColor(getResources().getColor(R.color.title_orange));
                    mTvtravellgn.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellcj.setTextColor(getResources().getColor(R.color.dark_3));
                    break;
                case 2:
                    mTvtravellall.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellgn.setTextColor(getResources().getColor(R.color.title_orange));
                    mTvtravellzb.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellcj.setTextColor(getResources().getColor(R.color.dark_3));
                    break;
                case 3:
                    mTvtravellall.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellcj.setTextColor(getResources().getColor(R.color.title_orange));
                    mTvtravellzb.setTextColor(getResources().getColor(R.color.dark_3));
                    mTvtravellgn.setTextColor(getResources().getColor(R.color.dark_3));
                    break;
            }
        }
    }
}
