package com.example.host.jsnewmall.model;

/**
 * WeChat's reply to the sns/oauth2/access_token exchange of a login code: the user's openid and
 * unionid (both null when WeChat answers with an errcode).
 */
public class WXinfoEntry {
    private String openid;
    private String unionid;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }
}
