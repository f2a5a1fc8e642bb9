/*
 * Wraps a layout whose root is a FrameLayout with one required RecyclerView, marginList. bind
 * casts the root, looks up marginList by ID, and either builds the binding or throws a
 * NullPointerException naming the missing ID. The root is exposed both through getRoot and as
 * rootFrame.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarginListBinding implements ViewBinding {
  private final FrameLayout root;

  public final FrameLayout rootFrame;

  public final RecyclerView marginList;

  private MarginListBinding(FrameLayout root, FrameLayout rootFrame, RecyclerView marginList) {
    this.root = root;
    this.rootFrame = rootFrame;
    this.marginList = marginList;
  }

  @Override
  public FrameLayout getRoot() {
    return root;
  }

  public static MarginListBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast is not guarded by any check, so a root that is not a FrameLayout throws
      // ClassCastException before marginList is looked up.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.marginList;
      RecyclerView marginList = rootView.findViewById(id);
      if (marginList == null) {
        break missingId;
      }

      return new MarginListBinding((FrameLayout) rootView, rootFrame, marginList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
