/*
 * Gives the drawings layout's single ExpandableListView to callers as a typed final field under a
 * ConstraintLayout root. bind looks up its one ID and throws an exception naming it when it is
 * absent; otherwise the root is cast and stored.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DrawingsListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ExpandableListView drawingsList;

  private DrawingsListBinding(ConstraintLayout rootView,
      ExpandableListView containerExpantableListDrawings) {
    this.rootView = rootView;
    this.drawingsList = containerExpantableListDrawings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawingsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required ID; if it is missing, getResourceName turns it into a package:id/entry
      // name for the message.
      id = R.id.containerExpantableListDrawings;
      ExpandableListView containerExpantableListDrawings = rootView.findViewById(id);
      if (containerExpantableListDrawings == null) {
        break missingId;
      }

      return new DrawingsListBinding((ConstraintLayout) rootView, containerExpantableListDrawings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
