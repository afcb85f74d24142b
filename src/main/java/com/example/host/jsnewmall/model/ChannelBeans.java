package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * The beans that the channel pages' replies share: links, picture banners, and the routes of
 * lindes_list with their labels. Each channel model names its own subclasses of these; L is that
 * channel's label bean, T its line_data bean.
 */
public class ChannelBeans {

    public static class LinkBean {
        private String link_type;
        private String link;

        public String getLink_type() {
            return link_type;
        }

        public String getLink() {
            return link;
        }
    }

    public static class TitleLinkBean extends LinkBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class PicBannerBean extends LinkBean {
        private String img;
        private LineDataBean line_data;

        public String getImg() {
            return img;
        }

        public LineDataBean getLine_data() {
            return line_data;
        }

        public static class LineDataBean {
            private String id;

            public String getId() {
                return id;
            }
        }
    }

    public static class TitleBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }

    public static class PicTitleBean extends TitleBean {
        private String img;

        public String getImg() {
            return img;
        }
    }

    public static class LindesBean<T> {
        private T line_data;

        public T getLine_data() {
            return line_data;
        }
    }

    public static class LabelsBean<L> {
        private List<L> label;

        public List<L> getLabel() {
            return label;
        }
    }

    public static class PicLineBean {
        private String id;
        private String img;
        private String lines_name;
        private String lines_days;
        private String lines_days_night;
        private String sale_price;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getLines_name() {
            return lines_name;
        }

        public String getLines_days() {
            return lines_days;
        }

        public String getLines_days_night() {
            return lines_days_night;
        }

        public String getSale_price() {
            return sale_price;
        }
    }

    public static class RouteLineBean<L> extends PicLineBean {
        private String travel_type;
        private String lines_num;
        private String lines_title;
        private List<L> label;

        public String getTravel_type() {
            return travel_type;
        }

        public String getLines_num() {
            return lines_num;
        }

        public String getLines_title() {
            return lines_title;
        }

        public List<L> getLabel() {
            return label;
        }
    }
}
