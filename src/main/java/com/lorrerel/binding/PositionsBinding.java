/*
 * Holds typed references to the views of a positions screen whose root is a LinearLayout,
 * including two RecyclerViews, a Placeholder, a totals area and a toolbar. Unlike the
 * ConstraintLayout-rooted bindings, no field aliases the root: all ten public fields come from
 * findViewById. bind resolves them in a fixed order and casts the root only at the end. It either
 * returns a full binding or throws for the first id it cannot find.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class PositionsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout, so bind requires a LinearLayout root. Any other root type throws
   * ClassCastException once all ten lookups have succeeded.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout containerTotal;

  public final FrameLayout exploreNow;

  /**
   * A Guideline is a ConstraintLayout helper that serves only as a layout anchor. It is bound like
   * any other child and must exist for bind to succeed.
   */
  public final Guideline guidelineCenterHorizontal;

  /**
   * listTitle and positionsList are separate RecyclerViews with distinct ids. Swapping the ids in
   * the layout would silently swap which list each field points to.
   */
  public final RecyclerView listTitle;

  public final Placeholder placeholder;

  public final TextView positionTitleView;

  public final RecyclerView positionsList;

  public final FrameLayout toolbar;

  public final TextView txtField0Title;

  public final TextView txtTotal;

  private PositionsBinding(LinearLayout rootView, ConstraintLayout containerTotal,
      FrameLayout exploreNow, Guideline guidelineCenterHorizontal, RecyclerView listTitle,
      Placeholder placeholder, TextView positionTitleView, RecyclerView positionsList,
      FrameLayout toolbar, TextView txtField0Title, TextView txtTotal) {
    this.rootView = rootView;
    this.containerTotal = containerTotal;
    this.exploreNow = exploreNow;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.listTitle = listTitle;
    this.placeholder = placeholder;
    this.positionTitleView = positionTitleView;
    this.positionsList = positionsList;
    this.toolbar = toolbar;
    this.txtField0Title = txtField0Title;
    this.txtTotal = txtTotal;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PositionsBinding bind(View rootView) {
    int id;
    // The first null lookup breaks out here with id naming that view. For example, a layout
    // lacking only exploreNow fails on the second lookup, reports exploreNow and never reaches the
    // other eight.
    missingId: {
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

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = rootView.findViewById(id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.listTitle;
      RecyclerView listTitle = rootView.findViewById(id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.positionTitleView;
      TextView positionTitleView = rootView.findViewById(id);
      if (positionTitleView == null) {
        break missingId;
      }

      id = R.id.positionsList;
      RecyclerView positionsList = rootView.findViewById(id);
      if (positionsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtField0Title;
      TextView txtField0Title = rootView.findViewById(id);
      if (txtField0Title == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(id);
      if (txtTotal == null) {
        break missingId;
      }

      return new PositionsBinding((LinearLayout) rootView, containerTotal, exploreNow,
          guidelineCenterHorizontal, listTitle, placeholder, positionTitleView, positionsList,
          toolbar, txtField0Title, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
