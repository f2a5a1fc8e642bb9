/*
 * Binds an inflated ConstraintLayout that holds a FrameLayout container, an image and a title text
 * view. bind checks the three children in order and throws on the first one missing, naming its
 * id.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class MarginInfoBinding2 implements ViewBinding {
   public final FrameLayout containerMarginInfo;
   public final ImageView swipeControlImage;
   private final ConstraintLayout rootView;
   public final ConstraintLayout menuMargin;
   public final TextView marginTitle;

   private MarginInfoBinding2(ConstraintLayout rootView, FrameLayout containerMarginInfo, ImageView swipeControlImage, ConstraintLayout menuMargin, TextView marginTitle) {
      this.rootView = rootView;
      this.containerMarginInfo = containerMarginInfo;
      this.swipeControlImage = swipeControlImage;
      this.menuMargin = menuMargin;
      this.marginTitle = marginTitle;
   }

   /**
    * id is reassigned before each lookup, so the exception below names whichever view was absent
    * when the nested checks fell through.
    */
   public static MarginInfoBinding2 bind(View rootView) {
      int id = R.id.containerMarginInfo;
      FrameLayout containerMarginInfo = rootView.findViewById(R.id.containerMarginInfo);
      if (containerMarginInfo != null) {
         id = R.id.imgSwipeControl;
         ImageView swipeControlImage = rootView.findViewById(R.id.imgSwipeControl);
         if (swipeControlImage != null) {
            // The root doubles as menuMargin, so menuMargin and getRoot() are the same view. This
            // cast runs after the first two lookups, so a missing one of those is reported before
            // a wrong root type.
            ConstraintLayout layout = (ConstraintLayout)rootView;
            id = R.id.txtMarginTitle;
            TextView marginTitle = (TextView)rootView.findViewById(R.id.txtMarginTitle);
            if (marginTitle != null) {
               // The first and fourth arguments are the same root object, so their relative order
               // does not matter; the other three have distinct types and cannot be swapped
               // without a compile error.
               return new MarginInfoBinding2((ConstraintLayout)rootView, containerMarginInfo, swipeControlImage, layout, marginTitle);
            }
         }
      }
      // For instance, when txtMarginTitle is absent, id still holds R.id.txtMarginTitle, and
      // getResourceName turns it into the full package:type/name string that is appended to the
      // message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
