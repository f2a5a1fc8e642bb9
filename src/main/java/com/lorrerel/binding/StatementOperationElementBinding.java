/*
 * Binds the statement-operation row layout: a LinearLayout root containing a divider, a box
 * layout, a RecyclerView list, a secondary container, and date, instrument name, operation type
 * and value texts. bind casts the root first, then resolves each child by id and throws a
 * NullPointerException naming the first one missing; inflate builds the layout and delegates to
 * bind. Each field is final and set once in the private constructor.
 */
package com.lorrerel.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class StatementOperationElementBinding implements ViewBinding {
   private final LinearLayout rootView;

   /**
    * The root view itself, so rootLayout, rootView and getRoot() all refer to one object.
    */
   public final LinearLayout rootLayout;

   public final View divider16;

   public final LinearLayout layoutBox;

   /**
    * Only referenced here; this class sets no adapter or layout manager on the list.
    */
   public final RecyclerView openList;

   public final ConstraintLayout secondaryContainer;

   public final InvestingTextView txtDate;

   public final InvestingTextView txtInstrumentName;

   public final InvestingTextView txtOperationType;

   public final InvestingTextView txtValue;

   private StatementOperationElementBinding(LinearLayout rootView, LinearLayout rootLayout,
       View divider16, LinearLayout layoutBox, RecyclerView openList,
       ConstraintLayout secondaryContainer, InvestingTextView txtDate,
       InvestingTextView txtInstrumentName, InvestingTextView txtOperationType,
       InvestingTextView txtValue) {
      this.rootView = rootView;
      this.rootLayout = rootLayout;
      this.divider16 = divider16;
      this.layoutBox = layoutBox;
      this.openList = openList;
      this.secondaryContainer = secondaryContainer;
      this.txtDate = txtDate;
      this.txtInstrumentName = txtInstrumentName;
      this.txtOperationType = txtOperationType;
      this.txtValue = txtValue;
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }

   /**
    * A non-null parent gives the root its layout params; attaching happens only when
    * attachToParent is true, and a null parent then fails at addView.
    */
   public static StatementOperationElementBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.active_trading_element_statement_operation, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   /**
    * Lookups run divider, box, list, secondary container, date, instrument name, operation type,
    * value, so when several are missing the first in that order is reported.
    */
   public static StatementOperationElementBinding bind(View rootView) {
      // A missing child view breaks out with its id to the exception below.
      int id;
      missingId: {
         // The cast comes before any lookup, so a root that is not a LinearLayout throws
         // ClassCastException even if children are also missing.
         LinearLayout rootLayout = (LinearLayout) rootView;

         id = R.id.divider16;
         View divider16 = rootView.findViewById(id);
         if (divider16 == null) {
            break missingId;
         }

         id = R.id.layoutBox;
         LinearLayout layoutBox = rootView.findViewById(id);
         if (layoutBox == null) {
            break missingId;
         }

         id = R.id.openList;
         RecyclerView openList = rootView.findViewById(id);
         if (openList == null) {
            break missingId;
         }

         id = R.id.secondaryContainer;
         ConstraintLayout secondaryContainer = rootView.findViewById(id);
         if (secondaryContainer == null) {
            break missingId;
         }

         id = R.id.txtDate;
         InvestingTextView txtDate = rootView.findViewById(id);
         if (txtDate == null) {
            break missingId;
         }

         id = R.id.txtInstrumentName;
         InvestingTextView txtInstrumentName = rootView.findViewById(id);
         if (txtInstrumentName == null) {
            break missingId;
         }

         id = R.id.txtOperationType;
         InvestingTextView txtOperationType = rootView.findViewById(id);
         if (txtOperationType == null) {
            break missingId;
         }

         id = R.id.txtValue;
         InvestingTextView txtValue = rootView.findViewById(id);
         if (txtValue == null) {
            break missingId;
         }

         // The same root is passed twice, once as rootView and once as rootLayout.
         return new StatementOperationElementBinding((LinearLayout) rootView, rootLayout, divider16,
             layoutBox, openList, secondaryContainer, txtDate, txtInstrumentName,
             txtOperationType, txtValue);
      }
      // The message uses the package:id/name form, for example ending in id/openList when the list
      // is absent.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
