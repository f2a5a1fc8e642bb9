/*
 * Maps numeric signs and a wider set of role colors to theme attributes by implementing
 * DetailedSignColors. The constructor wraps eleven attributes in Kotlin lazy suppliers that hold
 * the Context. Each resolves on the first call to its getter, and the Integer is cached for this
 * palette. The signOf overloads hand this instance to the interface's default helper, signColorOf
 * adds a null check before the BigDecimal overload, and the remaining getters each unbox one
 * cached field. Two pairs of fields resolve the same attribute, so each pair yields equal colors
 * while caching them separately.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.DetailedSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FullColorPalette implements DetailedSignColors {

    // Theme colors, resolved from attributes on first use.
    private final Lazy primaryTextColor;
    private final Lazy positiveNumberColor;
    private final Lazy negativeNumberColor;
    private final Lazy quantityShortColor;
    private final Lazy quantityLongColor;
    private final Lazy secondaryQuantityShortColor;
    private final Lazy symbolNameColor;
    private final Lazy marketOperationShortColor;
    private final Lazy marketOperationLongColor;
    private final Lazy investingTextAccentColor;
    private final Lazy secondaryPositiveNumberColor;

    public FullColorPalette(Context context) {
        // Fails on a null context before any supplier captures it; no attribute is read during
        // construction.
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Default LazyKt.lazy is synchronized, so concurrent first reads resolve each attribute at
        // most once per palette. The order of these assignments does not set the order of
        // resolution.
        this.primaryTextColor = LazyKt.lazy((Function0)(new PrimaryTextColor(context)));
        this.positiveNumberColor = LazyKt.lazy((Function0)(new PositiveNumberColor(context)));
        this.negativeNumberColor = LazyKt.lazy((Function0)(new NegativeNumberColor(context)));
        this.quantityShortColor = LazyKt.lazy((Function0)(new QuantityShortColor(context)));
        this.quantityLongColor = LazyKt.lazy((Function0)(new QuantityLongColor(context)));
        this.secondaryQuantityShortColor = LazyKt.lazy((Function0)(new SecondaryQuantityShortColor(context)));
        this.symbolNameColor = LazyKt.lazy((Function0)(new SymbolNameColor(context)));
        this.marketOperationShortColor = LazyKt.lazy((Function0)(new MarketOperationShortColor(context)));
        this.marketOperationLongColor = LazyKt.lazy((Function0)(new MarketOperationLongColor(context)));
        this.investingTextAccentColor = LazyKt.lazy((Function0)(new InvestingTextAccentColor(context)));
        this.secondaryPositiveNumberColor = LazyKt.lazy((Function0)(new SecondaryPositiveNumberColor(context)));
    }

    @Override
    public int primaryColor() {
        // primaryColor reads color_quantity_short. textColor reads the same attribute through its
        // own Lazy, so the two return the same value.
        return ((Number)this.quantityShortColor.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        // The three signOf overloads pass this instance to the static default on
        // DetailedSignColors, differing only in the type of value. None of them checks for null.
        return DetailedSignColors.DetailedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer value) {
        return DetailedSignColors.DetailedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal value) {
        return DetailedSignColors.DetailedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int infoColor() {
        // infoColor is backed by color_quantity_long.
        return ((Number)this.quantityLongColor.getValue()).intValue();
    }

    @Override
    public int signColorOf(BigDecimal value) {
        // Unlike signOf(BigDecimal), this rejects a null value with an exception before
        // delegating. A non-null value then takes the same path, so both methods return the same
        // color for it.
        Intrinsics.checkParameterIsNotNull(value, "value");
        return signOf(value);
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
        // warningColor reads color_market_operation_short, and successColor reads
        // color_market_operation_long.
        return ((Number)this.marketOperationShortColor.getValue()).intValue();
    }

    @Override
    public int successColor() {
        return ((Number)this.marketOperationLongColor.getValue()).intValue();
    }

    @Override
    public int errorColor() {
        // errorColor is backed by investing_text_accent, the only field using that attribute.
        return ((Number)this.investingTextAccentColor.getValue()).intValue();
    }

    @Override
    public int highlightColor() {
        // highlightColor reads color_number_positive through SecondaryPositiveNumberColor, so it
        // equals positiveColor. A null resolution would make intValue() throw
        // NullPointerException.
        return ((Number)this.secondaryPositiveNumberColor.getValue()).intValue();
    }

    /**
     * Supplier for LazyKt.lazy: invoke() returns getColor(), so the Lazy stores the boxed Integer.
     * Every nested supplier below repeats this shape for one attribute.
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

    private static final class InvestingTextAccentColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            // Resolves investing_text_accent and backs errorColor only.
            return ContextKt.resolveAttributeData(this.context, R.attr.investing_text_accent, (Integer)null, false, 6, (Object)null);
        }

        InvestingTextAccentColor(Context context) {
            super(0);
            this.context = context;
        }
    }

    private static final class SecondaryPositiveNumberColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            // Resolves the same attribute as PositiveNumberColor, cached in a separate Lazy.
            return ContextKt.resolveAttributeData(this.context, R.attr.color_number_positive, (Integer)null, false, 6, (Object)null);
        }

        SecondaryPositiveNumberColor(Context context) {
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

    private static final class SecondaryQuantityShortColor extends Lambda implements Function0 {
        private final Context context;

        @Override
        public Object invoke() {
            return this.getColor();
        }

        public final Integer getColor() {
            // Resolves the same attribute as QuantityShortColor and backs textColor.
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
}
