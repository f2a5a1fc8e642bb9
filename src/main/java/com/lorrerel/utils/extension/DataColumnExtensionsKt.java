package com.lorrerel.utils.extension;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text helpers for the data columns of the order and position lists.
 */
public final class DataColumnExtensionsKt {

    private DataColumnExtensionsKt() {
    }

    /**
     * Shows a side-and-quantity cell: the text in the given colour, with its leading arrow glyph
     * (any characters before the first letter or digit) drawn at arrowSizePx pixels.
     */
    public static final void setSubstringTextSize(TextView textView, String text, int color, int arrowSizePx) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        if (text == null) {
            text = "";
        }
        textView.setTextColor(color);
        int end = 0;
        while (end < text.length() && !Character.isLetterOrDigit(text.charAt(end))) {
            end++;
        }
        // Trailing spaces after the glyph keep the normal size.
        int glyphEnd = end;
        while (glyphEnd > 0 && Character.isWhitespace(text.charAt(glyphEnd - 1))) {
            glyphEnd--;
        }
        SpannableString spannable = new SpannableString(text);
        if (glyphEnd > 0 && arrowSizePx > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(arrowSizePx), 0, glyphEnd, 33);
        }
        textView.setText(spannable);
    }
}
