package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall order list whose rows can ask for a comment (needs_comment 1). order_state "0".."5":
 * 待付款, 待确认, 待出游, 已完成, 已退款, 已取消.
 */
public class CenterOrderbNewEntry {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;
        }

        public static class OrderlistBean {
            private String orderid;
            private String order_code;
            private String team_title;
            private String godate;
            private String order_total_money;
            private String price_type_tatal;
            private String order_state;
            private int needs_comment;

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getOrder_code() {
                return order_code;
            }

            public void setOrder_code(String order_code) {
                this.order_code = order_code;
            }

            public String getTeam_title() {
                return team_title;
            }

            public void setTeam_title(String team_title) {
                this.team_title = team_title;
            }

            public String getGodate() {
                return godate;
            }

            public void setGodate(String godate) {
                this.godate = godate;
            }

            public String getOrder_total_money() {
                return order_total_money;
            }

            public void setOrder_total_money(String order_total_money) {
                this.order_total_money = order_total_money;
            }

            public String getPrice_type_tatal() {
                return price_type_tatal;
            }

            public void setPrice_type_tatal(String price_type_tatal) {
                this.price_type_tatal = price_type_tatal;
            }

            public String getOrder_state() {
                return order_state;
            }

            public void setOrder_state(String order_state) {
                this.order_state = order_state;
            }

            public int getNeeds_comment() {
                return needs_comment;
            }

            public void setNeeds_comment(int needs_comment) {
                this.needs_comment = needs_comment;
            }
        }
    }
}
