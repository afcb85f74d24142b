/*
 * Pairs a code with a searchNum, both kept as String, so any numeric use of searchNum needs
 * parsing first.
 */
package com.example.host.jsnewmall.model;

public class SearchHotAddress {
    private String code;
    private String searchNum;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSearchNum() {
        return searchNum;
    }

    public void setSearchNum(String searchNum) {
        this.searchNum = searchNum;
    }


}
