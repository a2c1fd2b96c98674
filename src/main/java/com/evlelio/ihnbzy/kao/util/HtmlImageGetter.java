/*
 * Supplies Html.fromHtml with drawables for img tags, loading each source through Glide; a source
 * without "://" is read from the app's assets. getDrawable returns an empty LevelListDrawable at
 * once. When Glide delivers the image, it is added as level 1, sized to the image and shown by
 * setting the TextView's own text again. That reset makes the view lay out the span anew.
 */
package com.evlelio.ihnbzy.kao.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Loads the images of HTML text with Glide; a relative source is an asset path. The text view is
 * redrawn once an image has arrived.
 */
public class HtmlImageGetter implements Html.ImageGetter {
    private final Context context;
    private final TextView textView;

    public HtmlImageGetter(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        LevelListDrawable holder = new LevelListDrawable();
        String path = source.contains("://") ? source : "file:///android_asset/" + source;
        Glide.with(context).load(path).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                holder.addLevel(1, 1, resource);
                // The holder starts with empty bounds and draws nothing until it is sized here.
                // Intrinsic size means the image is not scaled to the view's width.
                holder.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                holder.setLevel(1);
                // Resetting the same text re-runs layout so the span picks up the new bounds; the
                // returned holder stays the same object.
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return holder;
    }
}
