package com.example.host.jsnewmall.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Gives a GridView or ListView inside a ScrollView the full height of all its rows, measured from
 * its adapter's items at the width they get (the grid's column width, the list's width); a view not
 * yet laid out is measured again once it is.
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

    public static void setListViewHeight(final ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = whenLaidOut(listView, listView.getWidth() - listView.getPaddingLeft() - listView.getPaddingRight(),
                () -> setListViewHeight(listView));
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            height += itemHeight(adapter, i, listView, width);
        }
        height += listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        setHeight(listView, height + listView.getPaddingTop() + listView.getPaddingBottom());
    }

    private static void setGridHeight(final GridView gridView, final int columns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = whenLaidOut(gridView, gridView.getColumnWidth(), () -> setGridHeight(gridView, columns));
        int count = adapter.getCount();
        int rows = (count + columns - 1) / columns;
        int height = 0;
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int i = row * columns; i < Math.min(count, (row + 1) * columns); i++) {
                rowHeight = Math.max(rowHeight, itemHeight(adapter, i, gridView, width));
            }
            height += rowHeight;
        }
        height += gridView.getVerticalSpacing() * Math.max(0, rows - 1);
        setHeight(gridView, height + gridView.getPaddingTop() + gridView.getPaddingBottom());
    }

    /** An item is measured at its width, or unbounded while the view has none yet. */
    private static int itemHeight(ListAdapter adapter, int position, ViewGroup parent, int width) {
        View item = adapter.getView(position, null, parent);
        item.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                        : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    /** Returns the width; a view not yet laid out is measured again after its first layout with a width. */
    private static int whenLaidOut(View view, int width, final Runnable measure) {
        if (view.getWidth() == 0) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r > l) {
                        v.removeOnLayoutChangeListener(this);
                        v.post(measure);
                    }
                }
            });
        }
        return width;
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
