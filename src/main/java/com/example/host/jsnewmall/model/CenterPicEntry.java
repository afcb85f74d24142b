/*
 * Holds the user-centre links, each carrying only the link_type and link of ChannelBeans.LinkBean.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * User-centre picture links.
 */
public class CenterPicEntry {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends ChannelBeans.LinkBean {
    }
}
