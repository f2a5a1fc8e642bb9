/*
 * Binds the dialog_list_select layout, which needs only one child: the RecyclerView found under
 * R.id.listDateItem. The root CardView is returned by getRoot and is also exposed through the
 * public listDateItem field.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogListSelectBinding implements ViewBinding {
   private final CardView cardView;

   public final CardView listDateItem;

   public final RecyclerView recyclerView;

   private DialogListSelectBinding(CardView cardView, CardView listDateItem, RecyclerView recyclerView) {
      super();
      this.cardView = cardView;
      this.listDateItem = listDateItem;
      this.recyclerView = recyclerView;
   }

   public static DialogListSelectBinding inflate(LayoutInflater inflater) {
      return DialogListSelectBinding.inflate(inflater, null, false);
   }

   public static DialogListSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_list_select, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return DialogListSelectBinding.bind(root);
   }

   public static DialogListSelectBinding bind(View rootView) {
      // The root is cast before any lookup, so a non-CardView root fails with ClassCastException
      // even when the list is present.
      CardView cardView = (CardView)rootView;
      RecyclerView recyclerView = (RecyclerView)rootView.findViewById(R.id.listDateItem);
      if(recyclerView == null) {
         // With a single required view no id tracking is needed; the message always names
         // R.id.listDateItem.
         throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.listDateItem)));
      }

      // cardView fills both the root slot and the listDateItem slot.
      return new DialogListSelectBinding(cardView, cardView, recyclerView);
   }

   @Override
   public CardView getRoot() {
      return this.cardView;
   }
}
