/*
 * Binds a menu entry row: inflate builds the row without attaching it, and bind finds the icon and
 * the title by id. It returns them with the ConstraintLayout root, which container also refers to,
 * or throws naming the first id it did not find.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MenuBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final ImageView imgIcon;

  public final TextView txtTitle;

  private MenuBinding(ConstraintLayout rootView, ConstraintLayout container,
      ImageView icon, TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.imgIcon = icon;
    this.txtTitle = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MenuBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach the view; addView does so only when asked, and then parent must
    // be non-null.
    View root = inflater.inflate(R.layout.investing_element_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuBinding bind(View rootView) {
    // The root is cast before any lookup, so a root of another type throws ClassCastException
    // before any child id is checked.
    ConstraintLayout container = (ConstraintLayout) rootView;

    // Leaves the block with the id of the first missing child view.
    int id;
    // imgIcon is checked before txtTitle, so if both are absent the message reports imgIcon.
    missingId: {
      id = R.id.imgIcon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new MenuBinding((ConstraintLayout) rootView, container, icon, title);
    }
    // id keeps the value assigned just before the failed lookup, and getResourceName converts it
    // to a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
