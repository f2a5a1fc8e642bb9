/*
 * Extends SignColors with primary, info, text and accent color getters, the same four that
 * ExtendedSignColors adds, but without signColorOf. WideSignColorsDefaults forwards each signOf
 * overload to SignColorsDefaults and rejects a null BigDecimal first.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface WideSignColors extends SignColors {

    int primaryColor();

    int infoColor();

    int textColor();

    int accentColor();

    final class WideSignColorsDefaults {
        public static int signOf(WideSignColors wideSignColors, double value) {
            return SignColors.SignColorsDefaults.signOf(wideSignColors, value);
        }

        public static int signOf(WideSignColors wideSignColors, Integer value) {
            return SignColors.SignColorsDefaults.signOf(wideSignColors, value);
        }

        public static int signOf(WideSignColors wideSignColors, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf(wideSignColors, value);
        }
    }
}
