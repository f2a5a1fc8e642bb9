/*
 * Maps values to their natural log relative to the base value, and back again.
 */
package com.lorrerel.view.main.chart.proChart.model;

public final class LogScale extends LinearScale
{
    @Override
    public double forward(double value) {
        Double base = this.getBaseValue();
        if (base != null) {
            // Replaces 0 with 1e-7, because log(0) would be negative infinity. Example: with base
            // 100, value 200 gives ln 2 ≈ 0.693.
            double safeValue = (value == 0.0) ? 1e-7 : value;
            return Math.log(safeValue / base);
        } else {
            return 0.0;
        }
    }

    @Override
    public double inverse(double normalized) {
        Double base = this.getBaseValue();
        if (base != null) {
            // Inverse of forward: with base 100, 0.693 maps back to about 200. A null base gives
            // 0.
            return base * Math.exp(normalized);
        } else {
            return 0.0;
        }
    }
}
