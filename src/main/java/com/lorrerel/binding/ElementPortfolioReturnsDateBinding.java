/*
 * Binds the element_portfolio_returns_date layout, a FrameLayout root with a date label and a
 * returns label. inflate builds the tree and bind fills the fields, throwing a
 * NullPointerException that names the first missing id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementPortfolioReturnsDateBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The same object as rootView; the root serves as the container.
   */
  public final FrameLayout container;

  public final TextView txtDate;

  public final TextView txtPortfolioReturns;

  private ElementPortfolioReturnsDateBinding(FrameLayout rootView, FrameLayout container,
      TextView txtDate, TextView txtPortfolioReturns) {
    this.rootView = rootView;
    this.container = container;
    this.txtDate = txtDate;
    this.txtPortfolioReturns = txtPortfolioReturns;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ElementPortfolioReturnsDateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_portfolio_returns_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementPortfolioReturnsDateBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // The root cast runs first, so a root that is not a FrameLayout throws ClassCastException
      // before either text view is looked up.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtPortfolioReturns;
      TextView txtPortfolioReturns = rootView.findViewById(id);
      if (txtPortfolioReturns == null) {
        break missingId;
      }

      return new ElementPortfolioReturnsDateBinding((FrameLayout) rootView, container, txtDate,
          txtPortfolioReturns);
    }
    // If txtDate is present but txtPortfolioReturns is not, id is R.id.txtPortfolioReturns here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
