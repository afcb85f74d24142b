package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 旅游资讯 实体类: the news nav (header and "more" list) and the news list of topic "lyzx".
 */
public class LvyouzixunEntry {

    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<NewsNavBean> news_nav;
        private List<NewsListBean> news_list;

        public List<NewsNavBean> getNews_nav() {
            return news_nav;
        }

        public List<NewsListBean> getNews_list() {
            return news_list;
        }

        /**
         * Serializable, with its line data, because the list goes to LvzixunMoreActivity as an
         * extra.
         */
        public static class NewsNavBean implements Serializable {
            private String title;
            private String img;
            private String link;
            private String link_type;
            private LineDataBean line_data;

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }

            public String getLink() {
                return link;
            }

            public String getLink_type() {
                return link_type;
            }

            public LineDataBean getLine_data() {
                return line_data;
            }
        }

        /** A news row: the same fields as a nav item. */
        public static class NewsListBean extends NewsNavBean {
        }

        /** The route a news item points at, opened by id in RouteDetailsActivity. */
        public static class LineDataBean implements Serializable {
            private String id;

            public String getId() {
                return id;
            }
        }
    }
}
