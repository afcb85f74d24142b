/*
 * Parses a "yyyy-MM-dd" string and returns its short Chinese weekday label, or an empty string
 * when the text cannot be parsed.
 */
package com.example.host.jsnewmall.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class WeekUtils {
    /**
     * 获取星期
     */
    public static String getWeek(String pTime) {

        String Week = "";

        // A new formatter is made on each call because SimpleDateFormat is not safe to share
        // between threads. By default it is lenient, so an out-of-range day rolls into the next
        // month instead of failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(pTime));
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is only logged, and the caller gets the empty label instead of an
            // exception.
            return Week;
        }
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so exactly one of these seven checks
        // adds a label.
        if (c.get(Calendar.DAY_OF_WEEK) == c.SUNDAY) {
            Week += "周日";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == c.MONDAY) {
            Week += "周一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == c.TUESDAY) {
            Week += "周二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == c.WEDNESDAY) {
            Week += "周三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == c.THURSDAY) {
            Week += "周四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == c.FRIDAY) {
            Week += "周五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == c.SATURDAY) {
            Week += "周六";
        }
        return Week;
    }
}
