/*
 * Binds a ConstraintLayout-rooted layout holding an ExpandableListView, a Placeholder, a TextView
 * and a FrameLayout. bind resolves these four ids under the root in order. It either returns the
 * binding or throws naming the first missing one.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class ProductTypeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TextView btnProductType;

  /**
   * Typed as FrameLayout, so an id bound to another view class throws ClassCastException at its
   * assignment in bind.
   */
  public final FrameLayout constraintLayout3;

  public final ExpandableListView list;

  public final Placeholder placeholder;

  private ProductTypeBinding(ConstraintLayout rootView, TextView btnProductType,
      FrameLayout constraintLayout3, ExpandableListView list, Placeholder placeholder) {
    this.rootView = rootView;
    this.btnProductType = btnProductType;
    this.constraintLayout3 = constraintLayout3;
    this.list = list;
    this.placeholder = placeholder;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProductTypeBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnProductType;
      TextView btnProductType = rootView.findViewById(id);
      if (btnProductType == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      FrameLayout constraintLayout3 = rootView.findViewById(id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.list;
      ExpandableListView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // The root is cast only here, after the four lookups, so a non-ConstraintLayout root fails
      // with ClassCastException only when every child was found.
      return new ProductTypeBinding((ConstraintLayout) rootView, btnProductType, constraintLayout3,
          list, placeholder);
    }
    // id keeps the value of the lookup that broke out, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
