package com.example.host.jsnewmall.model;

/**
 * Outbound channel navigation: top_nav links, shaped as the Travel-Bs channel's.
 */
public class TravelOutEntry extends TravelBsEntry {
}
