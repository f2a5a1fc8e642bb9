/*
 * Maps values to their percent change from the base value, and back again.
 */
package com.lorrerel.view.main.chart.proChart.model;

public final class PercentScale extends LinearScale
{
    @Override
    public double forward(double value) {
        Double base = this.getBaseValue();
        if (base != null) {
            // Both a zero base and a null base make forward return 100, which avoids dividing by
            // zero.
            if (base == 0.0) {
                return 100.0;
            }
            return (value - base) / base * 100.0;
        } else {
            return 100.0;
        }
    }

    @Override
    public double inverse(double normalized) {
        Double base = this.getBaseValue();
        if (base != null) {
            // Inverse of forward: with base 100, 10 percent maps back to 110.
            return normalized * base / 100.0 + base;
        } else {
            return 0.0;
        }
    }
}
