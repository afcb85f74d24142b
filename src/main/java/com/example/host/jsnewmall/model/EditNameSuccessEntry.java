package com.example.host.jsnewmall.model;

/**
 * Reply of the mall's SendSmsMsg, CheckMobilePhone and RetrievePassword requests: res 0 is a refusal and msg the text to show.
 */
public class EditNameSuccessEntry {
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
