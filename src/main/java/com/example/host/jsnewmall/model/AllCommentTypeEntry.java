package com.example.host.jsnewmall.model;

/**
 * One comment category chip of AllCommentActivity: its name, the filter value it sends and how
 * many comments it holds. Built on the client, not parsed from JSON.
 */
public class AllCommentTypeEntry {
    private String typename;
    private String typenum;
    private int counttype;

    public AllCommentTypeEntry(String typename, String typenum, int counttype) {
        this.typename = typename;
        this.typenum = typenum;
        this.counttype = counttype;
    }

    public String getTypename() {
        return typename;
    }

    public String getTypenum() {
        return typenum;
    }

    public int getCounttype() {
        return counttype;
    }
}
