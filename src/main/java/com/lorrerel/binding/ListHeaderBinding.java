/*
 * Binds an inflated layout with a LinearLayout root to nine required children: two
 * ConstraintLayout containers, a guideline, a RecyclerView, a Placeholder, a progress bar and
 * three column TextView fields. The static bind method finds them in a fixed order and returns a
 * binding only when all of them are present. Otherwise it throws a NullPointerException whose
 * message names the first ID that was absent. Fields are final and public, so callers read views
 * straight from the binding after bind returns.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class ListHeaderBinding implements androidx.viewbinding.ViewBinding {

  private final LinearLayout rootView;

  public final ConstraintLayout constraintLayout;

  public final ConstraintLayout headerContainer;

  /**
   * guideline holds the view with ID guideline8.
   */
  public final Guideline guideline;

  public final RecyclerView list;

  public final Placeholder placeholder;

  public final ProgressBar progressLoad;

  /**
   * column0Text, column1Text and column2Text come from txtColumn0, txtColumn1 and txtColumn2 in
   * that order. They are typed as plain TextView, so any TextView subclass in the layout fits.
   */
  public final TextView column0Text;

  public final TextView column1Text;

  public final TextView column2Text;

  private ListHeaderBinding(LinearLayout rootView, ConstraintLayout constraintLayout,
      ConstraintLayout headerContainer, Guideline guideline, RecyclerView list,
      Placeholder placeholder, ProgressBar progressBar, TextView column0Text, TextView column1Text,
      TextView column2Text) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.headerContainer = headerContainer;
    this.guideline = guideline;
    this.list = list;
    this.placeholder = placeholder;
    this.progressLoad = progressBar;
    this.column0Text = column0Text;
    this.column1Text = column1Text;
    this.column2Text = column2Text;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Each step sets id before calling findViewById, so the break carries the ID of the view that
   * came back null. For example, with the guideline8 view removed, the constraintLayout and
   * containerHeader lookups pass, id becomes R.id.guideline8, and the message names it. Views
   * later in the order are not checked.
   */
  public static ListHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerHeader;
      ConstraintLayout headerContainer = rootView.findViewById(R.id.containerHeader);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline = rootView.findViewById(R.id.guideline8);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      // progressLoad is the same ID that InvestingFragmentProductDocumentContentBinding uses for its
      // progress bar.
      id = R.id.progressLoad;
      ProgressBar progressBar = rootView.findViewById(R.id.progressLoad);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtColumn0;
      TextView column0Text = rootView.findViewById(R.id.txtColumn0);
      if (column0Text == null) {
        break missingId;
      }

      id = R.id.txtColumn1;
      TextView column1Text = rootView.findViewById(R.id.txtColumn1);
      if (column1Text == null) {
        break missingId;
      }

      id = R.id.txtColumn2;
      TextView column2Text = rootView.findViewById(R.id.txtColumn2);
      if (column2Text == null) {
        break missingId;
      }

      return new ListHeaderBinding((LinearLayout) rootView, constraintLayout, headerContainer,
          guideline, list, placeholder, progressBar, column0Text, column1Text, column2Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
