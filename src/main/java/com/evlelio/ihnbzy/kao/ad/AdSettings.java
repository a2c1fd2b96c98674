package com.evlelio.ihnbzy.kao.ad;

/**
 * Ad switches and code ids of this launch; the launcher fills them from the server's ad config.
 */
public class AdSettings {
    /**
     * Whether the server allows the splash; an isShowSplashAd of 1 turns it off.
     */
    public static boolean showSplashAd = true;
    /**
     * True when ads are closed for this channel or after a failed SDK init.
     */
    public static boolean closeAd = false;
    public static int adMode = 0;
    /**
     * Whether the launcher asks the server for the ad config at all.
     */
    public static boolean adEnabled = true;

    /**
     * These are filled by the setters from the server's ad config. The app id must be set before
     * AdManager.init reads it.
     */
    private static String adAppId = "";
    private static String splashCodeId = "";
    private static String videoCodeId = "";
    private static String dialogCodeId = "";
    private static String bannerCodeId = "";

    public static String getAdAppId() {
        return adAppId;
    }

    public static void setAdAppId(String id) {
        adAppId = id;
    }

    public static String getSplashCodeId() {
        return splashCodeId;
    }

    public static void setSplashCodeId(String id) {
        splashCodeId = id;
    }

    public static void setVideoCodeId(String id) {
        videoCodeId = id;
    }

    public static void setDialogCodeId(String id) {
        dialogCodeId = id;
    }

    public static void setBannerCodeId(String id) {
        bannerCodeId = id;
    }
}
