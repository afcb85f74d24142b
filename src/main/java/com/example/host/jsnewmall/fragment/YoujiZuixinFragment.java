package com.example.host.jsnewmall.fragment;

/**
 * 游记 tab: 最新 newest notes.
 */
public class YoujiZuixinFragment extends YoujiListFragment {
    public YoujiZuixinFragment() {
        super(3);
    }
}
