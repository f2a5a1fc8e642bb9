/*
 * Binds the element_aggregation_bar_arrow layout, a FrameLayout root holding a MaterialCardView
 * and an ImageView under R.id.txtAggregation. inflate creates the tree and hands its root to bind,
 * which finds both views by id and throws naming the first absent one.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class ElementAggregationBarArrowBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final MaterialCardView card;

   /**
    * This field is typed ImageView and bind casts to that type, so the layout must place an
    * ImageView under R.id.txtAggregation.
    */
   public final ImageView txtAggregation;

   private ElementAggregationBarArrowBinding(FrameLayout rootView, MaterialCardView card, ImageView txtAggregation) {
      super();
      this.rootView = rootView;
      this.card = card;
      this.txtAggregation = txtAggregation;
   }

   public static ElementAggregationBarArrowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater does not attach; addView below does so only when attachToParent is true,
      // which needs a non-null parent.
      View root = inflater.inflate(R.layout.element_aggregation_bar_arrow, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return ElementAggregationBarArrowBinding.bind(root);
   }

   public static ElementAggregationBarArrowBinding bind(View rootView) {
      // card is checked first, so if both views are missing the error names R.id.card.
      int id = R.id.card;
      MaterialCardView card = (MaterialCardView)rootView.findViewById(R.id.card);
      if(card != null) {
         id = R.id.txtAggregation;
         ImageView txtAggregation = (ImageView)rootView.findViewById(R.id.txtAggregation);
         if(txtAggregation != null) {
            return new ElementAggregationBarArrowBinding(((FrameLayout)rootView), card, txtAggregation);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
