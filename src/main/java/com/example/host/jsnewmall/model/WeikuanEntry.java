/*
 * Holds one record made of plain fields with paired getters and setters, plus two nested static
 * classes: one for a single attached invoice record and one for the rows of an arranges list. No
 * method computes or validates anything. Each setter stores its argument unchanged and each getter
 * returns the stored value, so the object is filled field by field and then read. The outer record
 * keeps its money values as Strings, while both nested classes keep theirs as doubles, so callers
 * must convert between the two representations themselves.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * No constructor is declared, so the implicit no-arg constructor is used. Until a setter runs,
 * every int reads 0, every boolean reads false, and every String, Object, bean and list reads
 * null. A reader therefore cannot tell an unset int field from one deliberately set to 0.
 */
public class WeikuanEntry {

    private boolean marks;
    private int id;
    /**
     * state and stateTxt are stored separately, as are paymentWay and paymentWayTxt. Nothing here
     * keeps a code and its text consistent, so setting one leaves the other as it was.
     */
    private int state;
    private String stateTxt;
    private String paymentWayTxt;
    private int reviewState;
    /**
     * amount is a String, not a number, so arithmetic needs parsing. A null or non-numeric value
     * must be handled by the caller. Compare RemittanceInvoiceBean.amount, which is a double.
     */
    private String amount;
    private String name;
    private String expireTime;
    private int paymentWay;
    private int paymentForm;
    private int teamID;
    /**
     * Because these boolean fields start with is, their accessors are named isIsTax, setIsTax and
     * so on. Renaming either the field or its accessors changes the bean property name derived
     * from them.
     */
    private boolean isTax;
    private boolean isBulk;
    private boolean isOfficialInvoice;
    private String addUserName;
    private String invoiceArriveDate;
    /**
     * invoiceNumber and attachmentIds are typed Object, so any value type can be stored in them.
     * Readers must check the runtime type before casting.
     */
    private Object invoiceNumber;
    private String partnerName;
    private int partnerID;
    private String partnerContacter;
    private String partnerBankAccount;
    private String partnerBank;
    /**
     * The partner money, paid, balance and invoice balance fields are independent Strings, and no
     * method derives the balance from the others. For example, money "100" and paid "30" do not
     * yield a balance of "70" unless that value is set explicitly.
     */
    private String partnerMoney;
    private String partnerPaid;
    private String partnerBalance;
    private String partnerInvoiceBalance;
    private String invoiceAmount;
    private String billingTime;
    private Object attachmentIds;
    private String notes;
    private String addUnitName;
    private String number;
    /**
     * Single nested invoice record; it reads null until setRemittanceInvoice is called.
     */
    private RemittanceInvoiceBean remittanceInvoice;
    private int updateUser;
    private String updateTime;
    private int addUser;
    private String addTime;
    private String addUserOrgPath;
    private int addUnitID;
    private int supplierID;
    /**
     * The list is stored by reference and reads null rather than empty until set.
     */
    private List<RemittanceArrangesBean> remittanceArranges;

    /**
     * Returns the stored reference, not a copy, so changing fields on the returned bean changes
     * this entry's invoice.
     */
    public RemittanceInvoiceBean getRemittanceInvoice() {
        return remittanceInvoice;
    }

    /**
     * Replaces the whole invoice reference; passing null clears it, with no check.
     */
    public void setRemittanceInvoice(RemittanceInvoiceBean remittanceInvoice) {
        this.remittanceInvoice = remittanceInvoice;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public int getPartnerID() {
        return partnerID;
    }

    public void setPartnerID(int partnerID) {
        this.partnerID = partnerID;
    }

    public String getPartnerContacter() {
        return partnerContacter;
    }

    public void setPartnerContacter(String partnerContacter) {
        this.partnerContacter = partnerContacter;
    }

    public String getPartnerBankAccount() {
        return partnerBankAccount;
    }

    public void setPartnerBankAccount(String partnerBankAccount) {
        this.partnerBankAccount = partnerBankAccount;
    }

    public String getPartnerBank() {
        return partnerBank;
    }

    public void setPartnerBank(String partnerBank) {
        this.partnerBank = partnerBank;
    }

    public String getPartnerMoney() {
        return partnerMoney;
    }

    public void setPartnerMoney(String partnerMoney) {
        this.partnerMoney = partnerMoney;
    }

    public String getPartnerPaid() {
        return partnerPaid;
    }

    public void setPartnerPaid(String partnerPaid) {
        this.partnerPaid = partnerPaid;
    }

    public String getPartnerBalance() {
        return partnerBalance;
    }

    public void setPartnerBalance(String partnerBalance) {
        this.partnerBalance = partnerBalance;
    }

    public String getPartnerInvoiceBalance() {
        return partnerInvoiceBalance;
    }

    public void setPartnerInvoiceBalance(String partnerInvoiceBalance) {
        this.partnerInvoiceBalance = partnerInvoiceBalance;
    }

    public String getPaymentWayTxt() {
        return paymentWayTxt;
    }

    public void setPaymentWayTxt(String paymentWayTxt) {
        this.paymentWayTxt = paymentWayTxt;
    }

    /**
     * The id is a plain int with no uniqueness or range check; an unset id reads 0.
     */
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

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public int getPaymentWay() {
        return paymentWay;
    }

    public void setPaymentWay(int paymentWay) {
        this.paymentWay = paymentWay;
    }

    public int getTeamID() {
        return teamID;
    }

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    /**
     * The accessor is named isIsOfficialInvoice because the field itself starts with is. JavaBeans
     * introspection on these accessors sees the property as isOfficialInvoice.
     */
    public boolean isIsOfficialInvoice() {
        return isOfficialInvoice;
    }

    public void setIsOfficialInvoice(boolean isOfficialInvoice) {
        this.isOfficialInvoice = isOfficialInvoice;
    }

    public String getInvoiceArriveDate() {
        return invoiceArriveDate;
    }

    public void setInvoiceArriveDate(String invoiceArriveDate) {
        this.invoiceArriveDate = invoiceArriveDate;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public int getAddUnitID() {
        return addUnitID;
    }

    public void setAddUnitID(int addUnitID) {
        this.addUnitID = addUnitID;
    }

    public String getAddUnitName() {
        return addUnitName;
    }

    public void setAddUnitName(String addUnitName) {
        this.addUnitName = addUnitName;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(int supplierID) {
        this.supplierID = supplierID;
    }

    public boolean isIsTax() {
        return isTax;
    }

    public void setIsTax(boolean isTax) {
        this.isTax = isTax;
    }

    public int getReviewState() {
        return reviewState;
    }

    public void setReviewState(int reviewState) {
        this.reviewState = reviewState;
    }

    public boolean isIsBulk() {
        return isBulk;
    }

    public void setIsBulk(boolean isBulk) {
        this.isBulk = isBulk;
    }

    public int getPaymentForm() {
        return paymentForm;
    }

    public void setPaymentForm(int paymentForm) {
        this.paymentForm = paymentForm;
    }

    public String getAddUserOrgPath() {
        return addUserOrgPath;
    }

    public void setAddUserOrgPath(String addUserOrgPath) {
        this.addUserOrgPath = addUserOrgPath;
    }

    public String getStateTxt() {
        return stateTxt;
    }

    public void setStateTxt(String stateTxt) {
        this.stateTxt = stateTxt;
    }

    /**
     * Returns the raw Object exactly as stored; nothing converts it, so a caller expecting text
     * must test its type first.
     */
    public Object getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(Object invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getInvoiceAmount() {
        return invoiceAmount;
    }

    public void setInvoiceAmount(String invoiceAmount) {
        this.invoiceAmount = invoiceAmount;
    }

    public String getBillingTime() {
        return billingTime;
    }

    public void setBillingTime(String billingTime) {
        this.billingTime = billingTime;
    }

    /**
     * Like getInvoiceNumber, this returns an untyped Object that needs a type check before any
     * cast.
     */
    public Object getAttachmentIds() {
        return attachmentIds;
    }

    public void setAttachmentIds(Object attachmentIds) {
        this.attachmentIds = attachmentIds;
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

    /**
     * Returns the live list or null, so iterate only after a null check. Edits made through the
     * returned list change this entry.
     */
    public List<RemittanceArrangesBean> getRemittanceArranges() {
        return remittanceArranges;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to that list show up here
     * too.
     */
    public void setRemittanceArranges(List<RemittanceArrangesBean> remittanceArranges) {
        this.remittanceArranges = remittanceArranges;
    }

    /**
     * Nested static class, so instances exist without an enclosing WeikuanEntry. It carries its
     * own id and a remittanceID, and no code here checks that remittanceID matches the id of the
     * entry holding it.
     */
    public static class RemittanceInvoiceBean {

        private int id;
        private int remittanceID;
        /**
         * amount here is a double, so values such as 0.1 are binary approximations and sums of
         * several amounts can drift by tiny fractions. The outer String amount, by contrast, keeps
         * its exact text.
         */
        private double amount;
        /**
         * invoiceTitle and notes are Object while number and billingTime are String, so only the
         * first two need a type check when read.
         */
        private Object invoiceTitle;
        private String number;
        private Object notes;
        private String billingTime;
        /**
         * isGetBill and getBillState are separate fields with no rule tying them together. The
         * accessor names isIsGetBill and getGetBillState follow directly from the field names.
         */
        private boolean isGetBill;
        private int getBillState;
        private int addUser;
        private String addTime;
        private int updateUser;
        private String updateTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRemittanceID() {
            return remittanceID;
        }

        public void setRemittanceID(int remittanceID) {
            this.remittanceID = remittanceID;
        }

        /**
         * Returns the primitive double, so an unset amount reads 0.0 and cannot be told apart from
         * a real zero.
         */
        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public Object getInvoiceTitle() {
            return invoiceTitle;
        }

        public void setInvoiceTitle(Object invoiceTitle) {
            this.invoiceTitle = invoiceTitle;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public Object getNotes() {
            return notes;
        }

        public void setNotes(Object notes) {
            this.notes = notes;
        }

        public String getBillingTime() {
            return billingTime;
        }

        public void setBillingTime(String billingTime) {
            this.billingTime = billingTime;
        }

        public boolean isIsGetBill() {
            return isGetBill;
        }

        public void setIsGetBill(boolean isGetBill) {
            this.isGetBill = isGetBill;
        }

        public int getGetBillState() {
            return getBillState;
        }

        public void setGetBillState(int getBillState) {
            this.getBillState = getBillState;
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

    /**
     * One row of WeikuanEntry's arranges list. Every field is set and read on its own, with no
     * validation and no link back to its parent.
     */
    public static class RemittanceArrangesBean {

        private int id;
        private int remittanceID;
        private int ticketInventoryID;
        private String ticketInventoryCode;
        private String ticketInventoryName;
        /**
         * The four ticketInventory amounts are doubles stored as given; nothing computes the
         * balance from money, paid and confirming. For example, values 500, 200 and 100 leave the
         * balance at whatever was set, which is 0.0 by default.
         */
        private double ticketInventoryMoney;
        private double ticketInventoryPaid;
        private double ticketInventoryConfirming;
        private double ticketInventoryBalance;
        /**
         * ticketAmount and amountTicket, declared further down, are two distinct fields with
         * separate accessors. Setting one leaves the other untouched.
         */
        private double ticketAmount;
        /**
         * originalCurrency is a double while originalCode is an Object, so only the code needs a
         * type check when read.
         */
        private double originalCurrency;
        private Object originalCode;
        /**
         * arrangeID and arrangeType are plain ints with no range check; an unset value reads as 0.
         */
        private int arrangeID;
        private int arrangeType;
        /**
         * Accessors for these booleans are isIsChargedOff and isIsFlat, and for the rest
         * setIsChargedOff and setIsFlat, derived from the is-prefixed field names.
         */
        private boolean isChargedOff;
        private int invoiceStatus;
        private int reviewState;
        private boolean isFlat;
        private int addUser;
        private String addTime;
        /**
         * amount is a double like the other amounts in this row, unlike the String amount of the
         * outer entry.
         */
        private double amount;
        private double amountTicket;

        public int getTicketInventoryID() {
            return ticketInventoryID;
        }

        public void setTicketInventoryID(int ticketInventoryID) {
            this.ticketInventoryID = ticketInventoryID;
        }

        public String getTicketInventoryCode() {
            return ticketInventoryCode;
        }

        public void setTicketInventoryCode(String ticketInventoryCode) {
            this.ticketInventoryCode = ticketInventoryCode;
        }

        public String getTicketInventoryName() {
            return ticketInventoryName;
        }

        public void setTicketInventoryName(String ticketInventoryName) {
            this.ticketInventoryName = ticketInventoryName;
        }

        public double getTicketInventoryMoney() {
            return ticketInventoryMoney;
        }

        public void setTicketInventoryMoney(double ticketInventoryMoney) {
            this.ticketInventoryMoney = ticketInventoryMoney;
        }

        public double getTicketInventoryPaid() {
            return ticketInventoryPaid;
        }

        public void setTicketInventoryPaid(double ticketInventoryPaid) {
            this.ticketInventoryPaid = ticketInventoryPaid;
        }

        public double getTicketInventoryConfirming() {
            return ticketInventoryConfirming;
        }

        public void setTicketInventoryConfirming(double ticketInventoryConfirming) {
            this.ticketInventoryConfirming = ticketInventoryConfirming;
        }

        public double getTicketAmount() {
            return ticketAmount;
        }

        public void setTicketAmount(double ticketAmount) {
            this.ticketAmount = ticketAmount;
        }

        public double getTicketInventoryBalance() {
            return ticketInventoryBalance;
        }

        public void setTicketInventoryBalance(double ticketInventoryBalance) {
            this.ticketInventoryBalance = ticketInventoryBalance;
        }

        public double getOriginalCurrency() {
            return originalCurrency;
        }

        public void setOriginalCurrency(double originalCurrency) {
            this.originalCurrency = originalCurrency;
        }

        public Object getOriginalCode() {
            return originalCode;
        }

        public void setOriginalCode(Object originalCode) {
            this.originalCode = originalCode;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public int getRemittanceID() {
            return remittanceID;
        }

        public void setRemittanceID(int remittanceID) {
            this.remittanceID = remittanceID;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getAmountTicket() {
            return amountTicket;
        }

        public void setAmountTicket(double amountTicket) {
            this.amountTicket = amountTicket;
        }

        public int getReviewState() {
            return reviewState;
        }

        public void setReviewState(int reviewState) {
            this.reviewState = reviewState;
        }

        public int getArrangeID() {
            return arrangeID;
        }

        public void setArrangeID(int arrangeID) {
            this.arrangeID = arrangeID;
        }

        public int getArrangeType() {
            return arrangeType;
        }

        public void setArrangeType(int arrangeType) {
            this.arrangeType = arrangeType;
        }

        /**
         * Reads false both when the flag was never set and when it was set to false.
         */
        public boolean isIsChargedOff() {
            return isChargedOff;
        }

        public void setIsChargedOff(boolean isChargedOff) {
            this.isChargedOff = isChargedOff;
        }

        public int getInvoiceStatus() {
            return invoiceStatus;
        }

        public void setInvoiceStatus(int invoiceStatus) {
            this.invoiceStatus = invoiceStatus;
        }

        public boolean isIsFlat() {
            return isFlat;
        }

        public void setIsFlat(boolean isFlat) {
            this.isFlat = isFlat;
        }
    }
}
