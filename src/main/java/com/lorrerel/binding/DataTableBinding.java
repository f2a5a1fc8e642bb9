/*
 * Gives typed access to a data table layout with a ConstraintLayout root: a list, two sortable
 * header cells, a chart container, a sort list frame, a placeholder and a progress bar. bind
 * checks each child by id in a fixed order. It returns a binding only when all seven are found;
 * otherwise it throws with the first missing view's name.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TextViewSort;

public final class DataTableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself, cast in bind, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout containerChartFragment;

  @NonNull
  public final RecyclerView dataList;

  @NonNull
  public final FrameLayout layoutSortList;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final TextViewSort txtTableHeaderColumn0;

  @NonNull
  public final TextViewSort txtTableHeaderColumn1;

  /**
   * Private, so instances only come from bind, after every child has passed its null check.
   */
  private DataTableBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout containerChartFragment,
      @NonNull RecyclerView dataList, @NonNull FrameLayout layoutSortList,
      @NonNull Placeholder placeholder, @NonNull ProgressBar progressLoad,
      @NonNull TextViewSort txtTableHeaderColumn0, @NonNull TextViewSort txtTableHeaderColumn1) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.containerChartFragment = containerChartFragment;
    this.dataList = dataList;
    this.layoutSortList = layoutSortList;
    this.placeholder = placeholder;
    this.progressLoad = progressLoad;
    this.txtTableHeaderColumn0 = txtTableHeaderColumn0;
    this.txtTableHeaderColumn1 = txtTableHeaderColumn1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DataTableBinding bind(@NonNull View rootView) {
    // Unlike the lookups, this cast runs before the labeled block, so a root of the wrong type
    // fails with ClassCastException before any child is searched.
    ConstraintLayout contentLayout = (ConstraintLayout) rootView;

    int id;
    // Every lookup first stores its id, so on break id names the gap. For example, a layout
    // lacking only progressLoad passes the first four checks and reports R.id.progressLoad.
    missingId: {
      id = R.id.containerChartFragment;
      FrameLayout containerChartFragment = rootView.findViewById(id);
      if (containerChartFragment == null) {
        break missingId;
      }

      id = R.id.dataList;
      RecyclerView dataList = rootView.findViewById(id);
      if (dataList == null) {
        break missingId;
      }

      id = R.id.layoutSortList;
      FrameLayout layoutSortList = rootView.findViewById(id);
      if (layoutSortList == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.txtTableHeaderColumn0;
      TextViewSort txtTableHeaderColumn0 = rootView.findViewById(id);
      if (txtTableHeaderColumn0 == null) {
        break missingId;
      }

      id = R.id.txtTableHeaderColumn1;
      TextViewSort txtTableHeaderColumn1 = rootView.findViewById(id);
      if (txtTableHeaderColumn1 == null) {
        break missingId;
      }

      return new DataTableBinding((ConstraintLayout) rootView, contentLayout,
          containerChartFragment, dataList, layoutSortList, placeholder, progressLoad,
          txtTableHeaderColumn0, txtTableHeaderColumn1);
    }
    // Resolves the id to its full resource name so the NullPointerException message says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
