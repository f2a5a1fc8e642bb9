/*
 * Gives typed access to the views of a chart detail layout whose root is a MaterialCardView,
 * holding twelve children as public final fields and the root privately. bind walks the children
 * by resource id in a fixed order, each step nested inside the previous null check, and builds the
 * instance through the private constructor only when every one was found. Any miss throws a
 * NullPointerException naming the missing id, so a returned binding never holds a null field.
 * getRoot returns the bound root typed as MaterialCardView.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorrerel.cfitradex.R;

public final class ChartDetailBinding implements ViewBinding {
   public final ImageButton btnBack;
   public final ConstraintLayout containerChart;
   public final ImageView imgChart;
   /**
    * Declared among the public fields but set from the first constructor argument, which is the
    * view bind received.
    */
   private final MaterialCardView rootView;
   /**
    * textView2, textView3 and textView4 are each resolved by their own id and typed only as
    * TextView; this class only stores them and does not tell them apart.
    */
   public final TextView textView2;
   public final TextView textView3;
   public final TextView textView4;
   public final FrameLayout toolbar;
   public final TextView txtBreakevenPoint;
   public final TextView txtDescription;
   public final TextView txtHeader;
   public final TextView txtStrategyPL;
   public final TextView txtStrikePrice;

   private ChartDetailBinding(MaterialCardView rootView, ImageButton btnBack, ConstraintLayout containerChart, ImageView imgChart, TextView textView2, TextView textView3, TextView textView4, FrameLayout toolbar, TextView txtBreakevenPoint, TextView txtDescription, TextView txtHeader, TextView txtStrategyPL, TextView txtStrikePrice) {
      this.rootView = rootView;
      this.btnBack = btnBack;
      this.containerChart = containerChart;
      this.imgChart = imgChart;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
      this.toolbar = toolbar;
      this.txtBreakevenPoint = txtBreakevenPoint;
      this.txtDescription = txtDescription;
      this.txtHeader = txtHeader;
      this.txtStrategyPL = txtStrategyPL;
      this.txtStrikePrice = txtStrikePrice;
   }

   public static ChartDetailBinding bind(View view) {
      // The current id lives in one variable shared across the nested checks, so the throw after
      // the chain reports the lookup that failed. Example: with btnBack through textView4 present
      // and R.id.toolbar absent, id equals R.id.toolbar when the chain falls through, and the
      // later ids are never looked up.
      int id = R.id.btnBack;
      ImageButton btnBack = (ImageButton)view.findViewById(id);
      if (btnBack != null) {
         id = R.id.containerChart;
         ConstraintLayout containerChart = (ConstraintLayout)view.findViewById(id);
         if (containerChart != null) {
            id = R.id.imgChart;
            ImageView imgChart = (ImageView)view.findViewById(id);
            if (imgChart != null) {
               id = R.id.textView2;
               TextView textView2 = (TextView)view.findViewById(id);
               if (textView2 != null) {
                  id = R.id.textView3;
                  TextView textView3 = (TextView)view.findViewById(id);
                  if (textView3 != null) {
                     id = R.id.textView4;
                     TextView textView4 = (TextView)view.findViewById(id);
                     if (textView4 != null) {
                        id = R.id.toolbar;
                        // The toolbar id is cast to FrameLayout, so the layout must declare a
                        // FrameLayout or a subclass under that id.
                        FrameLayout toolbar = (FrameLayout)view.findViewById(id);
                        if (toolbar != null) {
                           id = R.id.txtBreakevenPoint;
                           TextView txtBreakevenPoint = (TextView)view.findViewById(id);
                           if (txtBreakevenPoint != null) {
                              id = R.id.txtDescription;
                              TextView txtDescription = (TextView)view.findViewById(id);
                              if (txtDescription != null) {
                                 id = R.id.txtHeader;
                                 TextView txtHeader = (TextView)view.findViewById(id);
                                 if (txtHeader != null) {
                                    id = R.id.txtStrategyPL;
                                    TextView txtStrategyPL = (TextView)view.findViewById(id);
                                    if (txtStrategyPL != null) {
                                       id = R.id.txtStrikePrice;
                                       TextView txtStrikePrice = (TextView)view.findViewById(id);
                                       if (txtStrikePrice != null) {
                                          // The root is cast to MaterialCardView only at this
                                          // point, after all twelve lookups, so a root of another
                                          // type throws ClassCastException here.
                                          return new ChartDetailBinding((MaterialCardView)view, btnBack, containerChart, imgChart, textView2, textView3, textView4, toolbar, txtBreakevenPoint, txtDescription, txtHeader, txtStrategyPL, txtStrikePrice);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public MaterialCardView getRoot() {
      return this.rootView;
   }
}
