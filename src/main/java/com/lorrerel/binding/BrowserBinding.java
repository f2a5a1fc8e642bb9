/*
 * Collects the views of a browser screen whose root is a CardView holding a web view, a back
 * button, a toolbar, a title, a progress bar, a placeholder and a divider line. bind finds each
 * required child by id and, once every lookup succeeds, builds the binding. A missing child ends
 * in an exception naming its id. getRoot and the public root field return the same CardView.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class BrowserBinding implements ViewBinding {
  @NonNull
  private final CardView rootCard;

  @NonNull
  public final LocaleSafeWebView browser;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final CardView root;

  @NonNull
  public final View line12;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final FrameLayout toolbar;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; reached only from bind, which passes the cast root twice, as rootCard and as root.
   */
  private BrowserBinding(
      @NonNull CardView rootCard,
      @NonNull LocaleSafeWebView browser,
      @NonNull ImageButton btnBack,
      @NonNull CardView root,
      @NonNull View line12,
      @NonNull Placeholder placeholder,
      @NonNull ProgressBar progressLoad,
      @NonNull FrameLayout toolbar,
      @NonNull TextView txtTitle) {
    this.rootCard = rootCard;
    this.browser = browser;
    this.btnBack = btnBack;
    this.root = root;
    this.line12 = line12;
    this.placeholder = placeholder;
    this.progressLoad = progressLoad;
    this.toolbar = toolbar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCard;
  }

  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out with id still set to it. For example, a
    // layout with browser but no btnBack reports btnBack's id.
    missingId: {
      id = R.id.browser;
      LocaleSafeWebView browser = rootView.findViewById(id);
      if (browser == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The cast comes after the browser and btnBack lookups. A missing one of those two is
      // reported before a root that is not a CardView, and a bad cast is reported before any later
      // missing child.
      CardView root2 = (CardView) rootView;

      id = R.id.line12;
      View line12 = rootView.findViewById(id);
      if (line12 == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // root2 is passed as both rootCard and root, so getRoot() == root.
      return new BrowserBinding(root2, browser, btnBack, root2, line12, placeholder, progressLoad,
          toolbar, txtTitle);
    }
    // Turns the failed id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
