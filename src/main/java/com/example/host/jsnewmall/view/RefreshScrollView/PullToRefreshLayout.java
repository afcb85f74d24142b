/*
 * Wraps one content view between a header above and a footer below, both trigger-tall and
 * off-screen until the layout scrolls. dispatchTouchEvent watches every gesture; once a pull
 * starts it cancels the content's touch, moves the layout by half the finger travel and updates
 * the texts, and on release it either starts a refresh or load or springs back. A new pull starts
 * only while state is IDLE, and a refresh or load stays in progress until a finish call posts
 * reset.
 */
package com.example.host.jsnewmall.view.RefreshScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Pull-to-refresh around one content view (a {@link PullableListView} or {@link PullableScrollView},
 * the only child given in the layout). Pulled down while the content is at its top, it calls
 * {@link OnRefreshListener#onRefresh}; pulled up while the content is at its end, it calls
 * {@link OnRefreshListener#onLoadMore}. The screen ends each with {@link #refreshFinish(int)} or
 * {@link #loadmoreFinish(int)}. The header and footer texts are made here.
 */
public class PullToRefreshLayout extends ViewGroup {

    /**
     * Result codes for the finish calls; any value other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener listener;
    private final TextView header;
    private final TextView footer;
    /**
     * 60 dp in pixels (180 at density 3): the header and footer height and the pull needed to
     * trigger.
     */
    private final int trigger;
    private final int touchSlop;
    private int state = IDLE;
    private float downY;
    private float startY;
    private int direction; // 1 pulling down, -1 pulling up, 0 not pulling
    /**
     * Current offset, half the finger travel: positive when pulled down, negative when pulled up,
     * at most 1.5 trigger either way.
     */
    private float pull;

    /**
     * Runs 500 ms after a finish call, or at once when a pull is released short of trigger.
     */
    private final Runnable reset = new Runnable() {
        @Override
        public void run() {
            state = IDLE;
            pull = 0;
            scrollTo(0, 0);
        }
    };

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = label(context, "下拉刷新");
        footer = label(context, "上拉加载更多");
        // Header and footer are added first, so content() finds the layout's own child after them.
        addView(header);
        addView(footer);
    }

    private TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setText(text);
        return label;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void refreshFinish(int refreshResult) {
        header.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        // The delay leaves the result text visible before the layout scrolls back; until reset
        // runs, state is not IDLE and no new pull starts.
        postDelayed(reset, 500);
    }

    public void loadmoreFinish(int refreshResult) {
        footer.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        postDelayed(reset, 500);
    }

    /**
     * The first child that is neither the header nor the footer, or null when the layout has none.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        View content = content();
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        header.measure(exactWidth, MeasureSpec.makeMeasureSpec(trigger, MeasureSpec.EXACTLY));
        footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(trigger, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        // The header sits just above the top and the footer just below the bottom; scrollTo(0,
        // -pull) brings them into view.
        header.layout(0, -trigger, width, 0);
        View content = content();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
        footer.layout(0, height, width, height + trigger);
    }

    /**
     * Handling touches in dispatchTouchEvent means every event is seen, even after a child asks
     * its parents not to intercept.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View content = content();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                direction = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (direction == 0 && state == IDLE && content != null) {
                    float moved = ev.getY() - downY;
                    // canScrollVertically(-1) being false means the content is at its top; a down
                    // pull counts only then, and an up pull only at its end.
                    if (moved > touchSlop && !content.canScrollVertically(-1)) {
                        direction = 1;
                    } else if (moved < -touchSlop && !content.canScrollVertically(1)) {
                        direction = -1;
                    }
                    if (direction != 0) {
                        // The pull is measured from this point, so the slop distance is not
                        // counted, and the content gets a cancel so it stops its own press or
                        // scroll.
                        startY = ev.getY();
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (direction != 0) {
                    // With trigger 180, a finger 400 pixels below startY gives pull 200, enough to
                    // show the release text; the pull stops at 270.
                    float drag = (ev.getY() - startY) / 2;
                    pull = direction > 0 ? Math.max(0, Math.min(drag, trigger * 1.5f))
                            : Math.min(0, Math.max(drag, -trigger * 1.5f));
                    header.setText(pull >= trigger ? "释放立即刷新" : "下拉刷新");
                    footer.setText(-pull >= trigger ? "释放立即加载" : "上拉加载更多");
                    scrollTo(0, (int) -pull);
                    // While pulling, moves are consumed and never reach the content.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (direction != 0) {
                    direction = 0;
                    release();
                    // The release is consumed too, since the content has already had its cancel.
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        // Without a listener, even a full pull just springs back.
        if (pull >= trigger && listener != null) {
            state = REFRESHING;
            header.setText("正在刷新...");
            // Keeps the whole header in view while the refresh runs.
            scrollTo(0, -trigger);
            listener.onRefresh(this);
        } else if (pull <= -trigger && listener != null) {
            state = LOADING;
            footer.setText("正在加载...");
            scrollTo(0, trigger);
            listener.onLoadMore(this);
        } else {
            reset.run();
        }
    }
}
