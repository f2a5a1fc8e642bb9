/*
 * Extends SignColors with primary, info, text and accent colors and a signColorOf keyed by int.
 * ExtendedSignColorsDefaults forwards signOf to SignColorsDefaults and also supplies signColorOf,
 * which ExtendedSignColorsImpl delegates to.
 */
package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

public interface ExtendedSignColors extends SignColors {

    int primaryColor();

    int signColorOf(int index);

    int infoColor();

    int textColor();

    int accentColor();

    final class ExtendedSignColorsDefaults {
        public static int signOf(ExtendedSignColors extendedSignColors, double value) {
            return SignColors.SignColorsDefaults.signOf(extendedSignColors, value);
        }

        public static int signColorOf(ExtendedSignColors extendedSignColors, int index) {
            // Only index 0 maps to textColor; every other index, such as 1 or -1, maps to
            // accentColor, so no value is out of range.
            return (index == 0) ? extendedSignColors.textColor() : extendedSignColors.accentColor();
        }

        public static int signOf(ExtendedSignColors extendedSignColors, Integer value) {
            return SignColors.SignColorsDefaults.signOf(extendedSignColors, value);
        }

        public static int signOf(ExtendedSignColors extendedSignColors, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf(extendedSignColors, value);
        }
    }
}
