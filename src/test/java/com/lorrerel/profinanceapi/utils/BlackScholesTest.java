package com.lorrerel.profinanceapi.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 33 (options master): the option prices, parity and implied volatility the chain and P/L chart use. */
public class BlackScholesTest {
    private final BlackScholes bs = BlackScholes.INSTANCE;

    @Test
    public void pricesTextbookCallsAndPutsAndKeepsPutCallParity() {
        // S 100, K 100, r 5 %, sigma 20 %, one year (365 days): call 10.4506, put 5.5735.
        assertEquals(10.4506, bs.price(true, 0, 100, 100, 365, 0.20, 0.05), 1e-3);
        assertEquals(5.5735, bs.price(false, 0, 100, 100, 365, 0.20, 0.05), 1e-3);
        // S 42, K 40, r 10 %, sigma 20 %, half a year: call 4.76, put 0.81.
        assertEquals(4.759, bs.price(true, 182.5, 42, 40, 365, 0.20, 0.10), 1e-2);
        assertEquals(0.809, bs.price(false, 182.5, 42, 40, 365, 0.20, 0.10), 1e-2);

        // C - P = S - K e^(-rT) at any strike, here a quarter of a year (91.25 days) at r 3 %.
        double t = (365 - 273.75) / 365.0;
        for (double k : new double[]{80, 95, 100, 110, 130}) {
            double call = bs.price(true, 273.75, 100, k, 365, 0.35, 0.03);
            double put = bs.price(false, 273.75, 100, k, 365, 0.35, 0.03);
            assertEquals("parity at strike " + k, 100 - k * Math.exp(-0.03 * t), call - put, 1e-4);
        }
    }

    @Test
    public void impliedVolatilityRecoversTheSigmaThatPricedTheOption() {
        double[][] cases = {  // strike, sigma
                {100, 0.20}, {90, 0.35}, {120, 0.15}, {100, 0.60}};
        for (double[] c : cases) {
            for (boolean isCall : new boolean[]{true, false}) {
                double premium = bs.price(isCall, 0, 100, c[0], 365, c[1], 0.05);
                double iv = bs.impliedVolatility(365, 0, 100, c[0], 0.05, premium, isCall);
                assertEquals((isCall ? "call" : "put") + " K " + c[0], c[1], iv, 1e-3);
            }
        }
    }
}
