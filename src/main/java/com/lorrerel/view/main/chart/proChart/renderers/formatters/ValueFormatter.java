package com.lorrerel.view.main.chart.proChart.renderers.formatters;

public interface ValueFormatter {

    /**
     * Holds the shared default that implementations delegate to, because roundToTick itself has no
     * body here.
     */
    final class Defaults {
        /**
         * Default implementation of roundToTick: returns the value unchanged.
         */
        public static double identity(ValueFormatter valueFormatter, double value) {
            return value;
        }
    }
    
    
    /**
     * Format a raw value into a display string.
     */
    String format(double value);

    /**
     * Round a value to the nearest tick.
     * Default implementation returns the value as-is.
     */
     double roundToTick(double value);
}
