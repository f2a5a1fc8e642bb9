/*
 * Function0 producing the R.color.panelTab color int through ContextCompat, for the Lazy behind
 * ThemeColorsImpl.getPanelTab.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;

final class PanelTabThemeColor extends Lambda implements Function0 {

    final Context context;

    PanelTabThemeColor(final Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return ContextCompat.getColor(context, R.color.panelTab);
    }

    @Override
    public Object invoke() {
        // Called by the Lazy on first access; the returned Integer is then cached there, so later
        // reads skip the lookup.
        return getColor();
    }
}
