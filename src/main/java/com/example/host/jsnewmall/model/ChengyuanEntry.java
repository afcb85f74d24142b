/*
 * Holds one order-style record as a mutable bean: scalar fields for dates, counts, amounts and
 * status codes, plus two lists of nested records, one for tourists and one for price entries. None
 * of the types computes, validates or converts anything. Each getter returns the stored field and
 * each setter overwrites it, so values stay exactly as a caller, or a mapper filling the fields,
 * left them. The outer class and both nested classes implement Serializable, so a whole entry,
 * with its lists, can go through Java serialization as one object graph. That works only if the
 * list implementations and the Object-typed fields also hold serializable values.
 */
package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * at its Java default: 0 for int, 0.0 for double, false for boolean and null for String, Object
 * and List. No serialVersionUID is declared, so the runtime derives one from the class shape.
 * Adding, removing or retyping a field therefore changes that id, and bytes serialized before the
 * change will fail to deserialize afterwards. The class does not override equals or hashCode, so
 * two entries with the same id compare unequal unless they are the same instance.
 */
public class ChengyuanEntry implements Serializable{

    /**
     * teamNumber and title are typed Object, so any value, including null, is accepted and
     * returned as is. A caller that needs a String or a number must check the runtime type before
     * casting, or risk a ClassCastException.
     */
    private Object teamNumber;
    private Object title;
    /**
     * Dates are kept as plain Strings with no parsing. outDate and outDateTxt are separate fields,
     * and so are returnDate and returnDateTxt, so setting one of a pair never updates the other.
     */
    private String outDate;
    private String outDateTxt;
    private String returnDate;
    private String returnDateTxt;
    /**
     * Integer codes such as businessType, lineType and orderType are stored with no range check.
     * Any int, including negatives, is kept, and an unset code reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    private int businessType;
    private int addTouristCount;
    /**
     * Amounts here and below are doubles, so they carry binary rounding. For example 0.1 + 0.2
     * gives 0.30000000000000004, so sums built from these getters should be rounded before display
     * or compared with a tolerance.
     */
    private double addPriceSum;
    private int restPeopleCount;
    private double insurance;
    private int days;
    private int lineType;
    private int teamUserID;
    private int id;
    /**
     * marks defaults to false; an entry that was never given a value reads the same as one set to
     * false.
     */
    private boolean marks;
    private int orderType;
    private String number;
    private int teamID;
    private int userID;
    private String contacter;
    private String contacterTel;
    private String contacterIDCard;
    private int contacterSex;
    private int ruleType;
    private String date;
    private String notes;
    private int type;
    /**
     * peopleCount is stored independently of adultCount, childrenCount, elderCount and
     * studentCount. Setting adultCount to 2 and childrenCount to 1 leaves peopleCount at whatever
     * it held, 0 if never set, so any total must be kept in step by the caller.
     */
    private int peopleCount;
    private int insuranceCount;
    private double priceSum;
    private double insuranceAmount;
    private int bedCount;
    private int adultTicketCount;
    private int childTicketCount;
    private String contactNumber;
    /**
     * e_contractID and confirmStatus are typed Object like teamNumber, so their runtime type
     * depends entirely on what was stored.
     */
    private Object e_contractID;
    private String webOrderNumber;
    /**
     * The accessors for this field are isIsCancelled and setIsCancelled. Under JavaBeans naming
     * they form a property called isCancelled, which matches the field name, so renaming either
     * the field or the accessors would split the two apart for any tool that maps by name.
     */
    private boolean isCancelled;
    /**
     * isEffect is an int rather than a boolean, so any integer value is kept as given; nothing
     * here limits it to 0 or 1.
     */
    private int isEffect;
    private Object confirmStatus;
    private int adultCount;
    private int childrenCount;
    private int elderCount;
    private int studentCount;
    /**
     * moneySum, moneyYF, moneyDF, moneyWF, moneyYS, fee, grossProfit and grossRate are unrelated
     * stored doubles. No method derives one from another, so setting moneySum to 100.0 leaves
     * every other amount unchanged.
     */
    private double moneySum;
    private double moneyYF;
    private double moneyDF;
    private double moneyWF;
    private double moneyYS;
    private double fee;
    private double grossProfit;
    /**
     * grossRate is never computed from grossProfit and moneySum here, so no division happens in
     * this class and a zero moneySum cannot raise an error or produce NaN inside it.
     */
    private double grossRate;
    private String ruleTypeTxt;
    private String orderTypeName;
    /**
     * userName and contractCompanyName are typed Object while the related ids are int, so a name
     * may be null while its id is still a non-zero value.
     */
    private Object userName;
    private int companyID;
    private int teamCompany;
    private int contractCompanyID;
    private Object contractCompanyName;
    private int userUnitID;
    private int userTopUnitID;
    private String addUserOrgPath;
    /**
     * settlement is another independent double; it is not tied to priceSum, insuranceAmount or the
     * money fields.
     */
    private double settlement;
    private int addUser;
    /**
     * addTime and updateTime are plain Strings. The setters store whatever text they receive and
     * never stamp the current time themselves.
     */
    private String addTime;
    private int updateUser;
    private String updateTime;
    /**
     * Both lists stay null until their setters are called, so callers iterating getOrderTourists
     * or getTeamPrices must handle null as well as an empty list.
     */
    private List<OrderTouristsBean> orderTourists;
    private List<TeamPricesBean> teamPrices;

    /**
     * Returns the stored reference unchanged; null when never set.
     */
    public Object getTeamNumber() {
        return teamNumber;
    }

    public void setTeamNumber(Object teamNumber) {
        this.teamNumber = teamNumber;
    }

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getOutDate() {
        return outDate;
    }

    public void setOutDate(String outDate) {
        this.outDate = outDate;
    }

    public String getOutDateTxt() {
        return outDateTxt;
    }

    public void setOutDateTxt(String outDateTxt) {
        this.outDateTxt = outDateTxt;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(String returnDate) {
        this.returnDate = returnDate;
    }

    public int getBusinessType() {
        return businessType;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public String getReturnDateTxt() {
        return returnDateTxt;
    }

    public void setReturnDateTxt(String returnDateTxt) {
        this.returnDateTxt = returnDateTxt;
    }

    public int getAddTouristCount() {
        return addTouristCount;
    }

    public void setAddTouristCount(int addTouristCount) {
        this.addTouristCount = addTouristCount;
    }

    public double getAddPriceSum() {
        return addPriceSum;
    }

    public void setAddPriceSum(double addPriceSum) {
        this.addPriceSum = addPriceSum;
    }

    public int getRestPeopleCount() {
        return restPeopleCount;
    }

    public void setRestPeopleCount(int restPeopleCount) {
        this.restPeopleCount = restPeopleCount;
    }

    public double getInsurance() {
        return insurance;
    }

    public void setInsurance(double insurance) {
        this.insurance = insurance;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public int getLineType() {
        return lineType;
    }

    public void setLineType(int lineType) {
        this.lineType = lineType;
    }

    public int getTeamUserID() {
        return teamUserID;
    }

    public void setTeamUserID(int teamUserID) {
        this.teamUserID = teamUserID;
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

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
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

    public String getContacterIDCard() {
        return contacterIDCard;
    }

    public void setContacterIDCard(String contacterIDCard) {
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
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

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public Object getE_contractID() {
        return e_contractID;
    }

    public void setE_contractID(Object e_contractID) {
        this.e_contractID = e_contractID;
    }

    public String getWebOrderNumber() {
        return webOrderNumber;
    }

    public void setWebOrderNumber(String webOrderNumber) {
        this.webOrderNumber = webOrderNumber;
    }

    /**
     * Paired with setIsCancelled; returns the raw flag, which is false on a fresh entry.
     */
    public boolean isIsCancelled() {
        return isCancelled;
    }

    public void setIsCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    /**
     * Returns the stored int as is; 0 on a fresh entry.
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
     * Returns the stored total as set; it is not recomputed from the other money fields.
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

    public Object getUserName() {
        return userName;
    }

    public void setUserName(Object userName) {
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

    public int getUserUnitID() {
        return userUnitID;
    }

    public void setUserUnitID(int userUnitID) {
        this.userUnitID = userUnitID;
    }

    public int getUserTopUnitID() {
        return userTopUnitID;
    }

    public void setUserTopUnitID(int userTopUnitID) {
        this.userTopUnitID = userTopUnitID;
    }

    public String getAddUserOrgPath() {
        return addUserOrgPath;
    }

    public void setAddUserOrgPath(String addUserOrgPath) {
        this.addUserOrgPath = addUserOrgPath;
    }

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

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Returns the same list object the field holds, not a copy, so adding or removing elements
     * through the result changes this entry's contents directly.
     */
    public List<OrderTouristsBean> getOrderTourists() {
        return orderTourists;
    }

    /**
     * Stores the caller's list reference as given, so later changes the caller makes to that list
     * show up here too. Passing null clears the field.
     */
    public void setOrderTourists(List<OrderTouristsBean> orderTourists) {
        this.orderTourists = orderTourists;
    }

    /**
     * Like getOrderTourists, hands out the live list, so changes made through it are changes to
     * this entry.
     */
    public List<TeamPricesBean> getTeamPrices() {
        return teamPrices;
    }

    /**
     * Stores the reference as given; null is accepted and makes getTeamPrices return null.
     */
    public void setTeamPrices(List<TeamPricesBean> teamPrices) {
        this.teamPrices = teamPrices;
    }

    /**
     * Static nested class, so an instance holds no hidden reference to a ChengyuanEntry and can be
     * created, stored or serialized on its own. The same instance may sit in the outer
     * orderTourists list and in a TeamPricesBean list at once; those lists share the object, so a
     * change made through one is seen through the other.
     */
    public static class OrderTouristsBean implements Serializable{

        private int id;
        private boolean marks;
        private int teamID;
        private int orderID;
        private int type;
        private String name;
        /**
         * englishName and the three contacter fields below are typed Object, so their runtime type
         * is whatever was stored, and they are null by default.
         */
        private Object englishName;
        private String tel;
        /**
         * certficationType is an int code and certficationTypeTxt a separate String. Nothing keeps
         * the two consistent, so updating the code leaves the text unchanged.
         */
        private int certficationType;
        private String certificationNumber;
        private int sex;
        /**
         * isLocked and isParticipate start as false. Their accessors are named isIsLocked and
         * isIsParticipate, following the same pattern as isIsCancelled in the outer class.
         */
        private boolean isLocked;
        private boolean isParticipate;
        private String notes;
        private Object contacterInvoiceTitle;
        private Object contacterCompanyName;
        private Object contacterPosition;
        /**
         * teamPriceID is a plain int. Nothing in these classes looks it up against the ids stored
         * in teamPrices, so a value with no matching entry is kept without complaint.
         */
        private int teamPriceID;
        private String groupKey;
        /**
         * isContactor is an int, not a boolean, with a separate text field isContactorTxt that is
         * not derived from it.
         */
        private int isContactor;
        /**
         * TeamPricesBean declares a field of the same name and type, but the two are never copied
         * or compared here.
         */
        private String teamPriceTemp;
        private String typeTxt;
        private String isContactorTxt;
        private String certficationTypeTxt;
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

        public boolean isMarks() {
            return marks;
        }

        public void setMarks(boolean marks) {
            this.marks = marks;
        }

        public int getTeamID() {
            return teamID;
        }

        public void setTeamID(int teamID) {
            this.teamID = teamID;
        }

        public int getOrderID() {
            return orderID;
        }

        public void setOrderID(int orderID) {
            this.orderID = orderID;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getEnglishName() {
            return englishName;
        }

        public void setEnglishName(Object englishName) {
            this.englishName = englishName;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public int getCertficationType() {
            return certficationType;
        }

        public void setCertficationType(int certficationType) {
            this.certficationType = certficationType;
        }

        public String getCertificationNumber() {
            return certificationNumber;
        }

        public void setCertificationNumber(String certificationNumber) {
            this.certificationNumber = certificationNumber;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        /**
         * Returns the lock flag as stored; setting it has no effect on any other field.
         */
        public boolean isIsLocked() {
            return isLocked;
        }

        public void setIsLocked(boolean isLocked) {
            this.isLocked = isLocked;
        }

        public boolean isIsParticipate() {
            return isParticipate;
        }

        public void setIsParticipate(boolean isParticipate) {
            this.isParticipate = isParticipate;
        }

        public String getNotes() {
            return notes;
        }

        public void setNotes(String notes) {
            this.notes = notes;
        }

        public Object getContacterInvoiceTitle() {
            return contacterInvoiceTitle;
        }

        public void setContacterInvoiceTitle(Object contacterInvoiceTitle) {
            this.contacterInvoiceTitle = contacterInvoiceTitle;
        }

        public Object getContacterCompanyName() {
            return contacterCompanyName;
        }

        public void setContacterCompanyName(Object contacterCompanyName) {
            this.contacterCompanyName = contacterCompanyName;
        }

        public Object getContacterPosition() {
            return contacterPosition;
        }

        /**
         * Stores any Object, including null, with no check.
         */
        public void setContacterPosition(Object contacterPosition) {
            this.contacterPosition = contacterPosition;
        }

        public int getTeamPriceID() {
            return teamPriceID;
        }

        public void setTeamPriceID(int teamPriceID) {
            this.teamPriceID = teamPriceID;
        }

        public String getGroupKey() {
            return groupKey;
        }

        public void setGroupKey(String groupKey) {
            this.groupKey = groupKey;
        }

        public int getIsContactor() {
            return isContactor;
        }

        public void setIsContactor(int isContactor) {
            this.isContactor = isContactor;
        }

        public String getTeamPriceTemp() {
            return teamPriceTemp;
        }

        public void setTeamPriceTemp(String teamPriceTemp) {
            this.teamPriceTemp = teamPriceTemp;
        }

        public String getTypeTxt() {
            return typeTxt;
        }

        public void setTypeTxt(String typeTxt) {
            this.typeTxt = typeTxt;
        }

        public String getIsContactorTxt() {
            return isContactorTxt;
        }

        public void setIsContactorTxt(String isContactorTxt) {
            this.isContactorTxt = isContactorTxt;
        }

        public String getCertficationTypeTxt() {
            return certficationTypeTxt;
        }

        public void setCertficationTypeTxt(String certficationTypeTxt) {
            this.certficationTypeTxt = certficationTypeTxt;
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
     * Static nested price record, serializable on its own like OrderTouristsBean and likewise
     * without a declared serialVersionUID. It carries its own tourist list and a list of lists of
     * tourists. Neither is kept in step with the outer entry's orderTourists or with its own count
     * fields.
     */
    public static class TeamPricesBean implements Serializable{

        private int id;
        private boolean marks;
        private int teamID;
        private int oldID;
        private int type;
        private int priceType;
        /**
         * price, basePrice and fuelAmount are separate doubles; no method adds them, so price need
         * not equal basePrice plus fuelAmount.
         */
        private double price;
        private double basePrice;
        private double fuelAmount;
        private String notes;
        private String packageName;
        /**
         * The per-group counts audltCount, childrenCount, oldCount and studentCount, along with
         * signNum and totalCount, are stored as given. None is recomputed from the tourist lists,
         * so the counts and the list sizes can drift apart.
         */
        private int audltCount;
        private int childrenCount;
        private int oldCount;
        private int studentCount;
        private int serviceItem;
        private boolean isLocked;
        /**
         * The four settle prices are independent doubles with no ordering or relation enforced
         * between them.
         */
        private double companySettlePrice;
        private double groupSettlePrice;
        private double colleagueASettlePrice;
        private double colleagueBSettlePrice;
        private String packageTitle;
        private int signNum;
        private String teamPriceTemp;
        private int totalCount;
        private int addUser;
        private String addTime;
        private int updateUser;
        private String updateTime;
        /**
         * orderTourists holds a flat list, while tour below holds a nested list. Both start as
         * null and neither is filled from the other.
         */
        private List<OrderTouristsBean> orderTourists;
        /**
         * Each inner list of tour is itself a reference that may be null or empty, so code reading
         * it should check both levels. For example, tour set to a list holding one empty list has
         * size 1 yet yields no tourists.
         */
        private List<List<OrderTouristsBean>> tour;

        /**
         * Returns the outer list reference, and through it the inner lists, so changes made to
         * either level alter this bean.
         */
        public List<List<OrderTouristsBean>> getTour() {
            return tour;
        }

        /**
         * Keeps the given nested list by reference, including any null inner entries.
         */
        public void setTour(List<List<OrderTouristsBean>> tour) {
            this.tour = tour;
        }

        /**
         * Returns the live list, not a copy; it is null until setOrderTourists is called.
         */
        public List<OrderTouristsBean> getOrderTourists() {
            return orderTourists;
        }

        /**
         * Stores the caller's list reference as given; this does not affect the outer entry's
         * orderTourists list.
         */
        public void setOrderTourists(List<OrderTouristsBean> orderTourists) {
            this.orderTourists = orderTourists;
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

        /**
         * oldID is a plain int stored as given; nothing here resolves it to another
         * TeamPricesBean.
         */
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

        /**
         * Returns the stored price as set, not a value recomputed from basePrice or fuelAmount.
         */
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

        /**
         * The getter and setter keep the field's spelling, so a mapper that matches properties by
         * name will only fill this from a source key spelled the same way.
         */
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

        /**
         * Returns the stored text untouched; it is not linked to the tourist field of the same
         * name.
         */
        public String getTeamPriceTemp() {
            return teamPriceTemp;
        }

        public void setTeamPriceTemp(String teamPriceTemp) {
            this.teamPriceTemp = teamPriceTemp;
        }

        /**
         * Returns the stored totalCount, not a sum of the group counts or a size of the tourist
         * lists.
         */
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

        /**
         * Like addTime, the stored text is taken as given; the setter does not stamp the current
         * time.
         */
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

    }
}
