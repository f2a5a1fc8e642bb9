/*
 * Binds the element_account_details_header layout: a FrameLayout root with a divider, a label
 * text, an indicator image and a RelativeLayout header. Only the three-argument inflate exists, so
 * callers always pass a parent argument and choose whether to attach. bind finds each child by id
 * and returns the binding, or throws naming the first one absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ElementAccountDetailsHeaderBinding implements ViewBinding {
   private final FrameLayout rootView;

   public final View divider19;

   public final TextView groupLabelText;

   public final ImageView imgIndicator;

   public final RelativeLayout itemGroupHeader;

   private ElementAccountDetailsHeaderBinding(FrameLayout rootView, View divider19, TextView groupLabelText, ImageView imgIndicator, RelativeLayout itemGroupHeader) {
      super();
      this.rootView = rootView;
      this.divider19 = divider19;
      this.groupLabelText = groupLabelText;
      this.imgIndicator = imgIndicator;
      this.itemGroupHeader = itemGroupHeader;
   }

   public static ElementAccountDetailsHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The inflater never attaches; parent only lends layout params, and the addView below runs
      // when attachToParent is true, so parent must then be non-null.
      View root = inflater.inflate(R.layout.element_account_details_header, parent, false);
      if(attachToParent) {
         parent.addView(root);
      }

      return ElementAccountDetailsHeaderBinding.bind(root);
   }

   public static ElementAccountDetailsHeaderBinding bind(View rootView) {
      // The checks run in the order divider19, groupLabelText, imgIndicator, item_group_header. id
      // always holds the one being tried, so the error names the first gap.
      int id = R.id.divider19;
      View divider19 = rootView.findViewById(R.id.divider19);
      if(divider19 != null) {
         id = R.id.groupLabelText;
         TextView groupLabelText = (TextView)rootView.findViewById(R.id.groupLabelText);
         if(groupLabelText != null) {
            id = R.id.imgIndicator;
            ImageView imgIndicator = (ImageView)rootView.findViewById(R.id.imgIndicator);
            if(imgIndicator != null) {
               id = R.id.item_group_header;
               // The layout id is the underscore name item_group_header, while the field is
               // itemGroupHeader.
               RelativeLayout itemGroupHeader = (RelativeLayout)rootView.findViewById(R.id.item_group_header);
               if(itemGroupHeader != null) {
                  // The root is cast to FrameLayout only after all four children are found.
                  return new ElementAccountDetailsHeaderBinding(((FrameLayout)rootView), divider19, groupLabelText, imgIndicator, itemGroupHeader);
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
