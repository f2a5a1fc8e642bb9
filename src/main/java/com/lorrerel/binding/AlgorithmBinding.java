/*
 * Gives typed access to a view tree whose root must be a LinearLayout. bind finds the tab view and
 * the full-size frame by id, reuses the root itself as algorithmLayout, and returns one binding
 * holding all three. If either lookup fails, it throws instead, naming the first id that was not
 * found.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tabhost.CustomTabView;

public final class AlgorithmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTabView algorithmTabHost;

  @NonNull
  public final LinearLayout algorithmLayout;

  @NonNull
  public final FrameLayout containerFull;

  private AlgorithmBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTabView algorithmTabHost, @NonNull LinearLayout algorithmLayout,
      @NonNull FrameLayout containerFull) {
    this.rootView = rootView;
    this.algorithmTabHost = algorithmTabHost;
    this.algorithmLayout = algorithmLayout;
    this.containerFull = containerFull;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlgorithmBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.algorithmTabHost;
      CustomTabView algorithmTabHost = rootView.findViewById(id);
      if (algorithmTabHost == null) {
        break missingId;
      }

      // There is no lookup here: the root itself serves as algorithmLayout, so getRoot() and this
      // field are the same object. A root of another type fails with ClassCastException rather
      // than the missing-id message.
      LinearLayout algorithmLayout = (LinearLayout) rootView;

      id = R.id.containerAlgorithmFull;
      FrameLayout containerFull = rootView.findViewById(id);
      if (containerFull == null) {
        break missingId;
      }

      return new AlgorithmBinding((LinearLayout) rootView, algorithmTabHost, algorithmLayout,
          containerFull);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
