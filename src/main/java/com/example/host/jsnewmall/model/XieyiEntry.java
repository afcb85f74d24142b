/*
 * Holds a contract unit's numeric id and name; nothing in the class sets them.
 */
package com.example.host.jsnewmall.model;

/**
 * 协议单位
 */
public class XieyiEntry {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
