/*
 * Binds the element_product_cards layout, a FrameLayout root wrapping one RecyclerView, and
 * exposes the root as both rootView and container.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementProductCardsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FrameLayout container;

  public final RecyclerView list;

  private ElementProductCardsBinding(FrameLayout rootView, FrameLayout container,
      RecyclerView list) {
    this.rootView = rootView;
    this.container = container;
    this.list = list;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ElementProductCardsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching by hand below keeps the returned view the layout root even when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.element_product_cards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Casts the root, then finds the list by R.id.list; a missing list throws a NullPointerException
   * naming that id. The RecyclerView is returned as found, with no adapter or layout manager set
   * here.
   */
  public static ElementProductCardsBinding bind(View rootView) {
    FrameLayout container = (FrameLayout) rootView;

    int id = R.id.list;
    RecyclerView list = rootView.findViewById(id);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ElementProductCardsBinding((FrameLayout) rootView, container, list);
  }
}
