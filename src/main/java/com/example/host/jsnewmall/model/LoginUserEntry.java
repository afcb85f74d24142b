package com.example.host.jsnewmall.model;

/**
 * The mall login reply, cached as "userinfo". The user id is one value, read as getUid() in some
 * screens and getUserid() in others.
 */
public class LoginUserEntry extends PostInfoSuccessEntry {

    private String uid;
    private StaffBean staff;

    public String getUid() {
        return uid;
    }

    public String getUserid() {
        return uid;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public static class StaffBean {

        private String work_number;

        public String getWork_number() {
            return work_number;
        }
    }
}
