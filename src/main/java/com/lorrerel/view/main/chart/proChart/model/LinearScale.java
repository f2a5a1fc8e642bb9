/*
 * Identity scale: forward and inverse return their input unchanged. The base value stays null
 * here.
 */
package com.lorrerel.view.main.chart.proChart.model;

public class LinearScale
{
    private Double baseValue;
    public final Double getBaseValue() {
        return baseValue;
    }
    public double forward(double value) {
        return value;
    }
    public double inverse(double normalized) {
        return normalized;
    }
}
