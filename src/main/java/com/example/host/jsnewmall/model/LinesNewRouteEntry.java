/*
 * Models the route-detail reply as four parts under its own data field: the base record with image
 * and label lists, the related features text, the departure dates with prices, and the journey
 * days with four kinds of picture. Every price, count and id is a string, so callers parse numbers
 * themselves. The base, related and team beans and all picture beans are Serializable. DataBean
 * and DataJourneyBean are not, so a whole journey day cannot go into a Serializable extra.
 */
package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Mall route details (lines/Lines_detail): base data with images and labels, features, team dates
 * and journey days. The beans the DM screens receive as extras are Serializable; line ids are Strings.
 */
public class LinesNewRouteEntry extends PostInfoSuccessEntry {
    /**
     * Typed as DataBean here, so getData hands back the route parts directly without a cast.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DataBaseBean data_base;
        private DataRelatedBean data_related;
        /**
         * One DataTeamBean per departure date. Each carries its own sale_price text, separate from
         * the base saleprice.
         */
        private List<DataTeamBean> data_team;
        private List<DataJourneyBean> data_journey;

        public DataBaseBean getData_base() {
            return data_base;
        }

        public DataRelatedBean getData_related() {
            return data_related;
        }

        public List<DataTeamBean> getData_team() {
            return data_team;
        }

        public List<DataJourneyBean> getData_journey() {
            return data_journey;
        }

        /**
         * Serializable together with both of its list element types. An instance can therefore be
         * written to a Serializable extra, provided the list objects that hold those elements are
         * serializable as well.
         */
        public static class DataBaseBean implements Serializable {
            private String id;
            private String lines_name;
            private String lines_num;
            private String leave_address;
            /**
             * saleprice and comment_count are strings, so comparing them as text puts "900" after
             * "1200". Parse them before sorting or summing.
             */
            private String saleprice;
            private String comment_count;
            private String share_url;
            private List<LinesImgBean> lines_img;
            private List<LabelBean> label;

            public String getId() {
                return id;
            }

            public String getLines_name() {
                return lines_name;
            }

            public String getLines_num() {
                return lines_num;
            }

            public String getLeave_address() {
                return leave_address;
            }

            public String getSaleprice() {
                return saleprice;
            }

            public String getComment_count() {
                return comment_count;
            }

            public String getShare_url() {
                return share_url;
            }

            public List<LinesImgBean> getLines_img() {
                return lines_img;
            }

            public List<LabelBean> getLabel() {
                return label;
            }

            public static class LinesImgBean implements Serializable {
                private String img_onlineurl;

                public String getImg_onlineurl() {
                    return img_onlineurl;
                }
            }

            public static class LabelBean implements Serializable {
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

        public static class DataRelatedBean implements Serializable {
            private String lines_feature;

            public String getLines_feature() {
                return lines_feature;
            }
        }

        public static class DataTeamBean implements Serializable {
            private String go_team_date;
            private String sale_price;

            public String getGo_team_date() {
                return go_team_date;
            }

            public String getSale_price() {
                return sale_price;
            }
        }

        /**
         * Each day is described by plain text fields. The four picture lists are typed separately,
         * so each keeps its own element class even though all share JourneyImgBean's fields.
         */
        public static class DataJourneyBean {
            private String journey_day;
            private String journey_title;
            private String journey_free_activity;
            private String journey_breakfast;
            private String journey_lunch;
            private String journey_dinner;
            private String journey_lodging;
            private String journey_detail;
            private List<JourneyLodgingImgBean> journey_lodging_img;
            private List<JourneyScenicImgBean> journey_scenic_img;
            private List<JourneyEatImgBean> journey_eat_img;
            private List<JourneyFreeActivityImgBean> journey_free_activity_img;

            public String getJourney_day() {
                return journey_day;
            }

            public String getJourney_title() {
                return journey_title;
            }

            public String getJourney_free_activity() {
                return journey_free_activity;
            }

            public String getJourney_breakfast() {
                return journey_breakfast;
            }

            public String getJourney_lunch() {
                return journey_lunch;
            }

            public String getJourney_dinner() {
                return journey_dinner;
            }

            public String getJourney_lodging() {
                return journey_lodging;
            }

            public String getJourney_detail() {
                return journey_detail;
            }

            public List<JourneyLodgingImgBean> getJourney_lodging_img() {
                return journey_lodging_img;
            }

            public List<JourneyScenicImgBean> getJourney_scenic_img() {
                return journey_scenic_img;
            }

            public List<JourneyEatImgBean> getJourney_eat_img() {
                return journey_eat_img;
            }

            public List<JourneyFreeActivityImgBean> getJourney_free_activity_img() {
                return journey_free_activity_img;
            }

            /** One picture of a journey day: its name and address. */
            public static class JourneyImgBean extends DataBean.DataBaseBean.LinesImgBean {
                /**
                 * Adds a picture name beside the inherited img_onlineurl, so a journey picture can
                 * be passed wherever a LinesImgBean is expected.
                 */
                private String img_name;

                public String getImg_name() {
                    return img_name;
                }
            }

            /**
             * These empty subclasses differ only in type. A List of lodging pictures therefore
             * can't be assigned where a List of scenic pictures is declared, though both hold the
             * same fields.
             */
            public static class JourneyLodgingImgBean extends JourneyImgBean {
            }

            public static class JourneyScenicImgBean extends JourneyImgBean {
            }

            public static class JourneyEatImgBean extends JourneyImgBean {
            }

            public static class JourneyFreeActivityImgBean extends JourneyImgBean {
            }
        }
    }
}
