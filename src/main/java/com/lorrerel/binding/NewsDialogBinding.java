/*
 * Binds a news dialog layout whose root is a FrameLayout, exposing a ConstraintLayout container, a
 * RecyclerView, a placeholder, two text views and a LocaleSafeWebView. bind checks the six
 * children in order, stopping at the first null, and constructs the instance only when all
 * resolve; otherwise the missing id is reported by name.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.LocaleSafeWebView;
import com.lorrerel.view.customViews.Placeholder;

public final class NewsDialogBinding implements ViewBinding {
   private final FrameLayout rootView;
   /**
    * Looked up by id and typed as ConstraintLayout, while the root returned by getRoot is typed as
    * FrameLayout.
    */
   public final ConstraintLayout dialogContainer;
   public final RecyclerView list;
   public final Placeholder placeholder;
   public final TextView txtDate;
   public final TextView txtTitle;
   public final LocaleSafeWebView webView;

   private NewsDialogBinding(FrameLayout rootView, ConstraintLayout dialogContainer, RecyclerView list, Placeholder placeholder, TextView txtDate, TextView txtTitle, LocaleSafeWebView webView) {
      this.rootView = rootView;
      this.dialogContainer = dialogContainer;
      this.list = list;
      this.placeholder = placeholder;
      this.txtDate = txtDate;
      this.txtTitle = txtTitle;
      this.webView = webView;
   }

   public static NewsDialogBinding bind(View view) {
      // Lookup order is dialogContainer, list, placeholder, txtDate, txtTitle, webView; when
      // several are missing, only the first in that order is reported.
      int id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = (ConstraintLayout)view.findViewById(id);
      if (dialogContainer != null) {
         id = R.id.list;
         RecyclerView list = (RecyclerView)view.findViewById(id);
         if (list != null) {
            id = R.id.placeholder;
            Placeholder placeholder = (Placeholder)view.findViewById(id);
            if (placeholder != null) {
               id = R.id.txtDate;
               TextView txtDate = (TextView)view.findViewById(id);
               if (txtDate != null) {
                  id = R.id.txtTitle;
                  TextView txtTitle = (TextView)view.findViewById(id);
                  if (txtTitle != null) {
                     id = R.id.webView;
                     LocaleSafeWebView webView = (LocaleSafeWebView)view.findViewById(id);
                     if (webView != null) {
                        // The root cast is deferred until all six children are found.
                        return new NewsDialogBinding((FrameLayout)view, dialogContainer, list, placeholder, txtDate, txtTitle, webView);
                     }
                  }
               }
            }
         }
      }

      // id holds the last id tried, which is the one whose lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
