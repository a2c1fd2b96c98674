/*
 * Shows a centred short toast built from a custom layout with an icon and a text line. Calls must
 * run in order: initView creates the toast and looks up both views, and only after that may the
 * setters and show run, because each of them dereferences those fields. showMessage performs that
 * whole sequence with the application context.
 */
package com.evlelio.ihnbzy.kao.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlelio.ihnbzy.kao.App;
import com.evlelio.ihnbzy.kao.R;

public class ToastHelper {
    private Context context;
    private TextView messageView;
    private ImageView iconView;
    private Toast toast = null;

    public ToastHelper(Context context) {
        this.context = context;
    }

    /**
     * Each call makes a new helper and a new toast, so separate messages never share one toast
     * object.
     */
    public static void showMessage(String message) {
        ToastHelper toastHelper = new ToastHelper(App.getInstance());
        toastHelper.initView();
        toastHelper.setIconResource(R.drawable.icon_emoji_05);
        toastHelper.setMessage(message);
        toastHelper.show();
    }

    /**
     * Builds the toast only once per instance; a second call keeps the existing view along with
     * any icon or text already set.
     */
    public void initView() {
        if (this.toast == null) {
            this.toast = new Toast(this.context);
            @SuppressLint("InflateParams")
            View view = LayoutInflater.from(this.context).inflate(R.layout.dialog_toast, null, false);
            this.messageView = view.findViewById(R.id.dialog_txt_universal);
            this.iconView = view.findViewById(R.id.dialog_img_icon);
            this.toast.setView(view);
            this.setToastGravity(Gravity.CENTER);
            this.setDuration(Toast.LENGTH_SHORT);
        }
    }

    public void setToastGravity(int gravity) {
        this.toast.setGravity(gravity, 0, 0);
    }

    public void setIconResource(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setDuration(int duration) {
        this.toast.setDuration(duration);
    }

    public void setMessage(String toastMessage) {
        this.messageView.setText(toastMessage);
    }

    public void show() {
        this.toast.show();
    }
}
