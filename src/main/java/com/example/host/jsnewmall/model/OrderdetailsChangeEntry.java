/*
 * Carries an order-details reply: the result code and message inherited from PostInfoSuccessEntry,
 * plus one DataBean. DataBean extends CenterOrderdNewEntry.OrderBean, so it has every field of an
 * order-list row and adds the line, invoice, contract and traveller fields. The classes here have
 * getters only and never assign a field, so each field keeps null, or 0 for needs_comment, unless
 * filled from outside.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall order details (lines/Order_detail): the order, its invoice and contract, and its travellers.
 * order_state "0".."5" as in the order lists; contract_state "1" waits for the user's confirmation.
 */
public class OrderdetailsChangeEntry extends PostInfoSuccessEntry {
    /**
     * The class does not tie this field to the result code, so check getRes() first and allow data
     * to be null on either outcome.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends CenterOrderdNewEntry.OrderBean {
        private String line_id;
        private String invoice_name;
        private String invoice_remarks;
        private String contract_id;
        private String contract_url;
        /**
         * The state is a string code, not a number, so compare it with equals against "1"; a null
         * value matches no state.
         */
        private String contract_state;
        /**
         * Unlike the string state fields, this is an int, and it reads 0 when the reply leaves it
         * out.
         */
        private int needs_comment;
        /**
         * Holds one entry per traveller on the order, and is null, not empty, when the reply
         * carries no list.
         */
        private List<OrderTouristBean> order_tourist;

        public String getLine_id() {
            return line_id;
        }

        public String getInvoice_name() {
            return invoice_name;
        }

        public String getInvoice_remarks() {
            return invoice_remarks;
        }

        public String getContract_id() {
            return contract_id;
        }

        public String getContract_url() {
            return contract_url;
        }

        public String getContract_state() {
            return contract_state;
        }

        public int getNeeds_comment() {
            return needs_comment;
        }

        public List<OrderTouristBean> getOrder_tourist() {
            return order_tourist;
        }

        /**
         * Every traveller field is text, the card number and mobile included, so leading zeros and
         * letters in those values are kept as sent.
         */
        public static class OrderTouristBean {
            private String sex;
            private String tourist_name;
            private String tourist_card_type;
            private String tourist_card_number;
            private String tourist_mobile;
            private String tourist_type_name;

            public String getSex() {
                return sex;
            }

            public String getTourist_name() {
                return tourist_name;
            }

            public String getTourist_card_type() {
                return tourist_card_type;
            }

            public String getTourist_card_number() {
                return tourist_card_number;
            }

            public String getTourist_mobile() {
                return tourist_mobile;
            }

            public String getTourist_type_name() {
                return tourist_type_name;
            }
        }
    }
}
