/*
 * Wraps an inflated layout, a LinearLayout root that holds one required TextView, in a binding
 * object. Both inflate overloads end in bind, which checks for the text view and throws when it is
 * absent.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;

public final class ExploreWarningBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final LinearLayout container;
   public final TextView warningText;

   private ExploreWarningBinding(LinearLayout rootView, LinearLayout container, TextView warningText) {
      this.rootView = rootView;
      this.container = container;
      this.warningText = warningText;
   }

   public static ExploreWarningBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ExploreWarningBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with the parent but attachToParent false lets the parent supply layout params
      // without adding the view; addView then attaches it only when asked.
      View view = inflater.inflate(R.layout.include_explore_warning, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);

   }

   public static ExploreWarningBinding bind(View rootView) {
      int id = R.id.warningText;
      LinearLayout layout = (LinearLayout)rootView;
      TextView warningText = rootView.findViewById(R.id.warningText);
      if (warningText != null) {
         // The root is passed twice, so container and getRoot() return the same LinearLayout.
         return new ExploreWarningBinding((LinearLayout)rootView, layout, warningText);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
