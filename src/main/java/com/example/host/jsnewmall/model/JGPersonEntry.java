/*
 * Holds one account record as a two-level object: the outer JGPersonEntry holds a single OkBean
 * reference, and OkBean holds the account's flat fields, each reached only through a plain getter
 * and setter pair. No method computes, validates or converts anything; each setter stores the
 * given value or reference as is, and each getter returns exactly what was last stored. Until a
 * setter runs, int fields read 0, boolean fields read false, and String and Object fields read
 * null, so a fresh instance yields those defaults rather than an error. Callers reach any account
 * value through getOk first, and that returns null until setOk has been called.
 */
package com.example.host.jsnewmall.model;

/**
 * 获取账户信息类
 */
public class JGPersonEntry {

    /**
     * The outer object's only state; it stays null until setOk runs, so a chain such as
     * getOk().getId() on an instance that was never filled throws NullPointerException.
     */
    private OkBean ok;

    /**
     * Returns the stored OkBean reference itself, so changes made through it are seen by every
     * holder of this JGPersonEntry.
     */
    public OkBean getOk() {
        return ok;
    }

    /**
     * Accepts null, which returns the object to its empty state; the OkBean's contents are not
     * checked.
     */
    public void setOk(OkBean ok) {
        this.ok = ok;
    }

    /**
     * Static nested class, so an OkBean can be created and filled without any JGPersonEntry and
     * holds no hidden reference to an outer instance.
     */
    public static class OkBean {

        /**
         * Primitive boolean with only two states: a value that was never set and an explicit false
         * both read as false, whereas the Object-typed fields further down can also be null.
         */
        private boolean marks;
        private int type;
        private int state;
        /**
         * Dates in this class (entryDate, positiveDate, birthday, inGroupDate, addTime,
         * updateTime) are raw Strings; nothing here parses or checks their format, so any ordering
         * or comparison on them is by text unless the caller converts them.
         */
        private String entryDate;
        private int leaveReasonType;
        /**
         * Unlike the String date fields, leaveDate is typed Object, so a caller must check for
         * null and the runtime type before casting; casting to String throws ClassCastException if
         * a different type was stored.
         */
        private Object leaveDate;
        private String positiveDate;
        private String number;
        /**
         * name is an Object while trueName is a String, so code that displays a person must allow
         * name to be null or of any type, but it can use trueName directly as text.
         */
        private Object name;
        private String trueName;
        private String password;
        private String idCard;
        private String birthday;
        /**
         * Coded ints such as sex, degree, marriage, child, type and state have no mapping here,
         * and 0 is both the default for an unset field and a possible stored value, so the two
         * cases cannot be told apart.
         */
        private int sex;
        /**
         * The ID fields are ints that default to 0; nothing here links them to topUnitName,
         * unitName, positionName or companyName further down, which are set on their own and may
         * be null while the matching ID is set.
         */
        private int groupID;
        private int companyID;
        private int unitID;
        private int topUnitID;
        private int level;
        private int positionID;
        private String positionDuty;
        private int sort;
        private String mobile;
        private String tel;
        private String qq;
        private String fax;
        private Object addressCity;
        private String address;
        private String registeredCity;
        private String homeTel;
        private String inGroupDate;
        private int positionState;
        private int degree;
        private int marriage;
        private int child;
        private String email;
        /**
         * Because this field starts with "is", its accessors are named isIsCallCenter and
         * setIsCallCenter, and JavaBeans introspection reports the property as isCallCenter;
         * renaming either the field or the accessors changes that reported name. The same holds
         * for the other is-prefixed flags.
         */
        private boolean isCallCenter;
        private boolean loginInternet;
        private Object notes;
        private int photoID;
        private boolean isWage;
        private boolean isCCBonus;
        private boolean isRechargeMealCard;
        private boolean isAdmin;
        private boolean isSchedule;
        private int oldID;
        private boolean isGuide;
        /**
         * macAddress, lastLoginIp and intranetIp are Object-typed, so no format is enforced and a
         * caller needing text must test for null and then cast or call toString.
         */
        private Object macAddress;
        private Object lastLoginIp;
        private Object intranetIp;
        private boolean isHeadOffice;
        /**
         * ukeyID and dingUserID are Object-typed even though the other IDs are ints, so these two
         * can be null and are not 0 by default.
         */
        private Object ukeyID;
        private String addUserOrgPath;
        private Object dingUserID;
        private int identityType;
        private Object customName;
        private boolean isMultiLogin;
        private int customID;
        /**
         * leaveName1, stateName1 and typeName are stored independently of leaveReasonType, state
         * and type; no method here derives one from the other, so changing a code field leaves its
         * text field as it was.
         */
        private String leaveName1;
        private String stateName1;
        private String typeName;
        private Object topUnitName;
        private Object unitName;
        private Object positionName;
        private Object companyName;
        /**
         * Stored as a bare Object, so any nested structure placed here is opaque to this class and
         * must be cast by the caller.
         */
        private Object subIdentities;
        /**
         * addUser and updateUser are int IDs while addTime and updateTime are Strings; setting one
         * field of a pair does not touch the other.
         */
        private int addUser;
        private String addTime;
        private int updateUser;
        private String updateTime;
        /**
         * Declared last but read through getId, the first accessor; it defaults to 0 until setId
         * runs.
         */
        private int id;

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getEntryDate() {
            return entryDate;
        }

        public void setEntryDate(String entryDate) {
            this.entryDate = entryDate;
        }

        public int getLeaveReasonType() {
            return leaveReasonType;
        }

        public void setLeaveReasonType(int leaveReasonType) {
            this.leaveReasonType = leaveReasonType;
        }

        public Object getLeaveDate() {
            return leaveDate;
        }

        public void setLeaveDate(Object leaveDate) {
            this.leaveDate = leaveDate;
        }

        public String getPositiveDate() {
            return positiveDate;
        }

        public void setPositiveDate(String positiveDate) {
            this.positiveDate = positiveDate;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public Object getName() {
            return name;
        }

        /**
         * Any object, or null, is accepted and stored unchanged, so getName returns that same
         * object.
         */
        public void setName(Object name) {
            this.name = name;
        }

        public String getTrueName() {
            return trueName;
        }

        public void setTrueName(String trueName) {
            this.trueName = trueName;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public int getGroupID() {
            return groupID;
        }

        public void setGroupID(int groupID) {
            this.groupID = groupID;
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

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getPositionID() {
            return positionID;
        }

        public void setPositionID(int positionID) {
            this.positionID = positionID;
        }

        public String getPositionDuty() {
            return positionDuty;
        }

        public void setPositionDuty(String positionDuty) {
            this.positionDuty = positionDuty;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getFax() {
            return fax;
        }

        public void setFax(String fax) {
            this.fax = fax;
        }

        public Object getAddressCity() {
            return addressCity;
        }

        public void setAddressCity(Object addressCity) {
            this.addressCity = addressCity;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getRegisteredCity() {
            return registeredCity;
        }

        public void setRegisteredCity(String registeredCity) {
            this.registeredCity = registeredCity;
        }

        public String getHomeTel() {
            return homeTel;
        }

        public void setHomeTel(String homeTel) {
            this.homeTel = homeTel;
        }

        public String getInGroupDate() {
            return inGroupDate;
        }

        public void setInGroupDate(String inGroupDate) {
            this.inGroupDate = inGroupDate;
        }

        public int getPositionState() {
            return positionState;
        }

        public void setPositionState(int positionState) {
            this.positionState = positionState;
        }

        public int getDegree() {
            return degree;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public int getMarriage() {
            return marriage;
        }

        public void setMarriage(int marriage) {
            this.marriage = marriage;
        }

        public int getChild() {
            return child;
        }

        public void setChild(int child) {
            this.child = child;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public boolean isIsCallCenter() {
            return isCallCenter;
        }

        /**
         * Takes a primitive boolean, so null cannot be stored here; passing a Boolean that is null
         * throws NullPointerException during unboxing, before this method body runs.
         */
        public void setIsCallCenter(boolean isCallCenter) {
            this.isCallCenter = isCallCenter;
        }

        public boolean isLoginInternet() {
            return loginInternet;
        }

        public void setLoginInternet(boolean loginInternet) {
            this.loginInternet = loginInternet;
        }

        public Object getNotes() {
            return notes;
        }

        public void setNotes(Object notes) {
            this.notes = notes;
        }

        public int getPhotoID() {
            return photoID;
        }

        public void setPhotoID(int photoID) {
            this.photoID = photoID;
        }

        public boolean isIsWage() {
            return isWage;
        }

        public void setIsWage(boolean isWage) {
            this.isWage = isWage;
        }

        public boolean isIsCCBonus() {
            return isCCBonus;
        }

        public void setIsCCBonus(boolean isCCBonus) {
            this.isCCBonus = isCCBonus;
        }

        public boolean isIsRechargeMealCard() {
            return isRechargeMealCard;
        }

        public void setIsRechargeMealCard(boolean isRechargeMealCard) {
            this.isRechargeMealCard = isRechargeMealCard;
        }

        public boolean isIsAdmin() {
            return isAdmin;
        }

        public void setIsAdmin(boolean isAdmin) {
            this.isAdmin = isAdmin;
        }

        public boolean isIsSchedule() {
            return isSchedule;
        }

        public void setIsSchedule(boolean isSchedule) {
            this.isSchedule = isSchedule;
        }

        public int getOldID() {
            return oldID;
        }

        public void setOldID(int oldID) {
            this.oldID = oldID;
        }

        public boolean isIsGuide() {
            return isGuide;
        }

        public void setIsGuide(boolean isGuide) {
            this.isGuide = isGuide;
        }

        public Object getMacAddress() {
            return macAddress;
        }

        public void setMacAddress(Object macAddress) {
            this.macAddress = macAddress;
        }

        public Object getLastLoginIp() {
            return lastLoginIp;
        }

        public void setLastLoginIp(Object lastLoginIp) {
            this.lastLoginIp = lastLoginIp;
        }

        public Object getIntranetIp() {
            return intranetIp;
        }

        public void setIntranetIp(Object intranetIp) {
            this.intranetIp = intranetIp;
        }

        public boolean isIsHeadOffice() {
            return isHeadOffice;
        }

        public void setIsHeadOffice(boolean isHeadOffice) {
            this.isHeadOffice = isHeadOffice;
        }

        public Object getUkeyID() {
            return ukeyID;
        }

        public void setUkeyID(Object ukeyID) {
            this.ukeyID = ukeyID;
        }

        public String getAddUserOrgPath() {
            return addUserOrgPath;
        }

        public void setAddUserOrgPath(String addUserOrgPath) {
            this.addUserOrgPath = addUserOrgPath;
        }

        public Object getDingUserID() {
            return dingUserID;
        }

        public void setDingUserID(Object dingUserID) {
            this.dingUserID = dingUserID;
        }

        /**
         * Plain int with no range check; any value, including a negative one, is stored as given.
         */
        public int getIdentityType() {
            return identityType;
        }

        public void setIdentityType(int identityType) {
            this.identityType = identityType;
        }

        public Object getCustomName() {
            return customName;
        }

        public void setCustomName(Object customName) {
            this.customName = customName;
        }

        /**
         * Like the other isIs accessors, this returns false for a record where the flag was never
         * set.
         */
        public boolean isIsMultiLogin() {
            return isMultiLogin;
        }

        public void setIsMultiLogin(boolean isMultiLogin) {
            this.isMultiLogin = isMultiLogin;
        }

        /**
         * customID is an int while customName is an Object, and the two are set independently.
         */
        public int getCustomID() {
            return customID;
        }

        public void setCustomID(int customID) {
            this.customID = customID;
        }

        public String getLeaveName1() {
            return leaveName1;
        }

        public void setLeaveName1(String leaveName1) {
            this.leaveName1 = leaveName1;
        }

        public String getStateName1() {
            return stateName1;
        }

        public void setStateName1(String stateName1) {
            this.stateName1 = stateName1;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public Object getTopUnitName() {
            return topUnitName;
        }

        public void setTopUnitName(Object topUnitName) {
            this.topUnitName = topUnitName;
        }

        public Object getUnitName() {
            return unitName;
        }

        public void setUnitName(Object unitName) {
            this.unitName = unitName;
        }

        public Object getPositionName() {
            return positionName;
        }

        public void setPositionName(Object positionName) {
            this.positionName = positionName;
        }

        public Object getCompanyName() {
            return companyName;
        }

        public void setCompanyName(Object companyName) {
            this.companyName = companyName;
        }

        public Object getSubIdentities() {
            return subIdentities;
        }

        public void setSubIdentities(Object subIdentities) {
            this.subIdentities = subIdentities;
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
         * Nothing else in this class sets updateTime, so changing fields through the other setters
         * leaves it at its last stored value.
         */
        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }


    }
}
