/*
 * Maps the eight color methods of ExtraSignColors to theme attributes of a Context, reading each
 * one at most once per provider through its own Kotlin Lazy. Construction only builds the
 * resolvers. The first call to a color method does the theme lookup, and later calls return the
 * stored Integer. The signOf overloads pass this provider to the interface's shared defaults, and
 * both signColorOf methods simply forward to signOf. warningColor and infoColor both read
 * color_quantity_short, but through separate Lazy instances, so that attribute is looked up twice.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.ExtraSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

// Theme colors, each resolved lazily from a context attribute on first use.
public final class ExtendedColorIndexProvider implements ExtraSignColors {
    /**
     * Each field holds a synchronized Lazy, the default mode of LazyKt.lazy, so a color is
     * resolved once even when first requested from several threads.
     */
    private final Lazy accentTextColor;
    private final Lazy longQuantityColor;
    private final Lazy negativeNumberColor;
    private final Lazy positiveNumberColor;
    private final Lazy primaryTextColor;
    private final Lazy shortQuantityAltColor;
    private final Lazy shortQuantityColor;
    private final Lazy symbolNameColor;

    public ExtendedColorIndexProvider(Context context) {
        // Rejects a null context up front; otherwise the failure would only show up later, when a
        // color is first requested.
        Intrinsics.checkNotNullParameter(context, "context");
        // Building the Lazy wrappers costs no theme access, so the order of these lines does not
        // matter.
        this.primaryTextColor = LazyKt.lazy((Function0) new PrimaryTextColor(context));
        this.positiveNumberColor = LazyKt.lazy((Function0) new PositiveNumberColor(context));
        this.negativeNumberColor = LazyKt.lazy((Function0) new NegativeNumberColor(context));
        this.shortQuantityColor = LazyKt.lazy((Function0) new ShortQuantityColor(context));
        this.longQuantityColor = LazyKt.lazy((Function0) new LongQuantityColor(context));
        this.shortQuantityAltColor = LazyKt.lazy((Function0) new ShortQuantityColorAlt(context));
        this.symbolNameColor = LazyKt.lazy((Function0) new SymbolNameColor(context));
        // This is the only resolver here that reads investing_text_accent; every other color comes
        // from the shared number, quantity or symbol attributes.
        this.accentTextColor = LazyKt.lazy((Function0) new AccentTextColor(context));
    }

    @Override
    public int zeroColor() {
        return ((Number) this.primaryTextColor.getValue()).intValue();
    }

    @Override
    public int positiveColor() {
        return ((Number) this.positiveNumberColor.getValue()).intValue();
    }

    @Override
    public int negativeColor() {
        return ((Number) this.negativeNumberColor.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        return ((Number) this.accentTextColor.getValue()).intValue();
    }

    /**
     * warningColor reads color_quantity_short through shortQuantityColor.
     */
    @Override
    public int warningColor() {
        return ((Number) this.shortQuantityColor.getValue()).intValue();
    }

    /**
     * primaryColor comes from color_quantity_long, not from the primary-text attribute, which only
     * zeroColor uses.
     */
    @Override
    public int primaryColor() {
        return ((Number) this.longQuantityColor.getValue()).intValue();
    }

    /**
     * infoColor reads the same color_quantity_short as warningColor, but caches it in
     * shortQuantityAltColor.
     */
    @Override
    public int infoColor() {
        return ((Number) this.shortQuantityAltColor.getValue()).intValue();
    }

    /**
     * textColor comes from the symbol-name attribute.
     */
    @Override
    public int textColor() {
        return ((Number) this.symbolNameColor.getValue()).intValue();
    }

    /**
     * All three overloads hand this to the shared default, which picks among positiveColor,
     * negativeColor and zeroColor of this provider through the interface.
     */
    @Override
    public int signOf(double value) {
        return ExtraSignColors.ExtraSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer value) {
        return ExtraSignColors.ExtraSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal value) {
        return ExtraSignColors.ExtraSignColorsDefaults.signOf(this, value);
    }

    /**
     * A primitive double cannot be null, so this forward needs no parameter check, unlike the
     * BigDecimal form below.
     */
    @Override
    public int signColorOf(double value) {
        return signOf(value);
    }

    @Override
    public int signColorOf(BigDecimal value) {
        // A null value fails here with the Kotlin parameter check before reaching the sign lookup.
        // signOf(BigDecimal) has no such check of its own.
        Intrinsics.checkNotNullParameter(value, "value");
        return signOf(value);
    }

    static final class PrimaryTextColor extends Lambda implements Function0 {
        final Context context;

        PrimaryTextColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            // Default-argument call: mask 6 sets bits 1 and 2, so the null and false are ignored
            // and the function's own defaults apply to the two parameters after the attribute id.
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_primary_text, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            // Boxes the result as an Object for Lazy; the color methods unbox it with
            // Number.intValue.
            return resolveColor();
        }
    }

    static final class PositiveNumberColor extends Lambda implements Function0 {
        final Context context;

        PositiveNumberColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_number_positive, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    static final class NegativeNumberColor extends Lambda implements Function0 {
        final Context context;

        NegativeNumberColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_number_negative, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Resolves color_quantity_short for warningColor.
     */
    static final class ShortQuantityColor extends Lambda implements Function0 {
        final Context context;

        ShortQuantityColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_quantity_short, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Resolves color_quantity_long, which backs primaryColor.
     */
    static final class LongQuantityColor extends Lambda implements Function0 {
        final Context context;

        LongQuantityColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_quantity_long, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Same attribute as ShortQuantityColor, kept as a separate instance so infoColor has its own
     * cache.
     */
    static final class ShortQuantityColorAlt extends Lambda implements Function0 {
        final Context context;

        ShortQuantityColorAlt(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_quantity_short, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Resolves color_symbol_name for textColor.
     */
    static final class SymbolNameColor extends Lambda implements Function0 {
        final Context context;

        SymbolNameColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_symbol_name, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Resolves investing_text_accent for accentColor; super(0) gives the Lambda an arity of 0,
     * which matches Function0.
     */
    static final class AccentTextColor extends Lambda implements Function0 {
        final Context context;

        AccentTextColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.investing_text_accent, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }
}
