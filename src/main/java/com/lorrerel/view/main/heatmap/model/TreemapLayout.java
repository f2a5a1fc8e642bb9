/*
 * Squarified treemap that gives each WeightedItem a rectangle whose area is proportional to its
 * weight, keeping cells close to square. layout turns the weights into fractions, and squarify
 * scales them to pixel areas. squarify then calls layoutRow repeatedly; each call fills one strip
 * along the shorter side of the remaining rect and shrinks that rect. The results are written into
 * each item's own rect in list order.
 */
package com.lorrerel.view.main.heatmap.model;

import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TreemapLayout {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final float aspectRatio(float first, float second) {
            // Longer side over shorter side, so 1 means square: (60, 50) gives 1.2.
            return first > second ? first / second : second / first;
        }

        private final float worstAspect(List<Float> rowWeights, float rowWeightsSum, float weight, float length, float bestRatioSoFar) {
            // The row's thickness if weight joined it: the total row area over the side length.
            // Each cell's extent along the side is its area divided by that thickness.
            float rowHeight = (rowWeightsSum + weight) / length;

            float worstAspectRatio = aspectRatio(rowHeight, weight / rowHeight);

            for (Number value : rowWeights) {
                // A zero weight cell has no extent along the row and does not bound the ratio.
                if (value.floatValue() == 0.0F) {
                    continue;
                }
                worstAspectRatio = Math.max(aspectRatio(rowHeight, value.floatValue() / rowHeight), worstAspectRatio);

                // Already worse than the best row so far, so the caller will reject the candidate
                // and the remaining cells need not be checked.
                if (worstAspectRatio > bestRatioSoFar) {
                    break;
                }
            }

            return worstAspectRatio;
        }

        // remainderRect is modified in place
        private final List<RectF> layoutRow(List<Float> weights, RectF rect, RectF remainderRect) {
            Orientation direction;
            float availableLength;
            // The strip runs along the shorter side: a 100x50 rect gives HORIZONTAL with
            // availableLength 50, which is a strip down the left edge.
            if (rect.width() >= rect.height()) {
                direction = Orientation.HORIZONTAL;
                availableLength = rect.height();
            } else {
                direction = Orientation.VERTICAL;
                availableLength = rect.width();
            }

            List<Float> cellWeights = new ArrayList<>();
            float bestRowAspectRatio = Float.MAX_VALUE;
            float cellWeightsSum = 0.0F;

            for (Number cellWeight : weights) {
                float weight = cellWeight.floatValue();
                float aspectRatio = worstAspect(cellWeights, cellWeightsSum, weight, availableLength, bestRowAspectRatio);

                // Adding this cell would make the row's worst cell less square, so the row closes
                // before it.
                if (aspectRatio > bestRowAspectRatio) {
                    break;
                }

                cellWeights.add(weight);
                cellWeightsSum += weight;
                bestRowAspectRatio = aspectRatio;
            }

            // Thickness of the finished strip. For a 100x50 rect at the origin with areas 3000 and
            // 2000, 3000 alone gives a ratio of 1.2 and adding 2000 gives 5. The row therefore
            // holds only 3000, rowLength is 60, and the cell is (0,0)-(60,50).
            float rowLength = cellWeightsSum / availableLength;
            float cellOffset = direction == Orientation.HORIZONTAL ? rect.top : rect.left;

            List<RectF> rects = new ArrayList<>();

            for (Number cellWeight : cellWeights) {
                // Each cell's extent along the side is its area over the strip thickness, and the
                // cells follow one another from the start of the strip.
                float endOffset = cellWeight.floatValue() / rowLength + cellOffset;

                RectF cellRect;
                switch (direction) {
                    case HORIZONTAL:
                        cellRect = new RectF(rect.left, cellOffset, rect.left + rowLength, endOffset);
                        break;
                    case VERTICAL:
                        cellRect = new RectF(cellOffset, rect.top, endOffset, rect.top + rowLength);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                rects.add(cellRect);

                cellOffset = endOffset;
            }

            switch (direction) {
                case HORIZONTAL:
                    // remainderRect may be rect itself, as it is in squarify. right still ends at
                    // the old right edge because width() is read after left has moved: new left +
                    // rowLength + (right − new left) − rowLength. In the example, the remainder is
                    // (60,0)-(100,50).
                    remainderRect.left = rect.left + rowLength;
                    remainderRect.top = rect.top;
                    remainderRect.right = rect.left + rowLength + rect.width() - rowLength;
                    remainderRect.bottom = rect.top + rect.height();
                    break;
                case VERTICAL:
                    remainderRect.left = rect.left;
                    remainderRect.top = rect.top + rowLength;
                    remainderRect.right = rect.left + rect.width();
                    remainderRect.bottom = rect.top + rowLength + rect.height() - rowLength;
                    break;
            }

            return rects;
        }

        private final List<RectF> squarify(List<Float> weights, RectF rect) {
            // Turns the fractions into pixel areas: in a 100x50 rect, 0.6 and 0.4 become 3000 and
            // 2000.
            float area = rect.width() * rect.height();
            List<Float> scaledWeights = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(weights, 10));
            for (Number weight : weights) {
                scaledWeights.add(weight.floatValue() * area);
            }
            List<Float> remainderWeights = CollectionsKt.toMutableList(scaledWeights);

            List<RectF> results = new ArrayList<>();

            // rect shrinks to the remaining area after every laid out row
            while (!remainderWeights.isEmpty()) {
                List<RectF> layoutRects = layoutRow(remainderWeights, rect, rect);
                results.addAll(layoutRects);

                for (RectF layoutRect : layoutRects) {
                    // Drops as many leading weights as the row placed, because layoutRow takes
                    // them from the front in order.
                    CollectionsKt.removeFirst(remainderWeights);
                }
            }

            return results;
        }

        public final void layout(List<? extends WeightedItem> items, RectF inRect) {
            double totalWeight = 0.0;
            for (WeightedItem item : items) {
                totalWeight += item.getWeight();
            }
            List<Float> weights = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
            for (WeightedItem item : items) {
                // Each weight becomes a fraction of the total, so the fractions add up to 1.
                weights.add((float) (item.getWeight() / totalWeight));
            }

            // Passes a copy, so squarify's shrinking leaves inRect untouched.
            List<RectF> rects = squarify(weights, new RectF(inRect));

            int index = 0;
            for (WeightedItem item : items) {
                // An item with no result rect keeps its previous rect.
                if (rects.size() > index) {
                    item.getRect().set(rects.get(index));
                }
                index++;
            }
        }

        public enum Orientation {
            HORIZONTAL,
            VERTICAL
        }
    }
}
