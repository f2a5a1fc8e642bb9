/*
 * Binds the element_position_group layout, a LinearLayout root holding a group check box, a centre
 * guideline, a nested RecyclerView, a secondary ConstraintLayout and one text field. inflate
 * builds the tree and passes it to bind. bind checks five child ids in order, treats the root as
 * container, and throws a NullPointerException naming the first missing id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementPositionGroupBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CheckBox chkGroupPosition;

  /**
   * Not a child: bind stores the root LinearLayout here as well as in rootView.
   */
  public final LinearLayout container;

  /**
   * A Guideline is a view too, so the layout must contain one with this id or bind fails.
   */
  public final Guideline guidelineCenterHorizontal;

  /**
   * bind only finds the nested list; it sets no adapter or layout manager on it.
   */
  public final RecyclerView listInner;

  public final ConstraintLayout secondaryContainer;

  public final TextView txtField0;

  private ElementPositionGroupBinding(LinearLayout rootView, CheckBox chkGroupPosition,
      LinearLayout container, Guideline guidelineCenterHorizontal, RecyclerView listInner,
      ConstraintLayout secondaryContainer, TextView txtField0) {
    this.rootView = rootView;
    this.chkGroupPosition = chkGroupPosition;
    this.container = container;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.listInner = listInner;
    this.secondaryContainer = secondaryContainer;
    this.txtField0 = txtField0;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElementPositionGroupBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_position_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementPositionGroupBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.chkGroupPosition;
      CheckBox chkGroupPosition = rootView.findViewById(id);
      if (chkGroupPosition == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = rootView.findViewById(id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.listInner;
      RecyclerView listInner = rootView.findViewById(id);
      if (listInner == null) {
        break missingId;
      }

      // Uses the snake_case id secondary_container, unlike the camelCase field and unlike the
      // secondaryContainer id used for the metrics group layout.
      id = R.id.secondary_container;
      ConstraintLayout secondaryContainer = rootView.findViewById(id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = R.id.txtField0;
      TextView txtField0 = rootView.findViewById(id);
      if (txtField0 == null) {
        break missingId;
      }

      return new ElementPositionGroupBinding((LinearLayout) rootView, chkGroupPosition, container,
          guidelineCenterHorizontal, listInner, secondaryContainer, txtField0);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
