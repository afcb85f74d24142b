package com.example.host.jsnewmall.activity;

import static com.example.host.jsnewmall.StubServerTestBase.readField;
import static com.example.host.jsnewmall.StubServerTestBase.text;

import android.widget.ListView;

import com.example.host.jsnewmall.view.RefreshScrollView.PullToRefreshLayout;

/** Helpers of the content screens' tests: pulling lists and reading their rows. */
final class ContentTestSupport {
    private ContentTestSupport() {
    }

    /** Pulls the layout down (refresh) or up (load more), handing the gesture to the screen's listener. */
    static void pull(PullToRefreshLayout layout, boolean down) throws Exception {
        PullToRefreshLayout.OnRefreshListener listener = (PullToRefreshLayout.OnRefreshListener) readField(layout, "listener");
        if (down) {
            listener.onRefresh(layout);
        } else {
            listener.onLoadMore(layout);
        }
    }

    static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /** The text of a view of row i (counting header rows too). */
    static String rowText(ListView list, int i, int id) {
        return text(list.getAdapter().getView(i, null, list), id);
    }
}
