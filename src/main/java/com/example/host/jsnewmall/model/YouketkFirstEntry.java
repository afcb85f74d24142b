package com.example.host.jsnewmall.model;

/**
 * A tourist's refund request: the order it refunds (the fields of ShoufeiEntry) and the refund.
 */
public class YouketkFirstEntry extends ShoufeiEntry {
    private String reason;
    private String refundTypeDisplayName;
    private double amount;

    public String getReason() {
        return reason;
    }

    public String getRefundTypeDisplayName() {
        return refundTypeDisplayName;
    }

    public double getAmount() {
        return amount;
    }

    /** The refund's explanation, read as text. */
    @Override
    public String getNotes() {
        return super.getNotes() == null ? null : super.getNotes().toString();
    }
}
