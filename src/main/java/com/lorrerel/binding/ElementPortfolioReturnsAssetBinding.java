/*
 * Binds the element_portfolio_returns_asset layout, a ConstraintLayout root with a colour
 * indicator, a logo and two text views. bind looks up the children by id and treats the root
 * itself as container. It throws a NullPointerException naming the first missing id.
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

public final class ElementPortfolioReturnsAssetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View colorIndicator;

  /**
   * The root view again, not a separate child; bind assigns the cast rootView here.
   */
  public final ConstraintLayout container;

  public final ImageView imgSymbolLogo;

  public final TextView txtSymbolName;

  public final TextView txtValue;

  private ElementPortfolioReturnsAssetBinding(ConstraintLayout rootView, View colorIndicator,
      ConstraintLayout container, ImageView imgSymbolLogo, TextView txtSymbolName,
      TextView txtValue) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.container = container;
    this.imgSymbolLogo = imgSymbolLogo;
    this.txtSymbolName = txtSymbolName;
    this.txtValue = txtValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ElementPortfolioReturnsAssetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_portfolio_returns_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementPortfolioReturnsAssetBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // The order is colorIndicator, then the root cast, then imgSymbolLogo, txtSymbolName and
    // txtValue. A missing colorIndicator is reported before the root type is checked. A root that
    // is not a ConstraintLayout throws ClassCastException before the other three lookups run.
    missingId: {
      id = R.id.colorIndicator;
      View colorIndicator = rootView.findViewById(id);
      if (colorIndicator == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new ElementPortfolioReturnsAssetBinding((ConstraintLayout) rootView, colorIndicator,
          container, imgSymbolLogo, txtSymbolName, txtValue);
    }
    // Only reached through a break, with id holding the id of the failed lookup, for example
    // R.id.txtValue when the first four steps succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
