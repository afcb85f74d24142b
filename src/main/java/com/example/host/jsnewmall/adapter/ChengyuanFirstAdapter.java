/*
 * Builds an order's member list with one row per team price, and nests that price's tourist lists
 * inside each row. The constructor attaches the matching tourists to every team price of the
 * shared ChengyuanEntry. For price type 0 it also splits those tourists into groups by group key.
 * ChengyuanSecondAdapter later reads the attached tourists, and ChengyuanThirdAdapter and
 * ChengyuanForthAdapter read the groups, so this constructor must run before their rows are drawn.
 * Tapping a tourist in either nested list starts ChengyuanitemActivity for a result from the
 * hosting ChengyuanChangeActivity.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.host.jsnewmall.activity.ChengyuanChangeActivity;
import com.example.host.jsnewmall.activity.ChengyuanitemActivity;
import com.example.host.jsnewmall.model.ChengyuanEntry;
import com.example.host.jsnewmall.view.HomeForthGridView;
import com.uu1.nmw.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChengyuanFirstAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Shared with the nested adapters and changed in place by the constructor. Tourists are
     * matched to a price when their teamPriceID equals the price id.
     */
    private ChengyuanEntry bodyinfo;
    /**
     * Passed on unchanged to ChengyuanThirdAdapter and to the item activity's extras.
     */
    private String subinfo;

    public ChengyuanFirstAdapter(Context mContext, ChengyuanEntry bodyinfo, String subinfo) {
        this.mContext = mContext;
        this.bodyinfo = bodyinfo;
        this.subinfo = subinfo;
        // First pass: each price gets a fresh list of the tourists whose teamPriceID equals its
        // id. setOrderTourists runs only on a match, so a price with no matching tourist keeps the
        // orderTourists it already had, possibly null.
        for (int i = 0; i < bodyinfo.getTeamPrices().size(); i++) {
            List<ChengyuanEntry.OrderTouristsBean> teamtourlist = new ArrayList<>();
            if (bodyinfo.getTeamPrices().get(i).getPriceType() != 0) {
                for (int j = 0; j < bodyinfo.getOrderTourists().size(); j++) {
                    if (bodyinfo.getOrderTourists().get(j).getTeamPriceID() == bodyinfo.getTeamPrices().get(i).getId()) {
                        teamtourlist.add(bodyinfo.getOrderTourists().get(j));
                        bodyinfo.getTeamPrices().get(i).setOrderTourists(teamtourlist);
                    }
                }
            } else {
                // Price type 0 takes only tourists that have a group key, because the grouping
                // pass below calls equals on that key.
                for (int j = 0; j < bodyinfo.getOrderTourists().size(); j++) {
                    if (bodyinfo.getOrderTourists().get(j).getTeamPriceID() == bodyinfo.getTeamPrices().get(i).getId() && bodyinfo.getOrderTourists().get(j).getGroupKey() != null) {
                        teamtourlist.add(bodyinfo.getOrderTourists().get(j));
                        bodyinfo.getTeamPrices().get(i).setOrderTourists(teamtourlist);

                    }
                }
            }
        }
        // Second pass, type 0 only: partitions the attached tourists into groups of equal group
        // key, in first-seen order. It works on a copy, so the removals below leave the price's
        // orderTourists intact.
        for (int i = 0; i < bodyinfo.getTeamPrices().size(); i++) {
            if (bodyinfo.getTeamPrices().get(i).getPriceType() == 0&&bodyinfo.getTeamPrices().get(i).getOrderTourists()!=null) {
                List<List<ChengyuanEntry.OrderTouristsBean>> pList = new ArrayList<List<ChengyuanEntry.OrderTouristsBean>>();
                List<ChengyuanEntry.OrderTouristsBean> orderTourists1 = bodyinfo.getTeamPrices().get(i).getOrderTourists();
                List<ChengyuanEntry.OrderTouristsBean> orderTourists = new ArrayList<>();
                orderTourists.addAll(orderTourists1);
                // Each later match is removed from the copy so it joins only one group, and z
                // steps back because the removal shifts the next element into index z. Keys
                // A,B,A,C give [[t0,t2],[t1],[t3]]: at j=0, t2 is pulled out and C slides to index
                // 2, so j then runs over the shortened list.
                for (int j = 0; j <= orderTourists.size() - 1; j++) {
                    List<ChengyuanEntry.OrderTouristsBean> list = new ArrayList<>();
                    list.add(orderTourists.get(j));
                    if (j != orderTourists.size() - 1) {
                        for (int z = j + 1; z < orderTourists.size(); z++) {
                            if (orderTourists.get(j).getGroupKey().equals(orderTourists.get(z).getGroupKey())) {
                                list.add(orderTourists.get(z));
                                orderTourists.remove(z);
                                z--;
                            }
                        }
                    }
                    pList.add(list);
                    // The same pList instance is set on every pass, so after the loop the price
                    // holds every group.
                    bodyinfo.getTeamPrices().get(i).setTour(pList);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return bodyinfo.getTeamPrices().size();
    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.getTeamPrices().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each row builds its
        // nested lists and listeners from scratch.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chengyuan_first_view, null);
        TextView mTvchengyuanname = view.findViewById(R.id.tv_chengyuan_price_name);
        TextView mTvchengyuanprice = view.findViewById(R.id.tv_chengyuan_price_num);
        TextView mTvchengyuanpernum = view.findViewById(R.id.tv_price_pernum);
        ListView mListsecondview = view.findViewById(R.id.list_chengyuan_second_view);
        ListView mListthirdview = view.findViewById(R.id.list_chengyuan_third_view);

        mTvchengyuanname.setText(bodyinfo.getTeamPrices().get(position).getPackageName());
        mTvchengyuanprice.setText(mContext.getResources().getString(R.string.search_h) + bodyinfo.getTeamPrices().get(position).getPrice());
        // Counts every tourist tied to this price, including those without a group key. The text
        // is set only once the count passes zero, so a price with no tourists keeps the layout's
        // default text.
        int pernum = 0;
        for (int i = 0; i < bodyinfo.getOrderTourists().size(); i++) {
            if (bodyinfo.getOrderTourists().get(i).getTeamPriceID() == bodyinfo.getTeamPrices().get(position).getId()) {
                pernum++;
                mTvchengyuanpernum.setText(pernum + "人");
            }
        }

        // The count becomes the row count of ChengyuanSecondAdapter, which indexes this price's
        // orderTourists by position. For non-zero price types, that list holds exactly these
        // tourists.
        ChengyuanSecondAdapter secondadapter = new ChengyuanSecondAdapter(mContext, pernum, bodyinfo, position);
        // Non-zero types show the flat second list. Type 0 shows the grouped third list and leaves
        // the second list without an adapter.
        if (bodyinfo.getTeamPrices().get(position).getPriceType() != 0) {
            mListthirdview.setVisibility(View.GONE);
            mListsecondview.setAdapter(secondadapter);
            HomeForthGridView.setListViewHeight(mListsecondview);
        } else {
            mListthirdview.setVisibility(View.VISIBLE);
            ChengyuanThirdAdapter thirdadapter = new ChengyuanThirdAdapter(mContext, bodyinfo, position, subinfo);
            mListthirdview.setAdapter(thirdadapter);
            HomeForthGridView.setListViewHeight(mListthirdview);

        }
        // Copied because the click callback's own position parameter shadows the row position.
        final int btnposition = position;
        mListsecondview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras carry the price bean, which the cast requires to be Serializable,
                // along with its row index and the tapped tourist's index. The adapter's context
                // must be a ChengyuanChangeActivity, and request code 0x42 matches the one
                // ChengyuanThirdAdapter uses.
                Intent intent = new Intent(mContext, ChengyuanitemActivity.class);
                intent.putExtra("iteminfo", (Serializable) bodyinfo.getTeamPrices().get(btnposition));
                intent.putExtra("teamposition", btnposition);
                intent.putExtra("currentposition", position);
                intent.putExtra("bodyinfo",bodyinfo);
                intent.putExtra("subinfo",subinfo);
                ((ChengyuanChangeActivity) mContext).startActivityForResult(intent, 0x42);
            }
        });

        return view;
    }


}
