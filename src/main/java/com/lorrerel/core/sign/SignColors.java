package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

/**
 * Maps the sign of a number to one of three colors: negative, positive or zero.
 */
public interface SignColors {

    int zeroColor();

    int positiveColor();

    int negativeColor();

    int signOf(double value);

    int signOf(Integer value);

    int signOf(BigDecimal value);

    final class SignColorsDefaults {
        /**
         * NaN fails both comparisons and -0.0 is not below 0.0, so both give zeroColor.
         */
        public static int signOf(SignColors $receiver, double value) {
            return (value < 0.0) ? $receiver.negativeColor() : (value > 0.0) ?
                    $receiver.positiveColor() : $receiver.zeroColor();
        }

        /**
         * A null value is treated as zero.
         */
        public static int signOf(SignColors $receiver, Integer value) {
            return (value == null) ? $receiver.zeroColor() : (value < 0.0) ?
                    $receiver.negativeColor() : (value > 0.0) ? $receiver.positiveColor() :
                    $receiver.zeroColor();
        }

        public static int signOf(SignColors $receiver, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            // compareTo ignores scale, so 0.00 and 0 both give zeroColor.
            int comparison = value.compareTo(BigDecimal.ZERO);
            return (comparison < 0.0) ? $receiver.negativeColor() : (comparison > 0.0) ?
                    $receiver.positiveColor() : $receiver.zeroColor();
        }
    }
}
