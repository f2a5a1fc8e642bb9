/*
 * Binds a strategy layout rooted in a ConstraintLayout, exposing thirteen child views (buttons,
 * images, nested ConstraintLayouts, a divider, a RecyclerView and text views) as public final
 * fields. bind resolves them by id in a fixed order, each lookup nested inside the previous null
 * check, and constructs the binding only when all thirteen are non-null. The first missing view
 * ends the chain, and its id becomes the message of a NullPointerException. getRoot returns the
 * root cast to ConstraintLayout.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;

public final class StrategyBinding implements ViewBinding {
   public final ImageView btnArrowStrategy;
   public final InvestingAlertButton btnOrderEntry;
   /**
    * Holds the view bound to R.id.btnStrategy: the constructor takes it as btnStrategy and stores
    * it here under a different name, so uses of that view show up as strategyChoice.
    */
   public final LinearLayout strategyChoice;
   public final MaterialButton btnStrategySide;
   public final MaterialButton btnStrategyType;
   public final Button btnUnderlier;
   public final ConstraintLayout containerStrategy;
   /**
    * Kept as a plain View with no cast in bind, so the layout may use any view type under
    * R.id.divider11.
    */
   public final View divider11;
   public final ImageView imgStrategy;
   public final ConstraintLayout legsRoot;
   public final RecyclerView lstLegs;
   /**
    * Private and returned only by getRoot; it is the view passed to bind.
    */
   private final ConstraintLayout rootView;
   public final TextView txtStrategy;
   public final TextView txtTitle;

   /**
    * Takes views in the same order bind finds them, with the root first; the fourth argument lands
    * in strategyChoice.
    */
   private StrategyBinding(ConstraintLayout rootView, ImageView btnArrowStrategy, InvestingAlertButton btnOrderEntry, LinearLayout btnStrategy, MaterialButton btnStrategySide, MaterialButton btnStrategyType, Button btnUnderlier, ConstraintLayout containerStrategy, View divider11, ImageView imgStrategy, ConstraintLayout legsRoot, RecyclerView lstLegs, TextView txtStrategy, TextView txtTitle) {
      this.rootView = rootView;
      this.btnArrowStrategy = btnArrowStrategy;
      this.btnOrderEntry = btnOrderEntry;
      this.strategyChoice = btnStrategy;
      this.btnStrategySide = btnStrategySide;
      this.btnStrategyType = btnStrategyType;
      this.btnUnderlier = btnUnderlier;
      this.containerStrategy = containerStrategy;
      this.divider11 = divider11;
      this.imgStrategy = imgStrategy;
      this.legsRoot = legsRoot;
      this.lstLegs = lstLegs;
      this.txtStrategy = txtStrategy;
      this.txtTitle = txtTitle;
   }

   public static StrategyBinding bind(View view) {
      int id = R.id.btnArrowStrategy;
      // The btn prefix does not fix the type. This view is cast to ImageView and strategyChoice below
      // to LinearLayout, so the layout must declare matching types or the cast throws
      // ClassCastException.
      ImageView btnArrowStrategy = (ImageView)view.findViewById(id);
      if (btnArrowStrategy != null) {
         id = R.id.btnOrderEntry;
         InvestingAlertButton btnOrderEntry = (InvestingAlertButton)view.findViewById(id);
         if (btnOrderEntry != null) {
            // Example: if btnArrowStrategy and btnOrderEntry resolve but this lookup returns null,
            // id stays R.id.btnStrategy and the error names that resource, not strategyChoice.
            id = R.id.btnStrategy;
            LinearLayout btnStrategy = (LinearLayout)view.findViewById(id);
            if (btnStrategy != null) {
               id = R.id.btnStrategySide;
               MaterialButton btnStrategySide = (MaterialButton)view.findViewById(id);
               if (btnStrategySide != null) {
                  id = R.id.btnStrategyType;
                  MaterialButton btnStrategyType = (MaterialButton)view.findViewById(id);
                  if (btnStrategyType != null) {
                     id = R.id.btnUnderlier;
                     Button btnUnderlier = (Button)view.findViewById(id);
                     if (btnUnderlier != null) {
                        id = R.id.containerStrategy;
                        ConstraintLayout containerStrategy = (ConstraintLayout)view.findViewById(id);
                        if (containerStrategy != null) {
                           id = R.id.divider11;
                           View divider11 = view.findViewById(id);
                           if (divider11 != null) {
                              id = R.id.imgStrategy;
                              ImageView imgStrategy = (ImageView)view.findViewById(id);
                              if (imgStrategy != null) {
                                 id = R.id.legsRoot;
                                 ConstraintLayout legsRoot = (ConstraintLayout)view.findViewById(id);
                                 if (legsRoot != null) {
                                    id = R.id.lstLegs;
                                    RecyclerView lstLegs = (RecyclerView)view.findViewById(id);
                                    if (lstLegs != null) {
                                       id = R.id.txtStrategy;
                                       TextView txtStrategy = (TextView)view.findViewById(id);
                                       if (txtStrategy != null) {
                                          id = R.id.txtTitle;
                                          TextView txtTitle = (TextView)view.findViewById(id);
                                          if (txtTitle != null) {
                                             // Thirteen lookups have succeeded by here; the root
                                             // is cast last, so a root that is not a
                                             // ConstraintLayout throws ClassCastException at this
                                             // point.
                                             return new StrategyBinding((ConstraintLayout)view, btnArrowStrategy, btnOrderEntry, btnStrategy, btnStrategySide, btnStrategyType, btnUnderlier, containerStrategy, divider11, imgStrategy, legsRoot, lstLegs, txtStrategy, txtTitle);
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
      }

      // Reached only on a null lookup; later ids in the chain are never searched, so supplying one
      // missing view can reveal the next one on the following bind.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
