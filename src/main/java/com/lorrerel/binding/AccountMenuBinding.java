/*
 * Gives typed access to the children of an account menu layout whose root is a LinearLayout. The
 * static bind method is the only way to get an instance. It looks up each required child by id,
 * then either returns a filled binding or throws, naming the first child it could not find.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class AccountMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnAccountMenu;

  /**
   * Not a separate child: bind fills it with the root itself, cast to LinearLayout, so it and
   * getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View toolbarSeparator;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final ConstraintLayout widgetContainer;

  private AccountMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnAccountMenu,
      @NonNull LinearLayout container, @NonNull View toolbarSeparator,
      @NonNull TextView txtAccount, @NonNull TextView txtTitle,
      @NonNull ConstraintLayout widgetContainer) {
    this.rootView = rootView;
    this.btnAccountMenu = btnAccountMenu;
    this.container = container;
    this.toolbarSeparator = toolbarSeparator;
    this.txtAccount = txtAccount;
    this.txtTitle = txtTitle;
    this.widgetContainer = widgetContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the missing view's
    // id. Checks run in the order written, and the first gap stops the search.
    missingId: {
      id = R.id.btnAccountMenu;
      ImageButton btnAccountMenu = rootView.findViewById(id);
      if (btnAccountMenu == null) {
        break missingId;
      }

      LinearLayout container = (LinearLayout) rootView;

      id = R.id.toolbarSeparator;
      View toolbarSeparator = rootView.findViewById(id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.txtAccount;
      TextView txtAccount = rootView.findViewById(id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.widgetContainer;
      ConstraintLayout widgetContainer = rootView.findViewById(id);
      if (widgetContainer == null) {
        break missingId;
      }

      return new AccountMenuBinding((LinearLayout) rootView, btnAccountMenu, container,
          toolbarSeparator, txtAccount, txtTitle, widgetContainer);
    }
    // Gives the full resource name, of the form package:id/txtAccount when that view is absent, so
    // the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
