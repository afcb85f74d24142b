package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Domestic channel page: banner and routes.
 */
public class TravelCountryNewEntry {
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
                private String id;
                private String img;
                private String sale_price;
                private String lines_days;
                private String lines_days_night;
                private String travel_type;
                private String lines_name;
                private String lines_num;
                private String lines_title;
                private String leave_address_name;
                private List<LabelBeanXXX> label;

                public String getId() {
                    return id;
                }

                public String getImg() {
                    return img;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public String getLines_days() {
                    return lines_days;
                }

                public String getLines_days_night() {
                    return lines_days_night;
                }

                public String getTravel_type() {
                    return travel_type;
                }

                public String getLines_name() {
                    return lines_name;
                }

                public String getLines_num() {
                    return lines_num;
                }

                public String getLines_title() {
                    return lines_title;
                }

                public String getLeave_address_name() {
                    return leave_address_name;
                }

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
