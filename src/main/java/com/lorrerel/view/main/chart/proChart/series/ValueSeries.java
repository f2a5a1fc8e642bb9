/*
 * Mutable Series of doubles with moving average helpers. The constructor fills every slot with
 * NaN. setValue overwrites a slot only when the index is in range, append grows the list by one,
 * and valueAt returns NaN for any index outside the list.
 */
package com.lorrerel.view.main.chart.proChart.series;

import com.lorrerel.profinanceapi.utils.StringUnescaper.DoubleUtils;

import java.util.ArrayList;
import java.util.List;

public final class ValueSeries implements Series {
    private final List<Double> values;

    public ValueSeries(int size) {
        List<Double> nanList = new ArrayList<>(size);
        for (int index = 0; index < size; index++) {
            nanList.add(Double.NaN);
        }
        this.values = nanList;
    }

    @Override
    public double valueAt(int intersectionIndex) {
        if (intersectionIndex >= 0 && values.size() > intersectionIndex) {
            return values.get(intersectionIndex);
        }
        return Double.NaN;
    }

    public final double simpleAverage(int period, int index) {
        // It returns NaN when the window would start before index 0 or when the period is zero,
        // which avoids a division by zero.
        if (index < period - 1 || period == 0) {
            return Double.NaN;
        }
        double sum = 0.0;

        for (int index2 = 0; index2 < period; index2++) {
            double value = valueAt(index - index2);
            // A NaN entry adds nothing to the sum but still counts in the divisor: the values 3,
            // NaN and 6 with period 3 give 9 / 3 = 3.
            if (DoubleUtils.isNotNaN(value)) {
                sum += value;
            }
        }

        return sum / period;
    }

    // Seeded with the simple average, then updated from the previous value.
    public final double smoothedAverage(int period, int index, double prevValue) {
        // prevValue is read only after the seed index, so callers can pass anything for the first
        // period bars.
        if (index < period - 1) {
            return Double.NaN;
        }
        if (index == period - 1) {
            return simpleAverage(period, index);
        }

        // Period 3, previous value 6 and current value 3 give (6 * 2 + 3) / 3 = 5.
        return (prevValue * (period - 1) + valueAt(index)) / period;
    }

    @Override
    public int size() {
        return values.size();
    }

    public final void append(double value) {
        values.add(value);
    }

    public void setValue(int index, double value) {
        // An index outside the list is ignored without an error, so writes never change the size
        // of the series.
        if (values.size() > index && index >= 0) {
            values.set(index, value);
        }
    }
}
