package com.evlelio.ihnbzy.kao.config;

import com.evlelio.ihnbzy.kao.App;

import java.io.File;

/**
 * App-wide settings; the launcher may replace umengId with the one from the ad config.
 */
public class AppConfig {
    /**
     * The key under which the server keeps this app's VIP prices and orders.
     */
    public static String APP_ID = "kao_vip";
    public static String umengId = "kao_umeng_app";
    public static boolean clearCacheOnLaunch = false;
    public static boolean serviceEnabled = true;
    public static String serviceQq = "800012345";

    /**
     * Deletes the files in the app's cache folder.
     */
    public static void clearCache() {
        deleteChildren(App.getInstance().getCacheDir());
    }

    private static void deleteChildren(File dir) {
        // listFiles returns null for plain files and unreadable folders, which ends the recursion.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are deleted first because a folder must be empty before it can be deleted.
            // The result of delete is not checked, so a file that can't be removed stays where it
            // is.
            deleteChildren(file);
            file.delete();
        }
    }
}
