/*
 * Supplies the ExtraSignColors palette by reading color attributes from the theme of the given
 * Context. The constructor wraps one resolver lambda per attribute in a Kotlin lazy, so no theme
 * lookup happens at construction time. Each color getter reads one lazy and unboxes its Integer to
 * an int, so each attribute is resolved on first use and then cached. The three signOf overloads
 * hand the value and this scheme to the interface's shared defaults. Several getters share an
 * attribute: zeroColor and warningColor both read color_primary_text, and primaryColor and
 * textColor both read color_quantity_short.
 */
package com.lorrerel.core.colors;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.ExtraSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

public final class CompactColorScheme implements ExtraSignColors {
    /**
     * Each Lazy holds one resolver and caches the boxed Integer after its first getValue. The
     * default LazyKt.lazy mode synchronizes that first call, so concurrent callers trigger only
     * one attribute lookup per field.
     */
    private final Lazy defaultTextColor$delegate;
    private final Lazy longQuantityColor$delegate;
    private final Lazy negativeNumberColor$delegate;
    private final Lazy positiveNumberColor$delegate;
    private final Lazy primaryTextColor$delegate;
    private final Lazy shortQuantityColor$delegate;
    private final Lazy shortQuantityTextColor$delegate;
    private final Lazy symbolNameColor$delegate;

    /**
     * Only stores resolvers and reads nothing here. Lookups use the Context as it is when a color
     * is first requested, and a later theme change on that Context is not seen once a value is
     * cached. Each resolver keeps its own reference to the Context.
     */
    public CompactColorScheme(Context context) {
        this.primaryTextColor$delegate = LazyKt.lazy(new PrimaryTextColor(context));
        this.positiveNumberColor$delegate = LazyKt.lazy(new PositiveNumberColor(context));
        this.negativeNumberColor$delegate = LazyKt.lazy(new NegativeNumberColor(context));
        this.shortQuantityColor$delegate = LazyKt.lazy(new ShortQuantityColor(context));
        this.longQuantityColor$delegate = LazyKt.lazy(new LongQuantityColor(context));
        this.shortQuantityTextColor$delegate = LazyKt.lazy(new ShortQuantityTextColor(context));
        this.symbolNameColor$delegate = LazyKt.lazy(new SymbolNameColor(context));
        this.defaultTextColor$delegate = LazyKt.lazy(new DefaultTextColor(context));
    }

    /**
     * Resolver with arity 0 (super(0)) for color_primary_text; its lazy backs zeroColor().
     */
    static final class PrimaryTextColor extends Lambda implements Function0 {
        final Context context;

        PrimaryTextColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            // The null and false arguments are placeholders. Mask 6 marks the two parameters after
            // the attribute as unset, so ContextKt's own defaults apply to them.
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_primary_text, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            // Entry point called by the lazy; returns the boxed Integer as Object, which each
            // getter casts to Number before unboxing.
            return resolveColor();
        }
    }

    @Override
    public int primaryColor() {
        // Reads color_quantity_short through its own lazy. textColor() reads the same attribute
        // through another lazy, so both return the same int but each does its own first lookup.
        return ((Number) this.shortQuantityColor$delegate.getValue()).intValue();
    }

    /**
     * Resolver for color_number_positive, backing positiveColor().
     */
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

    /**
     * Resolver for color_number_negative, backing negativeColor().
     */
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
     * Resolver for color_quantity_short, backing primaryColor(); ShortQuantityTextColor below
     * resolves the same attribute.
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
     * Resolver for color_quantity_long; its lazy backs infoColor() and no other getter.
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
     * Second resolver for color_quantity_short, kept in a separate lazy that backs textColor().
     */
    static final class ShortQuantityTextColor extends Lambda implements Function0 {
        final Context context;

        ShortQuantityTextColor(Context context) {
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
     * Resolver for color_symbol_name, backing accentColor().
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
     * Resolves color_primary_text, the same attribute as PrimaryTextColor. Its lazy backs
     * warningColor(), so warningColor() and zeroColor() return equal ints in this scheme.
     */
    static final class DefaultTextColor extends Lambda implements Function0 {
        final Context context;

        DefaultTextColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_primary_text, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    @Override
    public int signOf(double value) {
        // Delegates to the interface's shared default and passes this scheme as the receiver
        // argument; the sign rule is not defined in this class.
        return ExtraSignColors.ExtraSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer it) {
        // The boxed Integer is passed through unchanged, so the shared default decides what a null
        // does.
        return ExtraSignColors.ExtraSignColorsDefaults.signOf(this, it);
    }

    @Override
    public int signOf(BigDecimal it) {
        // The BigDecimal goes straight to the shared default, with no rounding or null check here.
        return ExtraSignColors.ExtraSignColorsDefaults.signOf(this, it);
    }

    @Override
    public int infoColor() {
        // First call resolves color_quantity_long; later calls return the cached value.
        return ((Number) this.longQuantityColor$delegate.getValue()).intValue();
    }

    @Override
    public int textColor() {
        // Same value as primaryColor(), because both lazies resolve color_quantity_short.
        return ((Number) this.shortQuantityTextColor$delegate.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        // Returns color_symbol_name.
        return ((Number) this.symbolNameColor$delegate.getValue()).intValue();
    }

    @Override
    public int zeroColor() {
        // Both signColorOf overloads also return this color, so one lookup of color_primary_text
        // serves them and zeroColor.
        return ((Number) this.primaryTextColor$delegate.getValue()).intValue();
    }

    @Override
    public int positiveColor() {
        // The Number cast followed by intValue unboxes the Integer from PositiveNumberColor.
        return ((Number) this.positiveNumberColor$delegate.getValue()).intValue();
    }

    // This scheme gives every value the neutral color.
    @Override
    public int signColorOf(double value) {
        return zeroColor();
    }

    @Override
    public int negativeColor() {
        // Returns color_number_negative, resolved once on the first call.
        return ((Number) this.negativeNumberColor$delegate.getValue()).intValue();
    }

    @Override
    public int warningColor() {
        // Returns color_primary_text through DefaultTextColor's lazy. DefaultColorScheme maps
        // warningColor to color_market_operation_short instead.
        return ((Number) this.defaultTextColor$delegate.getValue()).intValue();
    }

    @Override
    public int signColorOf(BigDecimal value) {
        // The value is never read, so a null BigDecimal returns the zero color like any other
        // input.
        return zeroColor();
    }
}
