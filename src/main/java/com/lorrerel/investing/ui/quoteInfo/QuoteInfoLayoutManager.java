/*
 * Grid layout manager with the given span count that reports it cannot scroll vertically, so the
 * list never scrolls on its own.
 */
package com.lorrerel.investing.ui.quoteInfo;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

public final class QuoteInfoLayoutManager extends GridLayoutManager {
  QuoteInfoLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
  }

  @Override
  public boolean canScrollVertically() {
    return false;
  }
}
