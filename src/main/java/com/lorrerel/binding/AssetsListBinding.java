/*
 * Gives typed access to the views of an asset list screen whose root is a LinearLayout. The static
 * bind looks up nine required children by id in a fixed order and casts the root only when
 * building the instance. It either returns a binding with every reference set or throws naming the
 * first missing id. getRoot is the only way to reach the root, because the class exposes no
 * separate root field.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class AssetsListBinding implements ViewBinding {
  /**
   * Holds rootView cast to LinearLayout. It is private and reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView assetTitleView;

  @NonNull
  public final RecyclerView assetsList;

  @NonNull
  public final FrameLayout exploreNow;

  @NonNull
  public final Guideline guidelineCenterHorizontal;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView txtField0Title;

  @NonNull
  public final TextView txtField1Title;

  @NonNull
  public final TextView txtField2Title;

  /**
   * Private constructor; bind is the only caller and passes only views it has already found.
   */
  private AssetsListBinding(
      @NonNull LinearLayout rootLayout,
      @NonNull TextView assetTitleView,
      @NonNull RecyclerView assetsList,
      @NonNull FrameLayout exploreNow,
      @NonNull Guideline guidelineCenterHorizontal,
      @NonNull Placeholder placeholder,
      @NonNull FrameLayout toolbar,
      @NonNull TextView txtField0Title,
      @NonNull TextView txtField1Title,
      @NonNull TextView txtField2Title) {
    this.rootLayout = rootLayout;
    this.assetTitleView = assetTitleView;
    this.assetsList = assetsList;
    this.exploreNow = exploreNow;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.placeholder = placeholder;
    this.toolbar = toolbar;
    this.txtField0Title = txtField0Title;
    this.txtField1Title = txtField1Title;
    this.txtField2Title = txtField2Title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * findViewById searches rootView and its descendants. Because the call is generic, a view with
   * the right id but the wrong class fails with ClassCastException at the assignment instead of
   * breaking to the missing-id path.
   */
  @NonNull
  public static AssetsListBinding bind(@NonNull View rootView) {
    int id;
    // On any null lookup, control leaves this block with id set to that lookup's id. For example,
    // if assetTitleView and assetsList resolve but exploreNow does not, the message names
    // exploreNow.
    missingId: {
      id = R.id.assetTitleView;
      TextView assetTitleView = rootView.findViewById(id);
      if (assetTitleView == null) {
        break missingId;
      }

      id = R.id.assetsList;
      RecyclerView assetsList = rootView.findViewById(id);
      if (assetsList == null) {
        break missingId;
      }

      id = R.id.exploreNow;
      FrameLayout exploreNow = rootView.findViewById(id);
      if (exploreNow == null) {
        break missingId;
      }

      id = R.id.guidelineCenterHorizontal;
      Guideline guidelineCenterHorizontal = rootView.findViewById(id);
      if (guidelineCenterHorizontal == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtField0Title;
      TextView txtField0Title = rootView.findViewById(id);
      if (txtField0Title == null) {
        break missingId;
      }

      id = R.id.txtField1Title;
      TextView txtField1Title = rootView.findViewById(id);
      if (txtField1Title == null) {
        break missingId;
      }

      id = R.id.txtField2Title;
      TextView txtField2Title = rootView.findViewById(id);
      if (txtField2Title == null) {
        break missingId;
      }

      // The root cast happens only here, after all nine lookups succeed, so a missing child is
      // reported before a root of the wrong type.
      return new AssetsListBinding((LinearLayout) rootView, assetTitleView, assetsList, exploreNow,
          guidelineCenterHorizontal, placeholder, toolbar, txtField0Title, txtField1Title,
          txtField2Title);
    }
    // Reached only through a break. Resolving the id to its full resource name makes the exception
    // text point at the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
