/*
 * Binds the element_positions_title layout, a FrameLayout root carrying a single title text view,
 * and exposes the root as both rootView and container.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementPositionsTitleBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final TextView txtTitle;

  private ElementPositionsTitleBinding(FrameLayout rootView, FrameLayout container,
      TextView txtTitle) {
    this.rootView = rootView;
    this.container = container;
    this.txtTitle = txtTitle;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ElementPositionsTitleBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root; the root is added to parent by
    // hand when requested.
    View root = inflater.inflate(R.layout.element_positions_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast before the one lookup, so a wrong root type fails with ClassCastException. If
   * txtTitle cannot be found, the NullPointerException message carries its full resource name from
   * getResourceName.
   */
  public static ElementPositionsTitleBinding bind(View rootView) {
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.txtTitle;
    TextView txtTitle = rootView.findViewById(id);
    if (txtTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ElementPositionsTitleBinding((FrameLayout) rootView, container, txtTitle);
  }
}
