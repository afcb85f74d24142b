/*
 * Carries an int msg, a String data and a reference to a nested block of eight int counters,
 * ResBean. Each member is a direct getter or setter with no logic. The counters are reached
 * through getRes(), so they can be read only after a ResBean has been set.
 */
package com.example.host.jsnewmall.model;

public class AllCommentCountEntry {

    /**
     * res is null until setRes is called, so code that reads a counter through getRes() needs a
     * null check first.
     */
    private ResBean res;
    /**
     * msg is a primitive int, so an instance that was never given a value reports 0 rather than
     * null.
     */
    private int msg;
    private String data;

    public ResBean getRes() {
        return res;
    }

    public void setRes(ResBean res) {
        this.res = res;
    }

    public int getMsg() {
        return msg;
    }

    public void setMsg(int msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public static class ResBean {

        /**
         * Each counter is a primitive int that defaults to 0, so a zero cannot be told apart from
         * a counter that was never set. No method sums the counters or compares them with one
         * another.
         */
        private int jh;
        private int jt;
        private int ql;
        private int py;
        private int td;
        private int dd;
        private int dbm;
        private int yt;

        public int getJh() {
            return jh;
        }

        public void setJh(int jh) {
            this.jh = jh;
        }

        public int getJt() {
            return jt;
        }

        public void setJt(int jt) {
            this.jt = jt;
        }

        public int getQl() {
            return ql;
        }

        public void setQl(int ql) {
            this.ql = ql;
        }

        public int getPy() {
            return py;
        }

        public void setPy(int py) {
            this.py = py;
        }

        public int getTd() {
            return td;
        }

        public void setTd(int td) {
            this.td = td;
        }

        public int getDd() {
            return dd;
        }

        public void setDd(int dd) {
            this.dd = dd;
        }

        public int getDbm() {
            return dbm;
        }

        public void setDbm(int dbm) {
            this.dbm = dbm;
        }

        public int getYt() {
            return yt;
        }

        public void setYt(int yt) {
            this.yt = yt;
        }
    }
}
