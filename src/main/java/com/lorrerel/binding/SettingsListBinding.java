/*
 * Gives a settings layout's single RecyclerView to callers as a typed final field, with the
 * LinearLayout root behind getRoot. bind throws an exception naming the settingsList ID when that
 * view is absent.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class SettingsListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView settingsList;

  private SettingsListBinding(LinearLayout rootView, RecyclerView settingsList) {
    this.rootView = rootView;
    this.settingsList = settingsList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.settingsList;
      RecyclerView settingsList = rootView.findViewById(id);
      if (settingsList == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a root that is not a LinearLayout
      // throws ClassCastException here.
      return new SettingsListBinding((LinearLayout) rootView, settingsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
