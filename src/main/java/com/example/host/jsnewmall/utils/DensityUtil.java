/*
 * Converts dp to pixels, rounded to nearest: 10.3 dp at density 2 gives 21.
 */
package com.example.host.jsnewmall.utils;

import android.content.Context;

public class DensityUtil {
    public static int diptopx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
