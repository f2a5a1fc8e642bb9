/*
 * Binds the element_portfolio_metrics_group layout, whose root is a SwipeRevealLayout. It holds a
 * remove button, a delete area, a colour indicator, three text columns and a FrameLayout for asset
 * content. inflate creates the tree without attaching it, and bind then resolves each required
 * child by id in declaration order. The first id that cannot be found stops the lookups and is
 * reported in a NullPointerException, so a returned binding has no null fields.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class ElementPortfolioMetricsGroupBinding implements ViewBinding {
  /**
   * The swipe root; bind assigns the same cast root object to swipeLayout as well.
   */
  private final SwipeRevealLayout rootView;

  public final CustomAlertButton btnRemove;

  public final View colorIndicator;

  public final LinearLayout container;

  public final FrameLayout containerFragmentAssets;

  /**
   * Resolved through R.id.delete_layout, not through an id spelled like the field.
   */
  public final LinearLayout deleteLayout;

  public final ConstraintLayout secondaryContainer;

  public final SwipeRevealLayout swipeLayout;

  public final TextView txtColumn0;

  public final TextView txtColumn1;

  public final TextView txtColumn2;

  private ElementPortfolioMetricsGroupBinding(SwipeRevealLayout rootView,
      CustomAlertButton btnRemove, View colorIndicator, LinearLayout container,
      FrameLayout containerFragmentAssets, LinearLayout deleteLayout,
      ConstraintLayout secondaryContainer, SwipeRevealLayout swipeLayout, TextView txtColumn0,
      TextView txtColumn1, TextView txtColumn2) {
    this.rootView = rootView;
    this.btnRemove = btnRemove;
    this.colorIndicator = colorIndicator;
    this.container = container;
    this.containerFragmentAssets = containerFragmentAssets;
    this.deleteLayout = deleteLayout;
    this.secondaryContainer = secondaryContainer;
    this.swipeLayout = swipeLayout;
    this.txtColumn0 = txtColumn0;
    this.txtColumn1 = txtColumn1;
    this.txtColumn2 = txtColumn2;
  }

  @Override
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws; with a null parent the
   * inflater has no parent from which to build layout parameters for the root.
   */
  public static ElementPortfolioMetricsGroupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_portfolio_metrics_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementPortfolioMetricsGroupBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // A break on any null skips the remaining lookups. For example, if btnRemove and
    // colorIndicator exist but container does not, id stays R.id.container and the message names
    // it.
    missingId: {
      id = R.id.btnRemove;
      CustomAlertButton btnRemove = rootView.findViewById(id);
      if (btnRemove == null) {
        break missingId;
      }

      id = R.id.colorIndicator;
      View colorIndicator = rootView.findViewById(id);
      if (colorIndicator == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerFragmentAssets;
      FrameLayout containerFragmentAssets = rootView.findViewById(id);
      if (containerFragmentAssets == null) {
        break missingId;
      }

      id = R.id.delete_layout;
      LinearLayout deleteLayout = rootView.findViewById(id);
      if (deleteLayout == null) {
        break missingId;
      }

      id = R.id.secondaryContainer;
      ConstraintLayout secondaryContainer = rootView.findViewById(id);
      if (secondaryContainer == null) {
        break missingId;
      }

      // No lookup here, because the root itself is the swipe layout. This cast throws
      // ClassCastException for another root type before txtColumn0 to txtColumn2 are checked.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = R.id.txtColumn0;
      TextView txtColumn0 = rootView.findViewById(id);
      if (txtColumn0 == null) {
        break missingId;
      }

      id = R.id.txtColumn1;
      TextView txtColumn1 = rootView.findViewById(id);
      if (txtColumn1 == null) {
        break missingId;
      }

      id = R.id.txtColumn2;
      TextView txtColumn2 = rootView.findViewById(id);
      if (txtColumn2 == null) {
        break missingId;
      }

      return new ElementPortfolioMetricsGroupBinding((SwipeRevealLayout) rootView, btnRemove,
          colorIndicator, container, containerFragmentAssets, deleteLayout, secondaryContainer,
          swipeLayout, txtColumn0, txtColumn1, txtColumn2);
    }
    // getResourceName converts the stored numeric id into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
