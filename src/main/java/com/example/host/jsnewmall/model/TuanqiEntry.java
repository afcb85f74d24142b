/*
 * Models a reply whose DataEntry payload is a list of team dates. Each date carries its schedule,
 * its head counts, a lock flag and package titles. All fields have getters only and read 0, false
 * or null when the reply leaves them out.
 */
package com.example.host.jsnewmall.model;

import java.util.List;

/**
 * 团期列表 实体类
 */
public class TuanqiEntry extends DataEntry<List<TuanqiEntry.DataBean>> {

    public static class DataBean {
        private int id;
        private int teamID;
        private String number;
        /**
         * The numeric code and its display text arrive separately, and the class does not keep the
         * two in step.
         */
        private int operateState;
        private String operateStateDisplayName;
        /**
         * Both this date and registerDeadline are strings, so ordering or comparing them needs
         * parsing first.
         */
        private String date;
        private String registerDeadline;
        /**
         * plan, signed and reserve are independent counts. If a caller derives free places as plan
         * minus signed minus reserve, then plan 40, signed 30 and reserve 5 gives 5, and nothing
         * here stops that result from going negative.
         */
        private int plan;
        private int signed;
        private int reserve;
        private boolean ticketMakeTeam;
        /**
         * This lock flag is an int, unlike the boolean ticketMakeTeam, so compare it against a
         * value instead of treating it as true or false.
         */
        private int isLocked;
        private List<TeamPricesBean> teamPrices;

        public int getId() {
            return id;
        }

        public int getTeamID() {
            return teamID;
        }

        public String getNumber() {
            return number;
        }

        public int getOperateState() {
            return operateState;
        }

        public String getOperateStateDisplayName() {
            return operateStateDisplayName;
        }

        public String getDate() {
            return date;
        }

        public String getRegisterDeadline() {
            return registerDeadline;
        }

        public int getPlan() {
            return plan;
        }

        public int getSigned() {
            return signed;
        }

        public int getReserve() {
            return reserve;
        }

        public boolean isTicketMakeTeam() {
            return ticketMakeTeam;
        }

        public int getIsLocked() {
            return isLocked;
        }

        public List<TeamPricesBean> getTeamPrices() {
            return teamPrices;
        }

        /**
         * Each price entry keeps only the package title; no amount is held here.
         */
        public static class TeamPricesBean {
            private String packageTitle;

            public String getPackageTitle() {
                return packageTitle;
            }
        }
    }
}
