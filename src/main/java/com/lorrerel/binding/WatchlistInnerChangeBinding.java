/*
 * Inflates or binds a small watchlist element made of a FrameLayout root with one required
 * TextView. inflate creates the layout against the parent, attaches it if asked, then delegates to
 * bind. bind throws a NullPointerException naming txtWatchlistInner if that text view is absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class WatchlistInnerChangeBinding implements ViewBinding {
   @NonNull
   private final FrameLayout rootView;
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final TextView watchlistText;

   private WatchlistInnerChangeBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull TextView watchlistText) {
      this.rootView = rootView;
      this.container = container;
      this.watchlistText = watchlistText;
   }

   @NonNull
   public static WatchlistInnerChangeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
      // Passing parent with attach set to false lets the inflater create layout params suited to
      // the parent without adding the view; addView below attaches it only when asked.
      View root = inflater.inflate(R.layout.element_watchlist_inner_change, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public static WatchlistInnerChangeBinding bind(@NonNull View rootView) {
      // container is the root itself, so container and getRoot refer to the same FrameLayout.
      FrameLayout container = (FrameLayout)rootView;
      TextView watchlistText = (TextView)rootView.findViewById(R.id.txtWatchlistInner);
      if (watchlistText == null) {
         String missingId = rootView.getResources().getResourceName(R.id.txtWatchlistInner);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      } else {
         return new WatchlistInnerChangeBinding((FrameLayout)rootView, container, watchlistText);
      }
   }

   @NonNull
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
