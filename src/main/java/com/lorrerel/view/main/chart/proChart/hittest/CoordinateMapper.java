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
     * DefaultImpls only forwards to the interface method, for callers that use the static form.
     */
    final class DefaultImpls {
        public static float indexToX(CoordinateMapper mapper, double index) {
            return mapper.indexToX(index);
        }
    }
}
