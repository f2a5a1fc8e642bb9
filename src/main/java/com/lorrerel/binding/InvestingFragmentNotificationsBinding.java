/*
 * Binds a notifications layout rooted in a ConstraintLayout, exposing a ViewPager2, a placeholder,
 * a progress bar, a CustomTabView and one plain View as fields. bind resolves the five children in
 * a fixed order and builds the instance only when all are found, otherwise throwing with the
 * missing id's name. The root also appears as container.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.view.customViews.Placeholder;

public final class InvestingFragmentNotificationsBinding implements ViewBinding {
   public final ConstraintLayout container;
   public final ViewPager2 list;
   public final Placeholder placeholder;
   public final ProgressBar progressLoad;
   public final CustomTabView tabHost;
   private final ConstraintLayout rootView;
   /**
    * Typed only as View, so bind stores whatever the layout places under R.id.view without a cast.
    */
   public final View view;

   private InvestingFragmentNotificationsBinding(ConstraintLayout rootView, ConstraintLayout container, ViewPager2 list, Placeholder placeholder, ProgressBar progressLoad, CustomTabView tabHost, View view) {
      this.rootView = rootView;
      this.container = container;
      this.list = list;
      this.placeholder = placeholder;
      this.progressLoad = progressLoad;
      this.tabHost = tabHost;
      this.view = view;
   }

   /**
    * Here the parameter is named rootView and the child found under R.id.view takes the local name
    * view, unlike the sibling bind methods, where view is the root.
    */
   public static InvestingFragmentNotificationsBinding bind(View rootView) {
      // Cast before any lookup and passed twice to the constructor, so container and rootView are
      // one object.
      ConstraintLayout container = (ConstraintLayout)rootView;
      int id = R.id.list;
      ViewPager2 list = (ViewPager2)rootView.findViewById(id);
      if (list != null) {
         id = R.id.placeholder;
         Placeholder placeholder = (Placeholder)rootView.findViewById(id);
         if (placeholder != null) {
            id = R.id.progressLoad;
            ProgressBar progressLoad = (ProgressBar)rootView.findViewById(id);
            if (progressLoad != null) {
               id = R.id.tabHost;
               CustomTabView tabHost = (CustomTabView)rootView.findViewById(id);
               if (tabHost != null) {
                  id = R.id.view;
                  View view = rootView.findViewById(id);
                  if (view != null) {
                     return new InvestingFragmentNotificationsBinding(container, container, list, placeholder, progressLoad, tabHost, view);
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
