/*
 * Posts this package's name to the newest-version endpoint. When the reply's code is 200 and its
 * versionName is numerically newer than the installed versionName, it shows a toast on the main
 * thread. Network and parsing errors go to the error consumer, which only prints the stack trace.
 * So do exceptions thrown inside the success handler, because RxJava routes them to onError.
 */
package com.evlelio.ihnbzy.kao.util;

import android.content.pm.PackageManager;

import com.evlelio.ihnbzy.kao.App;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import rxhttp.wrapper.param.RxHttp;

/**
 * Asks the server for the newest version of this package and tells the user when it is newer than
 * the installed one.
 */
public class CheckVersionUtils {

    public static void checkVersion() {
        RxHttp.postForm("api/queryNewestVersion")
                .add("packageName", App.getInstance().getPackageName())
                .asClass(JsonObject.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                    if (data.get("code").getAsInt() == 200) {
                        String newest = data.get("versionName").getAsString();
                        if (isNewer(newest, installedVersion())) {
                            ToastHelper.showMessage("发现新版本 V" + newest + "，请到应用市场更新");
                        }
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * getPackageInfo throws NameNotFoundException for an unknown package. The exception is
     * declared here so the subscribe lambda lets it through to the error consumer.
     */
    private static String installedVersion() throws PackageManager.NameNotFoundException {
        App app = App.getInstance();
        return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
    }

    /**
     * Compares dotted versions part by part as numbers, so 2.0.10 is newer than 2.0.9.
     */
    static boolean isNewer(String newest, String installed) {
        // split takes a regex, hence the escaped dot. A non-numeric part such as "2.0.1-beta"
        // makes parseInt throw NumberFormatException, which in checkVersion ends the check without
        // a toast.
        String[] a = newest.split("\\.");
        String[] b = installed.split("\\.");
        // Missing trailing parts count as 0, so "2.1" against "2.1.0" compares equal and returns
        // false. "2.0.10" against "2.0.9" returns true at the third part, since 10 > 9.
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }
}
