/*
 * Holds the charge-adjustment type dictionary twice: as the flat list received, and as a two-level
 * tree built from it. The same bean type serves as a node at both levels. firsttype and each
 * node's secondtype start null and change only through their setters, while the flat list has no
 * setter at all.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * 收费调整类型字典：chargeadjustmenttype 为平铺列表，firsttype/secondtype 由页面按 parentID 分出两级。
 */
public class ShoufeitypeEntry {

    private List<ChargeadjustmenttypeBean> chargeadjustmenttype;
    /**
     * This list stays null until setFirsttype is called, so the tree must be built before anything
     * reads it.
     */
    private List<ChargeadjustmenttypeBean> firsttype;

    public List<ChargeadjustmenttypeBean> getChargeadjustmenttype() {
        return chargeadjustmenttype;
    }

    public List<ChargeadjustmenttypeBean> getFirsttype() {
        return firsttype;
    }

    public void setFirsttype(List<ChargeadjustmenttypeBean> firsttype) {
        this.firsttype = firsttype;
    }

    public static class ChargeadjustmenttypeBean {
        private int id;
        /**
         * Points to the id of the node's parent; the two levels are split by matching this value
         * against id.
         */
        private int parentID;
        private int value;
        private String name;
        /**
         * Holds the node's child types, and stays null for any node never given children through
         * setSecondtype.
         */
        private List<ChargeadjustmenttypeBean> secondtype;

        public int getId() {
            return id;
        }

        public int getParentID() {
            return parentID;
        }

        public int getValue() {
            return value;
        }

        public String getName() {
            return name;
        }

        public List<ChargeadjustmenttypeBean> getSecondtype() {
            return secondtype;
        }

        public void setSecondtype(List<ChargeadjustmenttypeBean> secondtype) {
            this.secondtype = secondtype;
        }
    }
}
