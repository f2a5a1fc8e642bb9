/*
 * Binds the element_account_details_info layout, a FrameLayout root whose container, divider, data
 * text and title text are exposed as fields. inflate creates the tree under the given parent's
 * params and passes it to bind. bind looks up the four children in order and throws on the first
 * missing one.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementAccountDetailsInfoBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final LinearLayout container;

   public final View divider19;

   public final TextView txtData;

   public final TextView txtTitle;

   private ElementAccountDetailsInfoBinding(FrameLayout rootView, LinearLayout container, View divider19, TextView txtData, TextView txtTitle) {
      super();
      this.rootView = rootView;
      this.container = container;
      this.divider19 = divider19;
      this.txtData = txtData;
      this.txtTitle = txtTitle;
   }

   public static ElementAccountDetailsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attachment is never left to the inflater. addView runs only when attachToParent is true,
      // and parent must then be non-null.
      View root = inflater.inflate(R.layout.element_account_details_info, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return ElementAccountDetailsInfoBinding.bind(root);
   }

   public static ElementAccountDetailsInfoBinding bind(View rootView) {
      // id names the current lookup. If container and divider19 are found but txtData is not, the
      // message is built from R.id.txtData.
      int id = R.id.container;
      LinearLayout container = (LinearLayout)rootView.findViewById(R.id.container);
      if(container != null) {
         id = R.id.divider19;
         View divider19 = rootView.findViewById(R.id.divider19);
         if(divider19 != null) {
            id = R.id.txtData;
            TextView txtData = (TextView)rootView.findViewById(R.id.txtData);
            if(txtData != null) {
               id = R.id.txtTitle;
               TextView txtTitle = (TextView)rootView.findViewById(R.id.txtTitle);
               if(txtTitle != null) {
                  // The root is cast to FrameLayout only after all four lookups succeed, so a
                  // wrong root type gives ClassCastException rather than the missing-view message.
                  return new ElementAccountDetailsInfoBinding(((FrameLayout)rootView), container, divider19, txtData, txtTitle);
               }
            }
         }
      }

      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
   }

   @Override
   public FrameLayout getRoot() {
      return this.rootView;
   }
}
