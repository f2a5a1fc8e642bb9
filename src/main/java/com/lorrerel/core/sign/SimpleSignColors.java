/*
 * Adds a primaryColor getter to SignColors, and SimpleSignColorsImpl implements it.
 * SimpleSignColorsDefaults forwards the three signOf overloads to SignColorsDefaults, checking a
 * BigDecimal for null first.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface SimpleSignColors extends SignColors {

    int primaryColor();

    final class SimpleSignColorsDefaults {
        public static int signOf(SimpleSignColors simpleSignColors, double value) {
            return SignColorsDefaults.signOf(simpleSignColors, value);
        }

        /**
         * A null Integer reaches SignColorsDefaults unchanged and yields zeroColor.
         */
        public static int signOf(SimpleSignColors simpleSignColors, Integer value) {
            return SignColorsDefaults.signOf(simpleSignColors, value);
        }

        public static int signOf(SimpleSignColors simpleSignColors, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColorsDefaults.signOf(simpleSignColors, value);
        }
    }
}
