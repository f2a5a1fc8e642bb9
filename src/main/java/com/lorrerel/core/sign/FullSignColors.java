/*
 * Extends SignColors with primary, info, text, accent, warning and success color getters.
 * FullSignColorsDefaults adds no behavior of its own: its three signOf helpers pass straight to
 * SignColorsDefaults, and the BigDecimal one rejects null before doing so.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface FullSignColors extends SignColors {

    int primaryColor();

    int infoColor();

    int textColor();

    int accentColor();

    int warningColor();

    int successColor();

    final class FullSignColorsDefaults {
        public static int signOf(FullSignColors fullSignColors, double value) {
            return SignColors.SignColorsDefaults.signOf(fullSignColors, value);
        }

        public static int signOf(FullSignColors fullSignColors, Integer value) {
            return SignColors.SignColorsDefaults.signOf(fullSignColors, value);
        }

        public static int signOf(FullSignColors fullSignColors, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf(fullSignColors, value);
        }
    }
}
