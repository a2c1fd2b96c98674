package com.evlelio.ihnbzy.kao.ad;

import com.evlelio.ihnbzy.kao.base.BaseActivity;

/**
 * Base of the app's screens: keeps the time the app spent paused, which each launch resets.
 */
public abstract class AppBaseActivity extends BaseActivity {
    /**
     * Both fields are static and shared by every screen, so a pause in one screen and a resume in
     * another count as one gap.
     */
    public static long lastPauseTime = 0L;
    public static long totalPauseTime = 0L;

    @Override
    protected void onPause() {
        super.onPause();
        lastPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 0 means there is no pending pause, so a resume without an earlier pause adds nothing.
        if (lastPauseTime > 0) {
            totalPauseTime += System.currentTimeMillis() - lastPauseTime;
            lastPauseTime = 0L;
        }
    }
}
