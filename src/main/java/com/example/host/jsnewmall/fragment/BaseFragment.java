package com.example.host.jsnewmall.fragment;

import android.support.v4.app.Fragment;

/**
 * The common base of the app's pages.
 */
public class BaseFragment extends Fragment {
}
