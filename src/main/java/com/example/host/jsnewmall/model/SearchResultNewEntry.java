/*
 * Wraps a search response in three levels: a top object with res and msg strings and one DataBean,
 * a DataBean with a total and a list of ListBean rows, and each row grouping a LinesBean with its
 * service, related-text, team and label parts. Every class only stores and returns fields; none
 * checks res, fills defaults or links the parts, so a row may carry any mix of null parts. Getters
 * hand back the stored references, lists included, without copying.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

public class SearchResultNewEntry {

    /**
     * Both res and msg are plain Strings; nothing here turns res into a success flag, so callers
     * compare its text themselves, using equals rather than ==.
     */
    private String res;
    private String msg;
    /**
     * Null until setData runs, so calling getData().getList() on a fresh entry throws
     * NullPointerException.
     */
    private DataBean data;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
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

    /**
     * Middle layer of the response; it shares no state with the outer entry beyond being
     * referenced from its data field.
     */
    public static class DataBean {
        /**
         * Stored apart from list, so total can exceed list.size(), for example 57 against a list
         * of 10 rows, and setList does not update it.
         */
        private int total;
        private List<ListBean> list;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the live list reference; removing a row through it removes it from this DataBean
         * too.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One search row; its five parts are independent fields, so lines can be set while
         * lines_service or the two lists stay null.
         */
        public static class ListBean {
            private LinesBean lines;
            private LinesServiceBean lines_service;
            private LinesRelatedBean lines_related;
            /**
             * This and lines_label are lists while the other three parts are single objects, so a
             * row can hold many teams and labels but only one of each other part.
             */
            private List<LinesTeamBean> lines_team;
            private List<LinesLabelBean> lines_label;

            public LinesBean getLines() {
                return lines;
            }

            public void setLines(LinesBean lines) {
                this.lines = lines;
            }

            public LinesServiceBean getLines_service() {
                return lines_service;
            }

            public void setLines_service(LinesServiceBean lines_service) {
                this.lines_service = lines_service;
            }

            public LinesRelatedBean getLines_related() {
                return lines_related;
            }

            public void setLines_related(LinesRelatedBean lines_related) {
                this.lines_related = lines_related;
            }

            public List<LinesTeamBean> getLines_team() {
                return lines_team;
            }

            public void setLines_team(List<LinesTeamBean> lines_team) {
                this.lines_team = lines_team;
            }

            public List<LinesLabelBean> getLines_label() {
                return lines_label;
            }

            public void setLines_label(List<LinesLabelBean> lines_label) {
                this.lines_label = lines_label;
            }

            /**
             * Core record of a row, mixing String ids and text with int day and type counts.
             */
            public static class LinesBean {
                /**
                 * The id is a String, and LinesTeamBean.lines_id is a String too, so matching a
                 * team to its row needs equals, since == compares references.
                 */
                private String id;
                private String lines_name;
                private String lines_title;
                private String lines_num;
                private String promotion_text;
                /**
                 * Days and nights are int and default to 0 when unset, so a row read back with 0
                 * days may simply never have had them set.
                 */
                private int lines_days;
                private int lines_days_night;
                /**
                 * This and travel_type are plain ints with no range check, so any int value,
                 * negatives included, is stored.
                 */
                private int lines_type;
                private int travel_type;
                private String leave_address;
                private String store_id;
                /**
                 * Typed as Object unlike store_id, so it holds whatever was set and needs a type
                 * check before use as text.
                 */
                private Object store_name;
                private String imgurl;
                /**
                 * Price is kept as text; arithmetic needs parsing first, e.g.
                 * Double.parseDouble("1280") gives 1280.0, while non-numeric text throws
                 * NumberFormatException.
                 */
                private String saleprice;

                public String getImgurl() {
                    return imgurl;
                }

                public void setImgurl(String imgurl) {
                    this.imgurl = imgurl;
                }

                public String getSaleprice() {
                    return saleprice;
                }

                public void setSaleprice(String saleprice) {
                    this.saleprice = saleprice;
                }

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

                public String getLines_title() {
                    return lines_title;
                }

                public void setLines_title(String lines_title) {
                    this.lines_title = lines_title;
                }

                public String getLines_num() {
                    return lines_num;
                }

                public void setLines_num(String lines_num) {
                    this.lines_num = lines_num;
                }

                public String getPromotion_text() {
                    return promotion_text;
                }

                public void setPromotion_text(String promotion_text) {
                    this.promotion_text = promotion_text;
                }

                public int getLines_days() {
                    return lines_days;
                }

                public void setLines_days(int lines_days) {
                    this.lines_days = lines_days;
                }

                public int getLines_days_night() {
                    return lines_days_night;
                }

                public void setLines_days_night(int lines_days_night) {
                    this.lines_days_night = lines_days_night;
                }

                public int getLines_type() {
                    return lines_type;
                }

                public void setLines_type(int lines_type) {
                    this.lines_type = lines_type;
                }

                public int getTravel_type() {
                    return travel_type;
                }

                public void setTravel_type(int travel_type) {
                    this.travel_type = travel_type;
                }

                public String getLeave_address() {
                    return leave_address;
                }

                public void setLeave_address(String leave_address) {
                    this.leave_address = leave_address;
                }

                public String getStore_id() {
                    return store_id;
                }

                public void setStore_id(String store_id) {
                    this.store_id = store_id;
                }

                public Object getStore_name() {
                    return store_name;
                }

                public void setStore_name(Object store_name) {
                    this.store_name = store_name;
                }
            }

            /**
             * Groups seven String fields for one row; each is returned exactly as stored, with
             * null for any never set.
             */
            public static class LinesServiceBean {
                private String id;
                private String service_level_name;
                private String cater_standard_name;
                private String room_standard_name;
                /**
                 * Sits beside room_standard_name as a separate String; nothing here keeps the two
                 * consistent.
                 */
                private String room_standard_auto;
                private String go_traffic_name;
                private String back_traffic_name;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getService_level_name() {
                    return service_level_name;
                }

                public void setService_level_name(String service_level_name) {
                    this.service_level_name = service_level_name;
                }

                public String getCater_standard_name() {
                    return cater_standard_name;
                }

                public void setCater_standard_name(String cater_standard_name) {
                    this.cater_standard_name = cater_standard_name;
                }

                public String getRoom_standard_name() {
                    return room_standard_name;
                }

                public void setRoom_standard_name(String room_standard_name) {
                    this.room_standard_name = room_standard_name;
                }

                public String getRoom_standard_auto() {
                    return room_standard_auto;
                }

                public void setRoom_standard_auto(String room_standard_auto) {
                    this.room_standard_auto = room_standard_auto;
                }

                public String getGo_traffic_name() {
                    return go_traffic_name;
                }

                public void setGo_traffic_name(String go_traffic_name) {
                    this.go_traffic_name = go_traffic_name;
                }

                public String getBack_traffic_name() {
                    return back_traffic_name;
                }

                public void setBack_traffic_name(String back_traffic_name) {
                    this.back_traffic_name = back_traffic_name;
                }
            }

            /**
             * Holds an id and two text fields; the id is independent of LinesBean.id, since
             * nothing here copies or checks one against the other.
             */
            public static class LinesRelatedBean {
                private String id;
                private String tourist_tip;
                private String sale_tip;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getTourist_tip() {
                    return tourist_tip;
                }

                public void setTourist_tip(String tourist_tip) {
                    this.tourist_tip = tourist_tip;
                }

                public String getSale_tip() {
                    return sale_tip;
                }

                public void setSale_tip(String sale_tip) {
                    this.sale_tip = sale_tip;
                }
            }

            /**
             * One team entry of a row; lines_id is stored as given and is not checked against the
             * enclosing row's LinesBean id.
             */
            public static class LinesTeamBean {
                private String id;
                private String lines_id;
                /**
                 * Text as well, so leading zeros such as "007" survive, which they would not as an
                 * int.
                 */
                private String team_number;
                /**
                 * The date is a String, so ordering teams by it compares text, which matches date
                 * order only when every value shares one fixed-width format.
                 */
                private String go_team_date;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLines_id() {
                    return lines_id;
                }

                public void setLines_id(String lines_id) {
                    this.lines_id = lines_id;
                }

                public String getTeam_number() {
                    return team_number;
                }

                public void setTeam_number(String team_number) {
                    this.team_number = team_number;
                }

                public String getGo_team_date() {
                    return go_team_date;
                }

                public void setGo_team_date(String go_team_date) {
                    this.go_team_date = go_team_date;
                }
            }

            /**
             * One label of a row; all six fields are Strings, sort included.
             */
            public static class LinesLabelBean {
                private String id;
                private String label_name;
                /**
                 * A String with no format check here; turning it into a color value is left to the
                 * caller.
                 */
                private String label_color;
                /**
                 * Kept as text, so String.compareTo puts "10" before "9"; numeric ordering needs
                 * Integer.parseInt first, which throws NumberFormatException on non-digits.
                 */
                private String sort;
                /**
                 * This and label_source are free text; no set of allowed values is enforced here.
                 */
                private String label_type;
                private String label_source;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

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

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getLabel_type() {
                    return label_type;
                }

                public void setLabel_type(String label_type) {
                    this.label_type = label_type;
                }

                public String getLabel_source() {
                    return label_source;
                }

                public void setLabel_source(String label_source) {
                    this.label_source = label_source;
                }
            }
        }
    }
}
