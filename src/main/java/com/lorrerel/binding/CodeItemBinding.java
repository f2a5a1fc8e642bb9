/*
 * Binds a layout with a ConstraintLayout root and six required children, two of them image views
 * and one a progress bar. bind searches each child under the root by id in declaration order and
 * casts it to its field type. The first null result stops the search and is turned into a
 * NullPointerException carrying that resource's name. When every lookup succeeds, the private
 * constructor stores the views, and getRoot hands back the root for attaching or inflating
 * elsewhere.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class CodeItemBinding implements ViewBinding {
  /**
   * Same object as rootLayout; kept for getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  /**
   * A child ConstraintLayout found by id, distinct from rootLayout, which is the root itself.
   */
  @NonNull
  public final ConstraintLayout containerCode;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtDescription;

  private CodeItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCopy,
      @NonNull ConstraintLayout containerCode, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView icon, @NonNull ProgressBar progressLoad, @NonNull TextView txtCode,
      @NonNull TextView txtDescription) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.containerCode = containerCode;
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.progressLoad = progressLoad;
    this.txtCode = txtCode;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeItemBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnCopy;
      // Each cast assumes the layout declares the view with this type. A type mismatch throws
      // ClassCastException instead of being reported as a missing view.
      ImageView btnCopy = (ImageView) rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.containerCode;
      ConstraintLayout containerCode = (ConstraintLayout) rootView.findViewById(id);
      if (containerCode == null) {
        break missingId;
      }

      // By now btnCopy and containerCode have been found. A root that is not a ConstraintLayout
      // throws ClassCastException before icon is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = (ProgressBar) rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = (TextView) rootView.findViewById(id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = (TextView) rootView.findViewById(id);
      if (txtDescription == null) {
        break missingId;
      }

      // rootLayout is passed twice: once as rootView for getRoot and once as the public rootLayout
      // field.
      return new CodeItemBinding(rootLayout, btnCopy, containerCode, rootLayout,
          icon, progressLoad, txtCode, txtDescription);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
