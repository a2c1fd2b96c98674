package com.evlelio.ihnbzy.kao.util;

import com.evlelio.ihnbzy.kao.App;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * Function switches from the server (how the pay page offers and makes orders) and a use counter
 * per function key.
 */
public class FuncSwitchUtils {
    /**
     * 1 shows both pay options, 2 WeChat only, 3 Alipay only.
     */
    private static int payMode = 1;
    /**
     * 2 orders WeChat pay in the WeChat app; anything else goes through the H5 pay page.
     */
    private static int wechatOrderMode = 1;

    /**
     * Asks the server for this package's switches; a failed request keeps the current ones.
     */
    public static void update() {
        // Results are handled on the main thread, so both switches are written only there.
        RxHttp.postForm("api/queryFuncSwitch")
                .add("packageName", App.getInstance().getPackageName())
                .asClass(JsonObject.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.get("code").getAsInt() == 200) {
                        // The fields are set one after the other. If wechatOrderMode is missing,
                        // payMode is already replaced when the exception ends the update.
                        payMode = data.get("payMode").getAsInt();
                        wechatOrderMode = data.get("wechatOrderMode").getAsInt();
                    }
                }, Throwable::printStackTrace);
    }

    public static int payMode() {
        return payMode;
    }

    public static int wechatOrderMode() {
        return wechatOrderMode;
    }

    /**
     * Counts one use of a function, e.g. opening the practice from a home section.
     */
    public static void recordUse(String key) {
        count("use_" + key);
    }

    /**
     * Counts one opening of a function's screen.
     */
    public static void recordFunc(String key) {
        count("func_" + key);
    }

    /**
     * How often the key was counted; "use_" or "func_" comes before the function key.
     */
    public static int getCount(String key) {
        // Pass the full key with its prefix. A key never counted by recordUse or recordFunc reads
        // 0.
        return store().getInt(key, 0);
    }

    private static void count(String key) {
        // A key never counted starts at 0, so its first count stores 1.
        store().putInt(key, getCount(key) + 1);
    }

    private static PreferenceStore store() {
        // Every call opens the same "func_switch" store, so no instance needs to be kept.
        return new PreferenceStore(App.getInstance(), "func_switch");
    }
}
