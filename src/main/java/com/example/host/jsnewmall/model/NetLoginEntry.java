/*
 * Holds the logged-in office user and the identities that user may act under. Every field has a
 * getter and a setter, so the record can be built or edited in place. The user's own fields are
 * ints and strings. Each SubIdentitiesBean pairs ids for company, unit, top unit and group with
 * names for company, position, unit and top unit.
 */
package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * The office staff record (users/login, users/get_user_by_number), cached as "netlogininfo"; the
 * chosen identity is cached as "subinfo".
 */
public class NetLoginEntry {

    /**
     * id is an int, so an unset record reads 0, not null.
     */
    private int id;
    private String trueName;
    private String number;
    private String photoUrl;
    private String mobile;
    /**
     * Only this list's element type is Serializable. NetLoginEntry itself is not, so the whole
     * record can't be written to a Serializable extra, but one chosen identity can.
     */
    private List<SubIdentitiesBean> subIdentities;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public List<SubIdentitiesBean> getSubIdentities() {
        return subIdentities;
    }

    /**
     * Stores the caller's list reference as it is, with no copy, so later changes to that list
     * show through getSubIdentities.
     */
    public void setSubIdentities(List<SubIdentitiesBean> subIdentities) {
        this.subIdentities = subIdentities;
    }

    public static class SubIdentitiesBean implements Serializable {

        /**
         * id and userID are separate ints; nothing here ties userID to the enclosing record's id.
         */
        private int id;
        private int userID;
        private int companyID;
        private int unitID;
        /**
         * Units come at two levels, unitID and topUnitID, each with its own name field. Setting
         * one updates neither the other id nor any name.
         */
        private int topUnitID;
        private int groupID;
        private String companyName;
        private String positionName;
        private String unitName;
        private String topUnitName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserID() {
            return userID;
        }

        public void setUserID(int userID) {
            this.userID = userID;
        }

        public int getCompanyID() {
            return companyID;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public int getUnitID() {
            return unitID;
        }

        public void setUnitID(int unitID) {
            this.unitID = unitID;
        }

        public int getTopUnitID() {
            return topUnitID;
        }

        public void setTopUnitID(int topUnitID) {
            this.topUnitID = topUnitID;
        }

        public int getGroupID() {
            return groupID;
        }

        public void setGroupID(int groupID) {
            this.groupID = groupID;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPositionName() {
            return positionName;
        }

        public void setPositionName(String positionName) {
            this.positionName = positionName;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTopUnitName() {
            return topUnitName;
        }

        public void setTopUnitName(String topUnitName) {
            this.topUnitName = topUnitName;
        }
    }
}
