package com.example.host.jsnewmall.model;

/**
 * Mall reply to lines/AddOrderInvoice: res 1 saved, else msg says why.
 */
public class InvoiceEntry {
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
