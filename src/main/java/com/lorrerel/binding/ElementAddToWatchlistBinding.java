/*
 * Binds the element_add_to_watchlist layout, a ConstraintLayout root with a checkbox, a
 * description text and a title text. inflate builds the tree and passes its root to bind. bind
 * finds the three children by id and returns the binding, or throws naming the first missing one.
 * The root is both returned by getRoot and exposed as the public conten field.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementAddToWatchlistBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final CheckBox chkSelected;

   public final ConstraintLayout conten;

   public final TextView txtDescription;

   public final TextView txtTitle;

   private ElementAddToWatchlistBinding(ConstraintLayout rootView, CheckBox chkSelected, ConstraintLayout conten, TextView txtDescription, TextView txtTitle) {
      super();
      this.rootView = rootView;
      this.chkSelected = chkSelected;
      this.conten = conten;
      this.txtDescription = txtDescription;
      this.txtTitle = txtTitle;
   }

   public static ElementAddToWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.element_add_to_watchlist, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return ElementAddToWatchlistBinding.bind(root);
   }

   public static ElementAddToWatchlistBinding bind(View rootView) {
      // If chkSelected is absent, the message names R.id.chkSelected before the root is ever cast.
      int id = R.id.chkSelected;
      CheckBox chkSelected = (CheckBox)rootView.findViewById(R.id.chkSelected);
      if(chkSelected != null) {
         // conten is the root itself, cast rather than looked up, so it can never be missing. A
         // root that is not a ConstraintLayout fails here with ClassCastException.
         ConstraintLayout conten = (ConstraintLayout)rootView;
         id = R.id.txtDescription;
         TextView txtDescription = (TextView)rootView.findViewById(R.id.txtDescription);
         if(txtDescription != null) {
            id = R.id.txtTitle;
            TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
            if(txtTitle != null) {
               // conten fills both the root slot and the conten slot.
               return new ElementAddToWatchlistBinding(conten, chkSelected, conten, txtDescription, txtTitle);
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
