/*
 * Function0 returning the R.color.settingsBlockName color int; the lookup waits until invoke,
 * which the Lazy in ThemeColorsImpl calls once.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class SettingsBlockNameThemeColor extends Lambda implements Function0 {

    final Context context;

    SettingsBlockNameThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        // ContextCompat resolves themed colors where the platform supports them, so the result
        // depends on this context's theme.
        return ContextCompat.getColor(context, R.color.settingsBlockName);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
