/*
 * Defines the base mapping from a number's sign to one of three colors, which every other sign
 * interface here extends. SignColorsDefaults holds the shared logic that implementations call with
 * themselves, and it reads only zeroColor, positiveColor and negativeColor.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface SignColors {

    int zeroColor();

    int positiveColor();

    int negativeColor();

    int signOf(double value);

    int signOf(Integer value);

    int signOf(BigDecimal value);

    final class SignColorsDefaults {
        public static int signOf(SignColors signColors, double value) {
            // NaN and -0.0 fail both comparisons and fall through to zeroColor.
            return (value < 0.0) ? signColors.negativeColor() : (value > 0.0) ?
                    signColors.positiveColor() : signColors.zeroColor();
        }

        public static int signOf(SignColors signColors, Integer value) {
            // A null Integer counts as zero; otherwise it is unboxed and widened to double for the
            // comparisons.
            return (value == null) ? signColors.zeroColor() : (value < 0.0) ?
                    signColors.negativeColor() : (value > 0.0) ? signColors.positiveColor() :
                    signColors.zeroColor();
        }

        public static int signOf(SignColors signColors, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // compareTo ignores scale, so 0.00 gives 0 and zeroColor, while -0.01 gives -1 and
            // negativeColor.
            int comparison = value.compareTo(BigDecimal.ZERO);
            return (comparison < 0.0) ? signColors.negativeColor() : (comparison > 0.0) ?
                    signColors.positiveColor() : signColors.zeroColor();
        }
    }
}
