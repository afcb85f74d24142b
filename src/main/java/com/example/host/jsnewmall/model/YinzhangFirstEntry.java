/*
 * Holds one seal request for display. Text fields cover the title, priority, requester and type;
 * there is a count, and the dates are kept as strings. The class has getters only, so every field
 * keeps its default until filled from outside.
 */
package com.example.host.jsnewmall.model;

/**
 * A request to use or take out a company seal.
 */
public class YinzhangFirstEntry {
    private String title;
    private String priorityName;
    private String addCompanyName;
    private String addUnitName;
    private String addUserName;
    private String typeName;
    /**
     * The count is an int and reads 0 when the reply leaves it out.
     */
    private int count;
    /**
     * This date and returnDate are text, so comparing them or computing a span needs parsing
     * first.
     */
    private String date;
    private String reason;
    private String takeOutTypeName;
    private String returnDate;

    public String getTitle() {
        return title;
    }

    public String getPriorityName() {
        return priorityName;
    }

    public String getAddCompanyName() {
        return addCompanyName;
    }

    public String getAddUnitName() {
        return addUnitName;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getCount() {
        return count;
    }

    public String getDate() {
        return date;
    }

    public String getReason() {
        return reason;
    }

    public String getTakeOutTypeName() {
        return takeOutTypeName;
    }

    public String getReturnDate() {
        return returnDate;
    }
}
