// Stand-in for the ad SDK (not served): init succeeds with an app id and fails without one.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static String appId;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, String id) {
        appId = id;
        ready = false;
    }

    public static void start(Callback callback) {
        if (TextUtils.isEmpty(appId)) {
            callback.fail(4000, "app id missing");
            return;
        }
        ready = true;
        callback.success();
    }

    public static boolean isSdkReady() {
        return ready;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
