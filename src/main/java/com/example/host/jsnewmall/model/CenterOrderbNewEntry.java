package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall order list whose rows can ask for a comment (needs_comment 1). order_state "0".."5":
 * 待付款, 待确认, 待出游, 已完成, 已退款, 已取消.
 */
public class CenterOrderbNewEntry extends DataEntry<CenterOrderbNewEntry.DataBean> {

    public static class DataBean {
        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public static class OrderlistBean extends CenterOrderdNewEntry.DataBean.OrderlistBean {
            private int needs_comment;

            public int getNeeds_comment() {
                return needs_comment;
            }
        }
    }
}
