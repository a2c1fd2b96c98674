/*
 * Reads the display metrics from the resources to give screen sizes in pixels, or divides by
 * density to give dp.
 */
package com.evlelio.ihnbzy.kao.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes in pixels and dp, for sizing ads.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Converts the given pixel height, not the screen's height: 480 px at density 2.0 gives 240
     * dp.
     */
    public static float getScreenHeightDp(Context context, int height) {
        return height / context.getResources().getDisplayMetrics().density;
    }
}
