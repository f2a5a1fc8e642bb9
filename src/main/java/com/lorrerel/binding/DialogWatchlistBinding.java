/*
 * Binds the dialog_watchlist layout, exposing a create button, a container, a RecyclerView and a
 * title as typed fields. inflate creates the view tree and delegates to bind. bind checks the four
 * children in order and throws a NullPointerException naming the first absent id. getRoot returns
 * the card at the root.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogWatchlistBinding implements ViewBinding {
   private final CardView cardView;

   public final Button btnCreateNew;

   public final ConstraintLayout dialogContainer;

   public final RecyclerView lists;

   public final TextView txtTitle;

   private DialogWatchlistBinding(CardView cardView, Button btnCreateNew, ConstraintLayout dialogContainer, RecyclerView lists, TextView txtTitle) {
      super();
      this.cardView = cardView;
      this.btnCreateNew = btnCreateNew;
      this.dialogContainer = dialogContainer;
      this.lists = lists;
      this.txtTitle = txtTitle;
   }

   /**
    * Uses a null parent and no attaching, so the root gets no parent layout params and the caller
    * must add getRoot() to a hierarchy itself.
    */
   public static DialogWatchlistBinding inflate(LayoutInflater inflater) {
      return DialogWatchlistBinding.inflate(inflater, null, false);
   }

   public static DialogWatchlistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater is told not to attach; addView below attaches only when attachToParent is
      // true, and then parent must not be null.
      View root = inflater.inflate(R.layout.dialog_watchlist, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return DialogWatchlistBinding.bind(root);
   }

   public static DialogWatchlistBinding bind(View rootView) {
      // id is reassigned before each lookup. If btnCreateNew is found but dialogContainer is not,
      // the message uses R.id.dialogContainer.
      int id = R.id.btnCreateNew;
      Button btnCreateNew = (Button)rootView.findViewById(R.id.btnCreateNew);
      if(btnCreateNew != null) {
         id = R.id.dialogContainer;
         ConstraintLayout dialogContainer = (ConstraintLayout)rootView.findViewById(R.id.dialogContainer);
         if(dialogContainer != null) {
            id = R.id.lists;
            RecyclerView lists = (RecyclerView)rootView.findViewById(R.id.lists);
            if(lists != null) {
               id = R.id.txtTitle;
               TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
               if(txtTitle != null) {
                  // Each child was already cast during its lookup; only the root cast to CardView
                  // remains, and it throws ClassCastException for any other root type.
                  return new DialogWatchlistBinding(((CardView)rootView), btnCreateNew, dialogContainer, lists, txtTitle);
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public CardView getRoot() {
      return this.cardView;
   }
}
