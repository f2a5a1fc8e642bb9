/*
 * Binds an inflated layout with a LinearLayout root to its only required child, a RecyclerView
 * with ID list.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;

public final class InvestingFragmentSettingsBinding implements androidx.viewbinding.ViewBinding {

  private final LinearLayout rootView;

  public final RecyclerView list;

  private InvestingFragmentSettingsBinding(LinearLayout rootView, RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With only one view to find there is no labeled block, so the missing-view message uses
   * R.id.list directly. A root that is not a LinearLayout throws ClassCastException after the
   * lookup succeeds.
   */
  public static InvestingFragmentSettingsBinding bind(View rootView) {
    RecyclerView list = rootView.findViewById(R.id.list);
    if (list == null) {
      String missingId = rootView.getResources().getResourceName(R.id.list);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new InvestingFragmentSettingsBinding((LinearLayout) rootView, list);
  }
}
