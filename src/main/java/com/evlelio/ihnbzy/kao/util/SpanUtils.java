/*
 * Builds styled text piece by piece. append records where the new piece starts, and setFontSize
 * spans from that start to the current end. create returns the same builder, not a copy. Because
 * the spans are exclusive at both ends, text appended later never inherits an earlier size.
 */
package com.evlelio.ihnbzy.kao.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

/**
 * 逐段拼接文字，样式作用于最后追加的一段。
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    /**
     * Start index of the most recent append, for example 1 after appending "¥" and then "68".
     * setFontSize(12, true) then sizes only "68".
     */
    private int lastStart = 0;

    /**
     * 追加一段文字，之后的样式设置作用于这一段。
     */
    public SpanUtils append(CharSequence text) {
        lastStart = builder.length();
        builder.append(text);
        return this;
    }

    /**
     * 设置最后追加的一段的字号。
     *
     * @param size 字号
     * @param isDp true 时单位为 dp，否则为 px
     */
    public SpanUtils setFontSize(int size, boolean isDp) {
        builder.setSpan(new AbsoluteSizeSpan(size, isDp), lastStart, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}
