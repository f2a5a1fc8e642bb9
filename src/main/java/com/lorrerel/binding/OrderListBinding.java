/*
 * Gives typed access to an order list layout whose root is a ConstraintLayout. It covers a
 * RecyclerView, a SwipeRefreshLayout, a SliderBox mode switch, a calendar image button, column
 * header and total texts, a placeholder, a progress bar and several containers. bind looks up all
 * fourteen required children by id in a fixed order and returns a binding only when every one
 * exists. Otherwise it throws with the resource name of the first one missing.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class OrderListBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot. Unlike several sibling bindings, this class has no
   * public field aliasing the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnCalendar;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final ConstraintLayout containerTotal;

  @NonNull
  public final FrameLayout exploreNow;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final SliderBox orderModeSwitch;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final SwipeRefreshLayout swiperefresh;

  /**
   * A ConstraintLayout here, while ModifyOrderBinding and OrderEntryBinding bind their toolbar id
   * as a FrameLayout. The same id is used with different view types in those layouts.
   */
  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView txtColumn0;

  @NonNull
  public final TextView txtColumn1;

  @NonNull
  public final TextView txtColumn2;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so instances only come from bind once all fourteen children have been found.
   */
  private OrderListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnCalendar,
      @NonNull ConstraintLayout constraintLayout5, @NonNull ConstraintLayout containerTotal,
      @NonNull FrameLayout exploreNow, @NonNull RecyclerView orderList,
      @NonNull SliderBox orderModeSwitch, @NonNull Placeholder placeholder,
      @NonNull ProgressBar progressLoad, @NonNull SwipeRefreshLayout swiperefresh,
      @NonNull ConstraintLayout toolbar, @NonNull TextView txtColumn0,
      @NonNull TextView txtColumn1, @NonNull TextView txtColumn2, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btnCalendar = btnCalendar;
    this.constraintLayout5 = constraintLayout5;
    this.containerTotal = containerTotal;
    this.exploreNow = exploreNow;
    this.orderList = orderList;
    this.orderModeSwitch = orderModeSwitch;
    this.placeholder = placeholder;
    this.progressLoad = progressLoad;
    this.swiperefresh = swiperefresh;
    this.toolbar = toolbar;
    this.txtColumn0 = txtColumn0;
    this.txtColumn1 = txtColumn1;
    this.txtColumn2 = txtColumn2;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects the root of an inflated order list layout. The root is cast to ConstraintLayout only
   * at the end, after all fourteen lookups have succeeded.
   */
  @NonNull
  public static OrderListBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so on break id identifies the missing view. For
    // example, with txtColumn1 absent, the first eleven checks pass, the twelfth breaks, and the
    // message names txtColumn1.
    missingId: {
      id = R.id.btnCalendar;
      ImageButton btnCalendar = rootView.findViewById(id);
      if (btnCalendar == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.containerTotal;
      ConstraintLayout containerTotal = rootView.findViewById(id);
      if (containerTotal == null) {
        break missingId;
      }

      id = R.id.exploreNow;
      FrameLayout exploreNow = rootView.findViewById(id);
      if (exploreNow == null) {
        break missingId;
      }

      id = R.id.orderList;
      RecyclerView orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.orderModeSwitch;
      // The generic findViewById result is cast to SliderBox at this assignment, so a view with
      // this id but another type throws ClassCastException rather than breaking out.
      SliderBox orderModeSwitch = rootView.findViewById(id);
      if (orderModeSwitch == null) {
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

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtColumn0;
      TextView txtColumn0 = rootView.findViewById(id);
      if (txtColumn0 == null) {
        break missingId;
      }

      id = R.id.txtColumn1;
      TextView txtColumn1 = rootView.findViewById(id);
      if (txtColumn1 == null) {
        break missingId;
      }

      id = R.id.txtColumn2;
      TextView txtColumn2 = rootView.findViewById(id);
      if (txtColumn2 == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      // The only successful exit. When the root is some other view type, the cast here throws
      // ClassCastException, not the missing-view exception.
      return new OrderListBinding((ConstraintLayout) rootView, btnCalendar, constraintLayout5,
          containerTotal, exploreNow, orderList, orderModeSwitch, placeholder, progressLoad,
          swiperefresh, toolbar, txtColumn0, txtColumn1, txtColumn2, txtTotal);
    }
    // getResourceName yields the package-qualified name, such as package:id/txtColumn1, which is
    // appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
