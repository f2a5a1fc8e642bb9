package com.lorrerel.profinanceapi.utils;

import com.lorrerel.profinanceapi.model2.SymbolInfo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberUtils {
    private static DecimalFormat decimalFormat;

    // Counts the significant decimal places of the value, up to nine.
    public static byte getLastDigit(double value) {
        if (value == 0.0d) {
            return (byte) 0;
        }
        long abs = Math.abs((long) (value * ((double) powerOfTen(10))));
        if (abs < 1) {
            return (byte) 0;
        }
        // Adding 1 absorbs a one-unit truncation such as 2499999999 before the tenth digit is
        // dropped.
        long remaining = (1 + abs) / 10;
        for (int i = 9; i >= 0; i--) {
            if (remaining % 10 != 0) {
                return (byte) i;
            }
            remaining /= 10;
        }
        return (byte) 0;
    }

    public static double roundDownToStep(double value, double step) {
        // The nudge keeps float noise from losing a step: 0.3/0.1 is 2.9999999999999996, which
        // would floor to 2 instead of 3. Zero and NaN pass through.
        return (value == 0.0d || Double.isNaN(value)) ? value : Math.floor((value + 1.0E-11d) / step) * step;
    }

    public static synchronized double setFractionDigits(double value, int maxDigits, int minDigits) {
        if (decimalFormat == null) {
            initFormatter();
            decimalFormat.setRoundingMode(RoundingMode.DOWN);
        }
        decimalFormat.setMaximumFractionDigits(maxDigits);
        decimalFormat.setMinimumFractionDigits(minDigits);
        return value;
    }


    public static int getNonNegativeScale(BigDecimal valueDecimal) {
        int scale = valueDecimal.scale();
        return scale <= 0 ? 0 : scale;
    }

    public static long powerOfTen(int scale) {
        long result = 1;
        for (int i = 0; i < scale; i++) {
            result *= 10;
        }
        return result;
    }

    public static String roundAndFormat(double value, double step, int digits) {
        return formatWithDigits(roundNearestToStep(value, step), digits, digits);
    }

    public static String roundToStepAndFormat(double value, double step, int digits, RoundingMode roundingMode) {
        // The formatter truncates, so the nudge stops a value just under a step multiple from
        // printing one digit low.
        double roundedPrice = roundDownToStep(value, step) + 1.0E-11d;
        // The 2e-11 tolerance ignores the nudge itself. For example, 1.23 with step 0.1 rounds up
        // to 1.3, but 1.2 stays 1.2.
        if (roundingMode == RoundingMode.UP && value - roundedPrice > 2.0E-11d) {
            roundedPrice += step;
        }
        return formatWithDigits(roundedPrice, digits, digits);
    }

    public static synchronized String formatDouble(double value, int digits) {
        return formatWithDigits(value, digits + 2, digits);
    }

    public static synchronized String formatDecimal(BigDecimal value, int digits) {
        return formatDecimalRange(value, digits + 2, digits, false);
    }

    public static synchronized String formatDecimalRange(BigDecimal value, int maxDigits, int minDigits, boolean trailingZeros) {
        // Only configures the shared formatter's digit limits and returns value unchanged. It must
        // run before format, under the same lock.
        BigDecimal applied =
                applyFractionDigits(value, maxDigits, minDigits);
        return decimalFormat.format(applied);
    }

    public static synchronized String formatDecimalFixed(BigDecimal value, int digits, boolean trailingZeros) {
        return formatDecimalRange(value, digits, 0, trailingZeros);
    }

    public static String formatForInstrument(BigDecimal value, SymbolInfo symbolInfo, Integer overrideFractionDigits) {
        int digits;
        // Quantities use lot or plain quantity decimals depending on the quote manager's setting.
        // Equal min and max give a fixed digit count.
        if (com.lorrerel.profinanceapi.ApiManager.INSTANCE.getQuoteManager().getAmountInLots()) {
            digits = symbolInfo.getLotDecimalsFor(overrideFractionDigits);
        } else {
            digits = symbolInfo.getQtyDecimalsFor(overrideFractionDigits);
        }
        return formatDecimalRange(value, digits, digits, false);
    }

    public static synchronized BigDecimal applyFractionDigits(BigDecimal value, int maxDigits, int minDigits) {
        if (decimalFormat == null) {
            initFormatter();
        }
        decimalFormat.setMaximumFractionDigits(maxDigits);
        decimalFormat.setMinimumFractionDigits(minDigits);
        return value;
    }

    public static BigDecimal floorToStep(BigDecimal val, BigDecimal step) {
        // Zero and negative values are returned unchanged, not floored. For example, 7.35 with
        // step 0.1 gives 7.3.
        if (val.compareTo(BigDecimal.ZERO) <= 0) {
            return val;
        }
        return val.divide(step, 0, RoundingMode.FLOOR).multiply(step);
    }

    public static BigDecimal roundToStepMode(BigDecimal value, BigDecimal roundingStep, RoundingMode roundingMode) {
        BigDecimal floored = floorToStep(value, roundingStep);
        // UP adds one step only when a positive remainder exists: 7.35 gives 7.4, and 7.3 stays
        // 7.3.
        return roundingMode == RoundingMode.UP && value.subtract(floored).compareTo(BigDecimal.ZERO) > 0 ? floored.add(roundingStep) : floored;
    }

    public static synchronized void resetFormatter() {
        // The next formatting call rebuilds the formatter with the current locale and grouping
        // setting.
        decimalFormat = null;
    }

    public static double roundNearestToStep(double value, double step) {
        if (value == 0.0d || Double.isNaN(value)) {
            return value;
        }
        // Nudging away from zero makes halves round symmetrically: -2.5 with step 1 gives -3,
        // where Math.round alone gives -2.
        return Math.round((value >= 0.0d ? value + 1.0E-11d : value - 1.0E-11d) / step) * step;
    }

    public static synchronized String formatFixed(double value, int digits) {
        return formatWithDigits(value, digits, 0);
    }

    /**
     * A price with at most the tick group's precision and at least the decimals valid at that price
     * (SymbolInfo.getPriceDecimalsAt), as the chart's position lines label it.
     */
    public static String formatNumber(double value, int precision, byte digits) {
        return formatWithDigits(value, precision, digits);
    }

    public static synchronized String formatWithDigits(double value, int maxDigits, int minDigits) {
        double fractionDigits = setFractionDigits(value, maxDigits, minDigits);
        return decimalFormat.format(fractionDigits);

    }

    public static BigDecimal roundHalfUpToStep(BigDecimal value, BigDecimal roundingStep) {
        // equals is scale-sensitive, so only a scale-0 zero takes this shortcut.
        if (value.equals(BigDecimal.ZERO)) {
            return value;
        }
        return divideHalfUp(value, roundingStep).setScale(0, RoundingMode.HALF_UP).multiply(roundingStep);
    }

    /**
     * The value counted in steps of the given size, half up: 35000 with step 100000 gives 0.35, so
     * a typed quantity becomes the stored lots (MarketOpr.setOperationAmount divides the same way).
     */
    public static BigDecimal roundToStep(BigDecimal value, BigDecimal step) {
        return divideHalfUp(value, step);
    }

    public static void initFormatter() {
        decimalFormat = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
        decimalFormat.setGroupingUsed(com.lorrerel.profinanceapi.ApiManager.INSTANCE.getQuoteManager().isNumberGroupingEnabled());
        // Every formatter output truncates toward zero rather than rounding.
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
    }

    public static boolean isZero(double value) {
        // Both bounds are exclusive, so exactly ±1e-11 counts as nonzero.
        return value > -1.0E-11d && value < 1.0E-11d;
    }

    /** Scale of the quotients of divideHalfUp. */
    private static final int DIVISION_SCALE = 10;

    public static boolean isNotNaN(double value) {
        return !Double.isNaN(value);
    }

    /**
     * False for null as well as for NaN.
     */
    public static boolean isNotNaN(Double value) {
        return value != null && !Double.isNaN(value);
    }

    /**
     * A finite value, neither NaN nor infinite.
     */
    public static boolean isValidNumber(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value);
    }

    public static boolean isNearZero(double value) {
        return isZero(value);
    }

    public static boolean nearlyEqual(Double value, double other) {
        return value != null && isZero(value - other);
    }

    /**
     * The decimal form of the double as it prints (0.1 gives 0.1, not its binary expansion); null
     * for null, NaN or an infinite value.
     */
    public static BigDecimal doubleToBigDecimal(Double value) {
        if (value == null || !isValidNumber(value)) {
            return null;
        }
        return BigDecimal.valueOf(value);
    }

    public static BigDecimal toBigDecimal(Double value) {
        return doubleToBigDecimal(value);
    }

    public static BigDecimal divideHalfUp(BigDecimal value, BigDecimal divisor) {
        return value.divide(divisor, DIVISION_SCALE, RoundingMode.HALF_UP);
    }

    /**
     * Divides with the larger of the operands' scales and DIVISION_SCALE, so no digit of either is
     * lost.
     */
    public static BigDecimal divideWithMaxScale(BigDecimal value, BigDecimal divisor) {
        int scale = Math.max(DIVISION_SCALE, Math.max(value.scale(), divisor.scale()));
        return value.divide(divisor, scale, RoundingMode.HALF_UP);
    }

    /**
     * Rounds away the binary noise of a double, to DIVISION_SCALE decimals; NaN and infinities pass
     * through.
     */
    public static double roundPrecise(double value) {
        if (!isValidNumber(value)) {
            return value;
        }
        return BigDecimal.valueOf(value).setScale(DIVISION_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    public static double roundToTick(double price, double tickSize) {
        return roundNearestToStep(price, tickSize);
    }

    /**
     * Null when both are null, otherwise the sum with a missing one counted as zero.
     */
    public static BigDecimal accumulate(BigDecimal total, BigDecimal value) {
        if (total == null) {
            return value;
        }
        return value == null ? total : total.add(value);
    }

    /** The same running sum for doubles: a null total starts at value. */
    public static Double accumulate(Double total, double value) {
        return total == null ? value : total + value;
    }

    /**
     * Equal in value whatever the scale (1.0 equals 1.00); two nulls are equal.
     */
    public static boolean isEqual(BigDecimal value, BigDecimal other) {
        if (value == null || other == null) {
            return value == other;
        }
        return value.compareTo(other) == 0;
    }

    /**
     * A cash amount: the value rounded half up to cents.
     */
    public static BigDecimal roundAmount(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }
}
