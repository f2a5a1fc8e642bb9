/*
 * Resolves R.color.thematicListText to a color int through ContextCompat; the lookup waits until
 * invoke, which its Lazy in ThemeColorsImpl performs once.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class ThematicListTextThemeColor extends Lambda implements Function0 {

    final Context context;

    ThematicListTextThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.thematicListText);
    }

    @Override
    public Object invoke() {
        // Function0 entry point; returns the color boxed as Integer.
        return getColor();
    }
}
