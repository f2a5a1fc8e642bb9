/*
 * Binds a swipeable operation row whose root is a SwipeRevealLayout. inflate builds the row
 * unattached, and bind looks up ten children by id in the order of their fields. It then returns a
 * holder for all of them plus the root, or throws naming the first id that is absent. swipeLayout
 * is the root itself, while container is a separate ConstraintLayout found by id, unlike the
 * bindings above whose container is their root.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class OperationBinding implements ViewBinding {
  /**
   * Held as the concrete SwipeRevealLayout type so that getRoot returns it to callers without a
   * cast.
   */
  private final SwipeRevealLayout rootView;

  public final View bottomDivider;

  public final InvestingAlertButton btnSwipeInfo;

  public final ConstraintLayout container;

  public final LinearLayout deleteLayout;

  public final Guideline guideline13;

  public final ImageViewCallback imgLogo;

  public final ShadowLayout shadow;

  /**
   * The same object as rootView, exposed under its own name.
   */
  public final SwipeRevealLayout swipeLayout;

  public final InvestingTextView txtDate;

  public final InvestingTextView txtOperationType;

  public final InvestingTextView txtValue;

  /**
   * Private so that only bind creates instances, which means every field of a binding is non-null.
   */
  private OperationBinding(SwipeRevealLayout rootView, View bottomDivider,
      InvestingAlertButton btnSwipeInfo, ConstraintLayout container,
      LinearLayout deleteLayout, Guideline guideline13,
      ImageViewCallback imgLogo, ShadowLayout shadow,
      SwipeRevealLayout swipeLayout, InvestingTextView txtDate,
      InvestingTextView txtOperationType, InvestingTextView txtValue) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.btnSwipeInfo = btnSwipeInfo;
    this.container = container;
    this.deleteLayout = deleteLayout;
    this.guideline13 = guideline13;
    this.imgLogo = imgLogo;
    this.shadow = shadow;
    this.swipeLayout = swipeLayout;
    this.txtDate = txtDate;
    this.txtOperationType = txtOperationType;
    this.txtValue = txtValue;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  public static OperationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is passed as false so the inflater never adds the view itself. The addView below
    // attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.investing_element_operation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OperationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Each step writes id before its lookup, so breaking out leaves id naming the first child
    // whose lookup returned null. The checks follow field order, from bottomDivider first to
    // txtValue last.
    missingId: {
      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.btnSwipeInfo;
      InvestingAlertButton btnSwipeInfo = rootView.findViewById(id);
      if (btnSwipeInfo == null) {
        break missingId;
      }

      // container is a child found by id, not the root, so a layout without it fails here.
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The field is deleteLayout but the resource id is delete_layout.
      id = R.id.delete_layout;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      // The guideline is required like any other view, so removing it from the layout makes bind
      // throw.
      id = R.id.guideline13;
      Guideline guideline13 = rootView.findViewById(id);
      if (guideline13 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageViewCallback imgLogo = rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.shadow;
      ShadowLayout shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      // No lookup here: the root itself is the swipe layout. A root of another type throws
      // ClassCastException at this point, after the first seven children have been found.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.txtDate;
      InvestingTextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtOperationType;
      InvestingTextView txtOperationType = rootView.findViewById(id);
      if (txtOperationType == null) {
        break missingId;
      }

      id = R.id.txtValue;
      InvestingTextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      return new OperationBinding((SwipeRevealLayout) rootView, bottomDivider, btnSwipeInfo,
          container, deleteLayout, guideline13, imgLogo, shadow, swipeLayout, txtDate,
          txtOperationType, txtValue);
    }
    // Reached only after a break; getResourceName turns id into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
