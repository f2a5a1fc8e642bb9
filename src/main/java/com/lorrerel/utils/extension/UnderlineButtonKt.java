/*
 * Underlines a button's text by adding the underline paint flag to its current flags; calling it
 * twice leaves the flags unchanged.
 */
package com.lorrerel.utils.extension;

import android.graphics.Paint;
import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class UnderlineButtonKt {
    public static final void underlineButton(Button underlineButton) {
        Intrinsics.checkNotNullParameter(underlineButton, "<this>");
        // OR-ing keeps every flag already set.
        underlineButton.setPaintFlags(underlineButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }
}
