/*
 * Holds a page of product rows: total is an int count, data is a list of DataBean entries, and
 * footer is an untyped Object. Every member is a plain getter or setter with no computation, so
 * stored values come back unchanged and unset references read null. Each DataBean uses different
 * number types for related prices and counts, so callers that combine them must note which values
 * are float and which are int.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * 周边游 实体类
 */
public class SKAllTravelEntry {

    private int total;
    /**
     * Typed Object, unlike the FooterBean used in the order list, so a caller must test for null
     * and the runtime type before casting.
     */
    private Object footer;

    /**
     * Null until setData runs; total is not compared with the list's size anywhere here.
     */
    private List<DataBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getFooter() {
        return footer;
    }

    public void setFooter(Object footer) {
        this.footer = footer;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class for one product row, creatable without an enclosing SKAllTravelEntry.
     */
    public static class DataBean {
        private int id;
        private String number;
        private String name;
        private int type;
        private String typeDisplayName;
        private int days;
        private int destinationCityID;
        private int destinationProvinceID;
        private String areaName;
        private int teamCount;
        /**
         * adult is a float while children, elder and student are ints, so an expression mixing
         * them is computed in float: adult 99.5 plus children 60 gives 159.5.
         */
        private float adult;
        private int children;
        private int elder;
        private int student;
        private int packge;
        private Object businessUserName;
        /**
         * lowPrice is a float and adultMinPrice an int, and nothing links the two; a float keeps
         * only about seven significant digits, so 12345678.9 stored here reads back as 12345679.0.
         */
        private float lowPrice;
        /**
         * Kept as one String; nothing here splits it into separate tags.
         */
        private String tagNames;
        private int adultMinPrice;
        private Object priceGroup;
        /**
         * Raw text with no parsing or validation.
         */
        private String dates;
        /**
         * typeTxt and stateTxt are set independently of type and typeDisplayName; no method here
         * derives one from another.
         */
        private String typeTxt;
        private String stateTxt;

        public String getTypeTxt() {
            return typeTxt;
        }

        public void setTypeTxt(String typeTxt) {
            this.typeTxt = typeTxt;
        }

        public String getStateTxt() {
            return stateTxt;
        }

        public void setStateTxt(String stateTxt) {
            this.stateTxt = stateTxt;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeDisplayName() {
            return typeDisplayName;
        }

        public void setTypeDisplayName(String typeDisplayName) {
            this.typeDisplayName = typeDisplayName;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public int getDestinationCityID() {
            return destinationCityID;
        }

        public void setDestinationCityID(int destinationCityID) {
            this.destinationCityID = destinationCityID;
        }

        public int getDestinationProvinceID() {
            return destinationProvinceID;
        }

        public void setDestinationProvinceID(int destinationProvinceID) {
            this.destinationProvinceID = destinationProvinceID;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public int getTeamCount() {
            return teamCount;
        }

        public void setTeamCount(int teamCount) {
            this.teamCount = teamCount;
        }

        public float getAdult() {
            return adult;
        }

        public void setAdult(float adult) {
            this.adult = adult;
        }

        public int getChildren() {
            return children;
        }

        public void setChildren(int children) {
            this.children = children;
        }

        public int getElder() {
            return elder;
        }

        public void setElder(int elder) {
            this.elder = elder;
        }

        public int getStudent() {
            return student;
        }

        public void setStudent(int student) {
            this.student = student;
        }

        public int getPackge() {
            return packge;
        }

        public void setPackge(int packge) {
            this.packge = packge;
        }

        public Object getBusinessUserName() {
            return businessUserName;
        }

        public void setBusinessUserName(Object businessUserName) {
            this.businessUserName = businessUserName;
        }

        public float getLowPrice() {
            return lowPrice;
        }

        public void setLowPrice(float lowPrice) {
            this.lowPrice = lowPrice;
        }

        public String getTagNames() {
            return tagNames;
        }

        public void setTagNames(String tagNames) {
            this.tagNames = tagNames;
        }

        public int getAdultMinPrice() {
            return adultMinPrice;
        }

        public void setAdultMinPrice(int adultMinPrice) {
            this.adultMinPrice = adultMinPrice;
        }

        public Object getPriceGroup() {
            return priceGroup;
        }

        public void setPriceGroup(Object priceGroup) {
            this.priceGroup = priceGroup;
        }

        public String getDates() {
            return dates;
        }

        /**
         * Stores the text as given; null is accepted.
         */
        public void setDates(String dates) {
            this.dates = dates;
        }
    }
}
