/*
 * Callback that hands one TravellerNewEntry.DataBean to onEditTravellerListener.
 */
package com.example.host.jsnewmall.bean;

import com.example.host.jsnewmall.model.TravellerNewEntry;

public interface IEditTravellerLayout {
    void onEditTravellerListener(TravellerNewEntry.DataBean newoldTraveller);
}
