/*
 * Implements WideSignColors by reading seven theme attributes from the given Context, each through
 * a lazy that resolves on first use and then caches. Unlike the other two schemes, primaryColor
 * comes from color_symbol_name, infoColor and textColor come from the default positive and
 * negative attributes, and accentColor comes from the watchlist neutral change-percent attribute.
 * The signOf overloads pass the value and this scheme to WideSignColorsDefaults. No two getters
 * here share an attribute.
 */
package com.lorrerel.core.colors;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.WideSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

public final class MinimalColorScheme implements WideSignColors {
    /**
     * Seven lazies, each filled by its resolver on the first getter call and reused afterwards.
     */
    private final Lazy defaultNegativeColor$delegate;
    private final Lazy defaultPositiveColor$delegate;
    private final Lazy numberNegativeColor$delegate;
    private final Lazy numberPositiveColor$delegate;
    private final Lazy primaryTextColor$delegate;
    private final Lazy symbolNameColor$delegate;
    private final Lazy watchlistNeutralColor$delegate;

    /**
     * Allocates resolvers only. Every resolver keeps the Context, and no attribute is read until a
     * getter runs.
     */
    public MinimalColorScheme(Context context) {
        this.primaryTextColor$delegate = LazyKt.lazy(new PrimaryTextColor(context));
        this.numberPositiveColor$delegate = LazyKt.lazy(new NumberPositiveColor(context));
        this.numberNegativeColor$delegate = LazyKt.lazy(new NumberNegativeColor(context));
        this.symbolNameColor$delegate = LazyKt.lazy(new SymbolNameColor(context));
        this.defaultPositiveColor$delegate = LazyKt.lazy(new DefaultPositiveColor(context));
        this.defaultNegativeColor$delegate = LazyKt.lazy(new DefaultNegativeColor(context));
        this.watchlistNeutralColor$delegate = LazyKt.lazy(new WatchlistNeutralColor(context));
    }

    /**
     * Resolver for color_primary_text, backing zeroColor().
     */
    static final class PrimaryTextColor extends Lambda implements Function0 {
        final Context context;

        PrimaryTextColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            // Mask 6 leaves the two arguments after the attribute to ContextKt's defaults, so the
            // null and false are placeholders.
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_primary_text, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    @Override
    public int primaryColor() {
        // Returns color_symbol_name here rather than a quantity color, so primaryColor() and
        // accentColor() come from different attributes.
        return ((Number) this.symbolNameColor$delegate.getValue()).intValue();
    }

    /**
     * Resolver for color_number_positive, backing positiveColor().
     */
    static final class NumberPositiveColor extends Lambda implements Function0 {
        final Context context;

        NumberPositiveColor(Context context) {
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

    /**
     * Resolver for color_number_negative, backing negativeColor().
     */
    static final class NumberNegativeColor extends Lambda implements Function0 {
        final Context context;

        NumberNegativeColor(Context context) {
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
     * Resolver for color_symbol_name; here its lazy backs primaryColor(), not accentColor().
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
     * Resolver for color_default_positive, backing infoColor().
     */
    static final class DefaultPositiveColor extends Lambda implements Function0 {
        final Context context;

        DefaultPositiveColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_default_positive, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Resolver for color_default_negative, backing textColor().
     */
    static final class DefaultNegativeColor extends Lambda implements Function0 {
        final Context context;

        DefaultNegativeColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_default_negative, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Resolver for the watchlist neutral change-percent attribute, backing accentColor().
     */
    static final class WatchlistNeutralColor extends Lambda implements Function0 {
        final Context context;

        WatchlistNeutralColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            // Same call shape as the other resolvers, with the watchlist neutral attribute id.
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_watchlist_change_percent_neutral_color, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    @Override
    public int signOf(double value) {
        // Delegates to WideSignColorsDefaults with this scheme as the receiver argument.
        return WideSignColors.WideSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer it) {
        // The Integer passes through unchanged, so null handling is left to the shared default.
        return WideSignColors.WideSignColorsDefaults.signOf(this, it);
    }

    @Override
    public int signOf(BigDecimal it) {
        // Forwards the BigDecimal without inspecting it.
        return WideSignColors.WideSignColorsDefaults.signOf(this, it);
    }

    @Override
    public int infoColor() {
        // Returns color_default_positive, resolved once on first call.
        return ((Number) this.defaultPositiveColor$delegate.getValue()).intValue();
    }

    @Override
    public int textColor() {
        // Returns color_default_negative; this scheme's text color is not a quantity color.
        return ((Number) this.defaultNegativeColor$delegate.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        // Returns the watchlist neutral change-percent color.
        return ((Number) this.watchlistNeutralColor$delegate.getValue()).intValue();
    }

    @Override
    public int zeroColor() {
        // Returns color_primary_text.
        return ((Number) this.primaryTextColor$delegate.getValue()).intValue();
    }

    @Override
    public int positiveColor() {
        // Returns color_number_positive.
        return ((Number) this.numberPositiveColor$delegate.getValue()).intValue();
    }

    @Override
    public int negativeColor() {
        // Returns color_number_negative.
        return ((Number) this.numberNegativeColor$delegate.getValue()).intValue();
    }
}
