/*
 * Holds one charge adjustment request for display. Text fields name the line, the team, the units
 * and the people involved, and double fields hold the order's money figures. The class has getters
 * only, so every field stays at null or 0.0 unless filled from outside.
 */
package com.example.host.jsnewmall.model;

/**
 * A charge adjustment request on an order: the order's figures and the adjusted price.
 */
public class ShouFeispEntry {
    private String lineName;
    private String teamNumber;
    private String userUnitName;
    private String userName;
    private String addUserName;
    private String contacter;
    private String typeName;
    private String reasonName;
    private String notes;
    private double oringinPrice;
    private double insuranceAmount;
    /**
     * The money fields are doubles, so sums such as amount minus passedRefund can carry binary
     * rounding; format them for display rather than printing the raw values.
     */
    private double amount;
    private double passedRefund;
    private double balance;
    /**
     * This adjusted price is kept apart from oringinPrice, and any amount the reply leaves out
     * reads 0.0.
     */
    private double price;

    public String getLineName() {
        return lineName;
    }

    public String getTeamNumber() {
        return teamNumber;
    }

    public String getUserUnitName() {
        return userUnitName;
    }

    public String getUserName() {
        return userName;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getContacter() {
        return contacter;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getReasonName() {
        return reasonName;
    }

    public String getNotes() {
        return notes;
    }

    public double getOringinPrice() {
        return oringinPrice;
    }

    public double getInsuranceAmount() {
        return insuranceAmount;
    }

    public double getAmount() {
        return amount;
    }

    public double getPassedRefund() {
        return passedRefund;
    }

    public double getBalance() {
        return balance;
    }

    public double getPrice() {
        return price;
    }
}
