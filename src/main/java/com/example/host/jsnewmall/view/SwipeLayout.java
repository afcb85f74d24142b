/*
 * A list row that reveals its second child by scrolling its own content sideways. onMeasure gives
 * the first child the full width and gives the menu its own width at the row's height. onLayout
 * puts the menu just past the right edge, so a scrollX from 0 to the menu width uncovers it.
 * onInterceptTouchEvent records the down point and takes the gesture once the finger moves mostly
 * sideways. onTouchEvent then follows the finger and, on release, snaps the row fully open or
 * fully shut.
 */
package com.example.host.jsnewmall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row that slides left to show its menu. Its first child is the row, full width; its second
 * child (e.g. a delete button) waits to the right of it. A drag past half the menu's width leaves
 * the row open; {@link #close()} slides it back.
 */
public class SwipeLayout extends ViewGroup {

    private final int touchSlop;
    private float downX;
    private float downY;
    /**
     * Holds the scroll offset at touch-down, so dragging an already open row continues from its
     * open position.
     */
    private int downScroll;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void close() {
        scrollTo(0, 0);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (getChildCount() > 0) {
            View content = getChildAt(0);
            // The row's height comes from the content's own height parameter; the menu is then
            // forced to exactly that height.
            int heightSpec = getChildMeasureSpec(heightMeasureSpec, 0, content.getLayoutParams().height);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightSpec);
            height = content.getMeasuredHeight();
        }
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            menu.measure(getChildMeasureSpec(widthMeasureSpec, 0, menu.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, b - t);
        }
        if (getChildCount() > 1) {
            // The menu sits off-screen from width to width plus menuWidth, so it is hidden while
            // scrollX is 0.
            getChildAt(1).layout(width, 0, width + menuWidth(), b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downScroll = getScrollX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // The sideways distance must pass the touch slop and beat the vertical distance;
                // otherwise the gesture stays with the list so it can scroll.
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // Keeps the parent list from taking the remaining events of this swipe.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Accepting DOWN keeps the following MOVE and UP events coming here when no child
                // took the touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With a 200 px menu and downScroll 0, moving the finger 150 px left gives x =
                // 150; moving 300 px left is clamped to 200; any move right is clamped to 0.
                int x = downScroll - (int) (ev.getX() - downX);
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The row snaps open only past half the menu: with a 200 px menu, 120 opens it,
                // while exactly 100 closes it.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
