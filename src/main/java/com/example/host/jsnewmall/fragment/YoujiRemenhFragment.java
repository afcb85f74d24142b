package com.example.host.jsnewmall.fragment;

/**
 * 游记 tab: 热门 most-read notes.
 */
public class YoujiRemenhFragment extends YoujiListFragment {
    public YoujiRemenhFragment() {
        super(2);
    }
}
