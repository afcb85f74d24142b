/*
 * Shows a travel-notes screen with three fragment pages in a ViewPager, a tappable header row
 * above them and a search box. initview creates the fragments in page order (jingh, remenh,
 * zuixin) and attaches the adapter. initlistener then ties each header to a page index and both
 * search triggers to YoujiSearchActivity. When a page is selected, its header is recoloured and
 * that fragment's setinitdata is called, so views and fragment fields must be set before any
 * listener fires.
 */
package com.example.host.jsnewmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.adapter.MyFragmentPagerAdapter;
import com.example.host.jsnewmall.fragment.YoujiJinghFragment;
import com.example.host.jsnewmall.fragment.YoujiRemenhFragment;
import com.example.host.jsnewmall.fragment.YoujiZuixinFragment;
import com.example.host.jsnewmall.utils.ToastUtils;
import com.uu1.nmw.R;

import java.util.ArrayList;
import java.util.List;

public class YoujiActivity extends BaseActivity {

    private LinearLayout mBtnsearch,mLnjinghualayout,mLnzuixinlayout,mLnremenlayout;
    private EditText mEtcontent;
    private TextView mTvjinghua,mTvzuixin,mTvremen;
    private ImageView mImglinea,mImglineb,mImglinec;
    private ViewPager mPager;//页卡内容
    private List<Fragment> fragmentList;
    private YoujiJinghFragment jinghFragment;
    private YoujiRemenhFragment remenhFragment;
    private YoujiZuixinFragment zuixinFragment;
    /**
     * Written only in onPageSelected, so it reads 1 until the first page change, even though the
     * pager opens on page 0.
     */
    private int currIndex = 1;//当前页卡编号

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_view);

        // initview must run before initlistener, because the listeners are attached to fields that
        // initview assigns; reversing the order would dereference null views.
        initfirstview();
        initview();
        initlistener();
    }

    /**
     * 初始化退出界面
     * */
    private void initfirstview() {
        LinearLayout mBack = (LinearLayout) this.findViewById(R.id.iv_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YoujiActivity.this.finish();
            }
        });
    }

    /**
     * 初始化控件
     * */
    private void initview() {
        mEtcontent= (EditText) this.findViewById(R.id.et_youji_text);
        mBtnsearch= (LinearLayout) this.findViewById(R.id.youji_serach);
        mLnjinghualayout= (LinearLayout) this.findViewById(R.id.ln_youji_jinghua_view);
        mTvjinghua= (TextView) this.findViewById(R.id.tv_jinghua_view);
        mImglinea= (ImageView) this.findViewById(R.id.img_jinghua_view);
        mLnzuixinlayout= (LinearLayout) this.findViewById(R.id.ln_youji_zuixin_view);
        mTvzuixin= (TextView) this.findViewById(R.id.tv_zuixin_view);
        mImglineb= (ImageView) this.findViewById(R.id.img_zuixin_view);
        mLnremenlayout= (LinearLayout) this.findViewById(R.id.ln_youji_remen_view);
        mTvremen= (TextView) this.findViewById(R.id.tv_remen_view);
        mImglinec= (ImageView) this.findViewById(R.id.img_remen_view);

        mPager = (ViewPager) this.findViewById(R.id.viewpagera);
        fragmentList = new ArrayList<>();
        jinghFragment =new YoujiJinghFragment();
        remenhFragment=new YoujiRemenhFragment();
        zuixinFragment=new YoujiZuixinFragment();
        // The add order fixes the page positions: 0 is jingh, 1 is remenh, 2 is zuixin. txListener
        // indices and the onPageSelected cases both rely on this mapping.
        fragmentList.add(jinghFragment);
        fragmentList.add(remenhFragment);
        fragmentList.add(zuixinFragment);
        // The cast succeeds because fragmentList was created as an ArrayList just above.
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), (ArrayList<Fragment>) fragmentList));
        // The page-change listener is registered on the next line, so this call does not reach
        // onPageSelected. The first page's header colours come from the layout instead.
        mPager.setCurrentItem(0);
        mPager.setOnPageChangeListener(new MyOnPageChangeListener());
        // With only three pages, a limit of 3 keeps every fragment alive. The setinitdata calls
        // therefore always reach created fragments.
        mPager.setOffscreenPageLimit(3);
    }

    private void initlistener() {

        mLnjinghualayout.setOnClickListener(new txListener(0));
        mLnremenlayout.setOnClickListener(new txListener(1));
        mLnzuixinlayout.setOnClickListener(new txListener(2));
        mBtnsearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mEtcontent.getText().toString().trim();
                // Trimming first means input made only of spaces counts as empty and shows the
                // toast instead of opening the search screen.
                if (!keyword.equals("")) {
                    Intent intent = new Intent(YoujiActivity.this, YoujiSearchActivity.class);
                    intent.putExtra("searchkey", keyword);
                    startActivity(intent);
                } else {
                    ToastUtils.show(YoujiActivity.this, "请输入搜索内容");
                }
            }
        });
        // The keyboard path repeats the button's check but acts only for action id 3, the IME
        // search action. It hides the soft keyboard, starts the search, and returns true to
        // consume the event.
        mEtcontent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Empty input shows the toast for any action id and returns false, so the editor's
                // default handling still runs.
                if (mEtcontent.getText().toString().trim().equals("")) {
                    ToastUtils.show(YoujiActivity.this, "请输入搜索内容");
                } else {
                    if (actionId == 3) {
                        InputMethodManager imm = (InputMethodManager) mEtcontent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        String keyword = mEtcontent.getText().toString().trim();
                        Intent intent = new Intent(YoujiActivity.this, YoujiSearchActivity.class);
                        intent.putExtra("searchkey", keyword);
                        startActivity(intent);
                        return true;
                    }
                }
                return false;
            }
        });
    }

    /**
     * 头标点击监听
     */
    public class txListener implements View.OnClickListener {
        private int index = 0;

        public txListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }
    /**
     * 改变背景颜色
     * */
    private void getBgcolorlayout(TextView tvfirst, ImageView imgfirst) {
        tvfirst.setTextColor(this.getApplicationContext().getResources().getColor(R.color.title_orange));
        imgfirst.setBackgroundColor(this.getApplicationContext().getResources().getColor(R.color.title_orange));
    }

    /**
     * Resets a header to inactive, with dark text and an underline in the title-bar colour.
     */
    private void getBgcolorlayoutb(TextView tvsecond, ImageView imgsecond) {
        tvsecond.setTextColor(this.getApplicationContext().getResources().getColor(R.color.dark_3));
        imgsecond.setBackgroundColor(this.getApplicationContext().getResources().getColor(R.color.travel_title_bar));
    }

    /**
     * 页卡切换监听
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int arg0) {
            currIndex = arg0;
            int i = currIndex + 1;
            switch (arg0) {
                case 0:
                    getBgcolorlayout(mTvjinghua,mImglinea);
                    getBgcolorlayoutb(mTvzuixin,mImglineb);
                    getBgcolorlayoutb(mTvremen,mImglinec);
                    jinghFragment.setinitdata();
                    break;
                case 1:
                    getBgcolorlayout(mTvremen,mImglinec);
                    getBgcolorlayoutb(mTvzuixin,mImglineb);
                    getBgcolorlayoutb(mTvjinghua,mImglinea);
                    remenhFragment.setinitdata();
                    break;
                case 2:
                    getBgcolorlayout(mTvzuixin,mImglineb);
                    getBgcolorlayoutb(mTvjinghua,mImglinea);
                    getBgcolorlayoutb(mTvremen,mImglinec);
                    zuixinFragment.setinitdata();
                    break;
            }
        }
    }
}
