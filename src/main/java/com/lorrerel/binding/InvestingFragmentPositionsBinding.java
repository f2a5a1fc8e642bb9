/*
 * Holds typed references to the seven required children of an inflated layout with a
 * ConstraintLayout root: two guidelines, a Placeholder, a RecyclerView and three InvestingTextView
 * fields. Only the static bind method creates instances. It looks the children up in a fixed order
 * and either returns a fully populated binding or throws, so every public field is non-null once
 * constructed.
 */
package com.lorrerel.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class InvestingFragmentPositionsBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Field names differ from their IDs: topGuideline holds guideline12, and the three text fields
   * hold txtProfit, txtQuantity and txtSymbol.
   */
  public final Guideline topGuideline;

  public final Guideline lowerGuideline;

  public final Placeholder placeholder;

  public final RecyclerView positionsList;

  public final InvestingTextView profitText;

  public final InvestingTextView quantityText;

  public final InvestingTextView symbolText;

  private InvestingFragmentPositionsBinding(ConstraintLayout rootView, Guideline topGuideline,
      Guideline lowerGuideline, Placeholder placeholder, RecyclerView positionsList,
      InvestingTextView profitText, InvestingTextView quantityText,
      InvestingTextView symbolText) {
    this.rootView = rootView;
    this.topGuideline = topGuideline;
    this.lowerGuideline = lowerGuideline;
    this.placeholder = placeholder;
    this.positionsList = positionsList;
    this.profitText = profitText;
    this.quantityText = quantityText;
    this.symbolText = symbolText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * id is reassigned before each lookup, so when a lookup returns null the break leaves the
   * labeled block with id still naming that view. For example, if the layout lacks txtQuantity,
   * the checks pass through txtProfit, set id to R.id.txtQuantity and break, and the message shows
   * the resource name of that ID. Only the first missing view is reported.
   */
  public static InvestingFragmentPositionsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guideline12;
      Guideline topGuideline = rootView.findViewById(R.id.guideline12);
      if (topGuideline == null) {
        break missingId;
      }

      id = R.id.guidelineLowerVisible;
      Guideline lowerGuideline = rootView.findViewById(R.id.guidelineLowerVisible);
      if (lowerGuideline == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.positionsList;
      RecyclerView positionsList = rootView.findViewById(R.id.positionsList);
      if (positionsList == null) {
        break missingId;
      }

      id = R.id.txtProfit;
      InvestingTextView profitText = rootView.findViewById(R.id.txtProfit);
      if (profitText == null) {
        break missingId;
      }

      id = R.id.txtQuantity;
      InvestingTextView quantityText = rootView.findViewById(R.id.txtQuantity);
      if (quantityText == null) {
        break missingId;
      }

      id = R.id.txtSymbol;
      InvestingTextView symbolText = rootView.findViewById(R.id.txtSymbol);
      if (symbolText == null) {
        break missingId;
      }

      return new InvestingFragmentPositionsBinding((ConstraintLayout) rootView, topGuideline, lowerGuideline,
          placeholder, positionsList, profitText, quantityText, symbolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
