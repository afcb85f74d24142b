package com.example.host.jsnewmall.utils;

/**
 * Reads a price or an amount from its text.
 */
public class MoneyUtils {
    /**
     * The number the text holds, or 0 where it holds none, e.g. "" or "." typed in a decimal
     * field, or an empty sale price from the server. A null text still throws.
     */
    public static double parse(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
