/*
 * Declares a sign color contract that adds primary, info, text, accent, warning, success, error
 * and highlight colors to SignColors, plus a signColorOf keyed by BigDecimal. Its defaults holder
 * only forwards the three signOf overloads to SignColorsDefaults, so implementers must supply
 * every color getter and signColorOf themselves.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface DetailedSignColors extends SignColors {

    int primaryColor();

    int infoColor();

    int signColorOf(BigDecimal value);

    int textColor();

    int accentColor();

    int warningColor();

    int successColor();

    int errorColor();

    int highlightColor();

    final class DetailedSignColorsDefaults {
        public static int signOf(DetailedSignColors detailedSignColors, double value) {
            return SignColors.SignColorsDefaults.signOf(detailedSignColors, value);
        }

        public static int signOf(DetailedSignColors detailedSignColors, Integer value) {
            return SignColors.SignColorsDefaults.signOf(detailedSignColors, value);
        }

        public static int signOf(DetailedSignColors detailedSignColors, BigDecimal value) {
            // Null is refused here with an exception before forwarding.
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf(detailedSignColors, value);
        }
    }
}
