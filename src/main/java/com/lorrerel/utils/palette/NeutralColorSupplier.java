/*
 * Reads the neutral colour resource through the held Context on each invoke; ResourceColorPalette
 * wraps it in an unsynchronized lazy, so it runs once per palette when first read from one thread.
 */
package com.lorrerel.utils.palette;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.lorrerel.cfitradex.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NeutralColorSupplier extends Lambda implements Function0 {
    final Context context;

    NeutralColorSupplier(Context context) {
        super(0);
        this.context = context;
    }

    public final Integer getColor() {
        return Integer.valueOf(ContextCompat.getColor(this.context, R.color.default_color_neutral));
    }

    @Override
    public Object invoke() {
        return getColor();
    }
}
