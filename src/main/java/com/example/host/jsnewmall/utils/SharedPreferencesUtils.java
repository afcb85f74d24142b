/*
 * Saves and reads single app settings, each in its own private SharedPreferences file named after
 * its key, except the home item, which is kept under "item" in "home_item". Every writer uses
 * commit(), which writes at once on the calling thread and returns whether the write reached
 * storage. Every reader returns 0 or an empty string when nothing has been saved. No state is kept
 * in the class, so each call opens its preferences file again.
 */
package com.example.host.jsnewmall.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtils {
    /**
     * 保存首页所在item
     */
    public static Boolean doSaveIndexItem(Context mContext, int item) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences("home_item",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor_visiable = sharedPreferences.edit();
        editor_visiable.putInt("item", item);
        // A false result means the item was not saved, and a later read will still see the old
        // value or the default 0.
        if (editor_visiable.commit()) {
            return true;
        } else {
            return false;
        }
    }

    public static int doGetIndexItem(Context context) {
        SharedPreferences pref = context.getSharedPreferences("home_item",
                Context.MODE_PRIVATE);
        // The default 0 cannot be told apart from a saved item 0, so both lead the caller to the
        // same state.
        return pref.getInt("item", 0);
    }

    public static boolean clearUserInfo(Context context) {
        SharedPreferences pref = context.getSharedPreferences("user_login",
                Context.MODE_PRIVATE);
        // clear() drops every key in "user_login", not just chosen ones, and the result is whether
        // that commit succeeded.
        return pref.edit()
                .clear().commit();
    }

    //保存当前定位城市
    public static boolean savecity(Context context, String Info) {
        SharedPreferences pref = context.getSharedPreferences("city",
                Context.MODE_PRIVATE);
        return pref.edit()
                .putString("city", Info).commit();
    }

    public static String getCity(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("city",
                Context.MODE_PRIVATE);
        // This gives an empty string until savecity has been committed, so callers must treat an
        // empty string as "no city yet".
        return sharedPreferences.getString("city", "");
    }

    //保存当前定位城市Id
    public static boolean savecityid(Context context, int Info) {
        SharedPreferences pref = context.getSharedPreferences("cityid",
                Context.MODE_PRIVATE);
        return pref.edit()
                .putInt("cityid", Info).commit();
    }

    public static int getCityid(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("cityid",
                Context.MODE_PRIVATE);
        // The default 0 is returned both when no id was saved and when 0 itself was saved.
        return sharedPreferences.getInt("cityid", 0);
    }

    //保存当前所选导购种类
    public static boolean saveGuideType(Context context, int Info) {
        SharedPreferences pref = context.getSharedPreferences("guidetype",
                Context.MODE_PRIVATE);
        return pref.edit()
                .putInt("guidetype", Info).commit();
    }

    public static int getGuideType(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("guidetype",
                Context.MODE_PRIVATE);
        // As with the other int readers, 0 stands for "never saved" as well as for a saved 0.
        return sharedPreferences.getInt("guidetype", 0);
    }

    //保存当前发票抬头
    public static boolean saveInvoicename(Context context, String Info) {
        SharedPreferences pref = context.getSharedPreferences("invoicename",
                Context.MODE_PRIVATE);
        return pref.edit()
                .putString("invoicename", Info).commit();
    }

    public static String getInvoicename(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("invoicename",
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("invoicename", "");
    }

    //保存当前发票备注
    public static boolean saveInvoiceremarks(Context context, String Info) {
        SharedPreferences pref = context.getSharedPreferences("invoiceremarks",
                Context.MODE_PRIVATE);
        return pref.edit()
                .putString("invoiceremarks", Info).commit();
    }

    public static String getInvoiceremarks(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("invoiceremarks",
                Context.MODE_PRIVATE);
        return sharedPreferences.getString("invoiceremarks", "");
    }

    //保存当前token
    public static boolean savenNetToken(Context context, String Info) {
        // The token is written with commit(), so getNetToken sees it as soon as this returns true.
        SharedPreferences pref = context.getSharedPreferences("nettoken",
                Context.MODE_PRIVATE);
        return pref.edit()
                .putString("nettoken", Info).commit();
    }

    public static String getNetToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("nettoken",
                Context.MODE_PRIVATE);
        // An empty string here means no token has been committed to "nettoken".
        return sharedPreferences.getString("nettoken", "");
    }

}
