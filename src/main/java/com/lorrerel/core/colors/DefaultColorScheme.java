/*
 * Implements FullSignColors by reading theme attributes from the given Context. Unlike the compact
 * scheme, it gives warningColor and successColor their own market-operation attributes. The
 * constructor builds nine lazies, one per resolver, and every color getter unboxes one of them. As
 * a result, each attribute is looked up once, on first use, and then cached. The three signOf
 * overloads pass the value and this scheme to FullSignColorsDefaults. Only colors come from this
 * class; the sign logic does not.
 */
package com.lorrerel.core.colors;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.FullSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

public final class DefaultColorScheme implements FullSignColors {
    /**
     * One Lazy per resolver. A getter's first getValue runs its resolver under the default
     * synchronized mode, and later calls return the cached Integer.
     */
    private final Lazy longQuantityColor$delegate;
    private final Lazy marketOperationLongColor$delegate;
    private final Lazy marketOperationShortColor$delegate;
    private final Lazy negativeNumberColor$delegate;
    private final Lazy positiveNumberColor$delegate;
    private final Lazy primaryTextColor$delegate;
    private final Lazy shortQuantityColor$delegate;
    private final Lazy shortQuantityTextColor$delegate;
    private final Lazy symbolNameColor$delegate;

    /**
     * No lookup runs here; construction only allocates nine resolvers that each keep the Context.
     * Getters resolve attributes later, against whatever theme the Context holds at that moment.
     */
    public DefaultColorScheme(Context context) {
        this.primaryTextColor$delegate = LazyKt.lazy(new PrimaryTextColor(context));
        this.positiveNumberColor$delegate = LazyKt.lazy(new PositiveNumberColor(context));
        this.negativeNumberColor$delegate = LazyKt.lazy(new NegativeNumberColor(context));
        this.shortQuantityColor$delegate = LazyKt.lazy(new ShortQuantityColor(context));
        this.longQuantityColor$delegate = LazyKt.lazy(new LongQuantityColor(context));
        this.shortQuantityTextColor$delegate = LazyKt.lazy(new ShortQuantityTextColor(context));
        this.symbolNameColor$delegate = LazyKt.lazy(new SymbolNameColor(context));
        this.marketOperationShortColor$delegate = LazyKt.lazy(new MarketOperationShortColor(context));
        this.marketOperationLongColor$delegate = LazyKt.lazy(new MarketOperationLongColor(context));
    }

    /**
     * Resolver for color_primary_text, backing zeroColor(); arity 0 lets the lazy call it as a
     * Function0.
     */
    static final class PrimaryTextColor extends Lambda implements Function0 {
        final Context context;

        PrimaryTextColor(Context context) {
            super(0);
            this.context = context;
        }

        /**
         * Mask 6 flags the null and false arguments as unset, so ContextKt supplies its own
         * defaults for those two parameters.
         */
        public final Integer resolveColor() {
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_primary_text, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            // Called by the lazy on first access; the Integer is returned as Object and cast to
            // Number by the getter.
            return resolveColor();
        }
    }

    @Override
    public int primaryColor() {
        // Resolves color_quantity_short. textColor() reads the same attribute through
        // ShortQuantityTextColor, so the two getters match but each looks the attribute up once on
        // its own.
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
     * Resolver for color_quantity_short behind primaryColor().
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
     * Resolver for color_quantity_long behind infoColor().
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
     * Second resolver for color_quantity_short, held in its own lazy for textColor().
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
     * Resolver for color_symbol_name behind accentColor().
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
     * Resolver for color_market_operation_short, which only warningColor() reads.
     */
    static final class MarketOperationShortColor extends Lambda implements Function0 {
        final Context context;

        MarketOperationShortColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            // Same call shape as the other resolvers; only the attribute id differs.
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_market_operation_short, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    /**
     * Resolver for color_market_operation_long, which only successColor() reads.
     */
    static final class MarketOperationLongColor extends Lambda implements Function0 {
        final Context context;

        MarketOperationLongColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            // Same default mask 6 as the other resolvers, with the long market-operation
            // attribute.
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_market_operation_long, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return resolveColor();
        }
    }

    @Override
    public int signOf(double value) {
        // Hands the value and this scheme to the FullSignColors shared default; this class only
        // supplies the colors.
        return FullSignColors.FullSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer it) {
        // The Integer goes through as-is, so how a null is treated depends on the shared default.
        return FullSignColors.FullSignColorsDefaults.signOf(this, it);
    }

    @Override
    public int signOf(BigDecimal it) {
        // The BigDecimal is forwarded untouched; no scale or sign is checked here.
        return FullSignColors.FullSignColorsDefaults.signOf(this, it);
    }

    @Override
    public int infoColor() {
        // Returns color_quantity_long, looked up on the first call only.
        return ((Number) this.longQuantityColor$delegate.getValue()).intValue();
    }

    @Override
    public int textColor() {
        // Equal to primaryColor(), since both resolve color_quantity_short.
        return ((Number) this.shortQuantityTextColor$delegate.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        // Returns color_symbol_name.
        return ((Number) this.symbolNameColor$delegate.getValue()).intValue();
    }

    @Override
    public int zeroColor() {
        // Returns color_primary_text, the neutral color.
        return ((Number) this.primaryTextColor$delegate.getValue()).intValue();
    }

    @Override
    public int positiveColor() {
        // Returns color_number_positive.
        return ((Number) this.positiveNumberColor$delegate.getValue()).intValue();
    }

    @Override
    public int negativeColor() {
        // Returns color_number_negative.
        return ((Number) this.negativeNumberColor$delegate.getValue()).intValue();
    }

    @Override
    public int warningColor() {
        // Returns color_market_operation_short. CompactColorScheme returns its primary text color
        // from this getter instead.
        return ((Number) this.marketOperationShortColor$delegate.getValue()).intValue();
    }

    @Override
    public int successColor() {
        // Returns color_market_operation_long; this scheme is the only one shown with a
        // successColor getter.
        return ((Number) this.marketOperationLongColor$delegate.getValue()).intValue();
    }
}
