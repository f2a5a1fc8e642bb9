/*
 * Binds a news detail layout whose root is a FrameLayout, exposing a placeholder, a progress bar,
 * two text views and a LocaleSafeWebView as fields. bind checks the five children by id in order
 * and constructs the instance only if all are present; otherwise it throws with the missing id's
 * name. The root itself is also published as container.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class InvestingFragmentNewsDetailBinding implements ViewBinding {
   private final FrameLayout rootView;
   /**
    * Same object as rootView, because bind passes its cast root for both arguments.
    */
   public final FrameLayout container;
   public final Placeholder placeholder;
   public final ProgressBar progressLoad;
   public final TextView txtDescription;
   public final TextView txtTitle;
   public final LocaleSafeWebView webContent;

   private InvestingFragmentNewsDetailBinding(FrameLayout rootView, FrameLayout container, Placeholder placeholder, ProgressBar progressLoad, TextView txtDescription, TextView txtTitle, LocaleSafeWebView webContent) {
      this.rootView = rootView;
      this.container = container;
      this.placeholder = placeholder;
      this.progressLoad = progressLoad;
      this.txtDescription = txtDescription;
      this.txtTitle = txtTitle;
      this.webContent = webContent;
   }

   public static InvestingFragmentNewsDetailBinding bind(View view) {
      // The root is cast before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any child is checked.
      FrameLayout container = (FrameLayout)view;
      int id = R.id.placeholder;
      Placeholder placeholder = (Placeholder)view.findViewById(id);
      if (placeholder != null) {
         id = R.id.progressLoad;
         ProgressBar progressLoad = (ProgressBar)view.findViewById(id);
         if (progressLoad != null) {
            id = R.id.txtDescription;
            TextView txtDescription = (TextView)view.findViewById(id);
            if (txtDescription != null) {
               id = R.id.txtTitle;
               TextView txtTitle = (TextView)view.findViewById(id);
               if (txtTitle != null) {
                  // webContent is checked last, so if it alone is missing, id still holds
                  // R.id.webContent when the chain falls through and the message names it.
                  id = R.id.webContent;
                  LocaleSafeWebView webContent = (LocaleSafeWebView)view.findViewById(id);
                  if (webContent != null) {
                     return new InvestingFragmentNewsDetailBinding(container, container, placeholder, progressLoad, txtDescription, txtTitle, webContent);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
