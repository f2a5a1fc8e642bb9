/*
 * Resolves the color_number_negative attribute on demand for ExtendedSignColorsImpl.negativeColor,
 * the color SignColorsDefaults picks for values below zero.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import com.lorrerel.cfitradex.R;
import com.lorrerel.utils.extension.ContextKt;

final class NegativeColorSource extends Lambda<Integer> implements Function0<Integer> {
    NegativeColorSource(Context context) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);
        this.context = context;
    }

    public final Integer invoke() {
        return ContextKt.resolveAttributeData$default(context, R.attr.color_number_negative, null,
                false, 6, null);
    }

    final Context context;
}
