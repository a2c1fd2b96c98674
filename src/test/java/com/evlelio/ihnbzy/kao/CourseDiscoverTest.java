package com.evlelio.ihnbzy.kao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evlelio.ihnbzy.kao.activity.ArticleDetailActivity;
import com.evlelio.ihnbzy.kao.activity.MainActivity;
import com.evlelio.ihnbzy.kao.activity.SimplePlayerActivity;
import com.evlelio.ihnbzy.kao.entity.DataModel;
import com.evlelio.ihnbzy.kao.fragment.CourseFragment;
import com.evlelio.ihnbzy.kao.fragment.DiscoverFragment;
import com.evlelio.ihnbzy.kao.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric tests of the main screen's course and discover pages against the local test server
 * set up by ServerTest. The first test opens page 1, checks a two-column grid of six video titles
 * and taps the fifth. It then follows the started intent into SimplePlayerActivity. The second
 * test opens page 2, checks the type tabs and news rows, switches tabs and opens an article. It
 * then checks the HTML loaded into the article's ProgressWebView and its progress bar. Each helper
 * runs the main looper through AppStart.runLooper so posted work finishes before the asserts.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseDiscoverTest extends ServerTest {
    @BeforeClass
    public static void skipSplash() {
        // Runs once, before any test launches the app, setting isShowSplashAd to 1 in the server's
        // ad config for the huawei package.
        server.adConfig("com.evlelio.ihnbzy.kao.huawei").addProperty("isShowSplashAd", 1);
    }

    @Test
    public void courseGridListsVideosAndTapPlaysOne() {
        MainActivity main = AppStart.launchToMain();
        // Pager index 1 holds the course page. The grid must have 2 spans and exactly these six
        // titles in adapter order.
        RecyclerView grid = showPage(main, 1, CourseFragment.class).findViewById(R.id.list);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(List.of("考研英语词汇精讲 第1讲", "考研英语词汇精讲 第2讲", "考研英语词汇精讲 第3讲",
                "考研数学基础串讲 第1讲", "考研数学基础串讲 第2讲", "考研数学基础串讲 第3讲"), titles(grid));

        // Position 4 is the fifth cell, the second math lecture, whose URL points at video 5 on
        // the test server.
        Intent intent = tap(main, grid, 4);
        assertEquals(SimplePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("考研数学基础串讲 第2讲", intent.getStringExtra("title"));
        assertEquals("http://localhost:18765/video/5.mp4", intent.getStringExtra("url"));

        // The intent is replayed into a real player, so the extras the player reads are tested,
        // not only those put in.
        SimplePlayerActivity player = Robolectric.buildActivity(SimplePlayerActivity.class, intent).setup().get();
        assertTrue(AppStart.screenTexts(player.getWindow().getDecorView()).contains("title: 考研数学基础串讲 第2讲"));
        VideoView video = player.findViewById(R.id.video_view);
        assertEquals("http://localhost:18765/video/5.mp4", shadowOf(video).getVideoURIString());
        player.findViewById(R.id.qmui_topbar_item_left_back).performClick();
        assertTrue(player.isFinishing());
    }

    @Test
    @Config(qualifiers = "h320dp") // a list shorter than two news rows, so it scrolls
    public void discoverListsTypesSwitchesAndOpensCleanedArticle() {
        MainActivity main = AppStart.launchToMain();
        View page = showPage(main, 2, DiscoverFragment.class);
        assertEquals("发现", ((Button) page.findViewById(R.id.topbar_discover_title)).getText().toString());
        RecyclerView tabs = page.findViewById(R.id.tabs);
        RecyclerView list = page.findViewById(R.id.list);
        assertEquals(List.of("备考经验", "考研资讯", "院校信息"), titles(tabs));
        assertTrue(tabs.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertEquals(List.of("如何制定考研复习计划", "英语阅读提分小技巧"), titles(list));

        // Scrolling far past the end makes the offset non-zero. After the tab switch, the offset
        // must be 0 again, which shows the list went back to the top.
        list.scrollBy(0, 10000);
        assertTrue(list.computeVerticalScrollOffset() > 0);
        tap(main, tabs, 2);
        assertTrue(tabs.findViewHolderForAdapterPosition(2).itemView.isSelected());
        assertFalse(tabs.findViewHolderForAdapterPosition(0).itemView.isSelected());
        assertEquals(0, list.computeVerticalScrollOffset());
        assertEquals(List.of("如何挑选适合自己的院校", "院校招生简章阅读指南"), titles(list));

        // Row 1 of the new tab. The article travels as a Serializable DataModel under "model".
        Intent intent = tap(main, list, 1);
        assertEquals(ArticleDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("院校招生简章阅读指南", ((DataModel) intent.getSerializableExtra("model")).title);

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertTrue(AppStart.screenTexts(detail.getWindow().getDecorView()).contains("title: 院校招生简章阅读指南"));
        ProgressWebView web = detail.findViewById(R.id.webView);
        // The content loads asynchronously, so the looper runs in 50 ms steps for up to 5 s of
        // wall time until loadDataWithBaseURL has been called. If it never is, the next line
        // throws a NullPointerException.
        long end = System.currentTimeMillis() + 5000;
        while (shadowOf(web).getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end) {
            AppStart.runLooper(50);
        }
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("院校招生简章阅读指南：这是一段示例正文"));
        // The cleaned HTML keeps the text and image sources, loses every href and style attribute,
        // and gives images width 100%.
        assertFalse(html, html.contains("href") || html.contains("style"));
        assertTrue(html, html.contains("src=\"http://www.9y-china.com/images/zx07.png\" width=\"100%\""));

        // The bar is the WebView's first child, added in ProgressWebView's constructor. Calling
        // the chrome client directly checks that 40 keeps it visible and 100 hides it.
        ProgressBar progress = (ProgressBar) web.getChildAt(0);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, progress.getProgress());
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    /** Selects the pager page and returns the view of its fragment. */
    private static View showPage(MainActivity main, int index, Class<? extends Fragment> type) {
        ((QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(index, false);
        // The 200 ms of looper time lets pending fragment work finish before the fragment list is
        // searched. An absent fragment fails the test.
        AppStart.runLooper(200);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.requireView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** Taps the row and returns the activity intent it started, if any. */
    private static Intent tap(Activity host, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        // getNextStartedActivity returns null when the click started no activity.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppStart.runLooper(200);
        return shadowOf(host).getNextStartedActivity();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Every adapter row is read, so all rows must be bound on screen; an unbound row gives a
        // NullPointerException.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // A row that is itself a TextView is read directly; any other row is read through its
            // R.id.title child.
            texts.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.title))).getText().toString());
        }
        return texts;
    }
}
