/*
 * A clickable text span whose click does nothing, keeping ClickableSpan's default link styling.
 */
package com.evlelio.ihnbzy.kao.util;

import android.text.style.ClickableSpan;
import android.view.View;

class PlainClickableSpan extends ClickableSpan {
     PlainClickableSpan() {
    }

    @Override
    public void onClick(View widget) {

    }
}
