/*
 * Holds one row of an arrangement's cost and payment figures as a plain mutable bean with a getter
 * and setter per field. Setters store values as given and getters return them unchanged, so no
 * value is derived from another.
 */
package com.example.host.jsnewmall.model;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every int and double at
 * zero and both strings null until its setters run.
 */
public class ChengbenHkListEntry {
    private int arrangeID;
    private int arrangeType;
    private String lineName;
    private String number;
    /**
     * The amounts are binary doubles, so sums built from them can pick up rounding error; for
     * example 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    private double amountTicket;
    private double priceSum;
    private double paid;
    private double unConfirmedPaid;
    private double inApproval;
    /**
     * Nothing ties priceSum, paid, unConfirmedPaid, inApproval and tobePaid together; setting one
     * leaves the others untouched.
     */
    private double tobePaid;
    private double advanceChargeAmountTicket;
    private double confirmingAmountTicket;
    private double restAmountTicket;

    public int getArrangeID() {
        return arrangeID;
    }

    /**
     * No range check is made, so zero or negative IDs are stored as is.
     */
    public void setArrangeID(int arrangeID) {
        this.arrangeID = arrangeID;
    }

    public int getArrangeType() {
        return arrangeType;
    }

    public void setArrangeType(int arrangeType) {
        this.arrangeType = arrangeType;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getNumber() {
        return number;
    }

    /**
     * The number is kept as text, so null, empty strings and leading zeros all survive unchanged.
     */
    public void setNumber(String number) {
        this.number = number;
    }

    public double getAmountTicket() {
        return amountTicket;
    }

    public void setAmountTicket(double amountTicket) {
        this.amountTicket = amountTicket;
    }

    public double getPriceSum() {
        return priceSum;
    }

    public void setPriceSum(double priceSum) {
        this.priceSum = priceSum;
    }

    public double getPaid() {
        return paid;
    }

    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getUnConfirmedPaid() {
        return unConfirmedPaid;
    }

    public void setUnConfirmedPaid(double unConfirmedPaid) {
        this.unConfirmedPaid = unConfirmedPaid;
    }

    public double getInApproval() {
        return inApproval;
    }

    public void setInApproval(double inApproval) {
        this.inApproval = inApproval;
    }

    public double getTobePaid() {
        return tobePaid;
    }

    public void setTobePaid(double tobePaid) {
        this.tobePaid = tobePaid;
    }

    public double getAdvanceChargeAmountTicket() {
        return advanceChargeAmountTicket;
    }

    public void setAdvanceChargeAmountTicket(double advanceChargeAmountTicket) {
        this.advanceChargeAmountTicket = advanceChargeAmountTicket;
    }

    public double getConfirmingAmountTicket() {
        return confirmingAmountTicket;
    }

    public void setConfirmingAmountTicket(double confirmingAmountTicket) {
        this.confirmingAmountTicket = confirmingAmountTicket;
    }

    public double getRestAmountTicket() {
        return restAmountTicket;
    }

    /**
     * Like the other amount setters, this accepts negative, NaN or infinite values without
     * complaint.
     */
    public void setRestAmountTicket(double restAmountTicket) {
        this.restAmountTicket = restAmountTicket;
    }
}
