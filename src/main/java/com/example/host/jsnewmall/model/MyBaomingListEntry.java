/*
 * Holds a page of order rows together with a summary row: total is an int count, data is a list of
 * DataBean rows, and footer is one FooterBean whose fields share names with the amount and
 * head-count fields of each row. Every member is a plain getter or setter, so nothing here sums
 * the rows into the footer, checks total against the list size, or rounds money values. A fresh
 * instance has total 0 and null footer and data, so callers must check for null before reading
 * totals or iterating.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * 我的报名订单 实体类
 */
public class MyBaomingListEntry {

    /**
     * Stored on its own and never compared with data; total may read 25 while data holds 10
     * entries.
     */
    private int total;

    private FooterBean footer;

    /**
     * Null until setData runs; null and an empty list are different states, and each reads back
     * exactly as it was set.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public FooterBean getFooter() {
        return footer;
    }

    public void setFooter(FooterBean footer) {
        this.footer = footer;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this
     * object's contents.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class for one summary row; its values are only what was set, with no link
     * enforced to the DataBean rows.
     */
    public static class FooterBean {
        private int orderCount;
        /**
         * Money amounts are doubles, so binary floating-point error applies: 0.1 + 0.2 evaluates
         * to 0.30000000000000004, which means display or equality checks need explicit rounding.
         */
        private double priceSum;
        private double moneyPay;
        private double moneyWaitSure;
        private double moneyBalance;
        private double grossProfit;
        /**
         * totalCount is stored separately; nothing checks that it equals audltCount +
         * childrenCount + elderCount + studentCount, so counts of 2, 1, 0 and 0 can sit beside a
         * totalCount other than 3.
         */
        private int totalCount;
        private int audltCount;
        private int childrenCount;
        private int elderCount;
        private int studentCount;

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public double getPriceSum() {
            return priceSum;
        }

        public void setPriceSum(double priceSum) {
            this.priceSum = priceSum;
        }

        public double getMoneyPay() {
            return moneyPay;
        }

        public void setMoneyPay(double moneyPay) {
            this.moneyPay = moneyPay;
        }

        public double getMoneyWaitSure() {
            return moneyWaitSure;
        }

        public void setMoneyWaitSure(double moneyWaitSure) {
            this.moneyWaitSure = moneyWaitSure;
        }

        public double getMoneyBalance() {
            return moneyBalance;
        }

        public void setMoneyBalance(double moneyBalance) {
            this.moneyBalance = moneyBalance;
        }

        public double getGrossProfit() {
            return grossProfit;
        }

        public void setGrossProfit(double grossProfit) {
            this.grossProfit = grossProfit;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getAudltCount() {
            return audltCount;
        }

        public void setAudltCount(int audltCount) {
            this.audltCount = audltCount;
        }

        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }

        public int getElderCount() {
            return elderCount;
        }

        public void setElderCount(int elderCount) {
            this.elderCount = elderCount;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }
    }

    /**
     * One order row; static nested, so it can be built without an enclosing MyBaomingListEntry.
     */
    public static class DataBean {
        private int id;
        private int orderCount;
        /**
         * teamID and teamNumber are set independently, so a row can carry one without the other,
         * with teamID reading 0 when unset.
         */
        private int teamID;
        private int businessType;
        private String number;
        private String teamNumber;
        /**
         * contactNumber and contacterTel are separate fields; setting one leaves the other
         * unchanged and possibly null.
         */
        private String contacter;
        private String contactNumber;
        /**
         * Per-row amounts use the same double representation as the footer, so adding up the rows'
         * priceSum values can differ from the footer's priceSum in the last digits.
         */
        private double priceSum;
        private double moneyPay;
        private double moneyWaitSure;
        private double moneyBalance;
        private double grossProfit;
        private int totalCount;
        private int audltCount;
        private int childrenCount;
        private int elderCount;
        private int studentCount;
        private String userName;
        private String addUserName;
        /**
         * ruleType and ruleTypeName are stored independently; no method here maps the int code to
         * its text.
         */
        private int ruleType;
        private String ruleTypeName;
        /**
         * The row's date is raw text with no parsing, so any ordering of rows by this field is by
         * text unless the caller converts it.
         */
        private String date;
        private String contacterTel;
        private String notes;
        private String lineName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        public int getTeamID() {
            return teamID;
        }

        public void setTeamID(int teamID) {
            this.teamID = teamID;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTeamNumber() {
            return teamNumber;
        }

        public void setTeamNumber(String teamNumber) {
            this.teamNumber = teamNumber;
        }

        public String getContacter() {
            return contacter;
        }

        public void setContacter(String contacter) {
            this.contacter = contacter;
        }

        public String getContactNumber() {
            return contactNumber;
        }

        public void setContactNumber(String contactNumber) {
            this.contactNumber = contactNumber;
        }

        public double getPriceSum() {
            return priceSum;
        }

        public void setPriceSum(double priceSum) {
            this.priceSum = priceSum;
        }

        public double getMoneyPay() {
            return moneyPay;
        }

        public void setMoneyPay(double moneyPay) {
            this.moneyPay = moneyPay;
        }

        public double getMoneyWaitSure() {
            return moneyWaitSure;
        }

        public void setMoneyWaitSure(double moneyWaitSure) {
            this.moneyWaitSure = moneyWaitSure;
        }

        public double getMoneyBalance() {
            return moneyBalance;
        }

        public void setMoneyBalance(double moneyBalance) {
            this.moneyBalance = moneyBalance;
        }

        public double getGrossProfit() {
            return grossProfit;
        }

        public void setGrossProfit(double grossProfit) {
            this.grossProfit = grossProfit;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getAudltCount() {
            return audltCount;
        }

        public void setAudltCount(int audltCount) {
            this.audltCount = audltCount;
        }

        public int getChildrenCount() {
            return childrenCount;
        }

        public void setChildrenCount(int childrenCount) {
            this.childrenCount = childrenCount;
        }

        public int getElderCount() {
            return elderCount;
        }

        public void setElderCount(int elderCount) {
            this.elderCount = elderCount;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getAddUserName() {
            return addUserName;
        }

        public void setAddUserName(String addUserName) {
            this.addUserName = addUserName;
        }

        public int getRuleType() {
            return ruleType;
        }

        public void setRuleType(int ruleType) {
            this.ruleType = ruleType;
        }

        public String getRuleTypeName() {
            return ruleTypeName;
        }

        public void setRuleTypeName(String ruleTypeName) {
            this.ruleTypeName = ruleTypeName;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getContacterTel() {
            return contacterTel;
        }

        public void setContacterTel(String contacterTel) {
            this.contacterTel = contacterTel;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getLineName() {
            return lineName;
        }

        /**
         * Stores the given reference as is, null included.
         */
        public void setLineName(String lineName) {
            this.lineName = lineName;
        }
    }
}
