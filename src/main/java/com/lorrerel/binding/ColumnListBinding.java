/*
 * Holds typed references to every view of a list layout with three column headers, so callers
 * reach them as public final fields without doing their own lookups. Instances come only from
 * bind. It resolves nine child ids under the root in a fixed order and passes them, with the cast
 * root, to the private constructor. Any missing id stops the build with an exception, so no partly
 * filled binding exists.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class ColumnListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ConstraintLayout constraintLayout;

  public final FrameLayout containerButton;

  public final Guideline guideline8;

  public final RecyclerView list;

  public final Placeholder placeholder;

  public final ProgressBar progressLoad;

  public final TextView txtColumn0;

  public final TextView txtColumn1;

  public final TextView txtColumn2;

  private ColumnListBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout,
      FrameLayout containerButton, Guideline guideline8, RecyclerView list, Placeholder placeholder,
      ProgressBar progressLoad, TextView txtColumn0, TextView txtColumn1, TextView txtColumn2) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.containerButton = containerButton;
    this.guideline8 = guideline8;
    this.list = list;
    this.placeholder = placeholder;
    this.progressLoad = progressLoad;
    this.txtColumn0 = txtColumn0;
    this.txtColumn1 = txtColumn1;
    this.txtColumn2 = txtColumn2;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Needs a root that is a ConstraintLayout containing all nine ids. If an id is missing, the
   * first one missing in lookup order is reported as a NullPointerException. If every id is found
   * but the root is another type, the final cast throws ClassCastException. For example, if both
   * list and placeholder are absent, the message names list, because list is searched first.
   */
  public static ColumnListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.containerButton;
      FrameLayout containerButton = rootView.findViewById(id);
      if (containerButton == null) {
        break missingId;
      }

      id = R.id.guideline8;
      Guideline guideline8 = rootView.findViewById(id);
      if (guideline8 == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.txtColumn0;
      TextView txtColumn0 = rootView.findViewById(id);
      if (txtColumn0 == null) {
        break missingId;
      }

      id = R.id.txtColumn1;
      TextView txtColumn1 = rootView.findViewById(id);
      if (txtColumn1 == null) {
        break missingId;
      }

      id = R.id.txtColumn2;
      TextView txtColumn2 = rootView.findViewById(id);
      if (txtColumn2 == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a missing child is reported before a
      // wrong root type.
      return new ColumnListBinding((ConstraintLayout) rootView, constraintLayout, containerButton,
          guideline8, list, placeholder, progressLoad, txtColumn0, txtColumn1, txtColumn2);
    }
    // Reached only through a break, when id still holds the last id searched, which is the one
    // that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
