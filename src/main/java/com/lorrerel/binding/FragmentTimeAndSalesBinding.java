/*
 * Holds typed references to a screen's views, resolved once from a CoordinatorLayout root. These
 * include a lookup button, a toolbar, a list, a placeholder, a container, a divider view and five
 * text labels. bind walks eleven ids in order, stops at the first one findViewById cannot resolve,
 * and throws with that resource's name. Otherwise it builds the binding through the private
 * constructor, so every field is non-null once an instance exists. No inflate method is defined
 * here, so the layout must be inflated before bind is called.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;

public final class FragmentTimeAndSalesBinding implements ViewBinding {
   private final CoordinatorLayout rootView;

   public final ImageButton btnLookup;

   public final LinearLayout container;

   /**
    * Typed as plain View, so any view class carrying this id satisfies bind.
    */
   public final View line9;

   public final Placeholder placeholder;

   public final RecyclerView timeAndSalesList;

   public final FrameLayout toolbar;

   public final TextView txtPrice;

   public final TextView txtSize;

   public final TextView txtSymbol;

   public final TextView txtTime;

   public final TextView txtTitle;

   private FragmentTimeAndSalesBinding(CoordinatorLayout rootView, ImageButton btnLookup,
       LinearLayout container, View line9, Placeholder placeholder,
       RecyclerView timeAndSalesList, FrameLayout toolbar, TextView txtPrice, TextView txtSize,
       TextView txtSymbol, TextView txtTime, TextView txtTitle) {
      this.rootView = rootView;
      this.btnLookup = btnLookup;
      this.container = container;
      this.line9 = line9;
      this.placeholder = placeholder;
      this.timeAndSalesList = timeAndSalesList;
      this.toolbar = toolbar;
      this.txtPrice = txtPrice;
      this.txtSize = txtSize;
      this.txtSymbol = txtSymbol;
      this.txtTime = txtTime;
      this.txtTitle = txtTitle;
   }

   public static FragmentTimeAndSalesBinding bind(View rootView) {
      int id;
      // The labeled block gives one exit for every missing view. A break skips the constructor
      // call and falls through to the throw, with id still set to the view that failed.
      missingId: {
         id = R.id.btnLookup;
         // findViewById searches rootView and all its descendants, so a matching id anywhere in
         // the tree counts. The result is cast to the declared type on assignment, so a view of
         // the wrong class fails here with ClassCastException rather than with the missing-view
         // error.
         ImageButton btnLookup = rootView.findViewById(R.id.btnLookup);
         if (btnLookup == null) {
            break missingId;
         }

         id = R.id.container;
         LinearLayout container = rootView.findViewById(R.id.container);
         if (container == null) {
            break missingId;
         }

         id = R.id.line9;
         View line9 = rootView.findViewById(R.id.line9);
         if (line9 == null) {
            break missingId;
         }

         id = R.id.placeholder;
         Placeholder placeholder = rootView.findViewById(R.id.placeholder);
         if (placeholder == null) {
            break missingId;
         }

         id = R.id.timeAndSalesList;
         RecyclerView timeAndSalesList = rootView.findViewById(R.id.timeAndSalesList);
         if (timeAndSalesList == null) {
            break missingId;
         }

         id = R.id.toolbar;
         FrameLayout toolbar = rootView.findViewById(R.id.toolbar);
         if (toolbar == null) {
            break missingId;
         }

         id = R.id.txtPrice;
         TextView txtPrice = rootView.findViewById(R.id.txtPrice);
         if (txtPrice == null) {
            break missingId;
         }

         id = R.id.txtSize;
         TextView txtSize = rootView.findViewById(R.id.txtSize);
         if (txtSize == null) {
            break missingId;
         }

         id = R.id.txtSymbol;
         TextView txtSymbol = rootView.findViewById(R.id.txtSymbol);
         if (txtSymbol == null) {
            break missingId;
         }

         id = R.id.txtTime;
         TextView txtTime = rootView.findViewById(R.id.txtTime);
         if (txtTime == null) {
            break missingId;
         }

         id = R.id.txtTitle;
         TextView txtTitle = rootView.findViewById(R.id.txtTitle);
         if (txtTitle == null) {
            break missingId;
         }

         // Reached only when all eleven lookups succeeded. The root cast still requires the
         // layout's top view to be a CoordinatorLayout.
         return new FragmentTimeAndSalesBinding((CoordinatorLayout) rootView, btnLookup, container,
             line9, placeholder, timeAndSalesList, toolbar, txtPrice, txtSize, txtSymbol, txtTime,
             txtTitle);
      }
      // getResourceName turns the int id back into a package:id/name string. For example, the
      // message ends in id/txtTime when only txtTime was absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override

   public CoordinatorLayout getRoot() {
      return rootView;
   }
}
