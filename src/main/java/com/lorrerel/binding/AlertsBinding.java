/*
 * Binds an alerts screen whose ConstraintLayout root holds a list, a create-alert button and its
 * container, a placeholder, and a toolbar with title and separator. bind checks the seven required
 * ids in order and throws a NullPointerException that names the first absent one. It casts the
 * root only once all seven are found.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.Placeholder;

public final class AlertsBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootLayout;
   @NonNull
   public final RecyclerView alertsList;
   @NonNull
   public final CustomAlertButton createAlertButton;
   @NonNull
   public final FrameLayout createContainer;
   @NonNull
   public final Placeholder placeholder;
   @NonNull
   public final FrameLayout toolbar;
   @NonNull
   public final View toolbarSeparator;
   @NonNull
   public final TextView alertsTitle;

   /**
    * Private, so every instance comes from bind with all eight references non-null. The two
    * FrameLayout parameters, createContainer then toolbar, must stay in this order in the call
    * from bind.
    */
   private AlertsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView alertsList, @NonNull CustomAlertButton createAlertButton, @NonNull FrameLayout createContainer, @NonNull Placeholder placeholder, @NonNull FrameLayout toolbar, @NonNull View toolbarSeparator, @NonNull TextView alertsTitle) {
      this.rootLayout = rootView;
      this.alertsList = alertsList;
      this.createAlertButton = createAlertButton;
      this.createContainer = createContainer;
      this.placeholder = placeholder;
      this.toolbar = toolbar;
      this.toolbarSeparator = toolbarSeparator;
      this.alertsTitle = alertsTitle;
   }

   /**
    * For example, if alertsList and btnCreateAlert exist but createContainer does not, id holds
    * R.id.createContainer when the chain unwinds and the message names it.
    */
   @NonNull
   public static AlertsBinding bind(@NonNull View rootView) {
      // id holds the view currently looked up, so a missing one can be named in the error
      int id = R.id.alertsList;
      RecyclerView alertsList = (RecyclerView)rootView.findViewById(R.id.alertsList);
      if (alertsList != null) {
         id = R.id.btnCreateAlert;
         CustomAlertButton createAlertButton = (CustomAlertButton)rootView.findViewById(R.id.btnCreateAlert);
         if (createAlertButton != null) {
            id = R.id.createContainer;
            FrameLayout createContainer = (FrameLayout)rootView.findViewById(R.id.createContainer);
            if (createContainer != null) {
               id = R.id.placeholder;
               Placeholder placeholder = (Placeholder)rootView.findViewById(R.id.placeholder);
               if (placeholder != null) {
                  id = R.id.toolbar;
                  FrameLayout toolbar = (FrameLayout)rootView.findViewById(R.id.toolbar);
                  if (toolbar != null) {
                     id = R.id.toolbarSeparator;
                     // Not cast, so the separator may be any view type.
                     View toolbarSeparator = rootView.findViewById(R.id.toolbarSeparator);
                     if (toolbarSeparator != null) {
                        id = R.id.txtAlertsTitleView;
                        TextView alertsTitle = (TextView)rootView.findViewById(R.id.txtAlertsTitleView);
                        if (alertsTitle != null) {
                           // The root cast happens last, so it throws ClassCastException only for
                           // a root that is not a ConstraintLayout after all children were found.
                           return new AlertsBinding((ConstraintLayout)rootView, alertsList, createAlertButton, createContainer, placeholder, toolbar, toolbarSeparator, alertsTitle);
                        }
                     }
                  }
               }
            }
         }
      }

      // Runs only after a null lookup; id then names the first view not found.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootLayout;
   }
}
