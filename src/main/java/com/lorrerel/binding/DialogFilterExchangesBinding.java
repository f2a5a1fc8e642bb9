/*
 * Wraps the views of the dialog_filter_exchanges layout so callers reach them through typed final
 * fields instead of repeated lookups. The inflate methods build the layout and pass its root to
 * bind. bind looks up each required child by id, casts it, and either returns a filled binding or
 * throws. The root CardView is held privately, returned by getRoot, and also exposed as cardView1.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogFilterExchangesBinding implements ViewBinding {
   private final CardView cardView;

   public final ImageButton btnClose;

   public final TextView btnReset;

   public final CardView cardView1;

   public final RecyclerView exchangetList;

   public final ConstraintLayout filterActionBar;

   public final TextView filterTitleView;

   public final View toolbarSeparator;

   private DialogFilterExchangesBinding(CardView cardView, ImageButton btnClose, TextView btnReset, CardView cardView1, RecyclerView exchangetList, ConstraintLayout filterActionBar, TextView filterTitleView, View toolbarSeparator) {
      super();
      this.cardView = cardView;
      this.btnClose = btnClose;
      this.btnReset = btnReset;
      this.cardView1 = cardView1;
      this.exchangetList = exchangetList;
      this.filterActionBar = filterActionBar;
      this.filterTitleView = filterTitleView;
      this.toolbarSeparator = toolbarSeparator;
   }

   /**
    * With a null parent the inflater creates no layout params for the root, so its layout_
    * attributes have no effect until the caller adds getRoot() to a hierarchy.
    */
   public static DialogFilterExchangesBinding inflate(LayoutInflater inflater) {
      return DialogFilterExchangesBinding.inflate(inflater, null, false);
   }

   public static DialogFilterExchangesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflation always passes false so the view is attached only by the explicit addView below;
      // parent, if given, only supplies layout params. When attachToParent is true, parent must
      // not be null.
      View root = inflater.inflate(R.layout.dialog_filter_exchanges, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return DialogFilterExchangesBinding.bind(root);
   }

   public static DialogFilterExchangesBinding bind(View rootView) {
      // id is set before each lookup so that, when one fails, the exception names the first view
      // not found. For example, with btnClose and btnReset present but exchangetList absent, id
      // holds R.id.exchangetList at the throw.
      int id = R.id.btnClose;
      ImageButton btnClose = (ImageButton)rootView.findViewById(R.id.btnClose);
      if(btnClose != null) {
         id = R.id.btnReset;
         TextView btnReset = (TextView)rootView.findViewById(R.id.btnReset);
         if(btnReset != null) {
            // The root itself is cast rather than searched for. A root that is not a CardView
            // fails here with ClassCastException, but only after both button lookups have
            // succeeded.
            CardView cardView = (CardView)rootView;
            id = R.id.exchangetList;
            RecyclerView exchangetList = (RecyclerView)rootView.findViewById(R.id.exchangetList);
            if(exchangetList != null) {
               id = R.id.filterActionBar;
               ConstraintLayout filterActionBar = (ConstraintLayout)rootView.findViewById(R.id.filterActionBar);
               if(filterActionBar != null) {
                  id = R.id.filterTitleView;
                  TextView filterTitleView = (TextView)rootView.findViewById(R.id.filterTitleView);
                  if(filterTitleView != null) {
                     id = R.id.toolbarSeparator;
                     View toolbarSeparator = rootView.findViewById(R.id.toolbarSeparator);
                     if(toolbarSeparator != null) {
                        // cardView is passed twice, filling both the private root field and the
                        // public cardView1 field.
                        return new DialogFilterExchangesBinding(cardView, btnClose, btnReset, cardView, exchangetList, filterActionBar, filterTitleView, toolbarSeparator);
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null; the resource name comes from whichever id was
      // last assigned.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public CardView getRoot() {
      return this.cardView;
   }
}
