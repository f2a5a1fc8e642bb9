package com.lorrerel.utils.extension;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Text helpers for the data columns of the order and position lists.
 */
public final class DataColumnExtensionsKt {

    private DataColumnExtensionsKt() {
    }

    /**
     * Restyles the prefix (a row's side text before its value) where it stands in the view's
     * text: the given colour, drawn at arrowSizePx pixels; the text itself stays as it is, and an
     * empty prefix leaves the view alone.
     */
    public static final void setSubstringTextSize(TextView textView, String text, int color, int arrowSizePx) {
        Intrinsics.checkNotNullParameter(textView, "<this>");
        CharSequence shown = textView.getText();
        int start = text == null || text.isEmpty() ? -1 : shown.toString().indexOf(text);
        if (start < 0) {
            return;
        }
        SpannableString spannable = new SpannableString(shown);
        spannable.setSpan(new ForegroundColorSpan(color), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (arrowSizePx > 0) {
            spannable.setSpan(new AbsoluteSizeSpan(arrowSizePx), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }
}
