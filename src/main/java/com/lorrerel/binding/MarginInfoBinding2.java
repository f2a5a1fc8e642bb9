package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarginInfoBinding2 implements ViewBinding {
   public final FrameLayout marginInfoContainer;
   public final ImageView swipeControlImage;
   private final ConstraintLayout rootView;
   public final ConstraintLayout container;
   public final TextView marginTitle;

   private MarginInfoBinding2(ConstraintLayout rootView, FrameLayout marginInfoContainer, ImageView swipeControlImage, ConstraintLayout container, TextView marginTitle) {
      this.rootView = rootView;
      this.marginInfoContainer = marginInfoContainer;
      this.swipeControlImage = swipeControlImage;
      this.container = container;
      this.marginTitle = marginTitle;
   }

   /**
    * Requires containerMarginInfo, imgSwipeControl and txtMarginTitle under a ConstraintLayout
    * root. The first missing one is named in the thrown exception.
    */
   public static MarginInfoBinding2 bind(View rootView) {
      int id = R.id.containerMarginInfo;
      FrameLayout marginInfoContainer = rootView.findViewById(R.id.containerMarginInfo);
      if (marginInfoContainer != null) {
         id = R.id.imgSwipeControl;
         ImageView swipeControlImage = rootView.findViewById(R.id.imgSwipeControl);
         if (swipeControlImage != null) {
            // The root doubles as container, so container and getRoot() are the same view. This
            // cast runs after the first two lookups, so a missing one of those is reported before
            // a wrong root type.
            ConstraintLayout layout = (ConstraintLayout)rootView;
            id = R.id.txtMarginTitle;
            TextView marginTitle = (TextView)rootView.findViewById(R.id.txtMarginTitle);
            if (marginTitle != null) {
               return new MarginInfoBinding2((ConstraintLayout)rootView, marginInfoContainer, swipeControlImage, layout, marginTitle);
            }
         }
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
