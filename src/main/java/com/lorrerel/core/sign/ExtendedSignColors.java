package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

/**
 * Sign palette that also maps an integer index to a color through signColorOf.
 */
public interface ExtendedSignColors extends SignColors {

    int primaryColor();

    int signColorOf(int index);

    int infoColor();

    int textColor();

    int accentColor();

    final class ExtendedSignColorsDefaults {
        public static int signOf(ExtendedSignColors $receiver, double value) {
            return SignColors.SignColorsDefaults.signOf($receiver, value);
        }

        /**
         * Only index 0 gives textColor. Every other value, negatives included, gives accentColor.
         */
        public static int signColorOf(ExtendedSignColors $receiver, int index) {
            return (index == 0) ? $receiver.textColor() : $receiver.accentColor();
        }

        public static int signOf(ExtendedSignColors $receiver, Integer value) {
            return SignColors.SignColorsDefaults.signOf($receiver, value);
        }

        public static int signOf(ExtendedSignColors $receiver, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColors.SignColorsDefaults.signOf($receiver, value);
        }
    }
}
