/*
 * Holds a guide's loan request as read-only values: the team and trip dates, who applied and for
 * which guide, the payment type's display text, the amount, the loan and repay dates, and
 * free-text details.
 */
package com.example.host.jsnewmall.model;

/**
 * A guide's loan application for a team.
 */
public class DaoyoujkEntry {
    private String teamNo;
    private String date;
    private String returnDate;
    private String title;
    private String addUserName;
    private String guideName;
    private String payTypeDisplayName;
    /**
     * The only number in the record is a double that reads 0.0 when unset. Every date beside it is
     * an unparsed string.
     */
    private double money;
    private String loanDate;
    private String repayDate;
    private String details;

    public String getTeamNo() {
        return teamNo;
    }

    public String getDate() {
        return date;
    }

    public String getReturnDate() {
        return returnDate;
    }

    public String getTitle() {
        return title;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getPayTypeDisplayName() {
        return payTypeDisplayName;
    }

    public double getMoney() {
        return money;
    }

    public String getLoanDate() {
        return loanDate;
    }

    public String getRepayDate() {
        return repayDate;
    }

    public String getDetails() {
        return details;
    }
}
