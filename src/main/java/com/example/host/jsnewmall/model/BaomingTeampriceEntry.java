/*
 * Holds a list of TeamPricesBean entries. Each entry carries prices, four settle prices, several
 * counts, package and note text, and user and time audit fields. The outer class only stores the
 * list reference. TeamPricesBean implements Serializable, so a single entry can go through Java
 * object serialization on its own. Each member of both classes is a direct getter or setter, so no
 * price or count is ever computed from another.
 */
package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

public class BaomingTeampriceEntry {


    /**
     * teamPrices is null until setTeamPrices is called. The setter keeps the caller's own list
     * rather than a copy, so later changes to that list show through getTeamPrices, and changes
     * made through the getter show in the caller's list.
     */
    private List<TeamPricesBean> teamPrices;

    public List<TeamPricesBean> getTeamPrices() {
        return teamPrices;
    }

    public void setTeamPrices(List<TeamPricesBean> teamPrices) {
        this.teamPrices = teamPrices;
    }

    /**
     * Java serialization succeeds here because every field is a primitive or a String. No
     * serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
     * removing or retyping a field changes that value, and entries serialized before the change
     * then fail to deserialize with InvalidClassException.
     */
    public static class TeamPricesBean implements Serializable {
        /**
         * selectnum is the only field given an explicit starting value. Since 0 is already the int
         * default, a new entry reads 0 either way. No count, price or flag in this class changes
         * when selectnum is set.
         */
        private int selectnum=0;

        private int id;
        private boolean marks;
        private int oldID;
        private int teamID;
        private int type;
        private int priceType;
        /**
         * price, basePrice and fuelAmount are separate doubles. No method here computes one from
         * the others, so each returns exactly what was last set, or 0.0 on a new entry.
         */
        private double price;
        private double basePrice;
        private double fuelAmount;
        private String notes;
        private String packageName;
        /**
         * audltCount, childrenCount, oldCount and studentCount are independent ints. totalCount
         * and signNum below are never summed from them, so any relation between the counts holds
         * only if the caller sets them that way.
         */
        private int audltCount;
        private int childrenCount;
        private int oldCount;
        private int studentCount;
        private int serviceItem;
        /**
         * isLocked is a primitive boolean, so it reads false until set. Its getter, isIsLocked, is
         * read by JavaBeans introspection as a property named isLocked.
         */
        private boolean isLocked;
        /**
         * The four settle prices are separate doubles that default to 0.0. None is derived from
         * price or from one another, and a value of 0.0 cannot be told apart from one that was
         * never set.
         */
        private double companySettlePrice;
        private double groupSettlePrice;
        private double colleagueASettlePrice;
        private double colleagueBSettlePrice;
        private String packageTitle;
        private int signNum;
        /**
         * teamPriceTemp is kept as an uninterpreted String. Nothing here parses or checks it.
         */
        private String teamPriceTemp;
        private int totalCount;
        /**
         * addUser and updateUser are plain ints with default 0. The class never sets them itself,
         * so they change only through their setters.
         */
        private int addUser;
        /**
         * addTime and updateTime are raw Strings with no date parsing or ordering check, so
         * updateTime may be set to a value earlier than addTime.
         */
        private String addTime;
        private int updateUser;
        private String updateTime;

        public int getSelectnum() {
            return selectnum;
        }

        public void setSelectnum(int selectnum) {
            this.selectnum = selectnum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isMarks() {
            return marks;
        }

        public void setMarks(boolean marks) {
            this.marks = marks;
        }

        public int getOldID() {
            return oldID;
        }

        public void setOldID(int oldID) {
            this.oldID = oldID;
        }

        public int getTeamID() {
            return teamID;
        }

        public void setTeamID(int teamID) {
            this.teamID = teamID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getPriceType() {
            return priceType;
        }

        public void setPriceType(int priceType) {
            this.priceType = priceType;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public double getBasePrice() {
            return basePrice;
        }

        public void setBasePrice(double basePrice) {
            this.basePrice = basePrice;
        }

        public double getFuelAmount() {
            return fuelAmount;
        }

        public void setFuelAmount(double fuelAmount) {
            this.fuelAmount = fuelAmount;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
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

        public int getOldCount() {
            return oldCount;
        }

        public void setOldCount(int oldCount) {
            this.oldCount = oldCount;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public int getServiceItem() {
            return serviceItem;
        }

        public void setServiceItem(int serviceItem) {
            this.serviceItem = serviceItem;
        }

        public boolean isIsLocked() {
            return isLocked;
        }

        public void setIsLocked(boolean isLocked) {
            this.isLocked = isLocked;
        }

        public double getCompanySettlePrice() {
            return companySettlePrice;
        }

        public void setCompanySettlePrice(double companySettlePrice) {
            this.companySettlePrice = companySettlePrice;
        }

        public double getGroupSettlePrice() {
            return groupSettlePrice;
        }

        public void setGroupSettlePrice(double groupSettlePrice) {
            this.groupSettlePrice = groupSettlePrice;
        }

        public double getColleagueASettlePrice() {
            return colleagueASettlePrice;
        }

        public void setColleagueASettlePrice(double colleagueASettlePrice) {
            this.colleagueASettlePrice = colleagueASettlePrice;
        }

        public double getColleagueBSettlePrice() {
            return colleagueBSettlePrice;
        }

        public void setColleagueBSettlePrice(double colleagueBSettlePrice) {
            this.colleagueBSettlePrice = colleagueBSettlePrice;
        }

        public String getPackageTitle() {
            return packageTitle;
        }

        public void setPackageTitle(String packageTitle) {
            this.packageTitle = packageTitle;
        }

        public int getSignNum() {
            return signNum;
        }

        public void setSignNum(int signNum) {
            this.signNum = signNum;
        }

        public String getTeamPriceTemp() {
            return teamPriceTemp;
        }

        public void setTeamPriceTemp(String teamPriceTemp) {
            this.teamPriceTemp = teamPriceTemp;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public int getAddUser() {
            return addUser;
        }

        public void setAddUser(int addUser) {
            this.addUser = addUser;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
