/*
 * Holds typed references into the swipeable instrument_ipo row: a SwipeRevealLayout root with one
 * watchlist action button, an info button, added and removed boxes, a delete layout, three
 * guidelines, a logo, a shadow, three item texts and a description. bind checks each child by id
 * in declaration order and throws a NullPointerException naming the first one absent; inflate
 * creates the layout and passes it to bind. The private constructor sets every final field once.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingAlertButton;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.CustomAlertButton;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;
import com.lorrerel.view.customViews.swipeLayout.SwipeRevealLayout;

public final class InstrumentIpoElementBinding implements ViewBinding {
   /**
    * Also reachable as swipeLayout, since both refer to the same root view.
    */
   private final SwipeRevealLayout rootView;

   public final FrameLayout addedBox;

   public final View bottomDivider;

   /**
    * A single button, looked up as btnActionWatchlist, is the only watchlist control this binding
    * requires.
    */
   public final CustomAlertButton btnActionWatchlist;

   public final InvestingAlertButton btnSwipeInfo;

   public final ConstraintLayout container;

   public final LinearLayout deleteLayout;

   public final Guideline guideline13;

   public final Guideline guideline14;

   public final Guideline guideline15;

   public final ImageViewCallback imgLogo;

   /**
    * Required just like addedBox; a layout that keeps only one of the two boxes fails in bind.
    */
   public final FrameLayout removedBox;

   public final ShadowLayout shadow;

   /**
    * Assigned from the root cast, not from an id lookup, so it never differs from getRoot().
    */
   public final SwipeRevealLayout swipeLayout;

   public final InvestingTextView txtItem0;

   public final InvestingTextView txtItem1;

   public final InvestingTextView txtItem2;

   public final InvestingTextView txtSymbolDescription;

   /**
    * Reached only from bind, once all seventeen children have been found non-null.
    */
   private InstrumentIpoElementBinding(SwipeRevealLayout rootView, FrameLayout addedBox,
       View bottomDivider, CustomAlertButton btnActionWatchlist, InvestingAlertButton btnSwipeInfo,
       ConstraintLayout container, LinearLayout deleteLayout, Guideline guideline13,
       Guideline guideline14, Guideline guideline15, ImageViewCallback imgLogo,
       FrameLayout removedBox, ShadowLayout shadow, SwipeRevealLayout swipeLayout,
       InvestingTextView txtItem0, InvestingTextView txtItem1, InvestingTextView txtItem2,
       InvestingTextView txtSymbolDescription) {
      this.rootView = rootView;
      this.addedBox = addedBox;
      this.bottomDivider = bottomDivider;
      this.btnActionWatchlist = btnActionWatchlist;
      this.btnSwipeInfo = btnSwipeInfo;
      this.container = container;
      this.deleteLayout = deleteLayout;
      this.guideline13 = guideline13;
      this.guideline14 = guideline14;
      this.guideline15 = guideline15;
      this.imgLogo = imgLogo;
      this.removedBox = removedBox;
      this.shadow = shadow;
      this.swipeLayout = swipeLayout;
      this.txtItem0 = txtItem0;
      this.txtItem1 = txtItem1;
      this.txtItem2 = txtItem2;
      this.txtSymbolDescription = txtSymbolDescription;
   }

   @Override
   public SwipeRevealLayout getRoot() {
      return rootView;
   }

   /**
    * Inflates without attaching so the root's layout params come from parent, then adds it only if
    * requested; a null parent with attachToParent true fails at addView.
    */
   public static InstrumentIpoElementBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.investing_element_instrument_ipo, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * findViewById searches the root and its descendants, and each result is assigned to its
    * declared class, so a child of the wrong type throws ClassCastException rather than the
    * missing-view exception.
    */
   public static InstrumentIpoElementBinding bind(View rootView) {
      // A missing child view breaks out with its id to the exception below.
      int id;
      missingId: {
         id = R.id.addedBox;
         FrameLayout addedBox = rootView.findViewById(id);
         if (addedBox == null) {
            break missingId;
         }

         id = R.id.bottomDivider;
         View bottomDivider = rootView.findViewById(id);
         if (bottomDivider == null) {
            break missingId;
         }

         id = R.id.btnActionWatchlist;
         CustomAlertButton btnActionWatchlist = rootView.findViewById(id);
         if (btnActionWatchlist == null) {
            break missingId;
         }

         id = R.id.btnSwipeInfo;
         InvestingAlertButton btnSwipeInfo = rootView.findViewById(id);
         if (btnSwipeInfo == null) {
            break missingId;
         }

         id = R.id.container;
         ConstraintLayout container = rootView.findViewById(id);
         if (container == null) {
            break missingId;
         }

         // The resource id is delete_layout even though the field is named deleteLayout; the
         // lookup follows the id.
         id = R.id.delete_layout;
         LinearLayout deleteLayout = rootView.findViewById(id);
         if (deleteLayout == null) {
            break missingId;
         }

         id = R.id.guideline13;
         Guideline guideline13 = rootView.findViewById(id);
         if (guideline13 == null) {
            break missingId;
         }

         id = R.id.guideline14;
         Guideline guideline14 = rootView.findViewById(id);
         if (guideline14 == null) {
            break missingId;
         }

         id = R.id.guideline15;
         Guideline guideline15 = rootView.findViewById(id);
         if (guideline15 == null) {
            break missingId;
         }

         id = R.id.imgLogo;
         ImageViewCallback imgLogo = rootView.findViewById(id);
         if (imgLogo == null) {
            break missingId;
         }

         id = R.id.removedBox;
         FrameLayout removedBox = rootView.findViewById(id);
         if (removedBox == null) {
            break missingId;
         }

         id = R.id.shadow;
         ShadowLayout shadow = rootView.findViewById(id);
         if (shadow == null) {
            break missingId;
         }

         // This cast runs only after shadow is found, so a wrongly typed root that also misses an
         // earlier child reports that child's id first.
         SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

         id = R.id.txtItem0;
         InvestingTextView txtItem0 = rootView.findViewById(id);
         if (txtItem0 == null) {
            break missingId;
         }

         id = R.id.txtItem1;
         InvestingTextView txtItem1 = rootView.findViewById(id);
         if (txtItem1 == null) {
            break missingId;
         }

         id = R.id.txtItem2;
         InvestingTextView txtItem2 = rootView.findViewById(id);
         if (txtItem2 == null) {
            break missingId;
         }

         id = R.id.txtSymbolDescription;
         InvestingTextView txtSymbolDescription = rootView.findViewById(id);
         if (txtSymbolDescription == null) {
            break missingId;
         }

         return new InstrumentIpoElementBinding((SwipeRevealLayout) rootView, addedBox, bottomDivider,
             btnActionWatchlist, btnSwipeInfo, container, deleteLayout, guideline13, guideline14,
             guideline15, imgLogo, removedBox, shadow, swipeLayout, txtItem0, txtItem1,
             txtItem2, txtSymbolDescription);
      }
      // The resource name has the package:id/name form, so a row without its description text
      // produces a message ending in id/txtSymbolDescription.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
