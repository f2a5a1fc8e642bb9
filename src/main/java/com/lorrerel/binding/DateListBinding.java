/*
 * Binds an already inflated ConstraintLayout tree by finding four children once in bind and
 * storing them in public final fields: a placeholder label, a date container, a RecyclerView and a
 * date label. No inflate method is defined here, so the caller must supply the root view. getRoot
 * hands back that same root.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DateListBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final TextView btnPlaceHolder;

   public final FrameLayout dateContainer;

   public final RecyclerView listTable;

   public final TextView txtDate;

   private DateListBinding(ConstraintLayout rootView, TextView btnPlaceHolder,
       FrameLayout dateContainer, RecyclerView listTable, TextView txtDate) {
      this.rootView = rootView;
      this.btnPlaceHolder = btnPlaceHolder;
      this.dateContainer = dateContainer;
      this.listTable = listTable;
      this.txtDate = txtDate;
   }

   public static DateListBinding bind(View rootView) {
      int id;
      // Views are looked up in a fixed order, and only the first missing one is reported. id is
      // set before each lookup so that the break carries that view's id to the error message
      // below.
      missingId: {
         id = R.id.btnPlaceHolder;
         TextView btnPlaceHolder = rootView.findViewById(R.id.btnPlaceHolder);
         if (btnPlaceHolder == null) {
            break missingId;
         }

         id = R.id.dateContainer;
         FrameLayout dateContainer = rootView.findViewById(R.id.dateContainer);
         if (dateContainer == null) {
            break missingId;
         }

         id = R.id.listTable;
         RecyclerView listTable = rootView.findViewById(R.id.listTable);
         if (listTable == null) {
            break missingId;
         }

         id = R.id.txtDate;
         TextView txtDate = rootView.findViewById(R.id.txtDate);
         if (txtDate == null) {
            break missingId;
         }

         // The root is cast without a check. A root that is not a ConstraintLayout throws
         // ClassCastException here, even when all four children were found.
         return new DateListBinding((ConstraintLayout) rootView, btnPlaceHolder, dateContainer,
             listTable, txtDate);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override

   public ConstraintLayout getRoot() {
      return rootView;
   }
}
