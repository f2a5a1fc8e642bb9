/*
 * Wraps a filter row whose ConstraintLayout root holds a checkbox, a logo image and a title. bind
 * resolves the three children by id and fails on the first one it cannot find; inflate creates the
 * layout and then delegates to bind. The fields are final and set once, so a binding stays tied to
 * one view tree.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class FilterElementBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final CheckBox chkSelected;

   /**
    * Refers to the root itself, the same object getRoot returns.
    */
   public final ConstraintLayout containerLayout;

   public final ShapeableImageView imgLogo;

   public final InvestingTextView txtTitle;

   private FilterElementBinding(ConstraintLayout rootView, CheckBox chkSelected,
       ConstraintLayout containerLayout, ShapeableImageView imgLogo, InvestingTextView txtTitle) {
      this.rootView = rootView;
      this.chkSelected = chkSelected;
      this.containerLayout = containerLayout;
      this.imgLogo = imgLogo;
      this.txtTitle = txtTitle;
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootView;
   }

   public static FilterElementBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.investing_element_filter, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups run in the order checkbox, logo, title, so when several are missing the exception
    * names the first; a layout lacking both imgLogo and txtTitle reports imgLogo.
    */
   public static FilterElementBinding bind(View rootView) {
      // A missing child view breaks out with its id to the exception below.
      int id;
      missingId: {
         id = R.id.chkSelected;
         CheckBox chkSelected = rootView.findViewById(id);
         if (chkSelected == null) {
            break missingId;
         }

         // Taking the root as a field needs no null check; a root of another type throws
         // ClassCastException here, but only after chkSelected was found.
         ConstraintLayout containerLayout = (ConstraintLayout) rootView;

         id = R.id.imgLogo;
         ShapeableImageView imgLogo = rootView.findViewById(id);
         if (imgLogo == null) {
            break missingId;
         }

         id = R.id.txtTitle;
         InvestingTextView txtTitle = rootView.findViewById(id);
         if (txtTitle == null) {
            break missingId;
         }

         return new FilterElementBinding((ConstraintLayout) rootView, chkSelected, containerLayout,
             imgLogo, txtTitle);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
