package com.example.host.jsnewmall.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Gives a GridView or ListView inside a ScrollView the full height of all its rows, measured from
 * its adapter's items.
 */
public class HomeForthGridView {

    public static void setThreeGridviewheight(GridView gridView) {
        setGridHeight(gridView, 3);
    }

    public static void setTwoGridviewheight(GridView gridView) {
        setGridHeight(gridView, 2);
    }

    /** Uses the grid's own column count; four (the home navigation grid) before it has measured. */
    public static void setListViewHeightBasedOnChildren(GridView gridView) {
        int columns = gridView.getNumColumns();
        setGridHeight(gridView, columns > 0 ? columns : 4);
    }

    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            height += itemHeight(adapter, i, listView);
        }
        height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        setHeight(listView, height + listView.getPaddingTop() + listView.getPaddingBottom());
    }

    private static void setGridHeight(GridView gridView, int columns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        int rows = (count + columns - 1) / columns;
        int height = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int i = row * columns; i < Math.min(count, (row + 1) * columns); i++) {
                rowHeight = Math.max(rowHeight, itemHeight(adapter, i, gridView));
            }
            height += rowHeight;
        }
        height += gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        setHeight(gridView, height + gridView.getPaddingTop() + gridView.getPaddingBottom());
    }

    private static int itemHeight(ListAdapter adapter, int position, ViewGroup parent) {
        View item = adapter.getView(position, null, parent);
        item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        view.setLayoutParams(params);
    }
}
