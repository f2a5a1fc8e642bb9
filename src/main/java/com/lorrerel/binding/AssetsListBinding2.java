/*
 * Gives typed access to an assets list layout with a ConstraintLayout root: a RecyclerView, a
 * Placeholder and the root itself. bind checks the two children by id and throws, naming the
 * absent one, if either is missing.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class AssetsListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView assetsList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Placeholder placeholder;

  private AssetsListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView assetsList, @NonNull ConstraintLayout contentLayout,
      @NonNull Placeholder placeholder) {
    this.rootView = rootView;
    this.assetsList = assetsList;
    this.contentLayout = contentLayout;
    this.placeholder = placeholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetsListBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.assetsList;
      RecyclerView assetsList = rootView.findViewById(id);
      if (assetsList == null) {
        break missingId;
      }

      // Aliases the root, so contentLayout and getRoot() are the same view. A root of another type
      // fails here with ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      return new AssetsListBinding2((ConstraintLayout) rootView, assetsList, contentLayout,
          placeholder);
    }
    // For example, if the list is present but the placeholder is not, id still holds
    // R.id.placeholder here and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
