/*
 * Models a response envelope with a numeric res code, a msg string and one data object. That data
 * object holds mostly String attributes and an ordered list of detail items. All three types are
 * plain holders: setters store values as given and getters return them. Nothing checks res before
 * data is read, so a caller must inspect res and guard against null data itself. Reading goes from
 * the envelope to DataBean, then to each DetailBean in DataBean's list.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * There is no declared constructor, so res reads 0 and msg and data read null until set. A reader
 * cannot distinguish a real 0 code from an unset one.
 */
public class YoujiDetailsEntry {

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

    /**
     * May return null, for example when data was never set, so dereferencing the result needs a
     * check.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class holding one record's attributes. Apart from approve_num and has_approve,
     * every scalar is a String, so any numeric use of id, travel_costs, travel_days, click_num or
     * user_id needs parsing. Null or non-numeric text must then be handled by the caller.
     */
    public static class DataBean {

        /**
         * approve_num and has_approve are ints that default to 0, and no method updates one when
         * the other changes.
         */
        private int approve_num;
        private String id;
        private String travel_title;
        private String travel_img;
        private String travel_costs;
        private String travel_days;
        private String travel_begin_time;
        private String travel_dest;
        private String travel_type;
        private String lines_id;
        private String click_num;
        /**
         * is_show and is_recommend are Strings rather than booleans, so tests on them need string
         * comparison. A null value must be handled before calling equals on it.
         */
        private String is_show;
        private String is_recommend;
        private String user_id;
        private String user_name;
        private String user_img;
        private String type_source;
        private String created_time;
        private int has_approve;
        /**
         * The list is stored and returned by reference and reads null until set. Its items keep
         * whatever order the setter received.
         */
        private List<DetailBean> detail;

        /**
         * Accessor names keep the underscores of the field names, such as getApprove_num. Renaming
         * a field without its accessors, or the reverse, breaks the derived property name.
         */
        public int getApprove_num() {
            return approve_num;
        }

        public void setApprove_num(int approve_num) {
            this.approve_num = approve_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTravel_title() {
            return travel_title;
        }

        public void setTravel_title(String travel_title) {
            this.travel_title = travel_title;
        }

        public String getTravel_img() {
            return travel_img;
        }

        public void setTravel_img(String travel_img) {
            this.travel_img = travel_img;
        }

        public String getTravel_costs() {
            return travel_costs;
        }

        public void setTravel_costs(String travel_costs) {
            this.travel_costs = travel_costs;
        }

        public String getTravel_days() {
            return travel_days;
        }

        public void setTravel_days(String travel_days) {
            this.travel_days = travel_days;
        }

        public String getTravel_begin_time() {
            return travel_begin_time;
        }

        public void setTravel_begin_time(String travel_begin_time) {
            this.travel_begin_time = travel_begin_time;
        }

        public String getTravel_dest() {
            return travel_dest;
        }

        public void setTravel_dest(String travel_dest) {
            this.travel_dest = travel_dest;
        }

        public String getTravel_type() {
            return travel_type;
        }

        public void setTravel_type(String travel_type) {
            this.travel_type = travel_type;
        }

        public String getLines_id() {
            return lines_id;
        }

        public void setLines_id(String lines_id) {
            this.lines_id = lines_id;
        }

        public String getClick_num() {
            return click_num;
        }

        public void setClick_num(String click_num) {
            this.click_num = click_num;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(String is_recommend) {
            this.is_recommend = is_recommend;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_img() {
            return user_img;
        }

        public void setUser_img(String user_img) {
            this.user_img = user_img;
        }

        public String getType_source() {
            return type_source;
        }

        public void setType_source(String type_source) {
            this.type_source = type_source;
        }

        public String getCreated_time() {
            return created_time;
        }

        public void setCreated_time(String created_time) {
            this.created_time = created_time;
        }

        public int getHas_approve() {
            return has_approve;
        }

        public void setHas_approve(int has_approve) {
            this.has_approve = has_approve;
        }

        /**
         * Returns the stored list itself, so adding or removing items through it changes this
         * DataBean.
         */
        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Keeps the caller's list rather than a copy, so later edits to that list are visible
         * here.
         */
        public void setDetail(List<DetailBean> detail) {
            this.detail = detail;
        }

        /**
         * Static class nested inside DataBean, so it is referenced as
         * YoujiDetailsEntry.DataBean.DetailBean and needs no enclosing instance.
         */
        public static class DetailBean {

            /**
             * muluposition is an independent int field with nothing tying it to the item's index
             * in the detail list. Callers that rely on it must keep the two in step; an unset
             * value reads 0.
             */
            private int muluposition;
            /**
             * show_type and content are free Strings, and nothing here checks that content fits
             * show_type.
             */
            private String show_type;
            private String content;

            public int getMuluposition() {
                return muluposition;
            }

            public void setMuluposition(int muluposition) {
                this.muluposition = muluposition;
            }

            public String getShow_type() {
                return show_type;
            }

            public void setShow_type(String show_type) {
                this.show_type = show_type;
            }

            /**
             * Returns the stored text unchanged, or null if it was never set.
             */
            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
