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

        public static class BannerBean {
            private String link_type;
            private String link;
            private String title;

            public String getLink_type() {
                return link_type;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
