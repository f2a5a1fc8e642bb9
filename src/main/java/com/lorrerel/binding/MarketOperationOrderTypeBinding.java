/*
 * Binds the order-type card: inflate creates the card tree unattached, and bind checks its only
 * required child, the title. bind returns the title with the root card, or throws with the
 * resource name of the title id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

import androidx.viewbinding.ViewBinding;

public final class MarketOperationOrderTypeBinding implements ViewBinding {
  private final MaterialCardView rootView;

  public final MaterialCardView card;

  public final TextView title;

  private MarketOperationOrderTypeBinding(MaterialCardView rootView,
      MaterialCardView card, TextView title) {
    this.rootView = rootView;
    this.card = card;
    this.title = title;
  }

  @Override
  public MaterialCardView getRoot() {
    return rootView;
  }

  public static MarketOperationOrderTypeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.investing_element_market_operation_order_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MarketOperationOrderTypeBinding bind(View rootView) {
    // Casting before the lookup means a root that is not a MaterialCardView throws
    // ClassCastException before the title is checked; card and rootView are the same object.
    MaterialCardView card = (MaterialCardView) rootView;

    int id = R.id.txtTitle;
    TextView title = rootView.findViewById(id);
    // With a single required child there is no block to break out of, so the failure is thrown
    // directly.
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new MarketOperationOrderTypeBinding((MaterialCardView) rootView, card, title);
  }
}
