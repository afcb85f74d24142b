package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * Mall route details (lines/Lines_detail): base data with images and labels, features, team dates
 * and journey days. The beans the DM screens receive as extras are Serializable; line ids are Strings.
 */
public class LinesNewRouteEntry {
    private int res;
    private String msg;
    private DataBean data;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private DataBaseBean data_base;
        private DataRelatedBean data_related;
        private List<DataTeamBean> data_team;
        private List<DataJourneyBean> data_journey;

        public DataBaseBean getData_base() {
            return data_base;
        }

        public void setData_base(DataBaseBean data_base) {
            this.data_base = data_base;
        }

        public DataRelatedBean getData_related() {
            return data_related;
        }

        public void setData_related(DataRelatedBean data_related) {
            this.data_related = data_related;
        }

        public List<DataTeamBean> getData_team() {
            return data_team;
        }

        public void setData_team(List<DataTeamBean> data_team) {
            this.data_team = data_team;
        }

        public List<DataJourneyBean> getData_journey() {
            return data_journey;
        }

        public void setData_journey(List<DataJourneyBean> data_journey) {
            this.data_journey = data_journey;
        }

        public static class DataBaseBean implements Serializable {
            private String id;
            private String lines_name;
            private String lines_num;
            private String leave_address;
            private String saleprice;
            private String comment_count;
            private String share_url;
            private List<LinesImgBean> lines_img;
            private List<LabelBean> label;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLines_name() {
                return lines_name;
            }

            public void setLines_name(String lines_name) {
                this.lines_name = lines_name;
            }

            public String getLines_num() {
                return lines_num;
            }

            public void setLines_num(String lines_num) {
                this.lines_num = lines_num;
            }

            public String getLeave_address() {
                return leave_address;
            }

            public void setLeave_address(String leave_address) {
                this.leave_address = leave_address;
            }

            public String getSaleprice() {
                return saleprice;
            }

            public void setSaleprice(String saleprice) {
                this.saleprice = saleprice;
            }

            public String getComment_count() {
                return comment_count;
            }

            public void setComment_count(String comment_count) {
                this.comment_count = comment_count;
            }

            public String getShare_url() {
                return share_url;
            }

            public void setShare_url(String share_url) {
                this.share_url = share_url;
            }

            public List<LinesImgBean> getLines_img() {
                return lines_img;
            }

            public void setLines_img(List<LinesImgBean> lines_img) {
                this.lines_img = lines_img;
            }

            public List<LabelBean> getLabel() {
                return label;
            }

            public void setLabel(List<LabelBean> label) {
                this.label = label;
            }

            public static class LinesImgBean implements Serializable {
                private String img_onlineurl;

                public String getImg_onlineurl() {
                    return img_onlineurl;
                }

                public void setImg_onlineurl(String img_onlineurl) {
                    this.img_onlineurl = img_onlineurl;
                }
            }

            public static class LabelBean implements Serializable {
                private String label_name;
                private String label_color;

                public String getLabel_name() {
                    return label_name;
                }

                public void setLabel_name(String label_name) {
                    this.label_name = label_name;
                }

                public String getLabel_color() {
                    return label_color;
                }

                public void setLabel_color(String label_color) {
                    this.label_color = label_color;
                }
            }
        }

        public static class DataRelatedBean implements Serializable {
            private String lines_feature;

            public String getLines_feature() {
                return lines_feature;
            }

            public void setLines_feature(String lines_feature) {
                this.lines_feature = lines_feature;
            }
        }

        public static class DataTeamBean implements Serializable {
            private String go_team_date;
            private String sale_price;

            public String getGo_team_date() {
                return go_team_date;
            }

            public void setGo_team_date(String go_team_date) {
                this.go_team_date = go_team_date;
            }

            public String getSale_price() {
                return sale_price;
            }

            public void setSale_price(String sale_price) {
                this.sale_price = sale_price;
            }
        }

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

            public void setJourney_day(String journey_day) {
                this.journey_day = journey_day;
            }

            public String getJourney_title() {
                return journey_title;
            }

            public void setJourney_title(String journey_title) {
                this.journey_title = journey_title;
            }

            public String getJourney_free_activity() {
                return journey_free_activity;
            }

            public void setJourney_free_activity(String journey_free_activity) {
                this.journey_free_activity = journey_free_activity;
            }

            public String getJourney_breakfast() {
                return journey_breakfast;
            }

            public void setJourney_breakfast(String journey_breakfast) {
                this.journey_breakfast = journey_breakfast;
            }

            public String getJourney_lunch() {
                return journey_lunch;
            }

            public void setJourney_lunch(String journey_lunch) {
                this.journey_lunch = journey_lunch;
            }

            public String getJourney_dinner() {
                return journey_dinner;
            }

            public void setJourney_dinner(String journey_dinner) {
                this.journey_dinner = journey_dinner;
            }

            public String getJourney_lodging() {
                return journey_lodging;
            }

            public void setJourney_lodging(String journey_lodging) {
                this.journey_lodging = journey_lodging;
            }

            public String getJourney_detail() {
                return journey_detail;
            }

            public void setJourney_detail(String journey_detail) {
                this.journey_detail = journey_detail;
            }

            public List<JourneyLodgingImgBean> getJourney_lodging_img() {
                return journey_lodging_img;
            }

            public void setJourney_lodging_img(List<JourneyLodgingImgBean> journey_lodging_img) {
                this.journey_lodging_img = journey_lodging_img;
            }

            public List<JourneyScenicImgBean> getJourney_scenic_img() {
                return journey_scenic_img;
            }

            public void setJourney_scenic_img(List<JourneyScenicImgBean> journey_scenic_img) {
                this.journey_scenic_img = journey_scenic_img;
            }

            public List<JourneyEatImgBean> getJourney_eat_img() {
                return journey_eat_img;
            }

            public void setJourney_eat_img(List<JourneyEatImgBean> journey_eat_img) {
                this.journey_eat_img = journey_eat_img;
            }

            public List<JourneyFreeActivityImgBean> getJourney_free_activity_img() {
                return journey_free_activity_img;
            }

            public void setJourney_free_activity_img(List<JourneyFreeActivityImgBean> journey_free_activity_img) {
                this.journey_free_activity_img = journey_free_activity_img;
            }

            public static class JourneyLodgingImgBean {
                private String img_name;
                private String img_onlineurl;

                public String getImg_name() {
                    return img_name;
                }

                public void setImg_name(String img_name) {
                    this.img_name = img_name;
                }

                public String getImg_onlineurl() {
                    return img_onlineurl;
                }

                public void setImg_onlineurl(String img_onlineurl) {
                    this.img_onlineurl = img_onlineurl;
                }
            }

            public static class JourneyScenicImgBean {
                private String img_name;
                private String img_onlineurl;

                public String getImg_name() {
                    return img_name;
                }

                public void setImg_name(String img_name) {
                    this.img_name = img_name;
                }

                public String getImg_onlineurl() {
                    return img_onlineurl;
                }

                public void setImg_onlineurl(String img_onlineurl) {
                    this.img_onlineurl = img_onlineurl;
                }
            }

            public static class JourneyEatImgBean {
                private String img_name;
                private String img_onlineurl;

                public String getImg_name() {
                    return img_name;
                }

                public void setImg_name(String img_name) {
                    this.img_name = img_name;
                }

                public String getImg_onlineurl() {
                    return img_onlineurl;
                }

                public void setImg_onlineurl(String img_onlineurl) {
                    this.img_onlineurl = img_onlineurl;
                }
            }

            public static class JourneyFreeActivityImgBean {
                private String img_name;
                private String img_onlineurl;

                public String getImg_name() {
                    return img_name;
                }

                public void setImg_name(String img_name) {
                    this.img_name = img_name;
                }

                public String getImg_onlineurl() {
                    return img_onlineurl;
                }

                public void setImg_onlineurl(String img_onlineurl) {
                    this.img_onlineurl = img_onlineurl;
                }
            }
        }
    }
}
