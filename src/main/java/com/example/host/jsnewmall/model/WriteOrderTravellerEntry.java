/*
 * Carries one traveller's details for an order as seven values that are fixed at construction and
 * can be changed later through setters. Instances are Serializable, so they can be written whole
 * with Java object serialization.
 */
package com.example.host.jsnewmall.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Adding,
 * removing or retyping a member changes it and makes previously serialized instances fail to
 * deserialize with InvalidClassException.
 */
public class WriteOrderTravellerEntry implements Serializable {
    private String travellername;           //  出行人姓名
    private String travellerphonenum;       //  出行人手机号
    private String travelleridentynum;      //  出行人身份证号码
    private int traposition;               // 出行人position
    private String travellerid;             // 出行人ID
    private String ordertravellertype;          //出行人类型
    private String ordertravellertypename;      //出行人类型名称

    /**
     * The only constructor takes all seven values in this fixed order and stores them without null
     * or format checks. With no no-arg constructor, reflection-based code that needs one cannot
     * create this class. Swapping two String arguments, such as name and phone, compiles silently.
     */
    public WriteOrderTravellerEntry(String travellername, String travellerphonenum, String travelleridentynum, int traposition, String travellerid, String ordertravellertype,String ordertravellertypename) {
        this.travellername = travellername;
        this.travellerphonenum = travellerphonenum;
        this.travelleridentynum = travelleridentynum;
        this.traposition = traposition;
        this.travellerid = travellerid;
        this.ordertravellertype = ordertravellertype;
        this.ordertravellertypename=ordertravellertypename;
    }

    public String getOrdertravellertypename() {
        return ordertravellertypename;
    }

    public void setOrdertravellertypename(String ordertravellertypename) {
        this.ordertravellertypename = ordertravellertypename;
    }

    public String getOrdertravellertype() {
        return ordertravellertype;
    }

    public void setOrdertravellertype(String ordertravellertype) {
        this.ordertravellertype = ordertravellertype;
    }

    public String getTravellerid() {
        return travellerid;
    }

    public void setTravellerid(String travellerid) {
        this.travellerid = travellerid;
    }

    public int getTraposition() {
        return traposition;
    }

    public void setTraposition(int traposition) {
        this.traposition = traposition;
    }

    public String getTravellername() {
        return travellername;
    }

    public void setTravellername(String travellername) {
        this.travellername = travellername;
    }

    public String getTravellerphonenum() {
        return travellerphonenum;
    }

    public void setTravellerphonenum(String travellerphonenum) {
        this.travellerphonenum = travellerphonenum;
    }

    public String getTravelleridentynum() {
        return travelleridentynum;
    }

    public void setTravelleridentynum(String travelleridentynum) {
        this.travelleridentynum = travelleridentynum;
    }
}
