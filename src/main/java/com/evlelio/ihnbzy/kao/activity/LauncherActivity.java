/*
 * Startup screen that decides whether ads run before it hands over to MainActivity. init sets VIP
 * status to false and zeroes the pause timers, then either fetches ad configuration from the
 * server, with retries, or goes straight to SDK setup. Both routes reach startWithDelay, which
 * calls initAd after 500 ms. initAd shows a splash ad only when the SDK started and the shared
 * AdSettings flags allow it. Closing the splash, a render or load failure, or a skipped splash
 * leads to goToMain. The static AdSettings and AppConfig fields are the state this screen shares
 * with the rest of the app.
 */
package com.evlelio.ihnbzy.kao.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evlelio.ihnbzy.kao.App;
import com.evlelio.ihnbzy.kao.ad.AdManager;
import com.evlelio.ihnbzy.kao.ad.AdSettings;
import com.evlelio.ihnbzy.kao.ad.AppBaseActivity;
import com.evlelio.ihnbzy.kao.ad.ScreenUtils;
import com.evlelio.ihnbzy.kao.base.BaseActivity;
import com.evlelio.ihnbzy.kao.config.AppConfig;
import com.evlelio.ihnbzy.kao.config.VipManager;
import com.evlelio.ihnbzy.kao.loginAndVip.model.AdConfigModel;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.observers.DisposableObserver;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {


    @BindView(2131231643)
    @SuppressLint("NonConstantResourceId")
    FrameLayout mSplashContainer;

    /**
     * Number of config requests made so far. onError reads it to cap the retries.
     */
    private int retryCount = 1;

    /**
     * 跳转到主界面
     */
    private void goToMain() {
        // Analytics is set up here, just before leaving, so it uses the id that fetchAdConfig may
        // have replaced.
        initUmeng();

        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }

    private void initUmeng() {
        // The channel string resource is passed as the channel argument. The same resource selects
        // the per-channel branch in fetchAdConfig.
        UMConfigure.init(this, AppConfig.umengId, getString(2131755110), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化广告，如果 showSplash=true，初始化成功后显示开屏；否则仅初始化 SDK 后跳主界面
     */
    private void initAd(boolean showSplash) {
        Log.i("广告TAG", "开始初始化");
        AdManager.init(new TTAdSdk.Callback() {
            @Override
            public void success() {
                Log.i("广告TAG", "初始化成功");
                // Moves the decision onto the UI thread before views are touched or activities are
                // started.
                runOnUiThread(() -> {
                    // All three must hold: the server allowed splash ads, the caller asked for
                    // one, and ads were not closed by config or by a missing splash id. Otherwise
                    // startup goes straight on.
                    if (AdSettings.showSplashAd && showSplash && !AdSettings.closeAd) {
                        loadSplashAd();
                    } else {
                        goToMain();
                    }
                });
            }

            @Override
            public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                // A failed SDK start turns ads off for the rest of the app before moving on.
                AdSettings.closeAd = true;
                runOnUiThread(LauncherActivity.this::goToMain);
            }
        });
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        if (!AdManager.isInitialized()) {
            return;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        // The pixel size feeds the image size and the dp size feeds the template size of the ad
        // request.
        int width = ScreenUtils.getScreenWidth(this);
        int height = ScreenUtils.getScreenHeight(this);
        float widthDp = ScreenUtils.getScreenWidthDp(this);
        float heightDp = ScreenUtils.getScreenHeightDp(this, height);
        final AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdSettings.getSplashCodeId())
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(width, height).build();

        AdManager.getTTAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                if (ad == null) {
                    return;
                }
                //获取SplashView
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                //设置SplashView的交互监听器
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Closing the ad is the normal way out to the main screen.
                        goToMain();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError csjAdError) {
                goToMain();
            }

            // Nothing happens here because display waits for onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // A load failure falls back to the main screen, as a render failure does, so a
                // missing ad does not block startup.
                goToMain();
            }
        }, 3000);
    }

    /**
     * 请求服务器获取广告配置，失败时重试
     */
    private void fetchAdConfig() {

        // The package name sent is a fixed prefix plus the channel string resource, so the server
        // lookup key differs per channel string.
        RxHttpFormParam request = RxHttp.postForm("api/queryAdIdByPackage");
        String packageName = "com.evlelio.ihnbzy.kao." + App.getInstance().getString(2131755110);
        request.add("packageName", packageName);
        // RxLife ties the subscription to this activity and delivers results on the main thread.
        request.asClass(AdConfigModel.class).as(RxLife.asOnMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        System.out.println(adConfigModel);
                        // Ad ids and channel rules are applied only when the code is 200 and the
                        // status is 1. Any other reply only sets closeAd from the closeAd field.
                        if (adConfigModel.getCode() == 200 && 1 == adConfigModel.getStatus()) {
                            AdSettings.setAdAppId(adConfigModel.getAdAppId());
                            AdSettings.setSplashCodeId(adConfigModel.getSplashCodeId());
                            AdSettings.setVideoCodeId(adConfigModel.getVideoCodeId());
                            AdSettings.setDialogCodeId(adConfigModel.getDialogCodeId());
                            AdSettings.setBannerCodeId(adConfigModel.getBannerCodeId());

                            String channel = App.getInstance().getString(2131755110);
                            // The channel string selects which per-channel field is compared. Ads
                            // close when that field equals "2.0.2", ignoring case. A channel not
                            // listed here leaves closeAd as it was.
                            switch (channel) {
                                case "tecent":
                                    //腾讯
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getTencent());
                                    break;
                                case "xiaomi":
                                    //小米
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getXiaomi());
                                    break;
                                case "huawei":
                                    //华为
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getHuawei());
                                    break;
                                case "baidu":
                                    //百度
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getBaidu());
                                    break;
                                case "oppo":
                                    //Oppo
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getOppo());
                                    break;
                                case "vivo":
                                    //Vivo
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getVivo());
                                    break;
                                case "honor":
                                    //荣耀
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getHonor());
                                    break;
                                case "three":
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getThree());
                                    break;
                                case "official":
                                    //官方
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getOfficial());
                                    break;
                                case "downly":
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getDownly());
                                    break;
                                case "harmony":
                                    //鸿蒙
                                    AdSettings.closeAd = "2.0.2".equalsIgnoreCase(adConfigModel.getHarmony());
                                    break;
                            }

                            // A global closeAd of 1 overrides the per-channel result, so ads close
                            // even if the channel check left them open.
                            if (adConfigModel.getCloseAd() == 1) {
                                AdSettings.closeAd = true;
                            }
                            AdSettings.adMode = adConfigModel.getVacationNormal();
                            AdSettings.adMode = adConfigModel.getAdGeneralMode();
                            // Inverted flag: isShowSplashAd of 1 disables the splash, and any
                            // other value enables it.
                            AdSettings.showSplashAd = adConfigModel.getIsShowSplashAd() != 1;

                            // Replaced only by a non-null id longer than five characters. For
                            // example, a six-character id replaces it but a five-character one
                            // does not.
                            if (adConfigModel.getUmengId() != null && adConfigModel.getUmengId().length() > 5) {
                                AppConfig.umengId = adConfigModel.getUmengId();
                            }
                        } else {
                            AdSettings.closeAd = 1 == adConfigModel.getCloseAd();
                        }
                        // Runs for every parsed reply, so startup continues whatever the reply
                        // says.
                        startWithSplash();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Trace: on the first failure retryCount goes from 1 to 2 and the request
                        // is retried. On the second it goes from 2 to 3 and is retried again. On
                        // the third, 3 > 2, so startup continues without new config after three
                        // requests.
                        if (retryCount > 2) {
                            startWithSplash();
                        } else {
                            retryCount++;
                            fetchAdConfig();
                        }
                    }


                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化广告，成功后可展示开屏广告
     */
    private void startWithSplash() {
        startWithDelay(true);
    }

    /**
     * 延迟 500ms 后开始初始化广告
     *
     * @param showSplash 是否在初始化成功后展示开屏广告
     */
    private void startWithDelay(boolean showSplash) {
        // An empty splash id turns ads off, so initAd skips the splash even if the server allowed
        // it.
        if (TextUtils.isEmpty(AdSettings.getSplashCodeId())) {
            AdSettings.closeAd = true;
        }

        Handler mHandler = new Handler(getMainLooper());
        mHandler.postDelayed(() -> initAd(showSplash), 500);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the transition when this screen closes, including
        // the early exit from init.
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return 2131427360;
    }

    @Override
    protected void init() {
        // 避免从桌面启动程序后，会重新实例化入口类的activity
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // Launch-time resets happen before any ad decision: VIP status is set to false and both
        // pause timers are zeroed.
        VipManager.getInstance().setVipStatus(false);
        AppBaseActivity.lastPauseTime = 0L;
        AppBaseActivity.totalPauseTime = 0L;
        if (AppConfig.clearCacheOnLaunch) {
            AppConfig.clearCache();
        }

        // When ads are disabled, startWithDelay(false) still initializes the SDK, but initAd then
        // goes straight to the main screen.
        if (AdSettings.adEnabled) {
            //需要广告时先请求广告配置
            fetchAdConfig();
        } else {
            //不展示开屏广告
            startWithDelay(false);
        }

    }

    @Override
    protected void onDestroy() {
        // Detaches any ad view from the container before destruction. The null check guards an
        // unset field.
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }
}
