package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

/**
 * Sign palette with six extra colors. Its signOf helpers forward unchanged to SignColorsDefaults
 * and keep its null and NaN rules.
 */
public interface FullSignColors extends SignColors {

    int primaryColor();

    int infoColor();

    int textColor();

    int accentColor();

    int warningColor();

    int successColor();

    final class FullSignColorsDefaults {
        public static int signOf(FullSignColors $receiver, double value) {
            return SignColors.SignColorsDefaults.signOf($receiver, value);
        }

        public static int signOf(FullSignColors $receiver, Integer value) {
            return SignColors.SignColorsDefaults.signOf($receiver, value);
        }

        public static int signOf(FullSignColors $receiver, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf($receiver, value);
        }
    }
}
