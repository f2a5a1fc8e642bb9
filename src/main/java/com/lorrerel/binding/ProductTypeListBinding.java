/*
 * Binds an inflated layout with a LinearLayout root to four required children: a TextView held as
 * productTypeButton, a header ConstraintLayout, an ExpandableListView and a Placeholder. The
 * static bind method checks them in that order. It either throws a NullPointerException naming the
 * first missing ID or returns a binding with all fields set.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class ProductTypeListBinding implements androidx.viewbinding.ViewBinding {

  private final LinearLayout rootView;

  /**
   * productTypeButton is found by btnProductType but typed as TextView, so the layout can use any
   * TextView subclass, Button included.
   */
  public final TextView productTypeButton;

  public final ConstraintLayout containerHeader;

  /**
   * list is an ExpandableListView here, while the same ID list is a RecyclerView in other
   * bindings. A view of the wrong type under this ID throws ClassCastException during bind.
   */
  public final ExpandableListView list;

  public final Placeholder placeholder;

  private ProductTypeListBinding(LinearLayout rootView, TextView productTypeButton,
      ConstraintLayout containerHeader, ExpandableListView list, Placeholder placeholder) {
    this.rootView = rootView;
    this.productTypeButton = productTypeButton;
    this.containerHeader = containerHeader;
    this.list = list;
    this.placeholder = placeholder;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ProductTypeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnProductType;
      TextView productTypeButton = rootView.findViewById(R.id.btnProductType);
      if (productTypeButton == null) {
        break missingId;
      }

      id = R.id.containerHeader;
      ConstraintLayout containerHeader = rootView.findViewById(R.id.containerHeader);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      return new ProductTypeListBinding((LinearLayout) rootView, productTypeButton,
          containerHeader, list, placeholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
