/*
 * An immutable legend entry that pairs a label text with an int color. Equality, hash and string
 * form use both fields, so entries with the same text but different colors are distinct.
 */
package com.lorrerel.view.main.chart.linearChart;

import java.util.Objects;

public final class LinearChartLegend {
    private final String text;
    private final int color;

    public LinearChartLegend(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public final String getText() {
        return text;
    }

    public final int getColor() {
        return color;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LinearChartLegend)) {
            return false;
        }
        LinearChartLegend other = (LinearChartLegend) o;
        // Objects.equals compares the texts by value and accepts two null texts.
        if (!Objects.equals(text, other.text)) {
            return false;
        }
        return color == other.color;
    }

    @Override
    public int hashCode() {
        // The text's hash times 31, plus the color's hash.
        return text.hashCode() * 31 + Integer.hashCode(color);
    }

    @Override
    public String toString() {
        return "LinearChartLegend(text=" + text + ", color=" + color + ")";
    }
}
