/*
 * Binds the element_portfolio_metrics_assets layout, a ConstraintLayout root holding a logo image
 * and two text views, into public fields. inflate builds the tree and hands it to bind, which
 * looks up each child by id and throws a NullPointerException naming the first missing one.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementPortfolioMetricsAssetsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The same object as the root: bind casts rootView to ConstraintLayout and stores it both here
   * and in rootView.
   */
  public final ConstraintLayout layout;

  public final ImageView imgSymbolLogo;

  public final TextView txtSymbolName;

  public final TextView txtValue;

  private ElementPortfolioMetricsAssetsBinding(ConstraintLayout rootView, ConstraintLayout layout,
      ImageView imgSymbolLogo, TextView txtSymbolName, TextView txtValue) {
    this.rootView = rootView;
    this.layout = layout;
    this.imgSymbolLogo = imgSymbolLogo;
    this.txtSymbolName = txtSymbolName;
    this.txtValue = txtValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ElementPortfolioMetricsAssetsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the call return the layout root rather than parent;
    // attaching, when requested, is done separately below.
    View root = inflater.inflate(R.layout.element_portfolio_metrics_assets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementPortfolioMetricsAssetsBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with a missing-id message.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.imgSymbolLogo;
      ImageView imgSymbolLogo = rootView.findViewById(id);
      if (imgSymbolLogo == null) {
        break missingId;
      }

      id = R.id.txtSymbolName;
      TextView txtSymbolName = rootView.findViewById(id);
      if (txtSymbolName == null) {
        break missingId;
      }

      id = R.id.txtValue;
      TextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new ElementPortfolioMetricsAssetsBinding((ConstraintLayout) rootView, layout,
          imgSymbolLogo, txtSymbolName, txtValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
