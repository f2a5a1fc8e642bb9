/*
 * Extends SignColors with primary, info, text, accent and warning colors, plus two signColorOf
 * overloads, one for BigDecimal and one for double. The defaults holder covers only the signOf
 * overloads and forwards them to SignColorsDefaults, so signColorOf and the color getters are left
 * to implementers.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface ExtraSignColors extends SignColors {

    int primaryColor();

    int infoColor();

    int signColorOf(BigDecimal value);

    int signColorOf(double value);

    int textColor();

    int accentColor();

    int warningColor();

    final class ExtraSignColorsDefaults {
        public static int signOf(ExtraSignColors extraSignColors, double value) {
            return SignColors.SignColorsDefaults.signOf(extraSignColors, value);
        }

        public static int signOf(ExtraSignColors extraSignColors, Integer value) {
            return SignColors.SignColorsDefaults.signOf(extraSignColors, value);
        }

        public static int signOf(ExtraSignColors extraSignColors, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf(extraSignColors, value);
        }
    }
}
