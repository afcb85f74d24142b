/*
 * Keeps a set of order, line, team, money, payment and commission values as plain mutable state:
 * twenty-one private fields, each with a getter and setter that read or assign it directly, with
 * no checks, conversion or derived values. Nothing here relates one field to another, so any
 * agreement between totals, codes and texts depends on whoever fills the object. Calls can come in
 * any order. A field that was never set reports its Java default of 0, 0.0, false or null.
 */
package com.example.host.jsnewmall.model;

public class AddOrderpayEntry {

    private int orderID;
    private String lineNumber;
    private String teamNo;
    private String lineName;
    private String contacter;
    /**
     * priceSum and the three money fields after it are independent doubles, so setting one never
     * changes another. Because they are binary floating point, many decimal amounts are stored
     * only approximately, and sums of them can show small rounding differences.
     */
    private double priceSum;
    private double moneyYF;
    private double moneyWQR;
    private double moneyWF;
    private int amount;
    private int teamID;
    /**
     * payType is stored apart from payTypeTxt further down, and neither setter touches the other
     * field. To keep the code and its text in step, set both.
     */
    private int payType;
    /**
     * receiptNumber, accountLastFourNumber and travelLeisurelyCard are typed Object, so they
     * accept any value, numbers and strings included. Callers must check the runtime type of what
     * the getters return before casting it.
     */
    private Object receiptNumber;
    private Object accountLastFourNumber;
    /**
     * dueDate is kept as a raw String, with no parsing or format check, so an empty or malformed
     * value is stored as it was passed.
     */
    private String dueDate;
    /**
     * commissionRate and commissionAmount are ints, unlike the double money fields, so they hold
     * whole numbers only. A fractional figure has to be converted before it can be passed to their
     * setters.
     */
    private int commissionRate;
    private int commissionAmount;
    private boolean isDebitCard;
    private Object travelLeisurelyCard;
    private String payTypeTxt;
    private String notes;

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public int getOrderID() {
        return orderID;
    }

    public void setOrderID(int orderID) {
        this.orderID = orderID;
    }

    public String getLineNumber() {
        return lineNumber;
    }

    public void setLineNumber(String lineNumber) {
        this.lineNumber = lineNumber;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public double getPriceSum() {
        return priceSum;
    }

    public void setPriceSum(double priceSum) {
        this.priceSum = priceSum;
    }

    public double getMoneyYF() {
        return moneyYF;
    }

    public void setMoneyYF(double moneyYF) {
        this.moneyYF = moneyYF;
    }

    public double getMoneyWQR() {
        return moneyWQR;
    }

    public void setMoneyWQR(double moneyWQR) {
        this.moneyWQR = moneyWQR;
    }

    public double getMoneyWF() {
        return moneyWF;
    }

    public void setMoneyWF(double moneyWF) {
        this.moneyWF = moneyWF;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public Object getReceiptNumber() {
        return receiptNumber;
    }

    public void setReceiptNumber(Object receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public Object getAccountLastFourNumber() {
        return accountLastFourNumber;
    }

    public void setAccountLastFourNumber(Object accountLastFourNumber) {
        this.accountLastFourNumber = accountLastFourNumber;
    }

    public int getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(int commissionRate) {
        this.commissionRate = commissionRate;
    }

    public int getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(int commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    /**
     * This getter puts a second "is" in front of the field isDebitCard. JavaBeans introspection
     * reads it as a boolean property named isDebitCard, so renaming the method changes the
     * property that reflection-based tools see.
     */
    public boolean isIsDebitCard() {
        return isDebitCard;
    }

    public void setIsDebitCard(boolean isDebitCard) {
        this.isDebitCard = isDebitCard;
    }

    public Object getTravelLeisurelyCard() {
        return travelLeisurelyCard;
    }

    public void setTravelLeisurelyCard(Object travelLeisurelyCard) {
        this.travelLeisurelyCard = travelLeisurelyCard;
    }

    public String getPayTypeTxt() {
        return payTypeTxt;
    }

    public void setPayTypeTxt(String payTypeTxt) {
        this.payTypeTxt = payTypeTxt;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }
}
