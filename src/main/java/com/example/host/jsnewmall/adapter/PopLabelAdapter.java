package com.example.host.jsnewmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pop-up grid cell adapter over a fixed list of labels: PopFBsateAdapter's rows, highlight and
 * changeSelected, with the given labels in place of its business-type lists.
 */
public class PopLabelAdapter extends PopFBsateAdapter {
    private final String[] labels;

    public PopLabelAdapter(Context context, String... labels) {
        // Type 0 has no list of its own there, so the row's text is set here.
        super(context, 0);
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((Holder) view.getTag()).tvname.setText(labels[position]);
        return view;
    }
}
