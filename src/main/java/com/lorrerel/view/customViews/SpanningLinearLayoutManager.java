/*
 * Lays out a non-scrolling list in which each item gets an equal share of the space inside the
 * padding: width in horizontal orientation, height in vertical. Each of the three ways of creating
 * layout params goes through applySpanSize. The size therefore comes from the current view size
 * and item count at the moment the params are made.
 */
package com.lorrerel.view.customViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.math.MathKt;

public final class SpanningLinearLayoutManager extends LinearLayoutManager {

  public SpanningLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  public SpanningLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  @Override
  public boolean canScrollHorizontally() {
    return false;
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }

  private final int getInnerWidth() {
    return getWidth() - getPaddingRight() - getPaddingLeft();
  }

  private final int getInnerHeight() {
    return getHeight() - getPaddingBottom() - getPaddingTop();
  }

  // Sizes every item so that all of them share the available space equally
  private final RecyclerView.LayoutParams applySpanSize(RecyclerView.LayoutParams layoutParams) {
    if (getOrientation() == 0) {
      layoutParams.width = MathKt.roundToInt((double) this.getInnerWidth() / (double) getItemCount());
    } else if (getOrientation() == 1) {
      layoutParams.height = MathKt.roundToInt((double) this.getInnerHeight() / (double) getItemCount());
    }

    return layoutParams;
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    RecyclerView.LayoutParams defaultLayoutParams = super.generateDefaultLayoutParams();
    return applySpanSize(defaultLayoutParams);
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(Context c, AttributeSet attrs) {
    RecyclerView.LayoutParams layoutParams = super.generateLayoutParams(c, attrs);
    return applySpanSize(layoutParams);
  }

  @Override
  public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
    RecyclerView.LayoutParams layoutParams = super.generateLayoutParams(lp);
    return this.applySpanSize(layoutParams);
  }
}
