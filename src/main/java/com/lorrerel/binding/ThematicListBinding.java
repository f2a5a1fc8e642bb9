/*
 * Binds a view tree under a LinearLayout root: an AppBarLayout with a CollapsingToolbarLayout, a
 * CoordinatorLayout, two RecyclerViews, a Placeholder, a tab view, a title text and one included
 * layout. bind resolves eight plain ids and the include in a fixed order, and reports the first
 * missing one through a NullPointerException carrying its resource name. The include is not stored
 * as a View: its root is handed to SearchButtonBinding.bind, and the resulting nested binding is
 * kept, so its contents are reached through lookupButton.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.view.customViews.Placeholder;

public final class ThematicListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RecyclerView discoverList;

  /**
   * This holds a nested binding rather than a view; use lookupButton.getRoot() when the included
   * layout's root view itself is needed.
   */
  @NonNull
  public final SearchButtonBinding lookupButton;

  /**
   * This is a second RecyclerView, separate from discoverList, and each must be present for bind
   * to succeed.
   */
  @NonNull
  public final RecyclerView listThematic;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final CustomTabView tabHost;

  @NonNull
  public final InvestingTextView thematicTitleText;

  private ThematicListBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RecyclerView discoverList,
      @NonNull SearchButtonBinding lookupButton, @NonNull RecyclerView listThematic,
      @NonNull Placeholder placeholder, @NonNull CustomTabView tabHost,
      @NonNull InvestingTextView thematicTitleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.discoverList = discoverList;
    this.lookupButton = lookupButton;
    this.listThematic = listThematic;
    this.placeholder = placeholder;
    this.tabHost = tabHost;
    this.thematicTitleText = thematicTitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThematicListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup. The nested SearchButtonBinding.bind call cannot change this
    // local, so after a break it still names an id from this class.
    int id;
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.discoverList;
      RecyclerView discoverList = rootView.findViewById(id);
      if (discoverList == null) {
        break missingId;
      }

      id = R.id.includeInvestingLookupButton;
      // Only the include's root is found here, by R.id.includeInvestingLookupButton. The nested
      // bind below receives this view as its root.
      View lookupButton = rootView.findViewById(id);
      if (lookupButton == null) {
        break missingId;
      }
      // Runs before the listThematic, placeholder, tabHost and txtThematicList lookups, so
      // anything the nested bind throws happens before those ids are checked.
      SearchButtonBinding binding_lookupButton = SearchButtonBinding.bind(lookupButton);

      id = R.id.listThematic;
      RecyclerView listThematic = rootView.findViewById(id);
      if (listThematic == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tabHost;
      CustomTabView tabHost = rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      // The title field thematicTitleText is bound from R.id.txtThematicList, not from txtTitle.
      id = R.id.txtThematicList;
      InvestingTextView thematicTitleText = rootView.findViewById(id);
      if (thematicTitleText == null) {
        break missingId;
      }

      // The root is cast only after all lookups and the nested bind succeed, so a non-LinearLayout
      // root gives ClassCastException here.
      return new ThematicListBinding((LinearLayout) rootView, appBarLayout, collapsingToolbar,
          coordinatorLayout, discoverList, binding_lookupButton, listThematic, placeholder, tabHost,
          thematicTitleText);
    }
    // For example, with tabHost missing, the seven earlier steps succeed, id is R.id.tabHost at
    // the break, and the message names tabHost.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
