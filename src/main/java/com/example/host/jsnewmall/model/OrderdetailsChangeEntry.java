package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * Mall order details (lines/Order_detail): the order, its invoice and contract, and its travellers.
 * order_state "0".."5" as in the order lists; contract_state "1" waits for the user's confirmation.
 */
public class OrderdetailsChangeEntry {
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
        private String orderid;
        private String order_code;
        private String line_id;
        private String team_title;
        private String godate;
        private String order_state;
        private String order_total_money;
        private String invoice_name;
        private String invoice_remarks;
        private String contract_id;
        private String contract_url;
        private String contract_state;
        private int needs_comment;
        private List<OrderTouristBean> order_tourist;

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

        public String getLine_id() {
            return line_id;
        }

        public void setLine_id(String line_id) {
            this.line_id = line_id;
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

        public String getOrder_state() {
            return order_state;
        }

        public void setOrder_state(String order_state) {
            this.order_state = order_state;
        }

        public String getOrder_total_money() {
            return order_total_money;
        }

        public void setOrder_total_money(String order_total_money) {
            this.order_total_money = order_total_money;
        }

        public String getInvoice_name() {
            return invoice_name;
        }

        public void setInvoice_name(String invoice_name) {
            this.invoice_name = invoice_name;
        }

        public String getInvoice_remarks() {
            return invoice_remarks;
        }

        public void setInvoice_remarks(String invoice_remarks) {
            this.invoice_remarks = invoice_remarks;
        }

        public String getContract_id() {
            return contract_id;
        }

        public void setContract_id(String contract_id) {
            this.contract_id = contract_id;
        }

        public String getContract_url() {
            return contract_url;
        }

        public void setContract_url(String contract_url) {
            this.contract_url = contract_url;
        }

        public String getContract_state() {
            return contract_state;
        }

        public void setContract_state(String contract_state) {
            this.contract_state = contract_state;
        }

        public int getNeeds_comment() {
            return needs_comment;
        }

        public void setNeeds_comment(int needs_comment) {
            this.needs_comment = needs_comment;
        }

        public List<OrderTouristBean> getOrder_tourist() {
            return order_tourist;
        }

        public void setOrder_tourist(List<OrderTouristBean> order_tourist) {
            this.order_tourist = order_tourist;
        }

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

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getTourist_name() {
                return tourist_name;
            }

            public void setTourist_name(String tourist_name) {
                this.tourist_name = tourist_name;
            }

            public String getTourist_card_type() {
                return tourist_card_type;
            }

            public void setTourist_card_type(String tourist_card_type) {
                this.tourist_card_type = tourist_card_type;
            }

            public String getTourist_card_number() {
                return tourist_card_number;
            }

            public void setTourist_card_number(String tourist_card_number) {
                this.tourist_card_number = tourist_card_number;
            }

            public String getTourist_mobile() {
                return tourist_mobile;
            }

            public void setTourist_mobile(String tourist_mobile) {
                this.tourist_mobile = tourist_mobile;
            }

            public String getTourist_type_name() {
                return tourist_type_name;
            }

            public void setTourist_type_name(String tourist_type_name) {
                this.tourist_type_name = tourist_type_name;
            }
        }
    }
}
