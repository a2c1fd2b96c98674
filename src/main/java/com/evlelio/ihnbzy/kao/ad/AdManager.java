package com.evlelio.ihnbzy.kao.ad;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evlelio.ihnbzy.kao.App;

/**
 * Starts the ad SDK with the app id from AdSettings and hands out its manager.
 */
public class AdManager {

    public static void init(TTAdSdk.Callback callback) {
        // This needs App.onCreate to have run, and it reads whatever app id AdSettings holds at
        // call time, so the launcher must set the id first.
        TTAdSdk.init(App.getInstance(), AdSettings.getAdAppId());
        TTAdSdk.start(callback);
    }

    public static boolean isInitialized() {
        return TTAdSdk.isSdkReady();
    }

    public static TTAdManager getTTAdManager() {
        return TTAdSdk.getAdManager();
    }
}
