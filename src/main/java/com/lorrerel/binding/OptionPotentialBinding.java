/*
 * Binds an option potential layout rooted in a ConstraintLayout, exposing a nested
 * ConstraintLayout, an OptionChart, a RecyclerView and five text views. bind casts the root, then
 * looks up eight children by id in order, each nested in the previous null check, and constructs
 * the instance only if all are present. A miss ends the chain and throws a NullPointerException
 * naming the id that failed, so no field of a returned binding is null.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.main.chart.optionChart.OptionChart;

public final class OptionPotentialBinding implements ViewBinding {
   /**
    * Same object as rootView, because bind passes the cast root for both.
    */
   public final ConstraintLayout container;
   /**
    * Resolved by its own id, whereas container is the root itself.
    */
   public final ConstraintLayout containerPotential;
   public final OptionChart optionChart;
   public final RecyclerView optionFields;
   private final ConstraintLayout rootView;
   /**
    * txtPotentialGain and txtPotentialLoss are bound alongside valuePotentialGain and
    * valuePotentialLoss; all four are plain TextViews with separate ids.
    */
   public final TextView txtPotentialGain;
   public final TextView txtPotentialLoss;
   public final TextView txtTitle;
   public final TextView valuePotentialGain;
   public final TextView valuePotentialLoss;

   private OptionPotentialBinding(ConstraintLayout rootView, ConstraintLayout container, ConstraintLayout containerPotential, OptionChart optionChart, RecyclerView optionFields, TextView txtPotentialGain, TextView txtPotentialLoss, TextView txtTitle, TextView valuePotentialGain, TextView valuePotentialLoss) {
      this.rootView = rootView;
      this.container = container;
      this.containerPotential = containerPotential;
      this.optionChart = optionChart;
      this.optionFields = optionFields;
      this.txtPotentialGain = txtPotentialGain;
      this.txtPotentialLoss = txtPotentialLoss;
      this.txtTitle = txtTitle;
      this.valuePotentialGain = valuePotentialGain;
      this.valuePotentialLoss = valuePotentialLoss;
   }

   public static OptionPotentialBinding bind(View view) {
      // Casting before the lookups means a root of the wrong type fails with ClassCastException
      // even when every child is present.
      ConstraintLayout container = (ConstraintLayout)view;
      int id = R.id.containerPotential;
      ConstraintLayout containerPotential = (ConstraintLayout)view.findViewById(id);
      if (containerPotential != null) {
         id = R.id.optionChart;
         OptionChart optionChart = (OptionChart)view.findViewById(id);
         if (optionChart != null) {
            id = R.id.optionFields;
            RecyclerView optionFields = (RecyclerView)view.findViewById(id);
            if (optionFields != null) {
               id = R.id.txtPotentialGain;
               TextView txtPotentialGain = (TextView)view.findViewById(id);
               if (txtPotentialGain != null) {
                  id = R.id.txtPotentialLoss;
                  TextView txtPotentialLoss = (TextView)view.findViewById(id);
                  if (txtPotentialLoss != null) {
                     id = R.id.txtTitle;
                     TextView txtTitle = (TextView)view.findViewById(id);
                     if (txtTitle != null) {
                        id = R.id.valuePotentialGain;
                        TextView valuePotentialGain = (TextView)view.findViewById(id);
                        if (valuePotentialGain != null) {
                           // Last in the chain: if only valuePotentialLoss is missing, seven
                           // lookups succeed and the message names R.id.valuePotentialLoss.
                           id = R.id.valuePotentialLoss;
                           TextView valuePotentialLoss = (TextView)view.findViewById(id);
                           if (valuePotentialLoss != null) {
                              return new OptionPotentialBinding(container, container, containerPotential, optionChart, optionFields, txtPotentialGain, txtPotentialLoss, txtTitle, valuePotentialGain, valuePotentialLoss);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Only reachable after a null lookup; id still holds that lookup's resource id.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
