package com.example.host.jsnewmall.fragment;

/**
 * 游记 tab: 精华 featured (recommended) notes.
 */
public class YoujiJinghFragment extends YoujiListFragment {
    public YoujiJinghFragment() {
        super(1);
    }
}
