/*
 * Binds the element_portfolio_performance layout, a LinearLayout root holding a colour indicator,
 * a logo, three text columns and a FrameLayout for chart content. inflate inflates against parent
 * without attaching, adds the root when asked, then calls bind. bind resolves seven child ids in a
 * fixed order and throws a NullPointerException naming the first one that is missing.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementPortfolioPerformanceBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final View colorIndicator;

  /**
   * Found by id rather than taken from the root: here the LinearLayout root and this
   * ConstraintLayout are different views.
   */
  public final ConstraintLayout container;

  public final FrameLayout containerFragmentChart;

  public final ImageView imgSymbolLogo;

  public final TextView txtColumn0;

  public final TextView txtColumn1;

  public final TextView txtColumn2;

  private ElementPortfolioPerformanceBinding(LinearLayout rootView, View colorIndicator,
      ConstraintLayout container, FrameLayout containerFragmentChart, ImageView imgSymbolLogo,
      TextView txtColumn0, TextView txtColumn1, TextView txtColumn2) {
    this.rootView = rootView;
    this.colorIndicator = colorIndicator;
    this.container = container;
    this.containerFragmentChart = containerFragmentChart;
    this.imgSymbolLogo = imgSymbolLogo;
    this.txtColumn0 = txtColumn0;
    this.txtColumn1 = txtColumn1;
    this.txtColumn2 = txtColumn2;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passing false makes the inflater return the layout root; with true it would return parent
   * instead of the root that bind expects.
   */
  public static ElementPortfolioPerformanceBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_portfolio_performance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementPortfolioPerformanceBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // Lookups stop at the first null via break. For example, if colorIndicator, container and
    // containerFragmentChart resolve but imgSymbolLogo does not, id is left at R.id.imgSymbolLogo
    // for the message below.
    missingId: {
      id = R.id.colorIndicator;
      View colorIndicator = rootView.findViewById(id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerFragmentChart;
      FrameLayout containerFragmentChart = rootView.findViewById(id);
      if (containerFragmentChart == null) {
        break missingId;
      }

      id = R.id.imgSymbolLogo;
      ImageView imgSymbolLogo = rootView.findViewById(id);
      if (imgSymbolLogo == null) {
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

      // The LinearLayout cast comes last, so a wrong root type only shows up after every id has
      // been found.
      return new ElementPortfolioPerformanceBinding((LinearLayout) rootView, colorIndicator,
          container, containerFragmentChart, imgSymbolLogo, txtColumn0, txtColumn1, txtColumn2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
