/*
 * Binds the dialog_list_multiple_select layout, giving typed access to its cancel and OK buttons,
 * a divider, a RecyclerView and a ConstraintLayout. The inflate overloads create the tree and
 * delegate to bind. bind checks five children in a fixed order and throws on the first one
 * missing. The root CardView is kept privately for getRoot.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogListMultipleSelectBinding implements ViewBinding {
   private final CardView cardView;

   public final Button btnCancel;

   public final Button btnOk;

   /**
    * Holds the view found under R.id.container, not the root card.
    */
   public final ConstraintLayout cardView1;

   public final View divider;

   public final RecyclerView listDateItem;

   private DialogListMultipleSelectBinding(CardView cardView, Button btnCancel, Button btnOk, ConstraintLayout cardView1, View divider, RecyclerView listDateItem) {
      super();
      this.cardView = cardView;
      this.btnCancel = btnCancel;
      this.btnOk = btnOk;
      this.cardView1 = cardView1;
      this.divider = divider;
      this.listDateItem = listDateItem;
   }

   public static DialogListMultipleSelectBinding inflate(LayoutInflater inflater) {
      return DialogListMultipleSelectBinding.inflate(inflater, null, false);
   }

   public static DialogListMultipleSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // false stops the inflater from attaching; parent only lends layout params, and addView
      // below runs when attachToParent is true, so parent must then be non-null.
      View root = inflater.inflate(R.layout.dialog_list_multiple_select, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return DialogListMultipleSelectBinding.bind(root);
   }

   public static DialogListMultipleSelectBinding bind(View rootView) {
      // Before each findViewById, id is set to the id being searched. If btnCancel and btnOk exist
      // but the container does not, the message names R.id.container.
      int id = R.id.btnCancel;
      Button btnCancel = (Button)rootView.findViewById(R.id.btnCancel);
      if(btnCancel != null) {
         id = R.id.btnOk;
         Button btnOk = (Button)rootView.findViewById(R.id.btnOk);
         if(btnOk != null) {
            id = R.id.container;
            ConstraintLayout container = (ConstraintLayout)rootView.findViewById(R.id.container);
            if(container != null) {
               id = R.id.divider;
               View divider = rootView.findViewById(R.id.divider);
               if(divider != null) {
                  id = R.id.listDateItem;
                  RecyclerView listDateItem = (RecyclerView)rootView.findViewById(R.id.listDateItem);
                  if(listDateItem != null) {
                     // All five lookups succeeded at this point. The root is cast to CardView
                     // here, so a root of another type fails with ClassCastException instead of
                     // the missing-view message.
                     return new DialogListMultipleSelectBinding(((CardView)rootView), btnCancel, btnOk, container, divider, listDateItem);
                  }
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
