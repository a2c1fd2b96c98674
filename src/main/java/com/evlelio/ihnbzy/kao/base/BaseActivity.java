/*
 * Gives each screen two loading indicators: a tip dialog from showLoading, and an overlay view
 * from showBlockingLoading or showPlainLoading. hideLoadingView clears both. The overlay is built
 * on first use and stays attached to the content view, where it is only switched between visible
 * and gone; the dialog is built anew each time it is shown. onDestroy clears both indicators and
 * drops the EventBus registration.
 */
package com.evlelio.ihnbzy.kao.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.qmuiteam.qmui.widget.QMUILoadingView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

import butterknife.ButterKnife;

/**
 * Base of every screen: sets the layout, binds the ButterKnife fields, registers with EventBus when
 * the class has @Subscribe methods, then calls init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Both point at this screen and are set in onCreate before the layout is inflated.
     */
    protected Context mContext;
    protected Activity mActivity;
    private QMUITipDialog loadingDialog;
    private FrameLayout loadingView;
    private TextView loadingText;

    protected abstract int getLayoutId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        // The layout must be set before ButterKnife binds, since binding looks views up in it.
        // init() comes last, so subclasses find the fields bound and any EventBus registration
        // already done.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        if (hasSubscriber(this)) {
            EventBus.getDefault().register(this);
        }
        init();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the tip dialog here keeps it from outliving the screen's window.
        hideLoadingView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus refuses to register an object without @Subscribe methods, so ask first.
     */
    public static boolean hasSubscriber(Object target) {
        // The walk stops at the first class whose name starts with android, which also covers
        // androidx, so only the app's own classes are searched; @Subscribe methods declared higher
        // up are not found.
        for (Class<?> c = target.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void showTip(View view, String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(View view, String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showSnackBar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public void showLoading(String text) {
        showLoadingDialog(text);
    }

    public void hideLoading() {
        hideLoadingView();
    }

    /**
     * Adds the page's loading view, hidden, over the content.
     */
    protected void initBaseView() {
        // Later calls reuse the view already attached, so the overlay is added to the content only
        // once.
        if (loadingView != null) {
            return;
        }
        loadingView = new FrameLayout(this);
        loadingView.setBackgroundColor(0x66000000);
        loadingView.setVisibility(View.GONE);
        QMUILoadingView spinner = new QMUILoadingView(this);
        // -2 is WRAP_CONTENT and the -1 used when attaching the overlay is MATCH_PARENT, so the
        // overlay covers the whole content with the spinner centred. Because it is added after the
        // layout's views, it draws on top of them.
        loadingView.addView(spinner, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        loadingText = new TextView(this);
        loadingText.setTextColor(0xFFFFFFFF);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER);
        // The 120 px top margin drops the text below the centred spinner.
        textParams.topMargin = 120;
        loadingView.addView(loadingText, textParams);
        ((ViewGroup) findViewById(android.R.id.content)).addView(loadingView, new ViewGroup.LayoutParams(-1, -1));
    }

    /**
     * Shows the loading view and keeps touches from the page below it.
     */
    public void showBlockingLoading(String text) {
        showLoadingView(text, true);
    }

    /**
     * Shows the loading view; the page below still takes touches.
     */
    public void showPlainLoading(String text) {
        showLoadingView(text, false);
    }

    public void hideLoadingView() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    private void showLoadingView(String text, boolean blocking) {
        initBaseView();
        loadingText.setText(text);
        // A clickable overlay takes touches itself, which is what keeps them from the page in the
        // blocking case.
        loadingView.setClickable(blocking);
        loadingView.setVisibility(View.VISIBLE);
    }

    private void showLoadingDialog(String text) {
        // Any dialog or overlay already showing is cleared first, so a second call replaces the
        // dialog rather than stacking another.
        hideLoadingView();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(text)
                .create();
        loadingDialog.show();
    }
}
