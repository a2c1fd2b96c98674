/*
 * Tests the member page and its payment paths against the local server: the goods list and price,
 * a failed load, Alipay through H5PayActivity both with and without an app that handles alipays
 * links, and WeChat app pay when WeChat is not installed. Server answers arrive on io threads, so
 * waitFor both idles the main looper and sleeps between checks. setUp clears the server and the
 * static H5 result flag before each test. It also makes an unhandled intent fail as it would on a
 * device.
 */
package com.evlelio.ihnbzy.kao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelio.ihnbzy.kao.activity.AboutUsActivity;
import com.evlelio.ihnbzy.kao.config.AppConfig;
import com.evlelio.ihnbzy.kao.dialog.CommonTipsDialog;
import com.evlelio.ihnbzy.kao.loginAndVip.ui.H5PayActivity;
import com.evlelio.ihnbzy.kao.loginAndVip.ui.MineFragment;
import com.evlelio.ihnbzy.kao.loginAndVip.ui.VipActivity;
import com.evlelio.ihnbzy.kao.util.FuncSwitchUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.ArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class VipPayTest extends ServerTest {
    @Before
    public void setUp() {
        server.reset();
        H5PayActivity.setResultFlag(false);
        // Starting an intent no app handles fails as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    @Test
    public void mineOpensVipAndAbout() {
        // MineFragment is hosted in a bare FragmentActivity. Each of the two rows must start its
        // own page.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        host.findViewById(R.id.layout_open_vip).performClick();
        assertEquals(VipActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.layout_about_us).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndServiceBySwitch() {
        // serviceEnabled is static, so it is saved and restored in finally for the other tests.
        boolean saved = AppConfig.serviceEnabled;
        try {
            AppConfig.serviceEnabled = true;
            Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            assertEquals("V2.0.2", text(about, R.id.tv_app_version));
            assertEquals(View.VISIBLE, about.findViewById(R.id.tv_customer_service).getVisibility());
            assertTrue(text(about, R.id.tv_customer_service).contains(AppConfig.serviceQq));
            AppConfig.serviceEnabled = false;
            about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
            assertEquals(View.GONE, about.findViewById(R.id.tv_customer_service).getVisibility());
            assertEquals(View.GONE, about.findViewById(R.id.tv_service_des).getVisibility());
        } finally {
            AppConfig.serviceEnabled = saved;
        }
    }

    @Test
    public void vipPageListsServedGoodsAndPricesTheSelectedOne() {
        VipActivity vip = openVipPage();
        RecyclerView list = vip.findViewById(R.id.rv_goods);
        assertEquals(3, list.getAdapter().getItemCount());
        // The served config flags the second goods (39.9) as selected.
        assertEquals("¥39.90", text(vip, R.id.tv_price));
        // The list is laid out by hand so the third item has a holder to tap. Tapping it reprices
        // to 99.00.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2400);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals("¥99.00", text(vip, R.id.tv_price));
    }

    @Test
    public void rejectedKeyShowsLoadFailedDialog() {
        String saved = AppConfig.APP_ID;
        // An unknown app id makes the server reject the request, and the page shows the
        // load-failed dialog. The static id is restored in finally.
        AppConfig.APP_ID = "no_such_app";
        try {
            Robolectric.buildActivity(VipActivity.class).setup();
            waitFor(() -> tipsDialog() != null, 5000);
            assertEquals("会员数据加载失败", text(tipsDialog(), R.id.tv_tips_content));
        } finally {
            AppConfig.APP_ID = saved;
        }
    }

    @Test
    public void h5PayWithoutPayAppReturnsNothingPaid() {
        VipActivity vip = openVipPage();
        ActivityController<H5PayActivity> h5 = payByAlipay(vip);
        // With no app to take the alipays link, the H5 page starts nothing and leaves the result
        // flag false.
        assertNull(shadowOf(h5.get()).getNextStartedActivity());
        assertFalse(H5PayActivity.getResultFlag());
        h5.get().onBackPressed();
        assertTrue(h5.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(h5.get()).getResultCode());
        // A cancelled result must not start polling the order status.
        shadowOf(vip).receiveResult(h5.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertEquals(0, server.requestCount("orderApi/getOrderStatus"));
    }

    @Test
    public void orderPollingStopsAfterThreeUnpaidAnswers() throws Exception {
        // An installed Alipay takes the pay link over.
        ComponentName alipay = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.PayActivity");
        // A VIEW filter for the alipays scheme gives the link an app that handles it, so the H5
        // page hands it over and sets the result flag.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addActivityIfNotPresent(alipay);
        pm.addIntentFilterForActivity(alipay, filter);
        VipActivity vip = openVipPage();
        ActivityController<H5PayActivity> h5 = payByAlipay(vip);
        assertTrue(H5PayActivity.getResultFlag());
        // Pausing and resuming stands for coming back from the pay app, and that is when the page
        // sets RESULT_OK.
        h5.pause().resume();
        assertEquals(Activity.RESULT_OK, shadowOf(h5.get()).getResultCode());
        shadowOf(vip).receiveResult(h5.getIntent(), Activity.RESULT_OK, null);
        // The VIP page then polls the order status. After three unpaid answers it stops and shows
        // the tip; the long timeout covers all three polls.
        waitFor(() -> tipsDialog() != null, 15000);
        assertEquals("温馨提示", text(tipsDialog(), R.id.tv_tips_title));
        assertEquals(vip.getString(R.string.text_vip_result_tips), text(tipsDialog(), R.id.tv_tips_content));
        assertEquals(3, server.requestCount("orderApi/getOrderStatus"));
    }

    @Test
    public void wechatAppPayWithoutWechatShowsMessage() throws Exception {
        // Mode 2 selects app pay for WeChat. The test creates one order, then shows the
        // not-installed message. Mode 1 is restored in finally.
        setWechatOrderMode(2);
        try {
            VipActivity vip = openVipPage();
            ((RadioButton) vip.findViewById(R.id.rb_pay_wechat)).setChecked(true);
            vip.findViewById(R.id.btn_pay).performClick();
            waitFor(() -> shows(vip, "未安装微信或微信版本过低"), 5000);
            assertEquals(1, server.requestCount("wxPayOnConfig/createOrderOnPackageName"));
        } finally {
            setWechatOrderMode(1);
        }
    }

    private VipActivity openVipPage() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        RecyclerView list = vip.findViewById(R.id.rv_goods);
        // Goods arrive from the server on another thread, so the test waits for the list to fill.
        waitFor(() -> list.getAdapter().getItemCount() > 0, 5000);
        return vip;
    }

    /** Pays the selected goods by Alipay and lets the H5 page navigate to the Alipay app. */
    private ActivityController<H5PayActivity> payByAlipay(VipActivity vip) {
        ((RadioButton) vip.findViewById(R.id.rb_pay_alipay)).setChecked(true);
        vip.findViewById(R.id.btn_pay).performClick();
        Intent intent = shadowOf(vip).getNextStartedActivity();
        assertEquals(H5PayActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<H5PayActivity> h5 = Robolectric.buildActivity(H5PayActivity.class, intent).setup();
        WebView web = h5.get().findViewById(R.id.web_view);
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("type=alipay"));
        // Returning true means the page's WebViewClient takes the alipays link instead of loading
        // it in the WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));
        return h5;
    }

    private static CommonTipsDialog tipsDialog() {
        // Returns the first CommonTipsDialog still showing, or null if there is none yet.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof CommonTipsDialog && dialog.isShowing()) {
                return (CommonTipsDialog) dialog;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the given text, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Runs the main looper until the condition holds while the io threads answer. */
    private static void waitFor(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            // Parks for 20 ms each turn so the io threads get time to answer.
            LockSupport.parkNanos(20_000_000L);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Serves the WeChat order mode and lets FuncSwitchUtils fetch it, as MainActivity does. */
    private static void setWechatOrderMode(int mode) {
        server.entry("funcSwitch", "com.evlelio.ihnbzy.kao").addProperty("wechatOrderMode", mode);
        FuncSwitchUtils.update();
        // The switches are fetched on another thread, so the test waits until the new mode is read
        // back.
        waitFor(() -> FuncSwitchUtils.wechatOrderMode() == mode, 5000);
    }
}
