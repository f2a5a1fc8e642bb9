/*
 * Binds the number-entry row used in market operations. inflate builds the row detached from the
 * parent, and bind looks up the NumberInput and its two labels by id. It returns them together
 * with the ConstraintLayout root, or throws for the first one that is absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.NumberInput;

public final class MarketOperationNumberBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final NumberInput numberInput;

  public final TextView postfix;

  public final TextView prefix;

  /**
   * The parameters carry the layout id names and are stored under other field names: edNumber as
   * numberInput, txtPostfix as postfix, txtPrefix as prefix.
   */
  private MarketOperationNumberBinding(ConstraintLayout rootView,
      NumberInput edNumber, TextView txtPostfix, TextView txtPrefix) {
    this.rootView = rootView;
    this.numberInput = edNumber;
    this.postfix = txtPostfix;
    this.prefix = txtPrefix;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MarketOperationNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is false here, so the view is added only by the addView call below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.investing_element_market_operation_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MarketOperationNumberBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run edNumber, txtPostfix, txtPrefix; a break keeps the id of the first missing view
      // for the message.
      id = R.id.edNumber;
      NumberInput edNumber = rootView.findViewById(id);
      if (edNumber == null) {
        break missingId;
      }

      id = R.id.txtPostfix;
      TextView txtPostfix = rootView.findViewById(id);
      if (txtPostfix == null) {
        break missingId;
      }

      id = R.id.txtPrefix;
      TextView txtPrefix = rootView.findViewById(id);
      if (txtPrefix == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of the wrong type
      // fails here with ClassCastException rather than with the missing-view message.
      return new MarketOperationNumberBinding((ConstraintLayout) rootView, edNumber, txtPostfix,
          txtPrefix);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
