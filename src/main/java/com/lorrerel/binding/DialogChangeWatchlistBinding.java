/*
 * Binds the watchlist dialog layout, rooted in a FrameLayout, to three views found by id: a
 * CardView container, an icon and a text view. inflate hands the root to bind, which checks the
 * three ids in order. It throws a NullPointerException naming the first absent one; otherwise it
 * returns a binding whose getRoot gives back the FrameLayout.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogChangeWatchlistBinding implements ViewBinding {
  /**
   * Typed FrameLayout to match the cast in bind; a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView dialogContainer;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView textView;

  private DialogChangeWatchlistBinding(@NonNull FrameLayout rootView,
      @NonNull CardView dialogContainer, @NonNull ImageView imgIcon, @NonNull TextView textView) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.imgIcon = imgIcon;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChangeWatchlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChangeWatchlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterward keeps the bound root the inflated FrameLayout
    // even when a parent is attached.
    View root = inflater.inflate(R.layout.dialog_change_watchlist, parent, false);
    // A true flag with a null parent throws at addView, so attaching needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChangeWatchlistBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Example: if dialogContainer and imgIcon are found but textView is not, id ends as
    // R.id.textView and the message below names that id.
    missingId: {
      id = R.id.dialogContainer;
      CardView dialogContainer = rootView.findViewById(id);
      if (dialogContainer == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = rootView.findViewById(id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // Runs only after all three lookups succeed, so the FrameLayout cast is the last check.
      return new DialogChangeWatchlistBinding((FrameLayout) rootView, dialogContainer, imgIcon,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
