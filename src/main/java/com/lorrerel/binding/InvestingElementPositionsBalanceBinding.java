/*
 * Binds a layout whose ConstraintLayout root contains one included header. The binding exposes the
 * root and a nested binding for that header. inflate builds the view tree and hands the new root
 * to bind. bind checks that the included view exists and passes it to SymbolHeaderBinding2.bind.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class InvestingElementPositionsBalanceBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SymbolHeaderBinding2 include;

  private InvestingElementPositionsBalanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull SymbolHeaderBinding2 include) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvestingElementPositionsBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets LayoutInflater build layout params for
    // that parent, and it still returns the new root. If inflate attached the view, it would
    // return the parent instead. That is why attaching is left to the addView below.
    View root = inflater.inflate(R.layout.investing_element_positions_balance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvestingElementPositionsBalanceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before the include is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // Only the include's own ID is checked in this method; the views inside it are resolved by
      // SymbolHeaderBinding2.bind.
      SymbolHeaderBinding2 binding_include = SymbolHeaderBinding2.bind(include);

      return new InvestingElementPositionsBalanceBinding((ConstraintLayout) rootView, rootLayout,
          binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
