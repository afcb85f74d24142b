package com.example.host.jsnewmall.model;

/**
 * Domestic channel navigation: top_nav links, shaped as the Travel-Bs channel's.
 */
public class TravelCountryEntry extends TravelBsEntry {
}
