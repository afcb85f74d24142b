package com.example.host.jsnewmall.model;

/**
 * Mall reply to lines/AddOrderInvoice: res 1 saved, else msg says why.
 */
public class InvoiceEntry extends PostInfoSuccessEntry {
}
