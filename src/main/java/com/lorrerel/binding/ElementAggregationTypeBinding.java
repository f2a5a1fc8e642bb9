/*
 * Binds the element_aggregation_type layout, a LinearLayout root with a single TextView exposed as
 * txtAggregation. inflate creates the tree and passes it to bind, which finds the text by id or
 * throws.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementAggregationTypeBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView txtAggregation;

   private ElementAggregationTypeBinding(LinearLayout rootView, TextView txtAggregation) {
      super();
      this.rootView = rootView;
      this.txtAggregation = txtAggregation;
   }

   public static ElementAggregationTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // parent only provides layout params here; addView attaches the root when requested, which
      // requires parent to be non-null.
      View root = inflater.inflate(R.layout.element_aggregation_type, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return ElementAggregationTypeBinding.bind(root);
   }

   public static ElementAggregationTypeBinding bind(View rootView) {
      TextView txtAggregation = (TextView)rootView.findViewById(R.id.txtAggregation);
      // With one required view, the exception always names R.id.txtAggregation, and the root is
      // cast to LinearLayout only after this check passes.
      if(txtAggregation == null) {
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.txtAggregation)));
      }

      return new ElementAggregationTypeBinding(((LinearLayout)rootView), txtAggregation);
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
