/*
 * Binds an inflated layout whose root is a ConstraintLayout to a progress bar, a title TextView
 * and a LocaleSafeWebView, all of them required. The static bind method checks them in that order
 * and throws a NullPointerException naming the first absent ID.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;

public final class InvestingFragmentProductDocumentContentBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * rootContainer is the same object as rootView, because the layout's root itself fills this
   * role, so bind makes no lookup for it.
   */
  public final ConstraintLayout rootContainer;

  public final ProgressBar progressBar;

  public final TextView titleText;

  public final LocaleSafeWebView webView;

  private InvestingFragmentProductDocumentContentBinding(ConstraintLayout rootView, ConstraintLayout rootContainer,
      ProgressBar progressBar, TextView titleText, LocaleSafeWebView webView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.progressBar = progressBar;
    this.titleText = titleText;
    this.webView = webView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static InvestingFragmentProductDocumentContentBinding bind(View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type therefore throws
      // ClassCastException even when a child is also missing, and that exception wins over the
      // missing-view message.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;
      id = R.id.progressLoad;
      ProgressBar progressBar = rootView.findViewById(R.id.progressLoad);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView titleText = rootView.findViewById(R.id.txtTitle);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webContent;
      LocaleSafeWebView webView = rootView.findViewById(R.id.webContent);
      if (webView == null) {
        break missingId;
      }

      return new InvestingFragmentProductDocumentContentBinding((ConstraintLayout) rootView, rootContainer, progressBar,
          titleText, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
