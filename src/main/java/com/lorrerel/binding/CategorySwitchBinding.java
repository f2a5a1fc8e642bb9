/*
 * Wraps an inflated layout whose root is a ConstraintLayout and exposes its two required children,
 * a FrameLayout and a SliderBox, as final fields. The static bind method finds each child by ID
 * and throws a NullPointerException naming the first ID it cannot find. Otherwise it builds the
 * binding once, and nothing changes afterwards.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class CategorySwitchBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  public final FrameLayout contentContainer;

  public final SliderBox productCategorySwitch;

  private CategorySwitchBinding(ConstraintLayout rootView, FrameLayout contentContainer,
      SliderBox productCategorySwitch) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.productCategorySwitch = productCategorySwitch;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers pass the inflated root. A root that is not a ConstraintLayout throws
   * ClassCastException at the cast in the return statement, which runs only after both lookups
   * succeed.
   */
  public static CategorySwitchBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_container;
      FrameLayout contentContainer = rootView.findViewById(R.id.content_container);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.productCategorySwitch;
      SliderBox productCategorySwitch = rootView.findViewById(R.id.productCategorySwitch);
      if (productCategorySwitch == null) {
        break missingId;
      }

      return new CategorySwitchBinding((ConstraintLayout) rootView, contentContainer,
          productCategorySwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
