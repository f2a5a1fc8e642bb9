/*
 * Binds the dialog_notification layout, whose root is a LinearLayout holding a message TextView
 * and a title TextView. inflate builds the tree and hands its root to bind. bind finds both texts
 * by id and returns a binding, or throws naming the first one missing.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class DialogNotificationBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final TextView txtMessage;

   public final TextView txtTitle;

   private DialogNotificationBinding(LinearLayout rootView, TextView txtMessage, TextView txtTitle) {
      super();
      this.rootView = rootView;
      this.txtMessage = txtMessage;
      this.txtTitle = txtTitle;
   }

   public static DialogNotificationBinding inflate(LayoutInflater inflater) {
      return DialogNotificationBinding.inflate(inflater, null, false);
   }

   /**
    * Passing parent with false lets the inflater use it only for layout params. The root is added
    * afterward and only on request, so parent must be non-null then.
    */
   public static DialogNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.dialog_notification, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return DialogNotificationBinding.bind(root);
   }

   public static DialogNotificationBinding bind(View rootView) {
      // The message is checked first, so if both texts are missing the error names
      // R.id.txtMessage.
      int id = R.id.txtMessage;
      TextView txtMessage = (TextView)rootView.findViewById(R.id.txtMessage);
      if(txtMessage != null) {
         id = R.id.txtTitle;
         TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
         if(txtTitle != null) {
            // The root is cast to LinearLayout only once both texts are found.
            return new DialogNotificationBinding(((LinearLayout)rootView), txtMessage, txtTitle);
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
