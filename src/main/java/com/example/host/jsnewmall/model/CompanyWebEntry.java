/*
 * Carries one published document as read-only values: an int id and twelve strings for the title,
 * the HTML body and the header fields, with no logic between them.
 */
package com.example.host.jsnewmall.model;

/**
 * A notice, official file or study note: its title, HTML content and the fields of its header.
 */
public class CompanyWebEntry {
    /**
     * id is a primitive int, so a record without one reads 0 rather than null.
     */
    private int id;
    private String title;
    /**
     * Kept as the HTML string itself. Nothing here strips or escapes markup, so how it is shown is
     * left to the view.
     */
    private String content;
    /**
     * addTime is text, not a date, so it is neither sorted nor parsed here.
     */
    private String addTime;
    private String addUserName;
    private String addUnitName;
    private String addCompanyName;
    private String typeName;
    private String toPeople;
    private String fromPeopleName;
    private String number;
    private String subject;
    private String report;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAddUserName() {
        return addUserName;
    }

    public String getAddUnitName() {
        return addUnitName;
    }

    public String getAddCompanyName() {
        return addCompanyName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getToPeople() {
        return toPeople;
    }

    public String getFromPeopleName() {
        return fromPeopleName;
    }

    public String getNumber() {
        return number;
    }

    public String getSubject() {
        return subject;
    }

    public String getReport() {
        return report;
    }
}
