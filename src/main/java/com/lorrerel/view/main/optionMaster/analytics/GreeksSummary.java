/*
 * Mutable result record that GreeksCalculator fills by adding one position at a time. Every field
 * starts at 0.0, which is why the calculator can add to it without resetting it first. A field set
 * to NaN means that value is unavailable for the given positions, and it stays NaN through later
 * additions.
 */
package com.lorrerel.view.main.optionMaster.analytics;

public final class GreeksSummary {
    private double price;
    private double intrinsicValue;
    private double delta;
    private double gamma;
    private double vega;
    private double theta;
    private double rho;
    /**
     * Sum of the single quantity chosen by the chart type, over all positions.
     */
    private double chartValue;

    public final double getPrice() {
        return this.price;
    }

    public final void setPrice(double price) {
        this.price = price;
    }

    public final double getIntrinsicValue() {
        return this.intrinsicValue;
    }

    public final void setIntrinsicValue(double intrinsicValue) {
        this.intrinsicValue = intrinsicValue;
    }

    public final double getDelta() {
        return this.delta;
    }

    public final void setDelta(double delta) {
        this.delta = delta;
    }

    public final double getGamma() {
        return this.gamma;
    }

    public final void setGamma(double gamma) {
        this.gamma = gamma;
    }

    public final double getVega() {
        return this.vega;
    }

    public final void setVega(double vega) {
        this.vega = vega;
    }

    public final double getTheta() {
        return this.theta;
    }

    public final void setTheta(double theta) {
        this.theta = theta;
    }

    public final double getRho() {
        return this.rho;
    }

    public final void setRho(double rho) {
        this.rho = rho;
    }

    public final double getChartValue() {
        return this.chartValue;
    }

    public final void setChartValue(double chartValue) {
        this.chartValue = chartValue;
    }
}
