/*
 * Binds a layout whose root is a LinearLayout, holding a back button, a title, a FrameLayout
 * toolbar, a divider view, a Placeholder and two RecyclerViews. bind searches each of the seven
 * children by id from the root and casts it to its field type. It stops at the first missing one
 * and throws a NullPointerException naming it. On success the private constructor stores the
 * views, and getRoot returns the root typed as LinearLayout.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class IdeasScreenBinding implements ViewBinding {
  /**
   * Same object as rootLayout; the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * One of two RecyclerView fields; tabHost is the other, and each is found under its own id.
   */
  @NonNull
  public final RecyclerView ideasList;

  @NonNull
  public final View line9;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final RecyclerView tabHost;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView txtTitle;

  private IdeasScreenBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout rootLayout, @NonNull RecyclerView ideasList, @NonNull View line9,
      @NonNull Placeholder placeholder, @NonNull RecyclerView tabHost, @NonNull FrameLayout toolbar,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rootLayout = rootLayout;
    this.ideasList = ideasList;
    this.line9 = line9;
    this.placeholder = placeholder;
    this.tabHost = tabHost;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdeasScreenBinding bind(@NonNull View rootView) {
    // The first required child view that is missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = (ImageButton) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // Cast runs after btnBack was found. A root that is not a LinearLayout throws
      // ClassCastException before ideasList is looked up.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.ideasList;
      RecyclerView ideasList = (RecyclerView) rootView.findViewById(id);
      if (ideasList == null) {
        break missingId;
      }

      id = R.id.line9;
      // Kept as a plain View with no cast, so any view type under line9 satisfies it.
      View line9 = rootView.findViewById(id);
      if (line9 == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = (Placeholder) rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tabHost;
      RecyclerView tabHost = (RecyclerView) rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootLayout serves as both rootView and the public rootLayout field.
      return new IdeasScreenBinding(rootLayout, btnBack, rootLayout, ideasList, line9,
          placeholder, tabHost, toolbar, txtTitle);
    }
    // id still holds the resource id whose lookup returned null, since every failed check breaks
    // out right after assigning it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
