/*
 * Shows an adapter's items side by side and lets a horizontal drag scroll them. Adapter changes
 * set a flag through the data observer; the next onMeasure rebuilds all children from the adapter
 * at their natural width, onLayout places them from the current offset, and the touch handling
 * changes the offset and requests a new layout.
 */
package com.example.host.jsnewmall.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * An AdapterView that lays its adapter's items out in one row, left to right, and scrolls them
 * sideways when they are wider than the view. Meant for short lists such as route labels.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * Set by the observer and consumed by onMeasure, which rebuilds the children only then.
     */
    private boolean dataChanged;
    /**
     * Pixels scrolled from the left, kept within 0..maxOffset.
     */
    private int offset;
    /**
     * How far the row can scroll: total child width minus the inner width, or 0 when the row fits;
     * set in onLayout.
     */
    private int maxOffset;
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataChanged = true;
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        // A new adapter starts at its first item; calling onChanged here also clears the children
        // when the adapter is null.
        offset = 0;
        observer.onChanged();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (dataChanged) {
            dataChanged = false;
            removeAllViewsInLayout();
            int count = adapter == null ? 0 : adapter.getCount();
            for (int i = 0; i < count; i++) {
                // Views are not recycled: every item view is created afresh on each rebuild.
                View child = adapter.getView(i, null, this);
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                }
                // Adding in layout avoids another layout request while measuring.
                addViewInLayout(child, -1, params, true);
            }
        }
        // Children get at most the inner height, or an unbounded height when the parent gives
        // none.
        int childHeightSpec = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? heightMeasureSpec
                : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom(), MeasureSpec.AT_MOST);
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified width lets each child take its natural width, which is what makes the
            // row wider than the view.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : maxHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // E.g. children 120, 80 and 150 wide in a 300-pixel inner width give maxOffset 50.
        maxOffset = Math.max(0, total - (r - l - getPaddingLeft() - getPaddingRight()));
        // Clamped again because the view may have widened or the items narrowed since the last
        // drag.
        offset = Math.min(offset, maxOffset);
        int left = getPaddingLeft() - offset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Only a row wider than the view takes the gesture; otherwise a tap stays with the list row.
        return track(ev) || (maxOffset > 0 && ev.getActionMasked() == MotionEvent.ACTION_DOWN);
    }

    /** Follows a sideways drag; true while dragging. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - lastX;
                // Until a drag starts, lastX stays at the down point, so dx is the total travel;
                // past the touch slop the drag starts and the parent is told not to take the
                // gesture.
                if (!dragging && maxOffset > 0 && Math.abs(dx) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    lastX = ev.getX();
                    // A leftward move (negative dx) raises the offset: offset 20 and dx -15 give
                    // 35, capped at maxOffset.
                    offset = Math.max(0, Math.min(maxOffset, offset - (int) dx));
                    requestLayout();
                }
                break;
            // Up, cancel and any other action end the drag.
            default:
                dragging = false;
                break;
        }
        return dragging;
    }
}
