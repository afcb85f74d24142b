/*
 * Holds one record as a flat, mutable set of private fields. It covers a booking's team and
 * contact data, its headcounts, a set of money totals, refund and invoice sums, and audit user and
 * time values. Each field is read and written only through its own getter and setter, and no
 * method reads more than one field. There is no declared constructor, so the implicit no-argument
 * one leaves every number at zero, each boolean false, and each String or Object field null until
 * a setter runs.
 */
package com.example.host.jsnewmall.model;

/**
 * 收付款明细表
 */
public class ShoufeiEntry  {

    /**
     * Starts at 0. Because equals and hashCode are not overridden, two instances with the same id
     * are still different keys in a HashSet or HashMap.
     */
    private int id;
    /**
     * Defaults to false; it is read through isMarks rather than a get-prefixed accessor.
     */
    private boolean marks;
    /**
     * Typed as Object, so any value can be stored here and callers must check its runtime type
     * before casting; orderTypeName is a separate String and is not derived from it.
     */
    private Object orderType;
    /**
     * 团期编号
     */
    private Object number;
    /**
     * Like the other int identifiers here, this is unchecked, so 0 cannot be told apart from a
     * value that was never set.
     */
    private int teamID;
    private int userID;
    /**
     * 联系人
     */
    private String contacter;
    /**
     * Stored as a plain String with no format or length check.
     */
    private String contacterTel;
    /**
     * Declared as Object, unlike the String contact fields around it, so readers get whatever
     * object the setter was given.
     */
    private Object contacterIDCard;
    /**
     * Any int is accepted; the class defines no allowed range or meaning for its values.
     */
    private int contacterSex;
    /**
     * This code, ruleTypeTxt and ruleTypeDisplayName are three independent fields, so changing one
     * leaves the other two stale until they are set as well.
     */
    private int ruleType;
    private String ruleTypeTxt;
    /**
     * 出团日期
     */
    private String date;
    /**
     * An Object that starts as null; nothing here converts it to text.
     */
    private Object notes;
    private int type;
    /**
     * Not computed from adultCount, childrenCount, elderCount and studentCount. Setting adultCount
     * to 2 and childrenCount to 1 leaves this at whatever it held before, for example 0.
     */
    private int peopleCount;
    private int insuranceCount;
    /**
     * Both this and insuranceAmount are kept as given; no method multiplies insuranceCount by a
     * price or adds the two together.
     */
    private double priceSum;
    private double insuranceAmount;
    private int bedCount;
    private int adultTicketCount;
    private int childTicketCount;
    private Object contactNumber;
    private Object e_contractID;
    private Object webOrderNumber;
    /**
     * With the getter isIsCancelled and the setter setIsCancelled, bean introspection resolves
     * both to a property called isCancelled.
     */
    private boolean isCancelled;
    /**
     * An int rather than a boolean, so callers compare it against numbers; no values are defined
     * in this class.
     */
    private int isEffect;
    private Object confirmStatus;
    /**
     * Each of these four headcounts is set on its own, with no check that they are non-negative.
     */
    private int adultCount;
    private int childrenCount;
    private int elderCount;
    private int studentCount;
    /**
     * The money fields from here through grossRate are independent doubles. No method adds, rounds
     * or compares them, so any relation between moneySum and the fields that follow must be kept
     * by the caller.
     */
    private double moneySum;
    private double moneyYF;
    private double moneyDF;
    private double moneyWF;
    private double moneyYS;
    private double fee;
    private double grossProfit;
    /**
     * Not derived from grossProfit and moneySum; a grossProfit of 100 on a moneySum of 1000 gives
     * no rate until one is set here.
     */
    private double grossRate;
    private String orderTypeName;
    private String userName;
    private int companyID;
    private int teamCompany;
    private int contractCompanyID;
    private Object contractCompanyName;
    private Object userUnitID;
    private int userTopUnitID;
    private Object addUserOrgPath;
    /**
     * A double with no rounding, held separately from every other amount.
     */
    private double settlement;
    private int addUser;
    /**
     * Times and dates in this class are Strings that are never parsed, so their format is whatever
     * the setter received.
     */
    private String addTime;
    private int updateUser;
    private String updateTime;
    private String lineName;
    private String teamNo;
    private String depatureTime;
    private String returnDate;
    private String unitName;
    private String trueName;
    /**
     * Paid and balance are not linked. After setPaid(300) on a record whose moneySum is 1000,
     * balance still holds its earlier value rather than 700.
     */
    private double paid;
    private double balance;
    /**
     * The three refund totals are separate doubles. Nothing moves an amount from in-approval to
     * passed or not-passed; each must be set directly.
     */
    private double inApprovelRefund;
    private double passedRefund;
    private double notPassedRefund;
    private String invoiceTitle;
    private Object invoicePosition;
    private Object invoiceCompanyName;
    /**
     * The invoice sums follow the same pattern as the refund sums, with no check against moneySum
     * or paid.
     */
    private double inApprovelInvoice;
    private double passedInvoice;
    /**
     * An int that defaults to 0 and is not tied to any other field.
     */
    private int inApprovalPayChangeID;
    private String ruleTypeDisplayName;

    /**
     * Getters return the stored field directly, so a String or Object getter returns null when its
     * setter has not been called.
     */
    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(String teamNo) {
        this.teamNo = teamNo;
    }

    /**
     * The accessor keeps the field's spelling, so its bean property name is depatureTime.
     */
    public String getDepatureTime() {
        return depatureTime;
    }

    public void setDepatureTime(String depatureTime) {
        this.depatureTime = depatureTime;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public double getPaid() {
        return paid;
    }

    /**
     * Writes only this field; balance and the refund totals are left as they were.
     */
    public void setPaid(double paid) {
        this.paid = paid;
    }

    public double getBalance() {
        return balance;
    }

    /**
     * Accepts negative and zero values alike, with no check against paid or moneySum.
     */
    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getInApprovelRefund() {
        return inApprovelRefund;
    }

    public void setInApprovelRefund(double inApprovelRefund) {
        this.inApprovelRefund = inApprovelRefund;
    }

    public double getPassedRefund() {
        return passedRefund;
    }

    public void setPassedRefund(double passedRefund) {
        this.passedRefund = passedRefund;
    }

    public double getNotPassedRefund() {
        return notPassedRefund;
    }

    public void setNotPassedRefund(double notPassedRefund) {
        this.notPassedRefund = notPassedRefund;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    /**
     * Returns the same object reference that was stored, so changes made to a mutable object
     * through it also show up in this record.
     */
    public Object getInvoicePosition() {
        return invoicePosition;
    }

    public void setInvoicePosition(Object invoicePosition) {
        this.invoicePosition = invoicePosition;
    }

    public Object getInvoiceCompanyName() {
        return invoiceCompanyName;
    }

    public void setInvoiceCompanyName(Object invoiceCompanyName) {
        this.invoiceCompanyName = invoiceCompanyName;
    }

    public double getInApprovelInvoice() {
        return inApprovelInvoice;
    }

    public void setInApprovelInvoice(double inApprovelInvoice) {
        this.inApprovelInvoice = inApprovelInvoice;
    }

    public double getPassedInvoice() {
        return passedInvoice;
    }

    public void setPassedInvoice(double passedInvoice) {
        this.passedInvoice = passedInvoice;
    }

    public int getInApprovalPayChangeID() {
        return inApprovalPayChangeID;
    }

    public void setInApprovalPayChangeID(int inApprovalPayChangeID) {
        this.inApprovalPayChangeID = inApprovalPayChangeID;
    }

    public String getRuleTypeDisplayName() {
        return ruleTypeDisplayName;
    }

    public void setRuleTypeDisplayName(String ruleTypeDisplayName) {
        this.ruleTypeDisplayName = ruleTypeDisplayName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns false for a record that was never given a value.
     */
    public boolean isMarks() {
        return marks;
    }

    public void setMarks(boolean marks) {
        this.marks = marks;
    }

    /**
     * The result is an Object; a caller that casts it to the wrong type gets a ClassCastException
     * at that cast, not here.
     */
    public Object getOrderType() {
        return orderType;
    }

    public void setOrderType(Object orderType) {
        this.orderType = orderType;
    }

    public Object getNumber() {
        return number;
    }

    public void setNumber(Object number) {
        this.number = number;
    }

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public int getUserID() {
        return userID;
    }

    public void setUserID(int userID) {
        this.userID = userID;
    }

    public String getContacter() {
        return contacter;
    }

    public void setContacter(String contacter) {
        this.contacter = contacter;
    }

    public String getContacterTel() {
        return contacterTel;
    }

    public void setContacterTel(String contacterTel) {
        this.contacterTel = contacterTel;
    }

    public Object getContacterIDCard() {
        return contacterIDCard;
    }

    public void setContacterIDCard(Object contacterIDCard) {
        this.contacterIDCard = contacterIDCard;
    }

    public int getContacterSex() {
        return contacterSex;
    }

    public void setContacterSex(int contacterSex) {
        this.contacterSex = contacterSex;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Object getNotes() {
        return notes;
    }

    public void setNotes(Object notes) {
        this.notes = notes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPeopleCount() {
        return peopleCount;
    }

    public void setPeopleCount(int peopleCount) {
        this.peopleCount = peopleCount;
    }

    public int getInsuranceCount() {
        return insuranceCount;
    }

    public void setInsuranceCount(int insuranceCount) {
        this.insuranceCount = insuranceCount;
    }

    public double getPriceSum() {
        return priceSum;
    }

    public void setPriceSum(double priceSum) {
        this.priceSum = priceSum;
    }

    public double getInsuranceAmount() {
        return insuranceAmount;
    }

    public void setInsuranceAmount(double insuranceAmount) {
        this.insuranceAmount = insuranceAmount;
    }

    public int getBedCount() {
        return bedCount;
    }

    public void setBedCount(int bedCount) {
        this.bedCount = bedCount;
    }

    public int getAdultTicketCount() {
        return adultTicketCount;
    }

    public void setAdultTicketCount(int adultTicketCount) {
        this.adultTicketCount = adultTicketCount;
    }

    public int getChildTicketCount() {
        return childTicketCount;
    }

    public void setChildTicketCount(int childTicketCount) {
        this.childTicketCount = childTicketCount;
    }

    public Object getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(Object contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Object getE_contractID() {
        return e_contractID;
    }

    public void setE_contractID(Object e_contractID) {
        this.e_contractID = e_contractID;
    }

    public Object getWebOrderNumber() {
        return webOrderNumber;
    }

    public void setWebOrderNumber(Object webOrderNumber) {
        this.webOrderNumber = webOrderNumber;
    }

    /**
     * The doubled prefix comes from the field name isCancelled. Bean tools still map this getter
     * to the isCancelled property.
     */
    public boolean isIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    /**
     * Returns the raw int; 0 is also the value for a record never set.
     */
    public int getIsEffect() {
        return isEffect;
    }

    public void setIsEffect(int isEffect) {
        this.isEffect = isEffect;
    }

    public Object getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(Object confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public int getAdultCount() {
        return adultCount;
    }

    public void setAdultCount(int adultCount) {
        this.adultCount = adultCount;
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

    /**
     * Reads only moneySum; no total is recomputed from the other money fields on this call.
     */
    public double getMoneySum() {
        return moneySum;
    }

    public void setMoneySum(double moneySum) {
        this.moneySum = moneySum;
    }

    public double getMoneyYF() {
        return moneyYF;
    }

    public void setMoneyYF(double moneyYF) {
        this.moneyYF = moneyYF;
    }

    public double getMoneyDF() {
        return moneyDF;
    }

    public void setMoneyDF(double moneyDF) {
        this.moneyDF = moneyDF;
    }

    public double getMoneyWF() {
        return moneyWF;
    }

    public void setMoneyWF(double moneyWF) {
        this.moneyWF = moneyWF;
    }

    public double getMoneyYS() {
        return moneyYS;
    }

    public void setMoneyYS(double moneyYS) {
        this.moneyYS = moneyYS;
    }

    public double getFee() {
        return fee;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public double getGrossProfit() {
        return grossProfit;
    }

    public void setGrossProfit(double grossProfit) {
        this.grossProfit = grossProfit;
    }

    public double getGrossRate() {
        return grossRate;
    }

    /**
     * Stores the value exactly as given, with no range check, so a rate outside any expected
     * bounds is kept as is.
     */
    public void setGrossRate(double grossRate) {
        this.grossRate = grossRate;
    }

    public String getRuleTypeTxt() {
        return ruleTypeTxt;
    }

    public void setRuleTypeTxt(String ruleTypeTxt) {
        this.ruleTypeTxt = ruleTypeTxt;
    }

    public String getOrderTypeName() {
        return orderTypeName;
    }

    public void setOrderTypeName(String orderTypeName) {
        this.orderTypeName = orderTypeName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public int getTeamCompany() {
        return teamCompany;
    }

    public void setTeamCompany(int teamCompany) {
        this.teamCompany = teamCompany;
    }

    public int getContractCompanyID() {
        return contractCompanyID;
    }

    public void setContractCompanyID(int contractCompanyID) {
        this.contractCompanyID = contractCompanyID;
    }

    public Object getContractCompanyName() {
        return contractCompanyName;
    }

    public void setContractCompanyName(Object contractCompanyName) {
        this.contractCompanyName = contractCompanyName;
    }

    public Object getUserUnitID() {
        return userUnitID;
    }

    public void setUserUnitID(Object userUnitID) {
        this.userUnitID = userUnitID;
    }

    public int getUserTopUnitID() {
        return userTopUnitID;
    }

    public void setUserTopUnitID(int userTopUnitID) {
        this.userTopUnitID = userTopUnitID;
    }

    public Object getAddUserOrgPath() {
        return addUserOrgPath;
    }

    public void setAddUserOrgPath(Object addUserOrgPath) {
        this.addUserOrgPath = addUserOrgPath;
    }

    /**
     * Returns 0.0 until setSettlement is called.
     */
    public double getSettlement() {
        return settlement;
    }

    public void setSettlement(double settlement) {
        this.settlement = settlement;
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

    /**
     * Replaces the String with no parsing and does not touch updateUser or addTime, so audit
     * fields are updated one setter at a time.
     */
    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
