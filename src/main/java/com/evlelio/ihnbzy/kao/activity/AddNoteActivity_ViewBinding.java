/*
 * Fills AddNoteActivity's four view fields by finding each one in the given root view and casting
 * it to the field's type. The lookup fails with an error naming the field if a view is missing or
 * has another type.
 */
package com.evlelio.ihnbzy.kao.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.evlelio.ihnbzy.kao.R;

public class AddNoteActivity_ViewBinding implements Unbinder {

    public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        target.addimg = Utils.findRequiredViewAsType(source, R.id.addimg, "field 'addimg'", QMUIAlphaImageButton.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
