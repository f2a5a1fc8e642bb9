/*
 * Keeps references to the views of an instrument list screen rooted in a CardView; bind finds them
 * once, and callers then read them directly through public fields. bind looks up each required
 * child by ID in order. At the first one missing, it throws a NullPointerException with that ID's
 * resource name; otherwise it calls the private constructor. The root is both returned by getRoot
 * and exposed as cardView.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TextInput;

public final class InstrumentListBinding implements ViewBinding {
  private final CardView root;

  public final ImageButton btnBack;

  public final ImageButton btnFilter;

  /**
   * The root view itself, not a child; it is the same object that getRoot returns.
   */
  public final CardView cardView;

  public final TextInput edSearchView;

  public final RecyclerView instrumentList;

  public final Placeholder placeholder;

  public final ProgressBar progressLoad;

  /**
   * A RecyclerView found under the tabHost ID.
   */
  public final RecyclerView tabHost;

  public final LinearLayout toolbar;

  private InstrumentListBinding(CardView root, ImageButton btnBack, ImageButton btnFilter,
      CardView cardView, TextInput edSearchView, RecyclerView instrumentList,
      Placeholder placeholder, ProgressBar progressLoad, RecyclerView tabHost,
      LinearLayout toolbar) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnFilter = btnFilter;
    this.cardView = cardView;
    this.edSearchView = edSearchView;
    this.instrumentList = instrumentList;
    this.placeholder = placeholder;
    this.progressLoad = progressLoad;
    this.tabHost = tabHost;
    this.toolbar = toolbar;
  }

  @Override
  public CardView getRoot() {
    return root;
  }

  /**
   * Lookups run in this order: btnBack, btnFilter, edSearchView, instrumentList, placeholder,
   * progressLoad, tabHost, toolbar. If btnBack is found but btnFilter is not, the message names
   * btnFilter and the later views are not checked.
   */
  public static InstrumentListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageButton btnFilter = rootView.findViewById(id);
      if (btnFilter == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a CardView throws
      // ClassCastException only after btnBack and btnFilter were found.
      CardView cardView = (CardView) rootView;

      id = R.id.edSearchView;
      TextInput edSearchView = rootView.findViewById(id);
      if (edSearchView == null) {
        break missingId;
      }

      id = R.id.instrumentList;
      RecyclerView instrumentList = rootView.findViewById(id);
      if (instrumentList == null) {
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

      id = R.id.tabHost;
      RecyclerView tabHost = rootView.findViewById(id);
      if (tabHost == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new InstrumentListBinding((CardView) rootView, btnBack, btnFilter, cardView,
          edSearchView, instrumentList, placeholder, progressLoad, tabHost, toolbar);
    }
    // Converts the last ID tried into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
