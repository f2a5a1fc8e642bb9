/*
 * Binds the dialog_icon_select layout. inflate creates the view tree, and bind finds the
 * container, grid and title by id, casting each, and keeps the root CardView for getRoot. A
 * missing child makes bind throw instead of returning a partly filled binding.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogIconSelectBinding implements ViewBinding {
   private final CardView cardView;

   public final ConstraintLayout dialogContainer;

   public final GridView listItem;

   public final TextView txtTitle;

   private DialogIconSelectBinding(CardView cardView, ConstraintLayout dialogContainer, GridView listItem, TextView txtTitle) {
      super();
      this.cardView = cardView;
      this.dialogContainer = dialogContainer;
      this.listItem = listItem;
      this.txtTitle = txtTitle;
   }

   public static DialogIconSelectBinding inflate(LayoutInflater inflater) {
      return DialogIconSelectBinding.inflate(inflater, null, false);
   }

   public static DialogIconSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches the root itself; it is added to parent only when
      // attachToParent is true, and that case needs a non-null parent.
      View root = inflater.inflate(R.layout.dialog_icon_select, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return DialogIconSelectBinding.bind(root);
   }

   public static DialogIconSelectBinding bind(View rootView) {
      // id tracks the view being looked up. If dialogContainer is found but listItem is not, the
      // message is built from R.id.listItem.
      int id = R.id.dialogContainer;
      ConstraintLayout dialogContainer = (ConstraintLayout)rootView.findViewById(R.id.dialogContainer);
      if(dialogContainer != null) {
         id = R.id.listItem;
         GridView listItem = (GridView)rootView.findViewById(R.id.listItem);
         if(listItem != null) {
            id = R.id.txtTitle;
            TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
            if(txtTitle != null) {
               // The root is cast to CardView only after all three children are found, so a wrong
               // root type surfaces as ClassCastException, not as the missing-view message.
               return new DialogIconSelectBinding(((CardView)rootView), dialogContainer, listItem, txtTitle);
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
