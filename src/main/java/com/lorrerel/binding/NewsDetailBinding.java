/*
 * Binds a ConstraintLayout news-detail screen to its text group, placeholder image and layout,
 * progress bar, date, source and title text views, and a LocaleSafeWebView. bind casts the root as
 * the container and then checks each child in turn with an early break. Any missing child stops
 * the build and leads to a NullPointerException naming it. The private constructor only stores the
 * values that bind has checked.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;

public final class NewsDetailBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final ConstraintLayout container;

  /**
   * A ConstraintLayout Group, which applies visibility changes to all the views it references
   * together.
   */
  @androidx.annotation.NonNull
  public final Group groupAllText;

  @androidx.annotation.NonNull
  public final ImageView imgPlaceholder;

  /**
   * Not the same view as imgPlaceholder: this is a ConstraintLayout found under the id
   * placeHolder, with a capital H.
   */
  @androidx.annotation.NonNull
  public final ConstraintLayout placeHolder;

  @androidx.annotation.NonNull
  public final ProgressBar progressLoad;

  @androidx.annotation.NonNull
  public final TextView txtDate;

  @androidx.annotation.NonNull
  public final TextView txtSource;

  @androidx.annotation.NonNull
  public final TextView txtTitle;

  @androidx.annotation.NonNull
  public final LocaleSafeWebView webContent;

  private NewsDetailBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ConstraintLayout container,
      @androidx.annotation.NonNull Group groupAllText,
      @androidx.annotation.NonNull ImageView imgPlaceholder,
      @androidx.annotation.NonNull ConstraintLayout placeHolder,
      @androidx.annotation.NonNull ProgressBar progressLoad,
      @androidx.annotation.NonNull TextView txtDate, @androidx.annotation.NonNull TextView txtSource,
      @androidx.annotation.NonNull TextView txtTitle,
      @androidx.annotation.NonNull LocaleSafeWebView webContent) {
    this.rootView = rootView;
    this.container = container;
    this.groupAllText = groupAllText;
    this.imgPlaceholder = imgPlaceholder;
    this.placeHolder = placeHolder;
    this.progressLoad = progressLoad;
    this.txtDate = txtDate;
    this.txtSource = txtSource;
    this.txtTitle = txtTitle;
    this.webContent = webContent;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static NewsDetailBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Each failed check breaks out of this labeled block, which skips the return and lands on the
    // throw. id keeps the value of the lookup that failed.
    missingId: {
      // Done before any lookup, so a root of the wrong type throws ClassCastException before any
      // child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.groupAllText;
      Group groupAllText = (Group) rootView.findViewById(id);
      if (groupAllText == null) {
        break missingId;
      }

      id = R.id.imgPlaceholder;
      ImageView imgPlaceholder = (ImageView) rootView.findViewById(id);
      if (imgPlaceholder == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      ConstraintLayout placeHolder = (ConstraintLayout) rootView.findViewById(id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = (ProgressBar) rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = (TextView) rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = (TextView) rootView.findViewById(id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = (TextView) rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.webContent;
      LocaleSafeWebView webContent = (LocaleSafeWebView) rootView.findViewById(id);
      if (webContent == null) {
        break missingId;
      }

      return new NewsDetailBinding((ConstraintLayout) rootView, container, groupAllText,
          imgPlaceholder, placeHolder, progressLoad, txtDate, txtSource, txtTitle, webContent);
    }
    // Example: if webContent is absent, every earlier check passed, id equals R.id.webContent, and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
