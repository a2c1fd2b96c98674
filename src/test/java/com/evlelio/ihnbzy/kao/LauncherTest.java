/*
 * Each test edits the ad config the local server returns for the package, launches
 * LauncherActivity through AppStart, and then checks two things. The first is whether the splash
 * holds the launch or MainActivity starts. The second is what the start leaves in the static
 * AdSettings, UMConfigure and FuncSwitchUtils. Those values survive from one test to the next, so
 * resetState restores them and clears the server before each test.
 */
package com.evlelio.ihnbzy.kao;

import static com.evlelio.ihnbzy.kao.AppStart.launch;
import static com.evlelio.ihnbzy.kao.AppStart.launchToMain;
import static com.evlelio.ihnbzy.kao.AppStart.runLooper;
import static com.evlelio.ihnbzy.kao.AppStart.screenTexts;
import static com.evlelio.ihnbzy.kao.AppStart.waitForStart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelio.ihnbzy.kao.activity.LauncherActivity;
import com.evlelio.ihnbzy.kao.activity.MainActivity;
import com.evlelio.ihnbzy.kao.ad.AdSettings;
import com.evlelio.ihnbzy.kao.config.AppConfig;
import com.evlelio.ihnbzy.kao.loginAndVip.model.UserEvent;
import com.evlelio.ihnbzy.kao.util.FuncSwitchUtils;
import com.google.gson.JsonObject;
import com.umeng.commonsdk.UMConfigure;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * The start flow: ad config from the server, splash, analytics, and what MainActivity starts.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest extends ServerTest {
    /**
     * The package whose ad config the server serves and these tests edit.
     */
    private static final String PACKAGE = "com.evlelio.ihnbzy.kao.huawei";
    @Before
    public void resetState() {
        server.reset();
        AdSettings.closeAd = false;
        AdSettings.showSplashAd = true;
        AdSettings.setAdAppId("");
        AdSettings.setSplashCodeId("");
    }

    private static JsonObject config() {
        return server.adConfig(PACKAGE);
    }

    private static boolean splashShown() {
        // peek does not consume the recorded start, so checking it leaves waitForStart something
        // to find later. No start yet means the splash is still holding the launch.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null;
    }

    @Test
    public void adsOpenShowTheSplashUntilItCloses() {
        LauncherActivity launcher = launch();
        ViewGroup splash = launcher.findViewById(2131231643);
        // Polls for up to 40 × 50 ms = 2 s for the splash container to receive its ad views.
        for (int i = 0; i < 40 && splash.getChildCount() == 0; i++) {
            runLooper(50);
        }
        List<String> texts = screenTexts(splash);
        assertTrue(texts.contains("广告") && texts.contains("跳过"));
        assertEquals(View.VISIBLE, splash.getVisibility());
        assertTrue(splashShown());

        // Skipping the splash starts MainActivity, and only then are the analytics key and channel
        // expected to be set.
        clickText(splash, "跳过");
        waitForStart(MainActivity.class);
        assertEquals("5f660d349f661e2b5226f00e", UMConfigure.appKey);
        assertEquals("huawei", UMConfigure.channel);
    }

    @Test
    public void closedAdsGoStraightToMain() {
        // Each pair is one config field and value, and each alone must skip the splash. The server
        // and closeAd are reset per case so that one case's field cannot carry over to the next.
        String[][] cases = {{"huawei", "2.0.2"}, {"closeAd", "1"}, {"isShowSplashAd", "1"}};
        for (String[] c : cases) {
            server.reset();
            AdSettings.closeAd = false;
            config().addProperty(c[0], c[1]);
            LauncherActivity launcher = launch();
            waitForStart(MainActivity.class);
            ViewGroup splash = launcher.findViewById(2131231643);
            // The case's field name is the assertion message, so a failure names the case.
            assertEquals(c[0], 0, splash.getChildCount());
        }
    }

    @Test
    public void otherChannelFieldsDoNotCloseAds() {
        // A version field for a different channel must leave the ads on.
        config().addProperty("xiaomi", "2.0.2");
        launch();
        waitForStart(MainActivity.class);
        assertTrue(!AdSettings.closeAd && AdSettings.showSplashAd);
    }

    @Test
    public void serverDownIsAskedThreeTimesThenMainOpens() {
        server.setDown(true);
        launch();
        waitForStart(MainActivity.class);
        assertEquals(3, server.requestCount("api/queryAdIdByPackage"));
        assertTrue(AdSettings.closeAd);
    }

    @Test
    public void rejectedConfigStillClosesAds() {
        // Even with an error code, the served closeAd is applied, and no splash id is taken from
        // the reply.
        config().addProperty("code", 500);
        config().addProperty("closeAd", 1);
        launch();
        waitForStart(MainActivity.class);
        assertTrue(AdSettings.closeAd);
        assertEquals("", AdSettings.getSplashCodeId());
    }

    @Test
    public void onlyLongUmengIdsReplaceTheBuiltInOne() {
        // A 5-character id leaves the built-in one in place, while a 6-character id replaces it.
        AppConfig.umengId = "builtin-id";
        config().addProperty("isShowSplashAd", 1);
        config().addProperty("umengId", "12345");
        launch();
        waitForStart(MainActivity.class);
        assertEquals("builtin-id", UMConfigure.appKey);

        config().addProperty("umengId", "123456");
        launch();
        waitForStart(MainActivity.class);
        assertEquals("123456", UMConfigure.appKey);
    }

    @Test
    public void mainStartsUserRefreshSwitchesAndVersionCheck() {
        config().addProperty("isShowSplashAd", 1);
        server.entry("funcSwitch", "com.evlelio.ihnbzy.kao").addProperty("payMode", 3);
        server.entry("newestVersion", "com.evlelio.ihnbzy.kao").addProperty("versionName", "2.0.10");
        UserListener listener = new UserListener();
        // The listener is registered before the launch so that an event posted during startup is
        // counted. It is unregistered afterwards so it does not receive events in later tests.
        EventBus.getDefault().register(listener);
        launchToMain();
        EventBus.getDefault().unregister(listener);
        assertEquals(1, listener.events);
        assertEquals(3, FuncSwitchUtils.payMode());
        TextView tip = ShadowToast.getLatestToast().getView().findViewById(R.id.dialog_txt_universal);
        assertEquals("发现新版本 V2.0.10，请到应用市场更新", tip.getText().toString());
    }

    @Test
    public void sameVersionShowsNoUpdateTip() {
        config().addProperty("isShowSplashAd", 1);
        // No newer version is served here, so no toast may appear.
        launchToMain();
        assertNull(ShadowToast.getLatestToast());
    }

    private static void clickText(View view, String text) {
        // Walks the tree depth first and clicks every TextView whose text equals the given text
        // exactly, not just the first one.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    public static class UserListener {
        int events;

        @Subscribe
        public void onUser(UserEvent event) {
            events++;
        }
    }
}
