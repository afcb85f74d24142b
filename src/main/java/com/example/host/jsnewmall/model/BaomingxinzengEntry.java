/*
 * Holds the team data that a sign-up or reservation needs: line name and number, departure and
 * return dates, insurance amount and the team prices. The whole object is put into an Intent, so
 * it and the price beans in its list need to serialize.
 */
package com.example.host.jsnewmall.model;

import java.io.Serializable;
import java.util.List;

/**
 * 报名/预留所需的团信息，整个对象随 Intent 传给下一页，所以可序列化。
 */
public class BaomingxinzengEntry implements Serializable {

    private String lineName;
    private String lineNo;
    private String date;
    private String returnDate;
    private double insurance;
    /**
     * Each entry is a team price from BaomingTeampriceEntry carrying a teamPriceID, which the
     * client sets with setTeamPriceID.
     */
    private List<TeamPricesBean> teamPrices;

    public String getLineName() {
        return lineName;
    }

    public String getLineNo() {
        return lineNo;
    }

    public String getDate() {
        return date;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public double getInsurance() {
        return insurance;
    }

    public List<TeamPricesBean> getTeamPrices() {
        return teamPrices;
    }

    /**
     * The team price of BaomingTeampriceEntry plus the teamPriceID that a sign-up sends back.
     */
    public static class TeamPricesBean extends BaomingTeampriceEntry.TeamPricesBean {
        private int teamPriceID;

        public void setTeamPriceID(int teamPriceID) {
            this.teamPriceID = teamPriceID;
        }
    }
}
