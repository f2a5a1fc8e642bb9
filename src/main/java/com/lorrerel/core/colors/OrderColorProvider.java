/*
 * Supplies the detailed sign palette used for order display: zero, positive and negative colors
 * plus primary, info, text, accent, warning, success, error and highlight colors. Each color is
 * read from one theme attribute of the constructor's context. Eleven Kotlin Lazy fields each wrap
 * one lookup, so an attribute is read only when its getter is first called, and the result is then
 * kept for the provider's lifetime. The signOf overloads hand this provider to the
 * DetailedSignColors defaults, which can call back into these getters. signColorOf(BigDecimal) is
 * overridden here rather than delegated.
 */
package com.lorrerel.core.colors;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.sign.DetailedSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

/**
 * Theme colors resolved lazily from the attributes of the given context.
 */
public final class OrderColorProvider implements DetailedSignColors {
    /**
     * Each field caches one color as a boxed Integer after its first getValue(). A theme change in
     * the context after that point does not alter the returned color.
     */
    private final Lazy<Integer> primaryText;
    private final Lazy<Integer> positiveNumber;
    private final Lazy<Integer> negativeNumber;
    private final Lazy<Integer> shortQuantity;
    private final Lazy<Integer> longQuantity;
    private final Lazy<Integer> shortQuantityBackup;
    private final Lazy<Integer> symbolName;
    private final Lazy<Integer> shortOperation;
    private final Lazy<Integer> longOperation;
    private final Lazy<Integer> orderType;
    private final Lazy<Integer> active;

    public OrderColorProvider(final Context context) {
        // Rejects a null context at construction, before any lookup is created.
        Intrinsics.checkNotNullParameter(context, "context");
        // The order of these assignments does not matter, because none of the lookups runs until
        // its getter is called. Each Lazy uses Kotlin's default synchronized mode.
        primaryText = LazyKt.lazy((Function0<? extends Integer>) new PrimaryTextColor(context));
        positiveNumber = LazyKt.lazy((Function0<? extends Integer>) new PositiveNumberColor(context));
        negativeNumber = LazyKt.lazy((Function0<? extends Integer>) new NegativeNumberColor(context));
        shortQuantity = LazyKt.lazy((Function0<? extends Integer>) new ShortQuantityColor(context));
        longQuantity = LazyKt.lazy((Function0<? extends Integer>) new LongQuantityColor(context));
        shortQuantityBackup = LazyKt.lazy((Function0<? extends Integer>) new ShortQuantityBackupColor(context));
        symbolName = LazyKt.lazy((Function0<? extends Integer>) new SymbolNameColor(context));
        shortOperation = LazyKt.lazy((Function0<? extends Integer>) new ShortOperationColor(context));
        longOperation = LazyKt.lazy((Function0<? extends Integer>) new LongOperationColor(context));
        orderType = LazyKt.lazy((Function0<? extends Integer>) new OrderTypeColor(context));
        active = LazyKt.lazy((Function0<? extends Integer>) new ActiveColor(context));
    }

    @Override
    public int primaryColor() {
        // Resolves color_quantity_short. The cast and intValue() unbox the cached Integer, so a
        // null lookup result would throw here.
        return ((Number) shortQuantity.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        // Forwards to the interface default with this provider as the receiver, so the default can
        // reach the color getters of this class.
        return DetailedSignColors.DetailedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(Integer value) {
        return DetailedSignColors.DetailedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal bigDecimal) {
        return DetailedSignColors.DetailedSignColorsDefaults.signOf(this, bigDecimal);
    }

    @Override
    public int infoColor() {
        // Resolves color_quantity_long.
        return ((Number) longQuantity.getValue()).intValue();
    }

    @Override
    public int signColorOf(BigDecimal value) {
        Intrinsics.checkNotNullParameter(value, "value");
        // Apart from being passed to Intrinsics.checkNotNullParameter, the value is unused. A positive, negative or
        // zero BigDecimal all get zeroColor(), which is the color_primary_text colour.
        return zeroColor();
    }

    @Override
    public int textColor() {
        // Reads the shortQuantityBackup field, which resolves color_quantity_short through its own
        // Lazy. That attribute is therefore looked up separately from the one behind primaryColor.
        return ((Number) shortQuantityBackup.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        // Resolves color_symbol_name.
        return ((Number) symbolName.getValue()).intValue();
    }

    @Override
    public int zeroColor() {
        // Resolves color_primary_text. This is also the result of signColorOf(BigDecimal) above,
        // so both share one cached lookup.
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

    @Override
    public int warningColor() {
        // Resolves color_market_operation_short.
        return ((Number) shortOperation.getValue()).intValue();
    }

    @Override
    public int successColor() {
        // Resolves color_market_operation_long.
        return ((Number) longOperation.getValue()).intValue();
    }

    @Override
    public int errorColor() {
        // Resolves color_order_type.
        return ((Number) orderType.getValue()).intValue();
    }

    @Override
    public int highlightColor() {
        // Resolves color_active.
        return ((Number) active.getValue()).intValue();
    }

    /**
     * Zero-argument Kotlin lambda, since super(0) sets the arity, invoked once by its Lazy. As a
     * non-static inner class it also holds the enclosing provider along with the context.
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

    final class ShortQuantityColor extends Lambda implements Function0 {
        final Context context;

        ShortQuantityColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_quantity_short, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }

    final class LongQuantityColor extends Lambda implements Function0 {
        final Context context;

        LongQuantityColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_quantity_long, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }

    final class ShortQuantityBackupColor extends Lambda implements Function0 {
        final Context context;

        ShortQuantityBackupColor(Context context) {
            super(0);
            this.context = context;
        }

        /**
         * Looks up the same attribute as ShortQuantityColor, so when the context is unchanged both
         * Lazy fields cache the same value after their separate first calls.
         */
        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_quantity_short, null, false, 6, null);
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

    final class ShortOperationColor extends Lambda implements Function0 {
        final Context context;

        ShortOperationColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_market_operation_short, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }

    final class LongOperationColor extends Lambda implements Function0 {
        final Context context;

        LongOperationColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_market_operation_long, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }

    final class OrderTypeColor extends Lambda implements Function0 {
        final Context context;

        OrderTypeColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_order_type, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }

    final class ActiveColor extends Lambda implements Function0 {
        final Context context;

        ActiveColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_active, null, false, 6, null);
        }

        @Override
        public Object invoke() {
            return getColor();
        }
    }
}
