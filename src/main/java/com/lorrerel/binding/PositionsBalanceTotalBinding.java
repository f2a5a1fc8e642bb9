/*
 * Binds a total row: a divider image, a title text and a value text inside a ConstraintLayout
 * root. inflate creates the row, attaches it only on request, and calls bind. bind requires all
 * three children and exposes the root through both getRoot and rootLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class PositionsBalanceTotalBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView divider;

  /**
   * The same object as the private root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final InvestingTextView value;

  private PositionsBalanceTotalBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView divider, @NonNull TextView title,
      @NonNull InvestingTextView value) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.divider = divider;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositionsBalanceTotalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // inflate returns the new row because attachToRoot is false, while parent still supplies its
    // layout params. Attaching, when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.investing_element_positions_balance_total, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositionsBalanceTotalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before the children are searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.divider;
      ImageView divider = (ImageView) rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // findViewById searches only this row's subtree, so the same txtTitle ID in other layouts
      // does not clash. Here it is cast only to TextView.
      id = R.id.txtTitle;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // If both txtTitle and txtValue are missing, the exception names txtTitle, because the
      // search stops at the first null.
      id = R.id.txtValue;
      InvestingTextView value = (InvestingTextView) rootView.findViewById(id);
      if (value == null) {
        break missingId;
      }

      return new PositionsBalanceTotalBinding((ConstraintLayout) rootView, rootLayout, divider,
          title, value);
    }
    // getResourceName turns the ID left in id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
