/*
 * Hands out one shared BigDecimal of minus one, scale zero, through a stateless singleton; callers
 * receive the same instance each time.
 */
package com.lorrerel.profinanceapi.utils;

import java.math.BigDecimal;

public final class MinusOneProvider {
    public static final MinusOneProvider INSTANCE = new MinusOneProvider();
    private static final BigDecimal MINUS_ONE = new BigDecimal(-1);

    private MinusOneProvider() {
    }

    public final BigDecimal getMinusOne() {
        return MINUS_ONE;
    }
}
