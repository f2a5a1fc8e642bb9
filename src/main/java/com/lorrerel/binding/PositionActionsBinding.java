/*
 * Binds an inflated LinearLayout that holds four CustomAlertButton actions and a RecyclerView.
 * bind checks them in order and builds the binding only when all five exist; otherwise it throws
 * with the first missing id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.CustomAlertButton;

public final class PositionActionsBinding implements ViewBinding {
   public final CustomAlertButton closeButton;
   public final CustomAlertButton exerciseButton;
   private final LinearLayout rootView;
   public final CustomAlertButton modifyButton;
   public final CustomAlertButton sellButton;
   public final LinearLayout container;
   public final RecyclerView openList;

   private PositionActionsBinding(
         LinearLayout rootView, CustomAlertButton closeButton,
         CustomAlertButton exerciseButton, CustomAlertButton modifyButton,
         CustomAlertButton sellButton, LinearLayout layout, RecyclerView openList
   ) {
      this.rootView = rootView;
      this.closeButton = closeButton;
      this.exerciseButton = exerciseButton;
      this.modifyButton = modifyButton;
      this.sellButton = sellButton;
      this.container = layout;
      this.openList = openList;
   }

   /**
    * id follows the lookups so the thrown message names the first absent view; for example, a
    * missing btnModify leaves id at R.id.btnModify and skips the btnSell and openList lookups.
    */
   public static PositionActionsBinding bind(View rootView) {
      int id = R.id.btnClose;
      CustomAlertButton close = rootView.findViewById(R.id.btnClose);
      if (close != null) {
         id = R.id.btnExercise;
         CustomAlertButton exercise = rootView.findViewById(R.id.btnExercise);
         if (exercise != null) {
            id = R.id.btnModify;
            CustomAlertButton modify = rootView.findViewById(R.id.btnModify);
            if (modify != null) {
               id = R.id.btnSell;
               CustomAlertButton sell = rootView.findViewById(R.id.btnSell);
               if (sell != null) {
                  // The root cast comes after the four button lookups, so a root that is not a
                  // LinearLayout is reported as ClassCastException only once those are found.
                  LinearLayout layout = (LinearLayout)rootView;
                  id = R.id.openList;
                  RecyclerView openList = rootView.findViewById(R.id.openList);
                  if (openList != null) {
                     // The root goes in twice, first as rootView and again as layout for
                     // container. The four buttons share one type, so their positional order must
                     // match the constructor's or they bind to the wrong fields.
                     PositionActionsBinding positionActionsBinding = new PositionActionsBinding(
                           (LinearLayout)rootView, close, exercise,
                           modify, sell, layout, openList
                     );
                     return positionActionsBinding;
                  }
               }
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
