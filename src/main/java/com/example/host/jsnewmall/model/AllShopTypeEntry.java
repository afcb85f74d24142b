package com.example.host.jsnewmall.model;

/**
 * A shop type in the shop type popup; ischecked marks the one picked.
 */
public class AllShopTypeEntry {
    private String typename;
    private String type;
    private boolean ischecked;

    public String getTypename() {
        return typename;
    }

    public String getType() {
        return type;
    }

    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }
}
