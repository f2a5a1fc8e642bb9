/*
 * Wraps a layout whose root is a ConstraintLayout and exposes four of its child views as typed
 * final fields. The static bind method looks each view up by id in a fixed order. It either
 * returns a fully populated instance or throws, naming the first id it could not find.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class IdeasBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView ideasList;

  @NonNull
  public final LinearLayout ideasContainer;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final RecyclerView tabHost;

  private IdeasBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView ideasList,
      @NonNull LinearLayout ideasContainer, @NonNull Placeholder placeholder,
      @NonNull RecyclerView tabList) {
    this.rootView = rootView;
    this.ideasList = ideasList;
    this.ideasContainer = ideasContainer;
    this.placeholder = placeholder;
    this.tabHost = tabList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.ideasList;
      RecyclerView ideasList = rootView.findViewById(id);
      if (ideasList == null) {
        break missingId;
      }

      // The container field is read from R.id.linearLayout3, not from an id matching its name, so
      // renaming that id in the layout must be matched here.
      id = R.id.linearLayout3;
      LinearLayout ideasContainer = rootView.findViewById(id);
      if (ideasContainer == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      // The view under R.id.tabHost must be a RecyclerView.
      id = R.id.tabHost;
      RecyclerView tabList = rootView.findViewById(id);
      if (tabList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the view passed in is itself a ConstraintLayout.
      // The lookups above never check the root's type, so this check comes last.
      return new IdeasBinding((ConstraintLayout) rootView, ideasList, ideasContainer, placeholder,
          tabList);
    }
    // id still holds the value set just before the failed lookup. For example, if ideasList and
    // the container were found but the placeholder was not, id is R.id.placeholder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
