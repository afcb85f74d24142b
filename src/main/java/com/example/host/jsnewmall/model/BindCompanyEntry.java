package com.example.host.jsnewmall.model;

/**
 * Reply of the mall's BandStaff request: res 1 when the staff account was bound, else msg says why.
 */
public class BindCompanyEntry {
    private int res;
    private String msg;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
