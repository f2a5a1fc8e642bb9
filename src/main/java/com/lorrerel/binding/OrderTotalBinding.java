/*
 * Binds a total row: inflate creates it detached, and bind resolves the divider image, the title
 * and the value text by id. It returns them with the ConstraintLayout root, which container also
 * names, or throws for the first id it did not find.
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
import com.lorrerel.investing.customView.InvestingTextView;

public final class OrderTotalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView divider;

  public final TextView title;

  /**
   * value is an InvestingTextView while title is a plain TextView; findViewById takes each type
   * from its variable and throws ClassCastException if the view found differs.
   */
  public final InvestingTextView value;

  private OrderTotalBinding(ConstraintLayout rootView,
      ConstraintLayout container, ImageView divider, TextView title,
      InvestingTextView value) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
    this.title = title;
    this.value = value;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OrderTotalBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the addView call below, which runs only when asked and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.investing_element_order_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OrderTotalBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of another type fails with ClassCastException
    // before the children are checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // Checks run divider, txtTitle, txtValue; id is written before each, so a break carries the
    // one that is missing.
    missingId: {
      id = R.id.divider;
      ImageView divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txtValue;
      InvestingTextView value = rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as container.
      return new OrderTotalBinding((ConstraintLayout) rootView, container, divider, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
