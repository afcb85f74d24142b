/*
 * Supplies the AllShopCheckAdapter base with each AllShopTypeEntry's display name and checked
 * flag, so the base can draw the shop type rows from the list given to its constructor.
 */
package com.example.host.jsnewmall.adapter;

import android.content.Context;

import com.example.host.jsnewmall.model.AllShopTypeEntry;

import java.util.List;

/**
 * Shop types of AllShopTypeView.
 */
public class AllShopTypeAdapter extends AllShopCheckAdapter<AllShopTypeEntry> {

    public AllShopTypeAdapter(Context context, List<AllShopTypeEntry> data) {
        super(context, data);
    }

    @Override
    protected String nameOf(AllShopTypeEntry entry) {
        return entry.getTypename();
    }

    @Override
    protected boolean isChecked(AllShopTypeEntry entry) {
        return entry.ischecked();
    }
}
