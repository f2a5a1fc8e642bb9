package com.lorrerel.utils.extension;

import android.widget.Button;

import kotlin.jvm.internal.Intrinsics;

public final class UnderlineButtonKt {
    public static final void underlineButton(Button underlineButton) {
        Intrinsics.checkNotNullParameter(underlineButton, "<this>");
        // 8 is Paint.UNDERLINE_TEXT_FLAG. OR-ing keeps every flag already set.
        underlineButton.setPaintFlags(underlineButton.getPaintFlags() | 8);
    }
}
