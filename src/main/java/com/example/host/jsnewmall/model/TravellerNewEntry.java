package com.example.host.jsnewmall.model;

/**
 * A user's saved traveller, as IEditTravellerLayout hands it on; no member of it is read yet.
 */
public class TravellerNewEntry {

    public static class DataBean {
    }
}
