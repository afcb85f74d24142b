/*
 * Holds a route's price calendar under data.calendar: one CalendarBean per date, each listing its
 * price kinds. Every DescBean pairs the reply's price and head counts with selectnum, a count the
 * client sets. All fields have setters, so parsed entries can be edited in place.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall price calendar of a route: per date, the price kinds (desc) with the number chosen of each
 * (selectnum, set on the client) and how many adults, children, elders and students one unit holds.
 */
public class CalendarNewEntry extends DataEntry<CalendarNewEntry.DataBean> {

    public static class DataBean {
        /**
         * The list of dates. The class adds no sorting or checks, so dates keep the reply's order.
         */
        private List<CalendarBean> calendar;

        public List<CalendarBean> getCalendar() {
            return calendar;
        }

        public void setCalendar(List<CalendarBean> calendar) {
            this.calendar = calendar;
        }

        public static class CalendarBean {
            /**
             * The date as the reply's text. It is never parsed or checked here.
             */
            private String date;
            private List<DescBean> desc;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public List<DescBean> getDesc() {
                return desc;
            }

            public void setDesc(List<DescBean> desc) {
                this.desc = desc;
            }

            public static class DescBean {
                /**
                 * An int, so an untouched price kind counts 0 units until the client calls
                 * setSelectnum.
                 */
                private int selectnum;
                private String tourist_type_name;
                /**
                 * Price kept as text. It must be parsed before any arithmetic.
                 */
                private String sale_price;
                /**
                 * The head counts are strings. Totalling people for a selection means parsing each
                 * count and multiplying it by selectnum: 2 units of a kind with cr_num "2" and
                 * rt_num "1" give 4 adults and 2 children.
                 */
                private String cr_num;
                private String rt_num;
                private String lr_num;
                private String xs_num;

                public int getSelectnum() {
                    return selectnum;
                }

                public void setSelectnum(int selectnum) {
                    this.selectnum = selectnum;
                }

                public String getTourist_type_name() {
                    return tourist_type_name;
                }

                public void setTourist_type_name(String tourist_type_name) {
                    this.tourist_type_name = tourist_type_name;
                }

                public String getSale_price() {
                    return sale_price;
                }

                public void setSale_price(String sale_price) {
                    this.sale_price = sale_price;
                }

                public String getCr_num() {
                    return cr_num;
                }

                public void setCr_num(String cr_num) {
                    this.cr_num = cr_num;
                }

                public String getRt_num() {
                    return rt_num;
                }

                public void setRt_num(String rt_num) {
                    this.rt_num = rt_num;
                }

                public String getLr_num() {
                    return lr_num;
                }

                public void setLr_num(String lr_num) {
                    this.lr_num = lr_num;
                }

                public String getXs_num() {
                    return xs_num;
                }

                public void setXs_num(String xs_num) {
                    this.xs_num = xs_num;
                }
            }
        }
    }
}
