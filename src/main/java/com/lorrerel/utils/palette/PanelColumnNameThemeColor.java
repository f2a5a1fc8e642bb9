/*
 * Zero-argument function resolving R.color.panelColumnName to a color int; the lookup runs when it
 * is first invoked, not when it is constructed.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class PanelColumnNameThemeColor extends Lambda implements Function0 {

    /**
     * The context whose resources and theme decide the color when getColor runs.
     */
    final Context context;

    PanelColumnNameThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.panelColumnName);
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
