/*
 * Binds a layout whose root is itself the InvestingTextView, so rootView and text both refer to
 * the one inflated view and no child lookup is needed.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

import androidx.viewbinding.ViewBinding;

public final class MarketOperationTextBinding implements ViewBinding {
  private final InvestingTextView rootView;

  public final InvestingTextView text;

  private MarketOperationTextBinding(InvestingTextView rootView,
      InvestingTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  public InvestingTextView getRoot() {
    return rootView;
  }

  public static MarketOperationTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.investing_element_market_operation_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MarketOperationTextBinding bind(View rootView) {
    // There are no children to look up, so nothing else here would dereference rootView. Without
    // this check, casting null would succeed and the binding would hold null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    InvestingTextView text = (InvestingTextView) rootView;

    return new MarketOperationTextBinding((InvestingTextView) rootView, text);
  }
}
