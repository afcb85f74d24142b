/*
 * Models one page of travel notes. The DataEntry payload, DataBeanX, wraps a second list that is
 * also named data, so rows are reached through two data levels. Each row is read-only text, the id
 * and the click count included.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * 游记列表 实体类: one page of travel notes (search results and the three list tabs).
 */
public class YoujiListEntry extends DataEntry<YoujiListEntry.DataBeanX> {

    public static class DataBeanX {
        /**
         * This list is null, not empty, when the reply has no rows, so check it before iterating.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public static class DataBean {
            private String id;
            private String travel_title;
            private String travel_img;
            private String content;
            private String user_img;
            private String user_name;
            private String travel_dest;
            /**
             * The click count is a string, so sorting by it as text puts "10" before "9"; parse it
             * before sorting or summing.
             */
            private String click_num;

            public String getId() {
                return id;
            }

            public String getTravel_title() {
                return travel_title;
            }

            public String getTravel_img() {
                return travel_img;
            }

            public String getContent() {
                return content;
            }

            public String getUser_img() {
                return user_img;
            }

            public String getUser_name() {
                return user_name;
            }

            public String getTravel_dest() {
                return travel_dest;
            }

            public String getClick_num() {
                return click_num;
            }
        }
    }
}
