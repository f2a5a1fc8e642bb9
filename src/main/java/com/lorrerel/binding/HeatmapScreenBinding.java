/*
 * Binds a screen layout with a ConstraintLayout root, collecting ten required children that
 * include a Heatmap, a ZoomLayout, its FrameLayout container and a Placeholder. bind runs the ten
 * lookups from the root in a fixed order, casting each result to the field's type. Any lookup that
 * returns null ends the labeled block early with id still set, and the method then throws a
 * NullPointerException built from that id's resource name. The root is not searched for but cast,
 * and it becomes both rootView and rootLayout.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.otaliastudios.zoom.ZoomLayout;
import com.lorrerel.view.main.heatmap.view.Heatmap;

public final class HeatmapScreenBinding implements ViewBinding {
  /**
   * Same object as rootLayout; returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView btnInfo;

  /**
   * Filled from the id constraintLayout4, so its field name and resource name differ.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Heatmap heatmapView;

  /**
   * Stored as a plain View, so any view type under this id is accepted.
   */
  @NonNull
  public final View line13;

  @NonNull
  public final TextView listValue;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final FrameLayout zoomContainer;

  @NonNull
  public final ZoomLayout zoomView;

  private HeatmapScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageView btnInfo, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull Heatmap heatmapView, @NonNull View line13,
      @NonNull TextView listValue, @NonNull Placeholder placeholder, @NonNull TextView txtTitle,
      @NonNull FrameLayout zoomContainer, @NonNull ZoomLayout zoomView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnInfo = btnInfo;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.heatmapView = heatmapView;
    this.line13 = line13;
    this.listValue = listValue;
    this.placeholder = placeholder;
    this.txtTitle = txtTitle;
    this.zoomContainer = zoomContainer;
    this.zoomView = zoomView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeatmapScreenBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageView btnInfo = (ImageView) rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      // If this view is absent, the error message names constraintLayout4, not contentLayout.
      id = R.id.constraintLayout4;
      ConstraintLayout contentLayout = (ConstraintLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // Cast runs after btnBack, btnInfo and contentLayout were found; a root of another type
      // throws ClassCastException before heatmapView is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.heatmapView;
      Heatmap heatmapView = (Heatmap) rootView.findViewById(id);
      if (heatmapView == null) {
        break missingId;
      }

      id = R.id.line13;
      // No cast here, so only absence can fail this step.
      View line13 = rootView.findViewById(id);
      if (line13 == null) {
        break missingId;
      }

      id = R.id.listValue;
      TextView listValue = (TextView) rootView.findViewById(id);
      if (listValue == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = (Placeholder) rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Every lookup starts at the root, so each id only has to exist somewhere beneath it. How
      // zoomView and zoomContainer are nested is not checked.
      id = R.id.zoomContainer;
      FrameLayout zoomContainer = (FrameLayout) rootView.findViewById(id);
      if (zoomContainer == null) {
        break missingId;
      }

      id = R.id.zoomView;
      ZoomLayout zoomView = (ZoomLayout) rootView.findViewById(id);
      if (zoomView == null) {
        break missingId;
      }

      // rootLayout fills both the rootView and rootLayout parameters.
      return new HeatmapScreenBinding(rootLayout, btnBack, btnInfo, contentLayout,
          rootLayout, heatmapView, line13, listValue, placeholder, txtTitle, zoomContainer,
          zoomView);
    }
    // Reached only via a break, with id naming the view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
