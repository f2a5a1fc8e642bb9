/*
 * Binds an instrument tile whose LinearLayout root holds a mini chart, a logo, a shadow and name,
 * description and value texts. bind resolves the children by id and fails with the first missing
 * id; inflate builds the layout and then calls bind. The fields are final and set once by the
 * private constructor.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.ui.chart.linearChart.InvestingMiniChart;
import com.lorrerel.view.customViews.ImageViewCallback;
import com.lorrerel.view.customViews.ShadowLayout;

public final class InstrumentThematicElementBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final InvestingMiniChart chart;

   /**
    * Refers to the root itself, not a separate child, so it is the same object getRoot returns.
    */
   public final LinearLayout contentLayout;

   public final ImageViewCallback imgLogo;

   public final ShadowLayout shadow;

   public final InvestingTextView txtSymbolDescription;

   public final InvestingTextView txtSymbolName;

   public final InvestingTextView txtValue;

   private InstrumentThematicElementBinding(LinearLayout rootView,
       InvestingMiniChart chart, LinearLayout contentLayout,
       ImageViewCallback imgLogo, ShadowLayout shadow,
       InvestingTextView txtSymbolDescription,
       InvestingTextView txtSymbolName, InvestingTextView txtValue) {
      this.rootView = rootView;
      this.chart = chart;
      this.contentLayout = contentLayout;
      this.imgLogo = imgLogo;
      this.shadow = shadow;
      this.txtSymbolDescription = txtSymbolDescription;
      this.txtSymbolName = txtSymbolName;
      this.txtValue = txtValue;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * The parent supplies layout params during inflation, and the view is attached only when
    * attachToParent is true; a null parent in that case fails at addView.
    */
   public static InstrumentThematicElementBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.investing_element_instrument_thematic, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups run chart, logo, shadow, description, name, value, so a layout missing both shadow
    * and txtValue reports shadow; a child of the wrong class throws ClassCastException at its
    * assignment instead.
    */
   public static InstrumentThematicElementBinding bind(View rootView) {
      // A missing child view breaks out with its id to the exception below.
      int id;
      missingId: {
         id = R.id.chart;
         InvestingMiniChart chart = rootView.findViewById(id);
         if (chart == null) {
            break missingId;
         }

         // Cast after chart is found: a missing chart raises the missing-view exception even when
         // the root is not a LinearLayout.
         LinearLayout contentLayout = (LinearLayout) rootView;

         id = R.id.imgLogo;
         ImageViewCallback imgLogo = rootView.findViewById(id);
         if (imgLogo == null) {
            break missingId;
         }

         id = R.id.shadow;
         ShadowLayout shadow = rootView.findViewById(id);
         if (shadow == null) {
            break missingId;
         }

         id = R.id.txtSymbolDescription;
         InvestingTextView txtSymbolDescription = rootView.findViewById(id);
         if (txtSymbolDescription == null) {
            break missingId;
         }

         id = R.id.txtSymbolName;
         InvestingTextView txtSymbolName = rootView.findViewById(id);
         if (txtSymbolName == null) {
            break missingId;
         }

         id = R.id.txtValue;
         InvestingTextView txtValue = rootView.findViewById(id);
         if (txtValue == null) {
            break missingId;
         }

         return new InstrumentThematicElementBinding((LinearLayout) rootView, chart, contentLayout,
             imgLogo, shadow, txtSymbolDescription, txtSymbolName, txtValue);
      }
      // The message carries the full package:id/name form, for example ending in id/txtSymbolName
      // when that text is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
