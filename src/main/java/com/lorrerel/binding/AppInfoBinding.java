/*
 * Binds an app information screen under a CardView root: a back button, two guidelines, an image,
 * version and build-date labels with their values, broker info text, a toolbar, a title and a
 * divider. bind looks up the required ids one by one, each nested in the previous non-null check,
 * and throws a NullPointerException naming the first absent id. On success the private constructor
 * stores all views in final fields, and getRoot returns the card.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class AppInfoBinding implements ViewBinding {
   @NonNull
   private final CardView rootCard;
   @NonNull
   public final ImageButton btnBack;
   @NonNull
   public final CardView cardView;
   /**
    * Guidelines from ConstraintLayout only position other views, but they are bound here like any
    * required child, so removing one from the layout makes bind throw.
    */
   @NonNull
   public final Guideline guideline1;
   @NonNull
   public final Guideline guideline2;
   @NonNull
   public final ImageView imageView;
   @NonNull
   public final TextView appVersionLabel;
   @NonNull
   public final TextView buildDateLabel;
   @NonNull
   public final FrameLayout toolbar;
   @NonNull
   public final View toolbarSeparator;
   /**
    * Filled from txtAppVersion; the field and constructor parameter names differ, so match fields
    * to views by the assignments in the constructor, not by name.
    */
   @NonNull
   public final TextView tvVersion;
   @NonNull
   public final TextView brokerInfo;
   @NonNull
   public final TextView tvBuildDate;
   @NonNull
   public final TextView orderEntryTitle;
   /**
    * Found under the id view and typed as a plain View.
    */
   @NonNull
   public final View divider;

   /**
    * Private, so bind is the sole creator. Six parameters are TextViews, two are CardViews, two
    * are Guidelines and two are plain Views, so reordering arguments in bind would still compile
    * but attach the wrong views.
    */
   private AppInfoBinding(@NonNull CardView rootCard, @NonNull ImageButton btnBack, @NonNull CardView cardView, @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull ImageView imageView, @NonNull TextView appVersionLabel, @NonNull TextView buildDateLabel, @NonNull FrameLayout toolbar, @NonNull View toolbarSeparator, @NonNull TextView appVersionValue, @NonNull TextView brokerInfo, @NonNull TextView dateOfBuild, @NonNull TextView orderEntryTitle, @NonNull View divider) {
      this.rootCard = rootCard;
      this.btnBack = btnBack;
      this.cardView = cardView;
      this.guideline1 = guideline1;
      this.guideline2 = guideline2;
      this.imageView = imageView;
      this.appVersionLabel = appVersionLabel;
      this.buildDateLabel = buildDateLabel;
      this.toolbar = toolbar;
      this.toolbarSeparator = toolbarSeparator;
      this.tvVersion = appVersionValue;
      this.brokerInfo = brokerInfo;
      this.tvBuildDate = dateOfBuild;
      this.orderEntryTitle = orderEntryTitle;
      this.divider = divider;
   }

   /**
    * For example, if btnBack is found but guideline1 is not, id was set to R.id.guideline1 just
    * before its lookup, and the thrown message names guideline1.
    */
   @NonNull
   public static AppInfoBinding bind(@NonNull View rootView) {
      // id holds the view currently looked up, so a missing one can be named in the error
      int id = R.id.btnBack;
      ImageButton btnBack = (ImageButton)rootView.findViewById(R.id.btnBack);
      if (btnBack != null) {
         // The root cast happens early, right after btnBack is found. A root that is not a
         // CardView throws ClassCastException here before the other ids are checked, and id is not
         // updated for this step.
         CardView cardView = (CardView)rootView;
         id = R.id.guideline1;
         Guideline guideline1 = (Guideline)rootView.findViewById(R.id.guideline1);
         if (guideline1 != null) {
            id = R.id.guideline2;
            Guideline guideline2 = (Guideline)rootView.findViewById(R.id.guideline2);
            if (guideline2 != null) {
               id = R.id.imageView;
               ImageView imageView = (ImageView)rootView.findViewById(R.id.imageView);
               if (imageView != null) {
                  id = R.id.lblAppVersion;
                  TextView appVersionLabel = (TextView)rootView.findViewById(R.id.lblAppVersion);
                  if (appVersionLabel != null) {
                     id = R.id.lblDateOfBuild;
                     TextView buildDateLabel = (TextView)rootView.findViewById(R.id.lblDateOfBuild);
                     if (buildDateLabel != null) {
                        id = R.id.toolbar;
                        FrameLayout toolbar = (FrameLayout)rootView.findViewById(R.id.toolbar);
                        if (toolbar != null) {
                           id = R.id.toolbarSeparator;
                           View toolbarSeparator = rootView.findViewById(R.id.toolbarSeparator);
                           if (toolbarSeparator != null) {
                              id = R.id.txtAppVersion;
                              TextView appVersionValue = (TextView)rootView.findViewById(R.id.txtAppVersion);
                              if (appVersionValue != null) {
                                 id = R.id.txtBrokerInfo;
                                 TextView brokerInfo = (TextView)rootView.findViewById(R.id.txtBrokerInfo);
                                 if (brokerInfo != null) {
                                    id = R.id.txtDateOfBuild;
                                    TextView dateOfBuild = (TextView)rootView.findViewById(R.id.txtDateOfBuild);
                                    if (dateOfBuild != null) {
                                       id = R.id.txtOrderEntryTitleView;
                                       TextView orderEntryTitle = (TextView)rootView.findViewById(R.id.txtOrderEntryTitleView);
                                       if (orderEntryTitle != null) {
                                          id = R.id.view;
                                          View divider = rootView.findViewById(R.id.view);
                                          if (divider != null) {
                                             // Casts the root again for the rootCard parameter, so
                                             // rootCard and cardView are the same object.
                                             return new AppInfoBinding((CardView)rootView, btnBack, cardView, guideline1, guideline2, imageView, appVersionLabel, buildDateLabel, toolbar, toolbarSeparator, appVersionValue, brokerInfo, dateOfBuild, orderEntryTitle, divider);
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

      // Reached only through a failed lookup; getResourceName gives the full name of the recorded
      // id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public CardView getRoot() {
      return this.rootCard;
   }
}
