package com.example.host.jsnewmall.activity;

import com.uu1.nmw.R;

/**
 * The Cruise link's screen: the themed channel of topic "yl".
 */
public class ShipActivity extends FreeTravelActivity {

    @Override
    protected String topicName() {
        return "yl";
    }

    @Override
    protected String titleName() {
        return getString(R.string.channel_ship);
    }
}
