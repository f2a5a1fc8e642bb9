/*
 * Adds a single primaryColor getter to SignColors. PlainSignColorsDefaults forwards each signOf
 * overload to SignColorsDefaults; there a null Integer maps to zeroColor, while a null BigDecimal
 * throws on the check below.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface PlainSignColors extends SignColors {

    int primaryColor();

    final class PlainSignColorsDefaults {
        public static int signOf(PlainSignColors plainSignColors, double value) {
            return SignColors.SignColorsDefaults.signOf(plainSignColors, value);
        }

        public static int signOf(PlainSignColors plainSignColors, Integer value) {
            return SignColors.SignColorsDefaults.signOf(plainSignColors, value);
        }

        public static int signOf(PlainSignColors plainSignColors, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf(plainSignColors, value);
        }
    }
}
