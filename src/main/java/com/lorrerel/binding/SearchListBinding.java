/*
 * Binds a search list layout whose root is a MaterialCardView, holding back and settings controls,
 * a TextInput, a header, two RecyclerViews, a Placeholder and a title. bind finds each of the
 * eight children by ID. It stops at the first one that is null with a NullPointerException naming
 * its resource; otherwise it builds the binding with the root cast to MaterialCardView.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.customViews.TextInput;

public final class SearchListBinding implements ViewBinding {
  private final MaterialCardView root;

  public final ImageButton btnBack;

  /**
   * Typed as ImageView, not ImageButton, so the view under btnSettings only needs to be some
   * ImageView.
   */
  public final ImageView btnSettings;

  public final TextInput edSearchView;

  public final FrameLayout header;

  public final RecyclerView list;

  public final Placeholder placeholder;

  public final TextView txtTitle;

  /**
   * A second RecyclerView, found under the types ID and kept separate from list.
   */
  public final RecyclerView types;

  private SearchListBinding(MaterialCardView root, ImageButton btnBack,
      ImageView btnSettings, TextInput edSearchView, FrameLayout header, RecyclerView list,
      Placeholder placeholder, TextView txtTitle, RecyclerView types) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnSettings = btnSettings;
    this.edSearchView = edSearchView;
    this.header = header;
    this.list = list;
    this.placeholder = placeholder;
    this.txtTitle = txtTitle;
    this.types = types;
  }

  @Override
  public MaterialCardView getRoot() {
    return root;
  }

  /**
   * If every lookup succeeds but rootView is not a MaterialCardView, the cast in the return throws
   * ClassCastException instead of the missing-ID exception.
   */
  public static SearchListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSettings;
      ImageView btnSettings = rootView.findViewById(id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.edSearchView;
      TextInput edSearchView = rootView.findViewById(id);
      if (edSearchView == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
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

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.types;
      RecyclerView types = rootView.findViewById(id);
      if (types == null) {
        break missingId;
      }

      return new SearchListBinding((MaterialCardView) rootView, btnBack, btnSettings, edSearchView,
          header, list, placeholder, txtTitle, types);
    }
    // Turns the failing numeric ID into its resource name, which becomes part of the thrown
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
