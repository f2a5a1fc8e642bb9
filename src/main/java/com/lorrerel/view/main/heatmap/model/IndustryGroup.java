/*
 * One labelled industry block of the heatmap, which collects StockTile items, keeps their summed
 * weight and lays them out inside its rect. layout shrinks the given rect by padding and a label
 * band. It then hands the remaining contentRect to TreemapLayout, which places the stocks in list
 * order, and lets each tile inset itself. Call sortStocks before layout to place the largest
 * stocks first; the header getters read the state that layout leaves behind.
 */
package com.lorrerel.view.main.heatmap.model;

import android.graphics.RectF;

import com.lorrerel.utils.extension.NumberFormatter;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class IndustryGroup implements WeightedItem, LayoutNode {
    /**
     * Running sum of the weights added through addStock; it is not recomputed if a tile's weight
     * changes later.
     */
    private double weight;

    private boolean hasLabel;

    private final String industryName;

    private List<StockTile> stocks;

    /**
     * Never assigned here; TreemapLayout.layout fills it through getRect when this group is among
     * its items, and getTotalHeight reads it.
     */
    private RectF rect;

    private RectF contentRect;

    /**
     * Starts at the 17 dp cap and changes only in layout with showLabel.
     */
    private float labelHeight;

    private final float maxLabelHeight;

    private final float labelRatio;

    private final float padding;

    public IndustryGroup(String industryName) {
        this.industryName = industryName;
        stocks = new ArrayList<>();
        rect = new RectF();
        contentRect = new RectF();
        labelHeight = NumberFormatter.dpToPx(17);
        maxLabelHeight = NumberFormatter.dpToPx(17);
        labelRatio = 0.25F;
        padding = NumberFormatter.dpToPx(1);
    }

    @Override
    public double getWeight() {
        return weight;
    }

    @Override
    public void layout(RectF inRect, RectF parentRect, boolean showLabel) {
        contentRect.set(inRect);
        hasLabel = false;

        if (showLabel) {
            // Left, right and bottom get padding only when they do not match the parent's edge
            // after roundOrNull, so blocks on the outer border sit flush with it; the top is
            // always padded.
            float left = inRect.left + (Intrinsics.areEqual(NumberFormatter.roundOrNull(inRect.left), NumberFormatter.roundOrNull(parentRect.left))
                    ? 0.0F
                    : padding);
            float right = inRect.right - (Intrinsics.areEqual(NumberFormatter.roundOrNull(inRect.right), NumberFormatter.roundOrNull(parentRect.right))
                    ? 0.0F
                    : padding);
            float top = inRect.top + padding;
            float bottom = inRect.bottom - (!Intrinsics.areEqual(NumberFormatter.roundOrNull(inRect.bottom), NumberFormatter.roundOrNull(parentRect.bottom))
                    ? padding
                    : 0.0F);
            // Float.max keeps the rect from inverting when the padding exceeds its width or
            // height.
            contentRect.set(left, top, Float.max(right, left), Float.max(top, bottom));

            float scaledLabelHeight = inRect.height() * labelRatio;
            float maxHeight = maxLabelHeight;
            // The label takes a quarter of the block height up to the cap: a 40 px tall block gets
            // a 10 px label, and a very tall one gets maxLabelHeight.
            labelHeight = scaledLabelHeight > maxHeight ? maxHeight : scaledLabelHeight;

            contentRect.set(
                    contentRect.left,
                    contentRect.top + labelHeight,
                    contentRect.right,
                    contentRect.bottom
            );

            hasLabel = true;
        }

        // Also runs when showLabel is false, in which case contentRect equals inRect.
        TreemapLayout.Companion.layout(stocks, contentRect);

        for (StockTile stockTile : stocks) {
            // Must follow the treemap pass, because layoutIn reads the rect that pass has just
            // set.
            stockTile.layoutIn(contentRect);
        }
    }

    public final void addStock(StockTile item) {
        stocks.add(item);

        weight += item.getWeight();
    }

    @Override
    public int getChildCount() {
        return stocks.size();
    }

    @Override
    public String getName() {
        return industryName;
    }

    @Override
    public RectF getRect() {
        return rect;
    }

    public final double getTotalWeight() {
        return weight;
    }

    public final List<StockTile> getStocks() {
        return stocks;
    }

    public final RectF getContentRect() {
        return contentRect;
    }

    public final float getLabelHeight() {
        return labelHeight;
    }

    public final float getMaxLabelHeight() {
        return maxLabelHeight;
    }

    public final boolean hasLabel() {
        return hasLabel;
    }

    /** The painter's names: the label band above the content rect, shown while hasLabel. */
    public final boolean isVisible() {
        return hasLabel;
    }

    public final RectF getHeaderBounds() {
        // Builds a new RectF on each call for the labelHeight band directly above contentRect; for
        // example, a content top of 30 and a label of 10 give top 20 and bottom 30.
        return new RectF(contentRect.left, contentRect.top - labelHeight, contentRect.right, contentRect.top);
    }

    public final float getHeaderHeight() {
        return labelHeight;
    }

    public final float getTotalHeight() {
        return rect.height();
    }

    public final List<StockTile> getInstruments() {
        return stocks;
    }

    public void sortStocks() {
        List<StockTile> stocks = this.stocks;
        if (stocks.size() > 1) {
            CollectionsKt.sortWith(stocks, (Comparator) new ItemWeightComparator());
        }
    }
}
