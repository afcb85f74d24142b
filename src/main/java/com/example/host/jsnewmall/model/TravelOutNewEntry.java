package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Outbound channel page: banner and route labels.
 */
public class TravelOutNewEntry {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<BannerBean> banner;
        private List<LindesListBean> lindes_list;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<LindesListBean> getLindes_list() {
            return lindes_list;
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

        public static class LindesListBean {
            private LineDataBeanXXX line_data;

            public LineDataBeanXXX getLine_data() {
                return line_data;
            }

            public static class LineDataBeanXXX {
                private List<LabelBeanXXX> label;

                public List<LabelBeanXXX> getLabel() {
                    return label;
                }

                public static class LabelBeanXXX {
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
