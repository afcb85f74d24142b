/*
 * Shows CitynameEntry names in the shared check-row layout. Each entry's own ischecked flag picks
 * the checked colour, so the highlighted city is chosen by changing the entries, not the adapter.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;

import com.example.host.jsnewmall.model.CitynameEntry;

import java.util.List;

/**
 * City names of AllShopCitynameView.
 */
public class AllShopCitynameAdapter extends AllShopCheckAdapter<CitynameEntry> {

    public AllShopCitynameAdapter(Context context, List<CitynameEntry> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(CitynameEntry entry) {
        return entry.getName();
    }

    @Override
    protected boolean isChecked(CitynameEntry entry) {
        return entry.ischecked();
    }
}
