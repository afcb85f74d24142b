package com.example.host.jsnewmall.model;

/**
 * Reply of the mall's BandStaff request: res 1 when the staff account was bound, else msg says why.
 */
public class BindCompanyEntry extends PostInfoSuccessEntry {
}
