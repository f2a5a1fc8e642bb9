/*
 * Maps the seven color methods of WideSignColors to theme attributes of a Context, reading each
 * attribute at most once per provider. The constructor wraps one small Function0 resolver per
 * color in a Kotlin Lazy. Nothing is read from the theme until a color method first calls
 * getValue, which runs the matching resolveColor and keeps the boxed Integer for later calls. The
 * three signOf overloads hold no logic and pass this provider to the interface's shared defaults.
 * Three pairs of fields read the same attribute (positive number, negative number, primary text)
 * through separate Lazy instances, so each member of a pair does its own lookup.
 */
package com.lorrerel.core.color.palette;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.cfitradex.R;
import com.lorrerel.core.sign.WideSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

// Theme colors, each resolved lazily from a context attribute on first use.
public final class BasicColorIndexProvider implements WideSignColors {
    /**
     * LazyKt.lazy without a mode argument uses synchronized initialization, so concurrent first
     * calls to the same color still run its resolver only once.
     */
    private final Lazy negativeNumberColor;
    private final Lazy negativeNumberColorAlt;
    private final Lazy positiveNumberColor;
    private final Lazy positiveNumberColorAlt;
    private final Lazy primaryTextColor;
    private final Lazy primaryTextColorAlt;
    private final Lazy symbolNameColor;

    public BasicColorIndexProvider(Context context) {
        // Fails at construction on a null context, before any resolver captures it.
        Intrinsics.checkNotNullParameter(context, "context");
        // The order of these assignments has no effect because no attribute is resolved here; each
        // resolver keeps the context for as long as the provider lives.
        this.primaryTextColorAlt = LazyKt.lazy((Function0) new PrimaryTextColorAlt(context));
        this.positiveNumberColorAlt = LazyKt.lazy((Function0) new PositiveNumberColorAlt(context));
        this.negativeNumberColorAlt = LazyKt.lazy((Function0) new NegativeNumberColorAlt(context));
        this.symbolNameColor = LazyKt.lazy((Function0) new SymbolNameColor(context));
        this.positiveNumberColor = LazyKt.lazy((Function0) new PositiveNumberColor(context));
        this.negativeNumberColor = LazyKt.lazy((Function0) new NegativeNumberColor(context));
        this.primaryTextColor = LazyKt.lazy((Function0) new PrimaryTextColor(context));
    }

    /**
     * Reads color_number_positive, the same attribute as positiveColor, but its value is cached in
     * its own Lazy.
     */
    @Override
    public int infoColor() {
        return ((Number) this.positiveNumberColorAlt.getValue()).intValue();
    }

    /**
     * Reads color_number_negative, the same attribute as negativeColor, through a separate Lazy.
     */
    @Override
    public int textColor() {
        return ((Number) this.negativeNumberColorAlt.getValue()).intValue();
    }

    @Override
    public int zeroColor() {
        // zeroColor and primaryColor both end at color_primary_text, each with its own cached
        // lookup.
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
        // The accent color comes from the symbol-name attribute; it is the only method here that
        // reads color_symbol_name.
        return ((Number) this.symbolNameColor.getValue()).intValue();
    }

    @Override
    public int primaryColor() {
        return ((Number) this.primaryTextColorAlt.getValue()).intValue();
    }

    /**
     * Each signOf overload passes this, so the shared default can choose among this provider's
     * color methods.
     */
    @Override
    public int signOf(double value) {
        return WideSignColors.WideSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer value) {
        return WideSignColors.WideSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal value) {
        return WideSignColors.WideSignColorsDefaults.signOf(this, value);
    }

    /**
     * One no-argument resolver per attribute; super(0) gives the Kotlin Lambda an arity of 0,
     * which matches Function0.
     */
    static final class PrimaryTextColorAlt extends Lambda implements Function0 {
        final Context context;

        PrimaryTextColorAlt(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer resolveColor() {
            // This is Kotlin's default-argument call form: mask 6 sets bits 1 and 2, so the null
            // and false stand in for the two parameters after the attribute id, and the function's
            // own defaults are used for them.
            return ContextKt.resolveAttributeData$default(this.context, R.attr.color_primary_text, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            // Returns the Integer as an Object so Lazy can store it, and the color methods cast it
            // back to Number.
            return resolveColor();
        }
    }

    static final class PositiveNumberColorAlt extends Lambda implements Function0 {
        final Context context;

        PositiveNumberColorAlt(Context context) {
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

    static final class NegativeNumberColorAlt extends Lambda implements Function0 {
        final Context context;

        NegativeNumberColorAlt(Context context) {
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
     * Same attribute as PositiveNumberColorAlt, kept as a separate instance so positiveColor is
     * cached apart from infoColor.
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
     * Same attribute as NegativeNumberColorAlt; it feeds negativeColor only.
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
     * Same attribute as PrimaryTextColorAlt; it feeds zeroColor while the other feeds
     * primaryColor.
     */
    static final class PrimaryTextColor extends Lambda implements Function0 {
        final Context context;

        PrimaryTextColor(Context context) {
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
}
