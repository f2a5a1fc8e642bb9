/*
 * Wraps one inflated card layout and keeps typed references to its MaterialCardView root and its
 * filter container, so callers reach them without repeated lookups. Instances come only from bind,
 * either directly on an existing view or through inflate, which creates the layout first and then
 * calls bind.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class DiscoverElementBinding implements ViewBinding {
   private final MaterialCardView rootView;

   /**
    * Same object as the root, because bind takes it from the root cast rather than by id.
    */
   public final MaterialCardView cardView;

   public final FrameLayout containerFilter;

   private DiscoverElementBinding(MaterialCardView rootView, MaterialCardView cardView, FrameLayout containerFilter) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.containerFilter = containerFilter;
   }

   @Override
   public MaterialCardView getRoot() {
      return rootView;
   }

   public static DiscoverElementBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false still lets a non-null parent supply layout params; the
      // view joins the parent only below, when asked.
      View root = inflater.inflate(R.layout.investing_element_discover, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   public static DiscoverElementBinding bind(View rootView) {
      // A missing child view breaks out with its id to the exception below.
      int id;
      missingId: {
         // A root that is not a MaterialCardView throws ClassCastException here, before
         // containerFilter is looked up.
         MaterialCardView cardView = (MaterialCardView) rootView;

         id = R.id.containerFilter;
         FrameLayout containerFilter = rootView.findViewById(id);
         if (containerFilter == null) {
            break missingId;
         }

         return new DiscoverElementBinding((MaterialCardView) rootView, cardView, containerFilter);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
