/*
 * Lists the groups of one type-0 team price, numbered from 1. Each row holds a nested
 * ChengyuanForthAdapter for that group's tourists. The groups are the tour lists built by
 * ChengyuanFirstAdapter's constructor. Tapping a tourist starts ChengyuanitemActivity for a
 * result, passing the price, the group and the tourist's place within the group.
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

public class ChengyuanThirdAdapter extends BaseAdapter {
    private Context mContext;
    private ChengyuanEntry bodyinfo;
    private int bodypostion;
    private String subinfo;

    public ChengyuanThirdAdapter(Context mContext, ChengyuanEntry bodyinfo, int firstadapterposition,String subinfo) {
        this.mContext = mContext;
        this.bodyinfo = bodyinfo;
        this.bodypostion = firstadapterposition;
        this.subinfo = subinfo;
    }

    @Override
    public int getCount() {
        // With no groups, as when the price had no tourist carrying a group key, the list is
        // empty.
        if(bodyinfo.getTeamPrices().get(bodypostion).getTour()!=null){
            return bodyinfo.getTeamPrices().get(bodypostion).getTour().size();
        }else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each row is inflated fresh and convertView is ignored.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_chengyuan_third_view, null);
        TextView mTvposition = view.findViewById(R.id.tv_item_item_forth_position);
        ListView mListforth = view.findViewById(R.id.list_chengyuan_forth_view);
        mTvposition.setText("" + (position + 1));


        // Guards getTour, which ChengyuanForthAdapter dereferences in getCount.
        if (bodyinfo.getTeamPrices().get(bodypostion).getTour() != null) {
            ChengyuanForthAdapter forthadapter = new ChengyuanForthAdapter(mContext, bodyinfo.getTeamPrices().get(bodypostion), position);
            mListforth.setAdapter(forthadapter);
            HomeForthGridView.setListViewHeight(mListforth);

        }

        // Kept as the group index because the click callback's own position parameter shadows it.
        final int btnposition = position;
        mListforth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The extras match ChengyuanFirstAdapter's click plus tourposition. The context
                // must be a ChengyuanChangeActivity for the cast before startActivityForResult.
                Intent intent = new Intent(mContext, ChengyuanitemActivity.class);
                intent.putExtra("iteminfo", (Serializable) bodyinfo.getTeamPrices().get(bodypostion));
                intent.putExtra("teamposition", bodypostion);
                // tourposition is the group index and currentposition is the tourist's index
                // inside that group. ChengyuanFirstAdapter's flat list sends no tourposition
                // extra.
                intent.putExtra("tourposition",btnposition);
                intent.putExtra("currentposition", position);
                intent.putExtra("bodyinfo",bodyinfo);
                intent.putExtra("subinfo",subinfo);
                ((ChengyuanChangeActivity) mContext).startActivityForResult(intent, 0x42);
            }
        });

        return view;
    }
}
