/*
 * Hosts the app's top-level pages: an entry page of buttons that start other screens, and fragment
 * pages chosen from a tab bar. selectPage turns the intent's "id" extra, at creation and in
 * onNewIntent, into the company page for 6 or 7 or the entry page otherwise; tab clicks call
 * showFragment or selectPage. showFragment hides every hosted fragment and the entry page, adds
 * the tagged fragment once or shows the existing one, and marks its tab. showEntryPage rebuilds
 * the button list each time and adds user-only entries when a cached "userinfo" exists.
 */
package com.example.host.jsnewmall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.host.jsnewmall.fragment.CompanyFragment;
import com.example.host.jsnewmall.fragment.HotelFirstFragment;
import com.example.host.jsnewmall.fragment.TicketFirstFragment;
import com.example.host.jsnewmall.fragment.TicketThirdFragment;
import com.example.host.jsnewmall.utils.ACacheUtils;
import com.uu1.nmw.R;

import org.json.JSONObject;

/**
 * The program's start: a page bar over the pages that nothing else hosts, and an entry page with a
 * button for each screen that nothing else starts. Callers pass int extra "id": 4 after a login,
 * 6 after a sign-up or reservation, 7 after an approval or a closed message.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {
    private LinearLayout mEntryList;
    private View mEntryPage;
    private TextView mTabEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mEntryList = (LinearLayout) findViewById(R.id.main_entry_list);
        mEntryPage = findViewById(R.id.main_entry_page);
        mTabEntry = (TextView) findViewById(R.id.main_tab_entry);
        mTabEntry.setOnClickListener(this);
        findViewById(R.id.main_tab_hotel).setOnClickListener(this);
        findViewById(R.id.main_tab_ticket).setOnClickListener(this);
        findViewById(R.id.main_tab_ticket_third).setOnClickListener(this);
        findViewById(R.id.main_tab_company).setOnClickListener(this);
        // A missing extra gives 0, which shows the entry page.
        selectPage(getIntent().getIntExtra("id", 0));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras rather than the first launch's.
        setIntent(intent);
        selectPage(intent.getIntExtra("id", 0));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_entry:
                selectPage(0);
                break;
            case R.id.main_tab_hotel:
                // A new fragment object is built on each click but only used when no fragment with
                // that tag exists yet.
                showFragment("hotel", new HotelFirstFragment(), (TextView) v);
                break;
            case R.id.main_tab_ticket:
                showFragment("ticket", new TicketFirstFragment(), (TextView) v);
                break;
            case R.id.main_tab_ticket_third:
                showFragment("ticket_third", new TicketThirdFragment(), (TextView) v);
                break;
            case R.id.main_tab_company:
                // The company tab goes through selectPage so a repeat visit reloads the page.
                selectPage(7);
                break;
        }
    }

    /** Shows the page that a caller's id asks for; the entry page is the default and follows a login (4). */
    private void selectPage(int id) {
        // Only 6 and 7 pick the company page; 4, 0 and any other value fall through to the entry
        // page.
        if (id == 6 || id == 7) {
            // The company workspace; shown again, it reloads.
            boolean shown = getSupportFragmentManager().findFragmentByTag("company") != null;
            CompanyFragment company = (CompanyFragment) showFragment("company", new CompanyFragment(), (TextView) findViewById(R.id.main_tab_company));
            if (shown) {
                company.refreshJG();
            }
            return;
        }
        showEntryPage();
    }

    private void showEntryPage() {
        hideFragments();
        mEntryPage.setVisibility(View.VISIBLE);
        markTab(mTabEntry);
        // Clearing first keeps repeated calls from duplicating buttons, and the list follows the
        // current login state.
        mEntryList.removeAllViews();
        addEntry(getString(R.string.channel_banzizhu), BanZizhuActivity.class);
        addEntry(getString(R.string.channel_ziyouxing), ZiyouxingActivity.class);
        addEntry(getString(R.string.main_entry_lvzxun), LvZXunActivity.class);
        addEntry(getString(R.string.main_entry_youji), YoujiActivity.class);
        addEntry(getString(R.string.main_entry_login), LoginActivity.class);
        // optString gives "" for a missing uid or username, while headurl falls back to null.
        JSONObject user = ACacheUtils.get(this).getAsJSONObject("userinfo");
        if (user != null) {
            addEntry(getString(R.string.main_entry_yixiang), new Intent(this, YixiangdanActivity.class)
                    .putExtra("userid", user.optString("uid")).putExtra("username", user.optString("username")));
            addEntry(getString(R.string.main_entry_message), MessageActivity.class);
            addEntry(getString(R.string.main_entry_bindcompany), new Intent(this, BindCompanyActivity.class)
                    .putExtra("userid", user.optString("uid")).putExtra("headurl", user.optString("headurl", null)));
        }
    }

    /**
     * The intent is built once when the button is made and started on every click.
     */
    private void addEntry(String label, final Intent intent) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(intent);
            }
        });
        mEntryList.addView(button);
    }

    private void addEntry(String label, Class<?> screen) {
        addEntry(label, new Intent(this, screen));
    }

    /** Shows a hosted page in place of the entry page, creating it once. */
    private Fragment showFragment(String tag, Fragment created, TextView tab) {
        hideFragments();
        mEntryPage.setVisibility(View.GONE);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        // commitNow applies at once, so the next findFragmentByTag for this tag finds the
        // fragment.
        if (fragment == null) {
            fragment = created;
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, fragment, tag).commitNow();
        } else {
            getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        }
        markTab(tab);
        return fragment;
    }

    private void hideFragments() {
        // Every hosted fragment is hidden, one immediate commit each, before another page is
        // shown.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        }
    }

    private void markTab(TextView selected) {
        LinearLayout bar = (LinearLayout) findViewById(R.id.main_page_bar);
        // Each child of the page bar is treated as a TextView; the selected tab is matched by
        // identity.
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView tab = (TextView) bar.getChildAt(i);
            tab.setTextColor(getResources().getColor(tab == selected ? R.color.main_tab_selected : R.color.main_tab_normal));
        }
    }
}
