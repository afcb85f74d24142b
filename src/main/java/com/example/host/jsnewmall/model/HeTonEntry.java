package com.example.host.jsnewmall.model;

/**
 * Mall reply to user/ContractConfirm and lines/AddComment: res 1 done, else msg says why.
 */
public class HeTonEntry {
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
