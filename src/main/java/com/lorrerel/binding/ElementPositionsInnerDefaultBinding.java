/*
 * Binds the element_positions_inner_default layout, a FrameLayout root with one text view, and
 * exposes the root as both rootView and container.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementPositionsInnerDefaultBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final TextView txtInner;

  private ElementPositionsInnerDefaultBinding(FrameLayout rootView, FrameLayout container,
      TextView txtInner) {
    this.rootView = rootView;
    this.container = container;
    this.txtInner = txtInner;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ElementPositionsInnerDefaultBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is not told to attach, so it returns the layout root rather than parent, which
    // is what bind needs.
    View root = inflater.inflate(R.layout.element_positions_inner_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single required child there is no labeled block. The root is cast first, and one that
   * is not a FrameLayout throws ClassCastException before the lookup. txtInner is then looked up,
   * and a null result throws a NullPointerException naming its resource id.
   */
  public static ElementPositionsInnerDefaultBinding bind(View rootView) {
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.txtInner;
    TextView txtInner = rootView.findViewById(id);
    if (txtInner == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ElementPositionsInnerDefaultBinding((FrameLayout) rootView, container, txtInner);
  }
}
