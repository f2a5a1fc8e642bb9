/*
 * Declares a value-to-pixel scale with count, time and level; the Defaults setLevel and reset do
 * nothing.
 */
package com.lorrerel.view.main.chart.proChart.model;

public interface ChartScale {

    void reset();
    double toPixel(double value);
    double toValue(double value);
    int getCount();
    long getTime2();
    void setLevel(int level);


    final class Defaults {
        public static void setLevel(ChartScale chartScale, int level) {
        }

        public static void reset(ChartScale chartScale) {
        }
    }
}
