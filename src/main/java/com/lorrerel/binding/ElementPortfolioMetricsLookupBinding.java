/*
 * Binds the element_portfolio_metrics_lookup layout, a ConstraintLayout root with a check box and
 * a name label, into public fields through inflate or bind. bind throws a NullPointerException
 * naming the first required id it cannot find.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementPortfolioMetricsLookupBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CheckBox chkSelected;

  /**
   * Not looked up by id; this is the root view itself, cast in bind.
   */
  public final ConstraintLayout container;

  public final TextView txtName;

  private ElementPortfolioMetricsLookupBinding(ConstraintLayout rootView, CheckBox chkSelected,
      ConstraintLayout container, TextView txtName) {
    this.rootView = rootView;
    this.chkSelected = chkSelected;
    this.container = container;
    this.txtName = txtName;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ElementPortfolioMetricsLookupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_portfolio_metrics_lookup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementPortfolioMetricsLookupBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // chkSelected is checked first, then the root is cast, then txtName is checked. A missing
    // check box is reported even when the root is not a ConstraintLayout. With the check box
    // present, a wrong root type throws ClassCastException before txtName is looked up.
    missingId: {
      id = R.id.chkSelected;
      CheckBox chkSelected = rootView.findViewById(id);
      if (chkSelected == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(id);
      if (txtName == null) {
        break missingId;
      }

      return new ElementPortfolioMetricsLookupBinding((ConstraintLayout) rootView, chkSelected,
          container, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
