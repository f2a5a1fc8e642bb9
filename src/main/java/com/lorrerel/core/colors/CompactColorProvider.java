/*
 * Supplies theme colors for signed values. Each color is read from one theme attribute of the
 * context given at construction. The constructor wraps each attribute lookup in a Kotlin Lazy, so
 * the theme is not read until a color method is first called, and each result is then cached for
 * the life of the object. The signOf overloads pass this provider to the PlainSignColors defaults,
 * which can call back into zeroColor, positiveColor and negativeColor.
 */
package com.lorrerel.core.colors;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.sign.PlainSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

/**
 * Theme colors resolved lazily from the attributes of the given context.
 */
public final class CompactColorProvider implements PlainSignColors {
    /**
     * Each field caches one color as a boxed Integer. The lookup runs on the first getValue() call
     * and later calls return the stored value, so a theme change in the context after first access
     * is not seen here.
     */
    private final Lazy<Integer> primaryText;
    private final Lazy<Integer> positiveNumber;
    private final Lazy<Integer> negativeNumber;
    private final Lazy<Integer> symbolName;

    public CompactColorProvider(final Context context) {
        // A null context is rejected here, at construction, rather than inside a later lazy
        // lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        // LazyKt.lazy with only an initializer uses Kotlin's synchronized mode, so concurrent
        // first calls still resolve each attribute once.
        primaryText = LazyKt.lazy((Function0<? extends Integer>) new PrimaryTextColor(context));
        positiveNumber = LazyKt.lazy((Function0<? extends Integer>) new PositiveNumberColor(context));
        negativeNumber = LazyKt.lazy((Function0<? extends Integer>) new NegativeNumberColor(context));
        symbolName = LazyKt.lazy((Function0<? extends Integer>) new SymbolNameColor(context));
    }

    @Override
    public int primaryColor() {
        // Resolves color_symbol_name. The cast to Number and intValue() unbox the cached Integer,
        // so a null lookup result would throw here.
        return ((Number) symbolName.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        // Delegates to the interface default and passes this provider, so the default logic can
        // reach the color getters of this class.
        return PlainSignColors.PlainSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer value) {
        return PlainSignColors.PlainSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal bigDecimal) {
        return PlainSignColors.PlainSignColorsDefaults.signOf(this, bigDecimal);
    }

    @Override
    public int zeroColor() {
        return ((Number) primaryText.getValue()).intValue();
    }

    @Override
    public int positiveColor() {
        return ((Number) positiveNumber.getValue()).intValue();
    }

    @Override
    public int negativeColor() {
        return ((Number) negativeNumber.getValue()).intValue();
    }

    /**
     * Zero-argument Kotlin lambda, since super(0) sets the arity, which its Lazy invokes once. As
     * a non-static inner class it also keeps a reference to the enclosing provider.
     */
    final class PrimaryTextColor extends Lambda implements Function0 {
        final Context context;

        PrimaryTextColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_primary_text, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            // Lazy calls invoke(), which returns the Integer from getColor() typed as Object.
            return getColor();
        }
    }

    final class PositiveNumberColor extends Lambda implements Function0 {
        final Context context;

        PositiveNumberColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_number_positive, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }

    final class NegativeNumberColor extends Lambda implements Function0 {
        final Context context;

        NegativeNumberColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_number_negative, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }

    final class SymbolNameColor extends Lambda implements Function0 {
        final Context context;

        SymbolNameColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_symbol_name, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }
}
