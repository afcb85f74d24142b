package com.example.host.jsnewmall.model;

/**
 * A home page picture; the shop popups name it only as the type of their unused showResultaPopup.
 */
public class HomeViewPagerInfo {
}
