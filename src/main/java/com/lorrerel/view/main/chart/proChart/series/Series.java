/*
 * Indexed sequence of doubles with a length that callers iterate over.
 */
package com.lorrerel.view.main.chart.proChart.series;

public interface Series {

    double valueAt(int intersectionIndex);
    int size();
}
