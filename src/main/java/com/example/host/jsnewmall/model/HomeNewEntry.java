package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Home page: hot keywords, navigation, hot lines, banner, tips and route labels.
 */
public class HomeNewEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<HotRecBean> hot_rec;
        private List<TopNavBean> top_nav;
        private List<HotLineBean> hot_line;
        private List<BannerBean> banner;
        private List<TipsBean> tips;
        private List<LindesListBean> lindes_list;

        public List<HotRecBean> getHot_rec() {
            return hot_rec;
        }

        public List<TopNavBean> getTop_nav() {
            return top_nav;
        }

        public List<HotLineBean> getHot_line() {
            return hot_line;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<TipsBean> getTips() {
            return tips;
        }

        public List<LindesListBean> getLindes_list() {
            return lindes_list;
        }

        public static class HotRecBean {
            private String link_type;
            private String link;

            public String getLink_type() {
                return link_type;
            }

            public String getLink() {
                return link;
            }
        }

        public static class TopNavBean {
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

        public static class HotLineBean {
            private String link_type;
            private String link;
            private String title;
            private String img;

            public String getLink_type() {
                return link_type;
            }

            public String getLink() {
                return link;
            }

            public String getTitle() {
                return title;
            }

            public String getImg() {
                return img;
            }
        }

        public static class BannerBean {
            private String link_type;
            private String link;

            public String getLink_type() {
                return link_type;
            }

            public String getLink() {
                return link;
            }
        }

        public static class TipsBean {
            private String link_type;
            private String link;

            public String getLink_type() {
                return link_type;
            }

            public String getLink() {
                return link;
            }
        }

        public static class LindesListBean {
            private LineDataBeanXXXX line_data;

            public LineDataBeanXXXX getLine_data() {
                return line_data;
            }

            public static class LineDataBeanXXXX {
                private List<LabelBeanXXXX> label;

                public List<LabelBeanXXXX> getLabel() {
                    return label;
                }

                public static class LabelBeanXXXX {
                    private String label_name;
                    private String label_color;

                    public String getLabel_name() {
                        return label_name;
                    }

                    public String getLabel_color() {
                        return label_color;
                    }
                }
            }
        }
    }
}
