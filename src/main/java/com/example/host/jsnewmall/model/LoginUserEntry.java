package com.example.host.jsnewmall.model;

/**
 * The mall login reply, cached as "userinfo". The user id is one value, read as getUid() in some
 * screens and getUserid() in others.
 */
public class LoginUserEntry {

    private int res;
    private String msg;
    private String uid;
    private StaffBean staff;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getUid() {
        return uid;
    }

    public String getUserid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public StaffBean getStaff() {
        return staff;
    }

    public void setStaff(StaffBean staff) {
        this.staff = staff;
    }

    public static class StaffBean {

        private String work_number;

        public String getWork_number() {
            return work_number;
        }

        public void setWork_number(String work_number) {
            this.work_number = work_number;
        }
    }
}
