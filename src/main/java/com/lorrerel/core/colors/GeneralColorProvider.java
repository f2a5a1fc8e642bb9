/*
 * Supplies the extended sign palette: zero, positive and negative colors plus primary, info, text
 * and accent colors. Each color is read from one theme attribute of the constructor's context.
 * Every color sits behind its own Kotlin Lazy, so an attribute is resolved only on the first call
 * to its getter and is cached afterwards. The signOf and signColorOf methods pass this provider to
 * the ExtendedSignColors defaults, which can call back into the getters here. Because values are
 * cached, theme changes in the context after first access are not reflected.
 */
package com.lorrerel.core.colors;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.lorrerel.core.sign.ExtendedSignColors;
import com.lorrerel.utils.extension.ContextKt;

import java.math.BigDecimal;

/**
 * Theme colors resolved lazily from the attributes of the given context.
 */
public final class GeneralColorProvider implements ExtendedSignColors {
    /**
     * Raw Lazy fields hold their values as Object, which is why each getter casts to Number before
     * intValue(); a null lookup result would fail at that unboxing.
     */
    private final Lazy primaryText;
    private final Lazy accountInfoQuantity;
    private final Lazy positiveNumber;
    private final Lazy negativeNumber;
    private final Lazy symbolName;
    private final Lazy longOperation;
    private final Lazy shortOperation;

    public GeneralColorProvider(final Context context) {
        // Fails fast on a null context instead of deferring the failure to the first color lookup.
        Intrinsics.checkNotNullParameter(context, "context");
        // Only the seven lookups are created here; no theme attribute is read, and each Lazy uses
        // Kotlin's default synchronized mode.
        primaryText = LazyKt.lazy((Function0) new PrimaryTextColor(context));
        accountInfoQuantity = LazyKt.lazy((Function0) new AccountInfoQuantityColor(context));
        positiveNumber = LazyKt.lazy((Function0) new PositiveNumberColor(context));
        negativeNumber = LazyKt.lazy((Function0) new NegativeNumberColor(context));
        symbolName = LazyKt.lazy((Function0) new SymbolNameColor(context));
        longOperation = LazyKt.lazy((Function0) new LongOperationColor(context));
        shortOperation = LazyKt.lazy((Function0) new ShortOperationColor(context));
    }

    @Override
    public int primaryColor() {
        // Resolves color_account_statement_info_quantity, not color_primary_text; the primary text
        // attribute backs zeroColor.
        return ((Number) accountInfoQuantity.getValue()).intValue();
    }

    @Override
    public int signOf(double value) {
        // Forwards to the interface default with this provider as the receiver, so the default can
        // reach the color getters of this class.
        return ExtendedSignColors.ExtendedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signColorOf(int sign) {
        // The sign-to-color mapping lives in the interface default; this class only supplies the
        // colors that default may call.
        return ExtendedSignColors.ExtendedSignColorsDefaults.signColorOf(this, sign);
    }

    @Override
    public int signOf(Integer value) {
        return ExtendedSignColors.ExtendedSignColorsDefaults.signOf(this, value);
    }

    @Override
    public int signOf(BigDecimal bigDecimal) {
        return ExtendedSignColors.ExtendedSignColorsDefaults.signOf(this, bigDecimal);
    }

    @Override
    public int infoColor() {
        // Resolves color_symbol_name.
        return ((Number) symbolName.getValue()).intValue();
    }

    @Override
    public int textColor() {
        // Resolves color_market_operation_long.
        return ((Number) longOperation.getValue()).intValue();
    }

    @Override
    public int accentColor() {
        // Resolves color_market_operation_short.
        return ((Number) shortOperation.getValue()).intValue();
    }

    @Override
    public int zeroColor() {
        // Resolves color_primary_text, the color used for zero.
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
     * Zero-argument Kotlin lambda, since super(0) sets the arity, run by its Lazy on first access.
     * It is a non-static inner class, so it also references the enclosing provider.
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

    final class AccountInfoQuantityColor extends Lambda implements Function0 {
        final Context context;

        AccountInfoQuantityColor(Context context) {
            super(0);
            this.context = context;
        }

        public final Integer getColor() {
            return ContextKt.resolveAttributeData(this.context, com.lorrerel.cfitradex.R.attr.color_account_statement_info_quantity, null, false, 6, null);
        }

        @Override
        public Object invoke() {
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
}
