/*
 * Implements ExtendedSignColors by turning seven theme attribute lookups into lazily computed
 * colors. The constructor only wraps one color source per field in Kotlin's lazy, so no attribute
 * is resolved until a getter first reads it, and each value is then cached for the object's
 * lifetime. The sign methods hold no logic of their own: they pass this object to
 * ExtendedSignColorsDefaults, which calls back into the getters below to pick a color.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import com.lorrerel.core.sign.ExtendedSignColors;

import java.math.BigDecimal;

public final class ExtendedSignColorsImpl implements ExtendedSignColors {

    public ExtendedSignColorsImpl(Context context) {
        // A null context is rejected here, before any source captures it.
        Intrinsics.checkNotNullParameter(context, "context");
        zeroColor = LazyKt.lazy((Function0) new ZeroColorSource(context));
        // primaryColor reads the statement info quantity attribute, while infoColor and
        // accentColor below both read color_primary_text, through AccentColorSource and
        // PrimaryColorSource.
        primaryColor = LazyKt.lazy((Function0) new InfoColorSource(context));
        positiveColor = LazyKt.lazy((Function0) new PositiveColorSource(context));
        negativeColor = LazyKt.lazy((Function0) new NegativeColorSource(context));
        infoColor = LazyKt.lazy((Function0) new AccentColorSource(context));
        textColor = LazyKt.lazy((Function0) new TextColorSource(context));
        accentColor = LazyKt.lazy((Function0) new PrimaryColorSource(context));
    }

    @Override
    public int primaryColor() {
        // The Lazy holds the boxed Integer from the source; the cast to Number unboxes it to int,
        // and the first call runs the lookup.
        return ((Number) primaryColor.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        return ExtendedSignColors.ExtendedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signColorOf(int sign) {
        // A sign of 0 yields textColor and any other value yields accentColor.
        return ExtendedSignColors.ExtendedSignColorsDefaults.signColorOf(this, sign);
    }

    @Override
    public int signOf(Integer intVal) {
        return ExtendedSignColors.ExtendedSignColorsDefaults.signOf(this, intVal);
    }

    @Override
    public int signOf(BigDecimal value) {
        return ExtendedSignColors.ExtendedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int infoColor() {
        return ((Number) infoColor.getValue()).intValue();
    }

    @Override
    public int textColor() {
        return ((Number) textColor.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        return ((Number) accentColor.getValue()).intValue();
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
    private final Lazy infoColor;
    private final Lazy textColor;
    private final Lazy accentColor;
}
