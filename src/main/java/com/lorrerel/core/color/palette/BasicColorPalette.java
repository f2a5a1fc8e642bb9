/*
 * Maps numeric signs to theme colors by implementing PlainSignColors over four theme attributes.
 * The constructor only wraps each attribute in a Kotlin lazy supplier that holds the Context. Each
 * attribute is resolved the first time its getter runs, and the Integer is then cached for the
 * life of the palette. The three signOf overloads hand this palette to the interface's default
 * helper, while primaryColor, zeroColor, positiveColor and negativeColor each unbox one cached
 * value.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.PlainSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BasicColorPalette implements PlainSignColors {
    // Theme colors, resolved from attributes on first use.
    private final Lazy primaryTextColor;
    private final Lazy positiveNumberColor;
    private final Lazy negativeNumberColor;
    private final Lazy symbolNameColor;

    @Override
    public int primaryColor() {
        // primaryColor is backed by color_symbol_name, not color_primary_text, which serves
        // zeroColor instead. If resolution ever yielded null, the cast would succeed but
        // intValue() would throw NullPointerException.
        return ((Number)this.symbolNameColor.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        // Each signOf overload passes this instance to the static default on PlainSignColors. They
        // differ only in the numeric type of value, and no null check is made here.
        return PlainSignColors.PlainSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer value) {
        return PlainSignColors.PlainSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal value) {
        return PlainSignColors.PlainSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int zeroColor() {
        // zeroColor, positiveColor and negativeColor read color_primary_text,
        // color_number_positive and color_number_negative respectively.
        return ((Number)this.primaryTextColor.getValue()).intValue();
    }

    @Override
    public int positiveColor() {
        return ((Number)this.positiveNumberColor.getValue()).intValue();
    }

    @Override
    public int negativeColor() {
        return ((Number)this.negativeNumberColor.getValue()).intValue();
    }

    /**
     * Supplier given to LazyKt.lazy: invoke() returns getColor(), so the Lazy stores the boxed
     * Integer. The other three nested suppliers follow the same shape, each with one different
     * attribute.
     */
    private static final class PrimaryTextColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            // Uses the theme of the Context captured at construction, read at first access rather
            // than when the palette is built.
            return ContextKt.resolveAttributeData(this.context, R.attr.color_primary_text, (Integer)null, false, 6, (Object)null);
        }

        PrimaryTextColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    private static final class NegativeNumberColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, R.attr.color_number_negative, (Integer)null, false, 6, (Object)null);
        }

        NegativeNumberColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    private static final class PositiveNumberColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, R.attr.color_number_positive, (Integer)null, false, 6, (Object)null);
        }

        PositiveNumberColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    private static final class SymbolNameColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, R.attr.color_symbol_name, (Integer)null, false, 6, (Object)null);
        }

        SymbolNameColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    public BasicColorPalette(Context context) {
        // Fails here on a null context, before any supplier can capture it; the constructor itself
        // resolves no attribute.
        Intrinsics.checkParameterIsNotNull(context, "context");
        // LazyKt.lazy without a mode uses synchronized initialization, so concurrent first reads
        // resolve each attribute at most once per palette.
        this.primaryTextColor = LazyKt.lazy((Function0)(new PrimaryTextColor(context)));
        this.positiveNumberColor = LazyKt.lazy((Function0)(new PositiveNumberColor(context)));
        this.negativeNumberColor = LazyKt.lazy((Function0)(new NegativeNumberColor(context)));
        this.symbolNameColor = LazyKt.lazy((Function0)(new SymbolNameColor(context)));
    }
}
