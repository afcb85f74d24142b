/*
 * Holds one record of budget figures, money amounts, code fields with matching display texts,
 * audit fields, a list of CostAppliesUnitsBean rows and a single AttachmentBean. Every member of
 * the outer class and of CostAppliesUnitsBean is a direct getter or setter with no computation, so
 * budgets, amounts and flags are stored as given and never checked against one another.
 * AttachmentBean has getters only, so none of its fields can be assigned through this class.
 * Reference-typed fields start out null, and lists are kept by reference.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

public class ChaoyusuanEntry {

    private String costUserName;
    /**
     * remainBudget and overBudget appear both here and on each CostAppliesUnitsBean. No method
     * sums the per-unit values into these, so the two levels agree only if whoever fills them
     * makes them agree.
     */
    private double remainBudget;
    private double overBudget;
    /**
     * subjectCodes, teamNo, units, teamID, title, attachmentID, arrangeID, arrangeType and
     * repayDate are all typed Object. Each getter returns the stored value unchanged, possibly
     * null, so callers must check its runtime type before casting.
     */
    private Object subjectCodes;
    private Object teamNo;
    /**
     * Each code field is stored apart from its text: budgetType and budgetTypeTxt,
     * moneyCollectionState and moneyCollectionStateTxt, payType and payTypeTxt, type and typeTxt,
     * arrangeType and arrangeTypeTxt. Setting a code never updates its text, so set both together.
     */
    private int budgetType;
    private String budgetTypeTxt;
    /**
     * companyID and addCompanyID are separate ints, as are addUnitID and addTopUnitID. Setting one
     * leaves the others unchanged.
     */
    private int companyID;
    private String stateDisplayName;
    private int moneyCollectionState;
    private String moneyCollectionStateTxt;
    private String payTypeTxt;
    private String subjects;
    private Object units;
    /**
     * money, moneySum, tax and repayAmount are independent doubles, and none is derived from
     * another. For example, setting money to 100.0 on a new instance leaves moneySum at 0.0.
     */
    private double money;
    private String arrangeTypeTxt;
    /**
     * attachment is null until setAttachment is called. An AttachmentBean made with its implicit
     * no-argument constructor returns null from all three getters, because it has no setters.
     */
    private AttachmentBean attachment;
    private Object teamID;
    private String typeTxt;
    private double repayAmount;
    /**
     * needRepay is a String, not a boolean. It holds whatever text was set, and nothing here turns
     * it into a flag.
     */
    private String needRepay;
    private int id;
    private boolean marks;
    private int oldID;
    private Object title;
    private String details;
    private String number;
    private double moneySum;
    private boolean isDivided;
    private double tax;
    private int state;
    private String costType;
    private int payType;
    /**
     * date is a raw String, and no date format is checked or parsed.
     */
    private String date;
    /**
     * This isOverBudget is an int, while the field of the same name in CostAppliesUnitsBean is a
     * boolean. Code that moves the value between the two levels must convert it, and this class
     * defines no mapping.
     */
    private int isOverBudget;
    private Object attachmentID;
    private String addUserName;
    private String addUnitName;
    private int addUnitID;
    private Object arrangeID;
    private Object arrangeType;
    /**
     * addUserOrgPath is stored exactly as given. Nothing here splits or checks it.
     */
    private String addUserOrgPath;
    private int type;
    private Object repayDate;
    private int addTopUnitID;
    private int addCompanyID;
    private int addUser;
    private String addTime;
    private int updateUser;
    private String updateTime;
    /**
     * subjectList and the subjects String are stored separately, and neither is built from the
     * other, so they can disagree or one can be null while the other is set.
     */
    private List<String> subjectList;
    /**
     * costAppliesUnits is null until set. The setter keeps the caller's list reference rather than
     * a copy, so changes made through either reference show through the other. setSubjectList
     * behaves the same way.
     */
    private List<CostAppliesUnitsBean> costAppliesUnits;

    public String getCostUserName() {
        return costUserName;
    }

    public void setCostUserName(String costUserName) {
        this.costUserName = costUserName;
    }

    public double getRemainBudget() {
        return remainBudget;
    }

    public void setRemainBudget(double remainBudget) {
        this.remainBudget = remainBudget;
    }

    public double getOverBudget() {
        return overBudget;
    }

    public void setOverBudget(double overBudget) {
        this.overBudget = overBudget;
    }

    public Object getSubjectCodes() {
        return subjectCodes;
    }

    public void setSubjectCodes(Object subjectCodes) {
        this.subjectCodes = subjectCodes;
    }

    public Object getTeamNo() {
        return teamNo;
    }

    public void setTeamNo(Object teamNo) {
        this.teamNo = teamNo;
    }

    public int getBudgetType() {
        return budgetType;
    }

    public void setBudgetType(int budgetType) {
        this.budgetType = budgetType;
    }

    public String getBudgetTypeTxt() {
        return budgetTypeTxt;
    }

    public void setBudgetTypeTxt(String budgetTypeTxt) {
        this.budgetTypeTxt = budgetTypeTxt;
    }

    public int getCompanyID() {
        return companyID;
    }

    public void setCompanyID(int companyID) {
        this.companyID = companyID;
    }

    public String getStateDisplayName() {
        return stateDisplayName;
    }

    public void setStateDisplayName(String stateDisplayName) {
        this.stateDisplayName = stateDisplayName;
    }

    public int getMoneyCollectionState() {
        return moneyCollectionState;
    }

    public void setMoneyCollectionState(int moneyCollectionState) {
        this.moneyCollectionState = moneyCollectionState;
    }

    public String getMoneyCollectionStateTxt() {
        return moneyCollectionStateTxt;
    }

    public void setMoneyCollectionStateTxt(String moneyCollectionStateTxt) {
        this.moneyCollectionStateTxt = moneyCollectionStateTxt;
    }

    public String getPayTypeTxt() {
        return payTypeTxt;
    }

    public void setPayTypeTxt(String payTypeTxt) {
        this.payTypeTxt = payTypeTxt;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public Object getUnits() {
        return units;
    }

    public void setUnits(Object units) {
        this.units = units;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getArrangeTypeTxt() {
        return arrangeTypeTxt;
    }

    public void setArrangeTypeTxt(String arrangeTypeTxt) {
        this.arrangeTypeTxt = arrangeTypeTxt;
    }

    public AttachmentBean getAttachment() {
        return attachment;
    }

    public void setAttachment(AttachmentBean attachment) {
        this.attachment = attachment;
    }

    public Object getTeamID() {
        return teamID;
    }

    public void setTeamID(Object teamID) {
        this.teamID = teamID;
    }

    public String getTypeTxt() {
        return typeTxt;
    }

    public void setTypeTxt(String typeTxt) {
        this.typeTxt = typeTxt;
    }

    public double getRepayAmount() {
        return repayAmount;
    }

    public void setRepayAmount(double repayAmount) {
        this.repayAmount = repayAmount;
    }

    public String getNeedRepay() {
        return needRepay;
    }

    public void setNeedRepay(String needRepay) {
        this.needRepay = needRepay;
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

    public Object getTitle() {
        return title;
    }

    public void setTitle(Object title) {
        this.title = title;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public double getMoneySum() {
        return moneySum;
    }

    public void setMoneySum(double moneySum) {
        this.moneySum = moneySum;
    }

    /**
     * The doubled "is" in this getter name means JavaBeans introspection reports a property named
     * isDivided. Renaming the method changes that property name.
     */
    public boolean isIsDivided() {
        return isDivided;
    }

    public void setIsDivided(boolean isDivided) {
        this.isDivided = isDivided;
    }

    public double getTax() {
        return tax;
    }

    public void setTax(double tax) {
        this.tax = tax;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getIsOverBudget() {
        return isOverBudget;
    }

    public void setIsOverBudget(int isOverBudget) {
        this.isOverBudget = isOverBudget;
    }

    public Object getAttachmentID() {
        return attachmentID;
    }

    public void setAttachmentID(Object attachmentID) {
        this.attachmentID = attachmentID;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public void setAddUserName(String addUserName) {
        this.addUserName = addUserName;
    }

    public String getAddUnitName() {
        return addUnitName;
    }

    public void setAddUnitName(String addUnitName) {
        this.addUnitName = addUnitName;
    }

    public int getAddUnitID() {
        return addUnitID;
    }

    public void setAddUnitID(int addUnitID) {
        this.addUnitID = addUnitID;
    }

    public Object getArrangeID() {
        return arrangeID;
    }

    public void setArrangeID(Object arrangeID) {
        this.arrangeID = arrangeID;
    }

    public Object getArrangeType() {
        return arrangeType;
    }

    public void setArrangeType(Object arrangeType) {
        this.arrangeType = arrangeType;
    }

    public String getAddUserOrgPath() {
        return addUserOrgPath;
    }

    public void setAddUserOrgPath(String addUserOrgPath) {
        this.addUserOrgPath = addUserOrgPath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getRepayDate() {
        return repayDate;
    }

    public void setRepayDate(Object repayDate) {
        this.repayDate = repayDate;
    }

    public int getAddTopUnitID() {
        return addTopUnitID;
    }

    public void setAddTopUnitID(int addTopUnitID) {
        this.addTopUnitID = addTopUnitID;
    }

    public int getAddCompanyID() {
        return addCompanyID;
    }

    public void setAddCompanyID(int addCompanyID) {
        this.addCompanyID = addCompanyID;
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

    public List<String> getSubjectList() {
        return subjectList;
    }

    public void setSubjectList(List<String> subjectList) {
        this.subjectList = subjectList;
    }

    public List<CostAppliesUnitsBean> getCostAppliesUnits() {
        return costAppliesUnits;
    }

    public void setCostAppliesUnits(List<CostAppliesUnitsBean> costAppliesUnits) {
        this.costAppliesUnits = costAppliesUnits;
    }

    /**
     * Each row has ints for a user and two ids, a company id, a unitName, six doubles and an
     * isOverBudget flag. No method derives remainBudget from budget or overBudget from money, so
     * each field holds exactly what was last set.
     */
    public static class CostAppliesUnitsBean {

        private int addUser;
        private String addTime;
        private int costApplyID;
        private int unitID;
        private int companyID;
        private String unitName;
        private double money;
        /**
         * isOverBudget is independent of the overBudget double: setting overBudget to a positive
         * number leaves this flag false unless it is set as well.
         */
        private boolean isOverBudget;
        private double overBudget;
        private double remainBudget;
        private double budget;
        private double costApplyTotal;
        /**
         * proportion is stored as given with no range check. Values such as 25.0 and 0.25 are both
         * accepted, and nothing here relates proportion to money or costApplyTotal.
         */
        private double proportion;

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

        public int getCostApplyID() {
            return costApplyID;
        }

        public void setCostApplyID(int costApplyID) {
            this.costApplyID = costApplyID;
        }

        public int getUnitID() {
            return unitID;
        }

        public void setUnitID(int unitID) {
            this.unitID = unitID;
        }

        public int getCompanyID() {
            return companyID;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public boolean isIsOverBudget() {
            return isOverBudget;
        }

        public void setIsOverBudget(boolean isOverBudget) {
            this.isOverBudget = isOverBudget;
        }

        public double getOverBudget() {
            return overBudget;
        }

        public void setOverBudget(double overBudget) {
            this.overBudget = overBudget;
        }

        public double getRemainBudget() {
            return remainBudget;
        }

        public void setRemainBudget(double remainBudget) {
            this.remainBudget = remainBudget;
        }

        public double getBudget() {
            return budget;
        }

        public void setBudget(double budget) {
            this.budget = budget;
        }

        public double getCostApplyTotal() {
            return costApplyTotal;
        }

        public void setCostApplyTotal(double costApplyTotal) {
            this.costApplyTotal = costApplyTotal;
        }

        public double getProportion() {
            return proportion;
        }

        public void setProportion(double proportion) {
            this.proportion = proportion;
        }
    }

    /** The file attached to a cost application; host + filename is its address. */
    public static class AttachmentBean {
        /**
         * No method joins host and filename, so a caller that builds the address must join them
         * itself and handle either being null. Because no setter exists, null is what a new
         * instance returns.
         */
        private String host;
        private String filename;
        private String title;

        public String getHost() {
            return host;
        }

        public String getFilename() {
            return filename;
        }

        public String getTitle() {
            return title;
        }
    }
}
