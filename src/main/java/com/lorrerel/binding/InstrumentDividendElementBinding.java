/*
 * Holds typed references into a swipeable instrument row: a SwipeRevealLayout root with separate
 * add and remove watchlist buttons, an info button, added and removed boxes, a delete layout,
 * three guidelines, a logo, a shadow, three item texts and a description. bind resolves every
 * child by id in a fixed order and stops with a NullPointerException naming the first id it cannot
 * find; inflate builds the layout and hands it to bind. All references are final and set only in
 * the private constructor, so each binding is tied to one view tree.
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

public final class InstrumentDividendElementBinding implements ViewBinding {
   /**
    * The same SwipeRevealLayout instance is also exposed as swipeLayout.
    */
   private final SwipeRevealLayout rootView;

   public final FrameLayout addedBox;

   public final View bottomDivider;

   /**
    * Add and remove are two distinct views here, and bind requires both to exist even if only one
    * is shown at a time.
    */
   public final CustomAlertButton btnAddToWatchlist;

   public final CustomAlertButton btnRemoveFromWatchlist;

   public final InvestingAlertButton btnSwipeInfo;

   public final ConstraintLayout container;

   public final LinearLayout deleteLayout;

   /**
    * Guidelines are required just like visible children, so a layout without guideline13,
    * guideline14 or guideline15 fails in bind.
    */
   public final Guideline guideline13;

   public final Guideline guideline14;

   public final Guideline guideline15;

   public final ImageViewCallback imgLogo;

   public final FrameLayout removedBox;

   public final ShadowLayout shadow;

   /**
    * Not found by id: bind assigns the root to it, so it is always the same object getRoot
    * returns.
    */
   public final SwipeRevealLayout swipeLayout;

   public final InvestingTextView txtItem0;

   public final InvestingTextView txtItem1;

   public final InvestingTextView txtItem2;

   public final InvestingTextView txtSymbolDescription;

   /**
    * Private, so the only way to get an instance is bind, and only after every required child was
    * found non-null.
    */
   private InstrumentDividendElementBinding(SwipeRevealLayout rootView, FrameLayout addedBox,
       View bottomDivider, CustomAlertButton btnAddToWatchlist,
       CustomAlertButton btnRemoveFromWatchlist, InvestingAlertButton btnSwipeInfo,
       ConstraintLayout container, LinearLayout deleteLayout, Guideline guideline13,
       Guideline guideline14, Guideline guideline15, ImageViewCallback imgLogo,
       FrameLayout removedBox, ShadowLayout shadow, SwipeRevealLayout swipeLayout,
       InvestingTextView txtItem0, InvestingTextView txtItem1, InvestingTextView txtItem2,
       InvestingTextView txtSymbolDescription) {
      this.rootView = rootView;
      this.addedBox = addedBox;
      this.bottomDivider = bottomDivider;
      this.btnAddToWatchlist = btnAddToWatchlist;
      this.btnRemoveFromWatchlist = btnRemoveFromWatchlist;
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
    * With attachToParent true a null parent throws NullPointerException at addView; with false the
    * inflater accepts a null parent, but then no layout params come from it.
    */
   public static InstrumentDividendElementBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.investing_element_instrument_dividend, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Works on any view whose subtree holds these ids; findViewById also matches the view itself,
    * and a child of the wrong class throws ClassCastException at its assignment instead of the
    * missing-view exception.
    */
   public static InstrumentDividendElementBinding bind(View rootView) {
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

         id = R.id.btnAddToWatchlist;
         CustomAlertButton btnAddToWatchlist = rootView.findViewById(id);
         if (btnAddToWatchlist == null) {
            break missingId;
         }

         id = R.id.btnRemoveFromWatchlist;
         CustomAlertButton btnRemoveFromWatchlist = rootView.findViewById(id);
         if (btnRemoveFromWatchlist == null) {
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

         // The field deleteLayout reads the resource id delete_layout, so renaming the field
         // leaves the lookup unchanged.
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

         // The root cast comes after the shadow check, so a root of another type that also lacks
         // an earlier child reports the missing id rather than a ClassCastException.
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

         return new InstrumentDividendElementBinding((SwipeRevealLayout) rootView, addedBox, bottomDivider,
             btnAddToWatchlist, btnRemoveFromWatchlist, btnSwipeInfo, container, deleteLayout,
             guideline13, guideline14, guideline15, imgLogo, removedBox, shadow, swipeLayout,
             txtItem0, txtItem1, txtItem2, txtSymbolDescription);
      }
      // getResourceName gives the full package:type/name form, so a row missing its third item
      // text yields a message ending in id/txtItem2; an id these resources do not know would throw
      // Resources.NotFoundException instead.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
