/*
 * Contract for named tree nodes that lay themselves out within rectangles.
 */
package com.lorrerel.view.main.heatmap.model;

import android.graphics.RectF;

public interface LayoutNode {
    int getChildCount();

    String getName();

    void layout(RectF inRect, RectF parentRect, boolean showLabel);
}
