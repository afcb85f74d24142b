/*
 * Models an order list reply as data.orderlist. OrderBean holds the order fields shared with other
 * order models. OrderlistBean adds price_type_tatal, and CenterOrderbNewEntry extends that row
 * again, so a field added to OrderBean reaches every model that builds on it.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall order list without the comment button; order_state as in CenterOrderbNewEntry.
 */
public class CenterOrderdNewEntry extends DataEntry<CenterOrderdNewEntry.DataBean> {

    public static class DataBean {
        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        /**
         * The row of this list: the shared order fields plus price_type_tatal.
         */
        public static class OrderlistBean extends OrderBean {
            private String price_type_tatal;

            public String getPrice_type_tatal() {
                return price_type_tatal;
            }
        }
    }

    /**
     * The order fields that the order lists and the order details (OrderdetailsChangeEntry) share.
     */
    public static class OrderBean {
        /**
         * Every field is kept as the reply's text, including ids and money.
         */
        private String orderid;
        private String order_code;
        private String team_title;
        private String godate;
        private String order_total_money;
        /**
         * A state code from "0" to "5" kept as text, so compare it as a string, e.g. "3" for 已完成.
         */
        private String order_state;

        public String getOrderid() {
            return orderid;
        }

        public String getOrder_code() {
            return order_code;
        }

        public String getTeam_title() {
            return team_title;
        }

        public String getGodate() {
            return godate;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public String getOrder_state() {
            return order_state;
        }
    }
}
