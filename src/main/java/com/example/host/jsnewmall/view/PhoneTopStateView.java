package com.example.host.jsnewmall.view;

import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Status bar icon colour.
 */
public class PhoneTopStateView {

    /**
     * Dark status-bar icons (for a light bar) when dark is true, light ones otherwise. Returns
     * whether the system supports it.
     */
    public static boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        return true;
    }
}
