/*
 * Binds a ConstraintLayout-rooted layout holding a LocaleSafeWebView, a title, a progress bar and
 * an image placeholder. The root is cast first and passed twice, as both the private rootView and
 * rootContainer, and then five child ids are resolved. bind returns the full binding or throws
 * naming the first missing id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;

public final class WebContentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Same object as the root returned by getRoot(), since both constructor arguments come from one
   * cast.
   */
  public final ConstraintLayout rootContainer;

  public final ImageView imgPlaceholder;

  public final ConstraintLayout placeHolder;

  public final ProgressBar progressLoad;

  public final TextView txtTitle;

  public final LocaleSafeWebView webContent;

  private WebContentBinding(ConstraintLayout rootView, ConstraintLayout rootContainer,
      ImageView imgPlaceholder, ConstraintLayout placeHolder, ProgressBar progressLoad,
      TextView txtTitle, LocaleSafeWebView webContent) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.imgPlaceholder = imgPlaceholder;
    this.placeHolder = placeHolder;
    this.progressLoad = progressLoad;
    this.txtTitle = txtTitle;
    this.webContent = webContent;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static WebContentBinding bind(View rootView) {
    // The cast happens before any lookup, unlike the other bindings. A root that is not a
    // ConstraintLayout therefore throws ClassCastException even if every child id is present.
    ConstraintLayout rootContainer = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.imgPlaceholder;
      ImageView imgPlaceholder = rootView.findViewById(id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ConstraintLayout placeHolder = rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webContent;
      LocaleSafeWebView webContent = rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      return new WebContentBinding(rootContainer, rootContainer, imgPlaceholder, placeHolder,
          progressLoad, txtTitle, webContent);
    }
    // Only reached via a break, with id holding the failing lookup's id. For example, it is
    // webContent if every other view was found but the web view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
