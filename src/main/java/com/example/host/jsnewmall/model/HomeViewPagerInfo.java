package com.example.host.jsnewmall.model;

/**
 * A home page picture; the shop popups name it in their unused showResultaPopup.
 */
public class HomeViewPagerInfo {
    private String img;
    private String link;
}
