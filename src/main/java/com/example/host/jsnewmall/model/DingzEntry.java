package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Custom-tour page: banner links.
 */
public class DingzEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public static class BannerBean extends ChannelBeans.TitleLinkBean {
        }
    }
}
