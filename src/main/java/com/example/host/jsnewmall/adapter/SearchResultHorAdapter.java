/*
 * Supplies the label cells for one search result's horizontal grid, showing at most its first four
 * labels. Each call to getView inflates a new cell and fills its TextViewSearchLabel from the
 * label at that position. A missing or empty name hides the label, and a missing or empty colour
 * falls back to grey text and border.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.host.jsnewmall.model.SearchResultNewEntry;
import com.example.host.jsnewmall.view.TextViewBorder;
import com.example.host.jsnewmall.view.TextViewSearchLabel;
import com.uu1.nmw.R;

import java.util.List;

public class SearchResultHorAdapter extends BaseAdapter {

    private Context mContext;
    private List<SearchResultNewEntry.DataBean.ListBean.LinesLabelBean> bodyinfo;

    public SearchResultHorAdapter(Context mContext, List<SearchResultNewEntry.DataBean.ListBean.LinesLabelBean> bodyinfo) {
        this.mContext = mContext;
        this.bodyinfo = bodyinfo;
    }

    @Override
    public int getCount() {

        // Caps the cell count at four: 6 labels give 4 cells, and 2 labels give 2 cells.
        return bodyinfo.size()<=4?bodyinfo.size():4;

    }

    @Override
    public Object getItem(int position) {
        return bodyinfo.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_searchresult_horgrid_view, null);
        TextViewSearchLabel labelView = (TextViewSearchLabel) itemView.findViewById(R.id.tv_hor_title_change);

        // Null and empty names are both treated as absent, and GONE hides the label so that it
        // takes up no space.
        if (bodyinfo.get(position).getLabel_name() != null) {
            if (!bodyinfo.get(position).getLabel_name().equals("")) {
                labelView.setVisibility(View.VISIBLE);
                labelView.setText(bodyinfo.get(position).getLabel_name());
            } else {
                labelView.setVisibility(View.GONE);
            }
        } else {
            labelView.setVisibility(View.GONE);
        }

        if (bodyinfo.get(position).getLabel_color() != null) {
            if (!bodyinfo.get(position).getLabel_color().equals("")) {

                // A non-empty colour string is passed to the label view unchanged, and
                // TextViewSearchLabel decides how to apply it.
                labelView.setLabelColor(bodyinfo.get(position).getLabel_color());
            } else {
                // An empty colour string gets the same grey text and border as a null one.
                labelView.setTextColor(Color.parseColor("#666666"));
                labelView.setBorderColor(Color.parseColor("#666666"));
            }
        } else {
            labelView.setTextColor(Color.parseColor("#666666"));
            labelView.setBorderColor(Color.parseColor("#666666"));
        }

        return itemView;

    }


    class Holder {

        TextViewBorder labelView;

    }

}
