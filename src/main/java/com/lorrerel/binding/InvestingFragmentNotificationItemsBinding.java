/*
 * Binds a layout whose root is a ConstraintLayout to its RecyclerView and Placeholder children,
 * looking both up by id and throwing with the missing id's name if either is absent.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class InvestingFragmentNotificationItemsBinding implements ViewBinding {
   public final ConstraintLayout container;
   public final RecyclerView list;
   public final Placeholder placeholder;
   private final ConstraintLayout rootView;

   private InvestingFragmentNotificationItemsBinding(ConstraintLayout rootView, ConstraintLayout container, RecyclerView list, Placeholder placeholder) {
      this.rootView = rootView;
      this.container = container;
      this.list = list;
      this.placeholder = placeholder;
   }

   public static InvestingFragmentNotificationItemsBinding bind(View view) {
      // Cast before either lookup and passed as both rootView and container, so the two fields
      // name the same view.
      ConstraintLayout container = (ConstraintLayout)view;
      int id = R.id.list;
      RecyclerView list = (RecyclerView)view.findViewById(id);
      if (list != null) {
         id = R.id.placeholder;
         Placeholder placeholder = (Placeholder)view.findViewById(id);
         if (placeholder != null) {
            return new InvestingFragmentNotificationItemsBinding(container, container, list, placeholder);
         }
      }

      // Example: a found list but a null placeholder leaves id at R.id.placeholder, which becomes
      // the message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
