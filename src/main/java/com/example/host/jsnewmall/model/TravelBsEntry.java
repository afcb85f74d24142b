package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Travel-Bs channel navigation: top_nav links.
 */
public class TravelBsEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<TopNavBean> top_nav;

        public List<TopNavBean> getTop_nav() {
            return top_nav;
        }

        public static class TopNavBean extends ChannelBeans.TitleLinkBean {
        }
    }
}
