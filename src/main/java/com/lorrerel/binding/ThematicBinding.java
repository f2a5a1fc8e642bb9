/*
 * Binds a card with a single title text. getRoot and rootView2 both return the card root, which is
 * the same object. inflate creates the card and attaches it only when asked, before calling bind.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class ThematicBinding implements ViewBinding {
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView rootView2;

  @NonNull
  public final InvestingTextView title;

  private ThematicBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView rootView2,
      @NonNull InvestingTextView title) {
    this.rootView = rootView;
    this.rootView2 = rootView2;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ThematicBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the card itself, which bind needs, while parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.investing_element_thematic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThematicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before the lookup, so a root that is not a MaterialCardView throws
      // ClassCastException before txtTitle is searched.
      MaterialCardView rootView2 = (MaterialCardView) rootView;

      // This is the only lookup here, so a missing view always produces an exception that names
      // txtTitle.
      id = R.id.txtTitle;
      InvestingTextView title = (InvestingTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ThematicBinding((MaterialCardView) rootView, rootView2, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
