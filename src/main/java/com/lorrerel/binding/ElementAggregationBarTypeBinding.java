/*
 * Binds the element_aggregation_bar_type layout, a FrameLayout root with a MaterialCardView and a
 * TextView. It uses the same ids as ElementAggregationBarArrowBinding, but here txtAggregation is
 * typed TextView. inflate creates the tree and passes its root to bind, which looks both views up
 * and throws naming the first absent id.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class ElementAggregationBarTypeBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final MaterialCardView card;

   public final TextView txtAggregation;

   private ElementAggregationBarTypeBinding(FrameLayout rootView, MaterialCardView card, TextView txtAggregation) {
      super();
      this.rootView = rootView;
      this.card = card;
      this.txtAggregation = txtAggregation;
   }

   public static ElementAggregationBarTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only supplies layout params during inflation; the root is added by addView when
      // attachToParent is true, and parent must then be non-null.
      View root = inflater.inflate(R.layout.element_aggregation_bar_type, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return ElementAggregationBarTypeBinding.bind(root);
   }

   public static ElementAggregationBarTypeBinding bind(View rootView) {
      // Order matters only for the message: with card found and txtAggregation missing, id is
      // R.id.txtAggregation at the throw.
      int id = R.id.card;
      MaterialCardView card = (MaterialCardView)rootView.findViewById(R.id.card);
      if(card != null) {
         id = R.id.txtAggregation;
         TextView txtAggregation = (TextView)rootView.findViewById(R.id.txtAggregation);
         if(txtAggregation != null) {
            // The root is cast to FrameLayout only after both lookups succeed.
            return new ElementAggregationBarTypeBinding(((FrameLayout)rootView), card, txtAggregation);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
