/*
 * Maps numeric signs and several role colors to theme attributes by implementing FullSignColors.
 * Nine Kotlin lazy fields each wrap a supplier holding the Context, so an attribute is resolved
 * only when its getter first runs, and the Integer is then cached for this palette. The signOf
 * overloads hand this instance to the interface's default helper, and every other getter unboxes
 * one cached field. Several getters are backed by attributes whose names differ from the getter's
 * role, so the mapping is noted at each getter.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.FullSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExtendedColorPalette implements FullSignColors {
    // Theme colors, resolved from attributes on first use.
    private final Lazy primaryTextColor;
    private final Lazy positiveNumberColor;
    private final Lazy negativeNumberColor;
    private final Lazy quantityShortColor;
    private final Lazy quantityLongColor;
    private final Lazy secondaryQuantityShortColor;
    private final Lazy marketOperationLongColor;
    private final Lazy marketOperationShortColor;
    private final Lazy symbolNameColor;

    @Override
    public int primaryColor() {
        // primaryColor reads color_quantity_short. textColor reads the same attribute through a
        // separate Lazy, so both return the same value but resolve it independently.
        return ((Number)this.quantityShortColor.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        // All three signOf overloads pass this instance to the static default on FullSignColors,
        // varying only in the type of value. No null check is made here.
        return FullSignColors.FullSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer value) {
        return FullSignColors.FullSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal value) {
        return FullSignColors.FullSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int infoColor() {
        // infoColor is backed by color_quantity_long, which no other getter here uses.
        return ((Number)this.quantityLongColor.getValue()).intValue();
    }

    @Override
    public int textColor() {
        return ((Number)this.secondaryQuantityShortColor.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        // accentColor is the only getter backed by color_symbol_name.
        return ((Number)this.symbolNameColor.getValue()).intValue();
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

    @Override
    public int warningColor() {
        // warningColor reads color_market_operation_short and successColor reads
        // color_market_operation_long. A null resolution would make intValue() throw
        // NullPointerException.
        return ((Number)this.marketOperationShortColor.getValue()).intValue();
    }

    @Override
    public int successColor() {
        return ((Number)this.marketOperationLongColor.getValue()).intValue();
    }

    /**
     * Supplier for LazyKt.lazy: invoke() returns getColor(), so the Lazy stores the boxed Integer.
     * Each nested supplier below repeats this shape for one attribute.
     */
    private static final class PrimaryTextColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            // Uses the theme of the Context captured at construction, read on first access rather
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

    private static final class QuantityShortColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            // Resolves color_quantity_short and feeds primaryColor.
            return ContextKt.resolveAttributeData(this.context, R.attr.color_quantity_short, (Integer)null, false, 6, (Object)null);
        }

        QuantityShortColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    private static final class QuantityLongColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, R.attr.color_quantity_long, (Integer)null, false, 6, (Object)null);
        }

        QuantityLongColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    /**
     * Resolves color_quantity_short, the same attribute as QuantityShortColor, so its cached value
     * matches the one primaryColor returns.
     */
    private static final class SecondaryQuantityShortColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, R.attr.color_quantity_short, (Integer)null, false, 6, (Object)null);
        }

        SecondaryQuantityShortColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    private static final class MarketOperationLongColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, R.attr.color_market_operation_long, (Integer)null, false, 6, (Object)null);
        }

        MarketOperationLongColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    private static final class MarketOperationShortColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, R.attr.color_market_operation_short, (Integer)null, false, 6, (Object)null);
        }

        MarketOperationShortColor(Context context) {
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

    public ExtendedColorPalette(Context context) {
        // Fails on a null context before any supplier captures it; the constructor itself resolves
        // no attribute.
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Default LazyKt.lazy is synchronized, so concurrent first reads resolve each attribute at
        // most once per palette. The order of these assignments does not set the order in which
        // attributes are resolved.
        this.primaryTextColor = LazyKt.lazy((Function0)(new PrimaryTextColor(context)));
        this.positiveNumberColor = LazyKt.lazy((Function0)(new PositiveNumberColor(context)));
        this.negativeNumberColor = LazyKt.lazy((Function0)(new NegativeNumberColor(context)));
        this.quantityShortColor = LazyKt.lazy((Function0)(new QuantityShortColor(context)));
        this.quantityLongColor = LazyKt.lazy((Function0)(new QuantityLongColor(context)));
        this.secondaryQuantityShortColor = LazyKt.lazy((Function0)(new SecondaryQuantityShortColor(context)));
        this.marketOperationLongColor = LazyKt.lazy((Function0)(new MarketOperationLongColor(context)));
        this.marketOperationShortColor = LazyKt.lazy((Function0)(new MarketOperationShortColor(context)));
        this.symbolNameColor = LazyKt.lazy((Function0)(new SymbolNameColor(context)));
    }
}
