/*
 * Gives typed access to a chart layout with a ConstraintLayout root, holding a LinearChart, the
 * root and a title text. bind requires only the chart; the title may be absent and is then stored
 * as null.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.linearChart.LinearChart;

public final class ChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearChart chart;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * May be null when the layout has no view with this id, so callers must check before use.
   */
  @Nullable
  public final TextView txtTitle;

  private ChartBinding(@NonNull ConstraintLayout rootView, @NonNull LinearChart chart,
      @NonNull ConstraintLayout contentLayout, @Nullable TextView txtTitle) {
    this.rootView = rootView;
    this.chart = chart;
    this.contentLayout = contentLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chart;
      LinearChart chart = rootView.findViewById(id);
      if (chart == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Optional view: may be null, so it is not checked
      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);

      // The title lookup cannot break out of the block, so the only error path is a missing chart,
      // and id at the throw is always R.id.chart.
      return new ChartBinding((ConstraintLayout) rootView, chart, contentLayout, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
