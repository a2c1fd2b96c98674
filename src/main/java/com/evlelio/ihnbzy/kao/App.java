package com.evlelio.ihnbzy.kao;

import android.app.Application;

import org.litepal.LitePal;

import rxhttp.wrapper.param.RxHttp;

/**
 * The application: keeps the one instance for static helpers, opens LitePal and points the HTTP
 * layer at the API server of the setting api_base_url.
 */
public class App extends Application {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // instance stays null until this line, so static helpers such as AdManager.init must not
        // run before onCreate.
        instance = this;
        LitePal.initialize(this);
        RxHttp.setBaseUrl(getString(R.string.api_base_url));
    }
}
