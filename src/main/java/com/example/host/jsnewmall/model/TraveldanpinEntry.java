/*
 * Holds a single-item product's name and description; nothing in the class sets either field.
 */
package com.example.host.jsnewmall.model;

/**
 * 单项产品详情
 */
public class TraveldanpinEntry {

    private String name;
    private String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
