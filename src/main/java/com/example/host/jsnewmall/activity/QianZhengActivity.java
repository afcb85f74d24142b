package com.example.host.jsnewmall.activity;

import com.uu1.nmw.R;

/**
 * The Visa link's screen: the themed channel of topic "qzh".
 */
public class QianZhengActivity extends FreeTravelActivity {

    @Override
    protected String topicName() {
        return "qzh";
    }

    @Override
    protected String titleName() {
        return getString(R.string.channel_qianzheng);
    }
}
