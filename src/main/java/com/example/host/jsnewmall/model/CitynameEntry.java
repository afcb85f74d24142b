package com.example.host.jsnewmall.model;

/**
 * A city in the shop city popup; ischecked marks the one picked.
 */
public class CitynameEntry {
    private String name;
    private String id;
    private boolean ischecked;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
