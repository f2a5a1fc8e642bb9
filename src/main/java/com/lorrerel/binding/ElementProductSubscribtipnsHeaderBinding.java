/*
 * Binds the element_product_subscribtipns_header layout, a LinearLayout root with a label text
 * view and an image view. inflate creates the tree, and bind resolves both children by id,
 * throwing a NullPointerException that names the first one missing.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementProductSubscribtipnsHeaderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView groupLabelText;

  public final ImageView imgDrawing;

  private ElementProductSubscribtipnsHeaderBinding(LinearLayout rootView, TextView groupLabelText,
      ImageView imgDrawing) {
    this.rootView = rootView;
    this.groupLabelText = groupLabelText;
    this.imgDrawing = imgDrawing;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ElementProductSubscribtipnsHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.element_product_subscribtipns_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ElementProductSubscribtipnsHeaderBinding bind(View rootView) {
    // When a required view is missing, id holds the one that was not found.
    int id;
    // groupLabelText is checked before imgDrawing, so when both are missing only the
    // groupLabelText id is reported. The root is cast to LinearLayout only after both views are
    // found.
    missingId: {
      id = R.id.groupLabelText;
      TextView groupLabelText = rootView.findViewById(id);
      if (groupLabelText == null) {
        break missingId;
      }

      id = R.id.imgDrawing;
      ImageView imgDrawing = rootView.findViewById(id);
      if (imgDrawing == null) {
        break missingId;
      }

      return new ElementProductSubscribtipnsHeaderBinding((LinearLayout) rootView, groupLabelText,
          imgDrawing);
    }
    // Builds the message from the full resource name of the id left by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
