package com.lorrerel.view.main.chart.proChart.hittest;

/**
 * Converts between screen pixels and chart index or price.
 */
public interface CoordinateMapper {
    double xToIndex(float x);

    float indexToX(double index);

    float indexToX(int index);

    double yToPrice(float y);

    float priceToY(double price);

    double scaleValue(double value);

    float barCenterX(double timeBars);

    /**
     * The x of a value of the horizontal axis. On a bar axis that is the bar's center; a mapper
     * whose axis holds values (the option chart's underlier price) overrides it.
     */
    default float valueToX(double value) {
        return barCenterX(value);
    }

    /** The width that a span of the horizontal axis takes on screen. */
    default float valueToWidth(double value) {
        return Math.abs(valueToX(value) - valueToX(0.0d));
    }

    /**
     * DefaultImpls only forwards to the interface method, for callers that use the static form.
     */
    final class DefaultImpls {
        public static float indexToX(CoordinateMapper mapper, double index) {
            return mapper.indexToX(index);
        }
    }
}
