// Stand-in for the ad SDK (not served): a splash load renders a local placeholder ad at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.text.TextUtils;

public class TTAdNative {
    private final Activity activity;

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    TTAdNative(Activity activity) {
        this.activity = activity;
    }

    /**
     * A slot without a code id fails to load; otherwise the placeholder ad loads and renders, and
     * closes itself after timeout ms unless skipped first.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        if (TextUtils.isEmpty(slot.getCodeId())) {
            listener.onSplashLoadFail(new CSJAdError(40006, "code id missing"));
            return;
        }
        // Both callbacks run at once on the calling thread here; the SDK loads over the network
        // and answers later.
        CSJSplashAd ad = new CSJSplashAd(activity, timeout);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }
}
