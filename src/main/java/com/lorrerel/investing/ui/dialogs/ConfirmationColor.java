/*
 * Supplies the dialog accent color from the current theme. The color is read from the theme
 * registry on every call rather than cached in the shared instance, so a theme change between
 * calls yields the new color, boxed as an Integer.
 */
package com.lorrerel.investing.ui.dialogs;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.utils.theme.ThemeRegistry;
import com.lorrerel.view.dialogs.DialogHost;

final class ConfirmationColor extends Lambda<Integer> implements Function1<DialogHost, Integer> {
    public static final ConfirmationColor INSTANCE = new ConfirmationColor();

    ConfirmationColor() {
        super(1);
    }

    public final Integer invoke(DialogHost dialogHost) {
        Intrinsics.checkNotNullParameter(dialogHost, "$this$color");
        return Integer.valueOf(ThemeRegistry.INSTANCE.getThemeColors().getAccentColor());
    }
}
