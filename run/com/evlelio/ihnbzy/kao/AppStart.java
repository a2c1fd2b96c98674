package com.evlelio.ihnbzy.kao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evlelio.ihnbzy.kao.activity.LauncherActivity;
import com.evlelio.ihnbzy.kao.activity.MainActivity;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.LocalApiServer;

/**
 * The start command's host part: Robolectric stands in for the device. It starts the server
 * stand-in, launches LauncherActivity as the launcher intent would, runs the main looper until
 * MainActivity is started, then prints what that screen shows and writes a PNG of its window.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server is started before the launcher runs so its first requests can reach it. It is
        // stopped in finally, so a failed launch does not leave the port held.
        LocalApiServer server = LocalApiServer.start(LocalApiServer.DEFAULT_PORT);
        try {
            Activity main = launchToMain();
            View window = main.getWindow().getDecorView();
            for (String line : screenTexts(window)) {
                System.out.println(line);
            }
            // The system property kao.png overrides the output path. A relative path is resolved
            // against the working directory, and the absolute form is printed.
            File png = new File(System.getProperty("kao.png", "target/main-screen.png")).getAbsoluteFile();
            // The decor view must already have been laid out, because Bitmap.createBitmap throws
            // on a width or height of zero.
            Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("PNG: " + png);
        } finally {
            server.stop();
        }
    }

    /**
     * Launches LauncherActivity with the launcher intent and returns the MainActivity it starts,
     * created, resumed and with its first answers from the server delivered.
     */
    public static MainActivity launchToMain() {
        launch();
        // MainActivity is built from the intent that LauncherActivity actually fired, so it gets
        // the same extras the launcher put there.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, waitForStart(MainActivity.class))
                .setup().get();
        // One more second of looper clock lets the first server answers be posted to the main
        // thread.
        runLooper(1000);
        return main;
    }

    /**
     * Starts LauncherActivity as the launcher intent would.
     */
    public static LauncherActivity launch() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), LauncherActivity.class);
        return Robolectric.buildActivity(LauncherActivity.class, launch).setup().get();
    }

    /**
     * Runs the main looper, in steps of 100 ms of its clock, until an activity of the class is
     * started; returns the intent that started it.
     */
    public static Intent waitForStart(Class<? extends Activity> activity) {
        // The 20 s limit is wall-clock time, since the looper clock only moves when runLooper
        // idles it.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // getNextStartedActivity removes the intent from the queue, so started activities of
            // other classes are dropped while waiting.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && activity.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
            runLooper(100);
        }
        throw new AssertionError(activity.getSimpleName() + " was not started");
    }

    /**
     * Lets the main looper run for the given time of its clock while background threads answer.
     */
    public static void runLooper(long millis) {
        // Each step moves the looper clock 50 ms and sleeps 5 ms of real time so background
        // threads can answer. For example, 1000 ms is 20 steps and about 100 ms of real time.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The texts the window shows: text views, top bar titles and tab labels within the screen.
     */
    public static List<String> screenTexts(View view) {
        List<String> texts = new ArrayList<>();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        View root = view.getRootView();
        // A hidden view, or one lying wholly outside the root's bounds, contributes nothing, and
        // neither does any of its subtree.
        if (!view.isShown() || at[0] >= root.getWidth() || at[0] + view.getWidth() <= 0
                || at[1] >= root.getHeight() || at[1] + view.getHeight() <= 0) {
            return texts;
        }
        // Tab segments and QMUIQQFaceView are checked before TextView and ViewGroup, so their text
        // is reported once with its prefix and their children are not walked.
        if (view instanceof QMUITabSegment) {
            QMUITabSegment tabs = (QMUITabSegment) view;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                texts.add("tab: " + tabs.getTab(i).getText());
            }
        } else if (view instanceof QMUIQQFaceView && ((QMUIQQFaceView) view).getText() != null) {
            texts.add("title: " + ((QMUIQQFaceView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts.addAll(screenTexts(group.getChildAt(i)));
            }
        }
        return texts;
    }
}
