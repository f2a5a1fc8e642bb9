/*
 * Holds one immutable price label: its priority, value, layer, text, paint, label, size, gravity
 * and alpha. The natural ordering defined by compareWith sorts labels first by rank, then by
 * drawing key, then by value.
 */
package com.lorrerel.view.main.chart.proChart.hittest;

import androidx.annotation.NonNull;

import com.lorrerel.utils.canvas.PaintConfig;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PriceLabel implements Comparable<PriceLabel> {
    private final int alpha;
    private final int gravity;
    private final String text;
    private final PaintConfig paint;
    private final double value;
    private final int layer;
    private final String label;
    private final Float size;
    @NonNull
    private final PointerPriority priority;

    public PriceLabel(
            @NonNull PointerPriority drawPointerTypeEnum,
            double value, int layer,
            @NonNull String formatPriceValue,
            PaintConfig paint,
            String label, Float size,
            int gravity, int alpha) {

        this.priority = drawPointerTypeEnum;

        this.value = value;
        this.layer = layer;
        this.text = formatPriceValue;
        this.paint = paint;
        this.label = label;
        this.size = size;
        this.gravity = gravity;
        this.alpha = alpha;
    }


    /**
     * Takes a bit mask in which each set bit replaces an argument with a fixed default. 0x10 nulls
     * the paint, 0x20 nulls the label, 0x40 nulls the size, 0x80 sets gravity to -1 and 0x100 sets
     * alpha to 255. The final marker argument is ignored.
     */
    public PriceLabel(PointerPriority priority,
                      double value, int layer, String text, PaintConfig paint,
                      String label, Float size, int gravity, int alpha, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(priority, value, layer, text,
                (mask & 0x10) != 0 ? null : paint,
                (mask & 0x20) != 0 ? null : label,
                (mask & 0x40) != 0 ? null : size,
                (mask & 0x80) != 0 ? -1 : gravity,
                (mask & 0x100) != 0 ? 255 : alpha);
    }

    /**
     * Labels with different ranks sort by ascending rank, so rank 1 comes before rank 5. With
     * equal ranks, two drawing labels with different keys put the larger key first. Every other
     * equal-rank pair sorts by descending value: for values 10 and 20, this=10 gets
     * Double.compare(20,10)=1 and sorts after.
     */
    public int compareWith(@NonNull PriceLabel other) {

        if (priority.getPriority() == other.priority.getPriority()) {

            if (priority instanceof PointerPriority.DrawingPriority) {

                if (other.priority instanceof PointerPriority.DrawingPriority) {

                    if (((PointerPriority.DrawingPriority) priority).getKey() !=
                            (((PointerPriority.DrawingPriority) other.priority).getKey()))
                        return ((PointerPriority.DrawingPriority) priority).getKey() >= (((PointerPriority.DrawingPriority) other.priority).getKey()) ? -1 : 1;
                }

            }


            // The higher value sorts first; equal values return 0.
            return Double.compare(other.value, value);

        }

        // Reached only when the ranks differ, so this result is never 0.
        return Integer.compare(priority.getPriority(), other.priority.getPriority());

    }


    /**
     * Delegates to compareWith, so sorted collections of labels follow the same rank, key and
     * value order.
     */
    @Override
    public int compareTo(PriceLabel priceLabel) {
        return compareWith(priceLabel);
    }

    public final double getValue() {
        return value;
    }

    public final int getLayer() {
        return layer;
    }
    @NonNull
    public final String getText() {
        return text;
    }
    public final Float getSize() {
        return size;
    }
    public final int getGravity() {
        return gravity;
    }
    public final int getAlpha() {
        return alpha;
    }


}
