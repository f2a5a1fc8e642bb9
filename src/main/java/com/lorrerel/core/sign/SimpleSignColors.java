package com.lorrerel.core.sign;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;

/**
 * Three sign colors plus primaryColor. Every signOf helper forwards to SignColorsDefaults
 * unchanged.
 */
public interface SimpleSignColors extends SignColors {

    int primaryColor();

    final class SimpleSignColorsDefaults {
        public static int signOf(SimpleSignColors $receiver, double value) {
            return SignColorsDefaults.signOf($receiver, value);
        }

        public static int signOf(SimpleSignColors $receiver, Integer value) {
            return SignColorsDefaults.signOf($receiver, value);
        }

        public static int signOf(SimpleSignColors $receiver, BigDecimal value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return SignColorsDefaults.signOf($receiver, value);
        }
    }
}
