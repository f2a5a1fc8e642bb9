package com.lorrerel.view.main.heatmap.model;

import android.graphics.RectF;

/**
 * Item placed by TreemapLayout. The layout reads getWeight and writes into the returned rect in
 * place, so getRect must return the item's own mutable rect.
 */
public interface WeightedItem {
    double getWeight();

    RectF getRect();

    /** The area the painter and the hit test use (the painter's name for it); the laid-out rect by default. */
    default RectF getBounds() {
        return getRect();
    }
}
