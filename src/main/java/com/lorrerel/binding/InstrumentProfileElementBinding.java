/*
 * Binds a two-text row, a title and a value, inside a ConstraintLayout root; inflate creates the
 * layout and bind checks that both texts exist before building the binding.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class InstrumentProfileElementBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final InvestingTextView txtTitle;

   public final InvestingTextView txtValue;

   private InstrumentProfileElementBinding(ConstraintLayout rootView, InvestingTextView txtTitle,
       InvestingTextView txtValue) {
      this.rootView = rootView;
      this.txtTitle = txtTitle;
      this.txtValue = txtValue;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   /**
    * A null parent with attachToParent true fails at addView; with false, the parent only lends
    * layout params.
    */
   public static InstrumentProfileElementBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.investing_element_instrument_profile, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * txtTitle is checked first, so a layout missing both texts reports txtTitle.
    */
   public static InstrumentProfileElementBinding bind(View rootView) {
      // A missing child view breaks out with its id to the exception below.
      int id;
      missingId: {
         id = R.id.txtTitle;
         InvestingTextView txtTitle = rootView.findViewById(id);
         if (txtTitle == null) {
            break missingId;
         }

         id = R.id.txtValue;
         InvestingTextView txtValue = rootView.findViewById(id);
         if (txtValue == null) {
            break missingId;
         }

         // The root is cast only here, so a root that is not a ConstraintLayout passes both
         // lookups and then throws ClassCastException.
         return new InstrumentProfileElementBinding((ConstraintLayout) rootView, txtTitle, txtValue);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
