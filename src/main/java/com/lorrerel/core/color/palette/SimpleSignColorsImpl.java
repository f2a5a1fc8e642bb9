/*
 * Implements SimpleSignColors with four lazily resolved theme colors: each field wraps one source
 * in Kotlin's lazy, so an attribute is looked up on the first getter call and cached afterwards.
 * The signOf overloads delegate to SimpleSignColorsDefaults, which chooses among zeroColor,
 * positiveColor and negativeColor.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.sign.SimpleSignColors;

import java.math.BigDecimal;

public final class SimpleSignColorsImpl implements SimpleSignColors {

    public SimpleSignColorsImpl(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // zeroColor comes from color_primary_text via SimplePrimaryColorSource, and primaryColor
        // comes from investing_color_info_text_type_1 via SimpleZeroColorSource.
        zeroColor = LazyKt.lazy((Function0) new SimplePrimaryColorSource(context));
        positiveColor = LazyKt.lazy((Function0) new SimplePositiveColorSource(context));
        negativeColor = LazyKt.lazy((Function0) new SimpleNegativeColorSource(context));
        primaryColor = LazyKt.lazy((Function0) new SimpleZeroColorSource(context));
    }

    @Override
    public int primaryColor() {
        // Unboxes the cached Integer; the first call runs the source's lookup.
        return ((Number) primaryColor.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        return SimpleSignColors.SimpleSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer intVal) {
        return SimpleSignColors.SimpleSignColorsDefaults.signOf(this, intVal);
    }

    @Override
    public int signOf(BigDecimal value) {
        // A null BigDecimal is rejected by the defaults helper before any comparison.
        return SimpleSignColors.SimpleSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int zeroColor() {
        return ((Number) zeroColor.getValue()).intValue();
    }

    @Override
    public int positiveColor() {
        return ((Number) positiveColor.getValue()).intValue();
    }

    @Override
    public int negativeColor() {
        return ((Number) negativeColor.getValue()).intValue();
    }

    private final Lazy zeroColor;
    private final Lazy primaryColor;
    private final Lazy positiveColor;
    private final Lazy negativeColor;
}
