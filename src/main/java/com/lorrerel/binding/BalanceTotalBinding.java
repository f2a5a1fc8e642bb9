/*
 * Wraps the balance-total layout as a typed holder. inflate builds the view tree and passes it to
 * bind. bind checks that both text views exist and keeps references to them, so callers read
 * txtTitle and txtValue without searching the tree again.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class BalanceTotalBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   /**
    * bind fills this field and rootView from the same cast root view, so both always refer to one
    * ConstraintLayout.
    */
   public final ConstraintLayout root;

   public final TextView txtTitle;

   public final InvestingTextView txtValue;

   private BalanceTotalBinding(ConstraintLayout rootView, ConstraintLayout root, TextView txtTitle,
       InvestingTextView txtValue) {
      this.rootView = rootView;
      this.root = root;
      this.txtTitle = txtTitle;
      this.txtValue = txtValue;
   }

   @Override

   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static BalanceTotalBinding inflate(LayoutInflater inflater, ViewGroup parent,
       boolean attachToParent) {
      // Inflating with attach set to false lets the parent supply only the layout params.
      // Attaching is done by hand below, so attachToParent true needs a non-null parent.
      View root = inflater.inflate(R.layout.active_trading_element_positions_balance_total, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
   }

   public static BalanceTotalBinding bind(View rootView) {
      int id;
      // Each lookup records its id first, so a break leaves id naming the missing view. For
      // example, if txtTitle is found but txtValue is not, the throw is reached with id equal to
      // R.id.txtValue.
      missingId: {
         ConstraintLayout root = (ConstraintLayout) rootView;

         id = R.id.txtTitle;
         TextView txtTitle = rootView.findViewById(R.id.txtTitle);
         if (txtTitle == null) {
            break missingId;
         }

         id = R.id.txtValue;
         InvestingTextView txtValue = rootView.findViewById(R.id.txtValue);
         if (txtValue == null) {
            break missingId;
         }

         return new BalanceTotalBinding((ConstraintLayout) rootView, root, txtTitle, txtValue);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
