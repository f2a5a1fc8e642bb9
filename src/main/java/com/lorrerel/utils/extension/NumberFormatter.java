/*
 * Turns numbers into display strings, screen pixels and sign-dependent colours. Double values are
 * first cut to a number of decimals, by truncation or rounding, after a tiny shift away from zero.
 * An optional callback receives that adjusted value, and String.format with the default locale
 * renders it, adding the locale's grouping separator only while the quote manager reports grouping
 * enabled. BigDecimal values take the same route but are cut with setScale. Methods ending in an
 * int mask and an Object mirror Kotlin default arguments: each set bit swaps one parameter for its
 * default before delegating to the full form.
 */
package com.lorrerel.utils.extension;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import com.lorrerel.cfitradex.R;
import com.lorrerel.profinanceapi.ApiManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class NumberFormatter {
    public static final double truncate(double number, int digitsAfterPoint) {
        // The cast to long does the cutting, dropping the fraction toward zero. Example: 0.29 at 2
        // digits is 28.999999999999996 when multiplied directly, which would give 0.28; after the
        // nudge it is just above 29, giving 0.29. Scaled values outside the long range clamp to
        // its limits.
        double pow = Math.pow(10.0d, digitsAfterPoint);
        return ((long) (nudgeAwayFromZero(number) * pow)) / pow;
    }

    public static final double round(double number, int digitsAfterPoint, RoundingMode roundingMode) {
        double pow = Math.pow(10.0d, digitsAfterPoint);
        double value = nudgeAwayFromZero(number) * pow;
        // DOWN uses Math.floor, which moves negatives down: -1.231 at 2 digits gives -1.24. Every
        // other mode, null included, goes to Math.round. The nudge first lifts halves past .5, so
        // 1.005, which is stored as slightly less, gives 1.01.
        double rounded = (roundingMode == RoundingMode.DOWN ? Math.floor(value) : Math.round(value));
        return rounded / pow;
    }

    // Shifts the value slightly away from zero to absorb floating-point error before truncating or rounding.
    public static final double nudgeAwayFromZero(double number) {
        // Zero and NaN fail both comparisons and come back unchanged.
        if (number > 0.0d) {
            number += 1.0E-9d;
        } else if (number < 0.0d) {
            number -= 1.0E-9d;
        }
        return number;
    }

    public static final String formatNumber(int number, int digitsAfterPoint) {
        // The ',' flag makes the pattern %,.Nf, whose separator character comes from the default
        // locale; with grouping off the pattern is %.Nf. Example: 1234567 at 2 digits with
        // grouping on in an English locale gives 1,234,567.00.
        String separator = ApiManager.INSTANCE.getQuoteManager().isNumberGroupingEnabled() ? "," : null;
        if (separator == null) {
            separator = "";
        }
        String digitsGroup = separator;
        // Every int fits a double exactly, so no digits are lost before formatting.
        double value = number;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.getDefault(), "%" + digitsGroup + '.' + digitsAfterPoint + 'f', Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    public static final String formatNumber(long number, int digitsAfterPoint) {
        String groupingSeparator;
        if (ApiManager.INSTANCE.getQuoteManager().isNumberGroupingEnabled()) {
            groupingSeparator = ",";
        } else {
            groupingSeparator = null;
        }
        String separator = groupingSeparator;
        if (separator == null) {
            separator = "";
        }
        String digitsGroup = separator;
        // Longs above 2^53 in magnitude can lose their lowest digits in this conversion to double.
        double value = number;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.getDefault(), "%" + digitsGroup + '.' + digitsAfterPoint + 'f', Arrays.copyOf(new Object[]{Double.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    /**
     * formatNumber without a correctNumber callback: truncated, as 1.239 at 2 digits gives "1.23".
     */
    public static final String formatNumber(double number, int digitsAfterPoint) {
        // Mask 2 with a null callback selects the shared no-op, so the not-null check in the full
        // overload passes.
        return formatNumber(number, digitsAfterPoint, (Function1) null, 2, (Object) null);
    }

    // Default-argument overload: bit 2 of the mask selects the no-op correctNumber callback.
    public static String formatNumber(double number, int digitsAfterPoint, Function1 function1, int mask, Object marker) {
        if ((mask & 2) != 0) {
            function1 = (Function1) NoOpDoubleDefault.INSTANCE;
        }
        return formatNumber(number, digitsAfterPoint, function1);
    }

    public static final String formatNumber(double number, int digitsAfterPoint, Function1<? super Double, Unit> correctNumber) {
        Intrinsics.checkNotNullParameter(correctNumber, "correctNumber");
        // NaN shows as a dash, and the callback is not called.
        if (Double.isNaN(number)) {
            return "-";
        }
        String separator = ApiManager.INSTANCE.getQuoteManager().isNumberGroupingEnabled() ? "," : null;
        if (separator == null) {
            separator = "";
        }
        String digitsGroup = separator;
        double res = truncate(number, digitsAfterPoint);
        // The callback receives the truncated value, the same number the string shows, before the
        // string is built.
        correctNumber.invoke(Double.valueOf(res));
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.getDefault(), "%" + digitsGroup + '.' + digitsAfterPoint + 'f', Arrays.copyOf(new Object[]{Double.valueOf(res)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    // Default-argument overload: bit 2 selects the no-op callback, bit 4 a null rounding mode.
    public static String formatNumber(double number, int digitsAfterPoint, Function1 function1, RoundingMode roundingMode, int mask, Object marker) {
        if ((mask & 2) != 0) {
            function1 = (Function1) NoOpDouble.INSTANCE;
        }
        if ((mask & 4) != 0) {
            // A null mode reaches round, where it takes the Math.round branch.
            roundingMode = null;
        }
        return formatNumber(number, digitsAfterPoint, function1, roundingMode);
    }

    public static final String formatNumber(double number, final int digitsAfterPoint, Function1<? super Double, Unit> correctNumber, RoundingMode roundingMode) {
        Intrinsics.checkNotNullParameter(correctNumber, "correctNumber");
        if (Double.isNaN(number)) {
            return "-";
        }
        String separator = ApiManager.INSTANCE.getQuoteManager().isNumberGroupingEnabled() ? "," : null;
        if (separator == null) {
            separator = "";
        }
        String digitsGroup = separator;
        // Unlike the three-argument form, this one rounds by roundingMode instead of truncating:
        // 1.239 at 2 digits with a null mode gives 1.24.
        double res = round(number, digitsAfterPoint, roundingMode);
        correctNumber.invoke(Double.valueOf(res));
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format(Locale.getDefault(), "%" + digitsGroup + '.' + digitsAfterPoint + 'f', Arrays.copyOf(new Object[]{Double.valueOf(res)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    // Default-argument overload: bit 2 selects RoundingMode.DOWN, bit 4 the no-op callback.
    public static String formatNumber(BigDecimal bigDecimal, int digitsAfterPoint, RoundingMode roundingMode, Function1 function1, int mask, Object marker) {
        if ((mask & 2) != 0) {
            roundingMode = RoundingMode.DOWN;
        }
        if ((mask & 4) != 0) {
            function1 = (Function1) NoOpBigDecimal.INSTANCE;
        }
        return formatNumber(bigDecimal, digitsAfterPoint, roundingMode, function1);
    }

    public static final String formatNumber(BigDecimal number, int digitsAfterPoint, RoundingMode roundMode, Function1<? super BigDecimal, Unit> correctNumber) {
        Intrinsics.checkNotNullParameter(number, "<this>");
        Intrinsics.checkNotNullParameter(roundMode, "roundMode");
        Intrinsics.checkNotNullParameter(correctNumber, "correctNumber");
        // The BigDecimal is scaled before the callback, so the callback and the string see the
        // same scaled value. No NaN check is needed, since a BigDecimal cannot be NaN.
        BigDecimal scaled = scale(number, digitsAfterPoint, roundMode);
        correctNumber.invoke(scaled);
        String separator = ApiManager.INSTANCE.getQuoteManager().isNumberGroupingEnabled() ? "," : null;
        if (separator == null) {
            separator = "";
        }
        String digitsGroup = separator;
        BigDecimal value = scaled;
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Passing the BigDecimal itself to %f formats its decimal digits exactly, with no
        // conversion to double.
        String format = String.format(Locale.getDefault(), "%" + digitsGroup + '.' + digitsAfterPoint + 'f', Arrays.copyOf(new Object[]{value}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        return format;
    }

    // Default-argument overload: bit 2 selects RoundingMode.DOWN.
    public static BigDecimal scale(BigDecimal bigDecimal, int digitsAfterPoint, RoundingMode roundingMode, int mask, Object marker) {
        if ((mask & 2) != 0) {
            roundingMode = RoundingMode.DOWN;
        }
        return scale(bigDecimal, digitsAfterPoint, roundingMode);
    }

    public static final BigDecimal scale(BigDecimal number, int digitsAfterPoint, RoundingMode roundMode) {
        Intrinsics.checkNotNullParameter(number, "<this>");
        Intrinsics.checkNotNullParameter(roundMode, "roundMode");
        // setScale rounds by roundMode when digits are dropped and pads with zeros when they are
        // added. At 2 digits, 1.239 gives 1.23 with DOWN and 1.24 with HALF_UP, while 1.2 gives
        // 1.20. UNNECESSARY throws ArithmeticException when digits would be dropped.
        BigDecimal scale = number.setScale(digitsAfterPoint, roundMode);
        Intrinsics.checkNotNullExpressionValue(scale, "this.setScale(digitsAfterPoint, roundMode)");
        return scale;
    }

    public static final float dpToPx(double number) {
        // System display metrics are used, not a per-context
        // configuration.
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float) number, Resources.getSystem().getDisplayMetrics());
        return applyDimension;
    }

    public static final float dpToPx(int number) {
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, number, Resources.getSystem().getDisplayMetrics());
        return applyDimension;
    }

    public static final float spToPx(int number) {
        // The user's font scale applies.
        float applyDimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, number, Resources.getSystem().getDisplayMetrics());
        return applyDimension;
    }

    public static final BigDecimal toScaledBigDecimal(double number, int precision) {
        // Going through String.valueOf uses the double's shortest decimal form, so 0.1 becomes 0.1
        // rather than its long binary expansion. DOWN then drops the extra digits, giving 1.23 for
        // 1.2399 at precision 2. NaN and infinities make the BigDecimal constructor throw
        // NumberFormatException.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(number)).setScale(precision, RoundingMode.DOWN);
        Intrinsics.checkNotNullExpressionValue(bigDecimal, "this.toBigDecimal().setS…Point, RoundingMode.DOWN)");
        return bigDecimal;
    }

    public static final int signColor(double number, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Negative values use the negative-colour attribute and positive ones the positive one.
        // Zero, including -0.0, uses the zero one, and NaN fails both tests and also gets the zero
        // colour.
        return number < 0.0d ? ContextKt.resolveAttributeData(context, R.attr.color_number_negative, null, false, 6, null) : ContextKt.resolveAttributeData(context, number > 0.0d ? R.attr.color_number_positive : R.attr.color_number_zero, null, false, 6, null);
    }

    public static final int signColor(Integer number, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A null number counts as zero; otherwise the int is compared after widening to double,
        // with the same three outcomes.
        return number == null ? ContextKt.resolveAttributeData(context, R.attr.color_number_zero, null, false, 6, null) : ((double) number.intValue()) < 0.0d ? ContextKt.resolveAttributeData(context, R.attr.color_number_negative, null, false, 6, null) : ContextKt.resolveAttributeData(context, ((double) number.intValue()) > 0.0d ? R.attr.color_number_positive : R.attr.color_number_zero, null, false, 6, null);
    }

    public static final int signColor(BigDecimal number, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (number == null) {
            return ContextKt.resolveAttributeData(context, R.attr.color_number_zero, null, false, 6, null);
        }
        // compareTo ignores scale and returns -1, 0 or 1, so 0.00 counts as zero.
        double doubleValue = number.compareTo(BigDecimal.ZERO);
        return doubleValue < 0.0d ? ContextKt.resolveAttributeData(context, R.attr.color_number_negative, null, false, 6, null) : ContextKt.resolveAttributeData(context, doubleValue > 0.0d ? R.attr.color_number_positive : R.attr.color_number_zero, null, false, 6, null);
    }

    // Applies an alpha given in percent (clamped to 0..100) to the color.
    public static final int withAlphaPercent(int color, int alpha) {
        // Example: 50 percent gives 50 * 255 / 100 = 127 in integer division, 150 clamps to 100
        // and gives 255, and -10 gives 0. Only the alpha byte of color changes.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(color, (Math.min(100, Math.max(0, alpha)) * 255) / 100);
    }

    public static final Integer roundOrNull(float number) {
        Integer valueOf;
        Float it = Float.valueOf(number);
        // NaN becomes null. Other values use Math.round, which rounds halves up (2.5 to 3, -2.5 to
        // -2) and clamps infinities to the int limits.
        if (Float.isNaN(it.floatValue())) {
            valueOf = null;
        } else {
            valueOf = Integer.valueOf(Math.round(it.floatValue()));
        }
        return valueOf;
    }

    public static final boolean isFloatingPoint(Number number) {
        Intrinsics.checkNotNullParameter(number, "<this>");
        // Only boxed Float and Double count; a BigDecimal with a fraction returns false.
        return (number instanceof Float) || (number instanceof Double);
    }

    public static final boolean isNegative(Number number) {
        Intrinsics.checkNotNullParameter(number, "<this>");
        // The test goes through doubleValue, so -0.0 and NaN are not negative.
        return number.doubleValue() < 0.0d;
    }

    public static final String formatAbbreviated(double number, int digitsAfterPoint) {
        // The absolute value picks the suffix, so negatives are abbreviated too, and each branch
        // truncates through the mask-2 overload. At 2 digits, 1234567 gives 1.23M and -2500 gives
        // -2.50K; below 1000 no suffix is added.
        double av = Math.abs(number);
        if (av >= 1.0E12d) {
            return formatNumber(number / 1000000000000L, digitsAfterPoint, (Function1) null, 2, (Object) null) + 'T';
        }
        if (av >= 1.0E9d) {
            return formatNumber(number / 1000000000, digitsAfterPoint, (Function1) null, 2, (Object) null) + 'B';
        }
        if (av >= 1000000.0d) {
            return formatNumber(number / 1000000, digitsAfterPoint, (Function1) null, 2, (Object) null) + 'M';
        }
        if (av >= 1000.0d) {
            return formatNumber(number / 1000, digitsAfterPoint, (Function1) null, 2, (Object) null) + 'K';
        }
        return formatNumber(number, digitsAfterPoint, (Function1) null, 2, (Object) null);
    }

    public static final String toHexColor(int color) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // Masking with 0xFFFFFF drops the alpha byte, and %06X pads to six upper-case hex digits,
        // so 0x80336699 gives #336699.
        String format = String.format("#%06X", Arrays.copyOf(new Object[]{Integer.valueOf(color & 16777215)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return format;
    }

    // The names other screens use for the same number formatting.

    /** Formats an amount with the given decimals; correctNumber sees the value (formatNumber). */
    public static final String formatAmount(double number, int digitsAfterPoint, Function1<? super Double, Unit> correctNumber) {
        return formatNumber(number, digitsAfterPoint, correctNumber);
    }

    /** formatNumber's default-argument form (bit 4: no correctNumber callback). */
    public static String formatDecimal(double number, int digitsAfterPoint, Function1 correctNumber, int mask, Object unused) {
        // The mask reaches the five-argument formatNumber, which reads only bit 2.
        return formatNumber(number, digitsAfterPoint, correctNumber, mask, unused);
    }

    /** formatNumber's default-argument form (bit 4: no correctNumber callback). */
    public static String formatValue(double number, int digitsAfterPoint, Function1 correctNumber, int mask, Object unused) {
        return formatNumber(number, digitsAfterPoint, correctNumber, mask, unused);
    }

    /** A percentage with the given decimals (formatNumber's default-argument form). */
    public static String formatAsPercentWith2(double number, int digitsAfterPoint, Function1 correctNumber, int mask, Object unused) {
        // The output equals formatNumber's, with no percent sign added and no scaling.
        return formatNumber(number, digitsAfterPoint, correctNumber, mask, unused);
    }

    /** dp to pixels (the same as dpToPx). */
    public static final float toPx(int dp) {
        return dpToPx(dp);
    }

    /** The colour with an alpha given in percent (the same as withAlphaPercent). */
    public static final int withAlpha(int color, int alphaPercent) {
        return withAlphaPercent(color, alphaPercent);
    }

}
