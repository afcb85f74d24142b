/*
 * Holds one result of travel entries: a total count, an untyped footer and a list of DataBean
 * rows, each row a flat set of fields with one getter and one setter per field. Nothing computes,
 * validates or converts anything; every setter stores its argument and every getter hands the same
 * value or reference back. State lives only in the instance fields, so an entry reads back exactly
 * what was last set, with int and float fields at zero and reference fields at null until then.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

public class SKCjTravelEntry {
    /**
     * Kept apart from data: nothing ties it to the list's size, so a total of 120 beside a list of
     * 20 rows is a legal state, and setting data leaves total unchanged.
     */
    private int total;
    /**
     * Declared as Object, so any value or null fits; a reader has to check its runtime type before
     * casting.
     */
    private Object footer;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing rows through the result
     * changes this entry; it is null until setData runs.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One row of the result; being a static nested class, it holds no link back to an enclosing
     * entry, so rows can be built and moved between lists on their own.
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
         * Held as float while children, elder and student are int, so code summing these mixes
         * types and Java widens the ints to float in the sum.
         */
        private float adult;
        private int children;
        private int elder;
        private int student;
        private int packge;
        private Object businessUserName;
        /**
         * A float beside the int adultMinPrice; comparing them widens the int, so 1999 and 1999.0f
         * compare equal, but whole numbers above 16,777,216 may not survive exactly as float.
         */
        private float lowPrice;
        private String tagNames;
        private int adultMinPrice;
        /**
         * Also untyped, like businessUserName; both getters return whatever object was set, with
         * no conversion.
         */
        private Object priceGroup;
        private String typeTxt;
        private String StateTxt;
        /**
         * Held as a single String rather than a list, so any split into separate dates is up to
         * the caller.
         */
        private String dates;

        public String getTypeTxt() {
            return typeTxt;
        }

        public void setTypeTxt(String typeTxt) {
            this.typeTxt = typeTxt;
        }

        public String getStateTxt() {
            return StateTxt;
        }

        public void setStateTxt(String StateTxt) {
            this.StateTxt = StateTxt;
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

        public void setDates(String dates) {
            this.dates = dates;
        }
    }
}
