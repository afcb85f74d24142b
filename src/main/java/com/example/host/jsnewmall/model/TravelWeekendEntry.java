package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Weekend channel navigation: hot_rec links.
 */
public class TravelWeekendEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<HotRecBean> hot_rec;

        public List<HotRecBean> getHot_rec() {
            return hot_rec;
        }

        public static class HotRecBean extends ChannelBeans.TitleLinkBean {
        }
    }
}
