/*
 * Binds the dialog_timer layout: a CardView root containing a container, cancel and logout
 * buttons, two line views, and message and title texts. The inflate overloads create the tree and
 * pass the root to bind. bind looks up the seven children in a fixed order and builds the binding
 * only when all exist. Callers then reach each view through its public final field, and getRoot
 * returns the card.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogTimerBinding implements ViewBinding {
   private final CardView cardView;

   public final Button btnCancel;

   public final Button btnLogout;

   public final ConstraintLayout dialogContainer;

   public final View line;

   public final View lineVerticale;

   public final TextView txtMessage;

   public final TextView txtTitle;

   private DialogTimerBinding(CardView cardView, Button btnCancel, Button btnLogout, ConstraintLayout dialogContainer, View line, View lineVerticale, TextView txtMessage, TextView txtTitle) {
      super();
      this.cardView = cardView;
      this.btnCancel = btnCancel;
      this.btnLogout = btnLogout;
      this.dialogContainer = dialogContainer;
      this.line = line;
      this.lineVerticale = lineVerticale;
      this.txtMessage = txtMessage;
      this.txtTitle = txtTitle;
   }

   /**
    * Convenience form with no parent and no attaching; the root gets no layout params from a
    * parent, and the caller must add getRoot() to a hierarchy itself.
    */
   public static DialogTimerBinding inflate(LayoutInflater inflater) {
      return DialogTimerBinding.inflate(inflater, null, false);
   }

   public static DialogTimerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // false keeps the inflater from attaching; the explicit addView below does it when
      // requested, which needs a non-null parent.
      View root = inflater.inflate(R.layout.dialog_timer, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return DialogTimerBinding.bind(root);
   }

   public static DialogTimerBinding bind(View rootView) {
      // id follows the lookup in progress. For example, if the first five views exist but
      // txtMessage does not, the exception is built from R.id.txtMessage.
      int id = R.id.btnCancel;
      Button btnCancel = (Button)rootView.findViewById(R.id.btnCancel);
      if(btnCancel != null) {
         id = R.id.btnLogout;
         Button btnLogout = (Button)rootView.findViewById(R.id.btnLogout);
         if(btnLogout != null) {
            id = R.id.dialogContainer;
            ConstraintLayout dialogContainer = (ConstraintLayout)rootView.findViewById(R.id.dialogContainer);
            if(dialogContainer != null) {
               id = R.id.line;
               // line and lineVerticale are held as plain View, so any view type under those ids
               // is accepted without a cast.
               View line = rootView.findViewById(R.id.line);
               if(line != null) {
                  id = R.id.lineVerticale;
                  View lineVerticale = rootView.findViewById(R.id.lineVerticale);
                  if(lineVerticale != null) {
                     id = R.id.txtMessage;
                     TextView txtMessage = (TextView)rootView.findViewById(R.id.txtMessage);
                     if(txtMessage != null) {
                        id = R.id.txtTitle;
                        TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
                        if(txtTitle != null) {
                           // The CardView cast is done last, after every child check has passed.
                           return new DialogTimerBinding(((CardView)rootView), btnCancel, btnLogout, dialogContainer, line, lineVerticale, txtMessage, txtTitle);
                        }
                     }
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
