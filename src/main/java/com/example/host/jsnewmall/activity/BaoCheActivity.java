package com.example.host.jsnewmall.activity;

import com.uu1.nmw.R;

/**
 * The Chartered link's screen: the themed channel of topic "bc".
 */
public class BaoCheActivity extends FreeTravelActivity {

    @Override
    protected String topicName() {
        return "bc";
    }

    @Override
    protected String titleName() {
        return getString(R.string.channel_baoche);
    }
}
