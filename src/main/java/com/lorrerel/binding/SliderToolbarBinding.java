/*
 * Holds typed references to a LinearLayout-rooted screen with a toolbar, a title, a divider, a
 * SliderBox and a content FrameLayout. bind finds the five children under the root in order and
 * casts the root last. It either returns the binding or throws naming the first id that was
 * absent.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.sliderBox.SliderBox;

public final class SliderToolbarBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed only as FrameLayout; bind does not check what it contains.
   */
  public final FrameLayout contentContainer;

  /**
   * Declared as plain View, so any view class with this id passes the lookup.
   */
  public final View line4;

  public final SliderBox productCategorySwitch;

  public final FrameLayout toolbar;

  public final TextView txtTitle;

  private SliderToolbarBinding(LinearLayout rootView, FrameLayout contentContainer, View line4,
      SliderBox productCategorySwitch, FrameLayout toolbar, TextView txtTitle) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.line4 = line4;
    this.productCategorySwitch = productCategorySwitch;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SliderToolbarBinding bind(View rootView) {
    int id;
    // Any null result breaks out with id set to that lookup. A missing contentContainer is
    // therefore reported even if later ids are missing too.
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.line4;
      View line4 = rootView.findViewById(id);
      if (line4 == null) {
        break missingId;
      }

      id = R.id.productCategorySwitch;
      SliderBox productCategorySwitch = rootView.findViewById(id);
      if (productCategorySwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      return new SliderToolbarBinding((LinearLayout) rootView, contentContainer, line4,
          productCategorySwitch, toolbar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
