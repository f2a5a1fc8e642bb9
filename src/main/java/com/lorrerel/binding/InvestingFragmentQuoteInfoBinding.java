/*
 * Binds an inflated layout with a LinearLayout root to a required RecyclerView and a required
 * title InvestingTextView. The static bind method checks the list first and then the title, and
 * throws a NullPointerException naming whichever of them is missing first.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;

public final class InvestingFragmentQuoteInfoBinding implements androidx.viewbinding.ViewBinding {

  private final LinearLayout rootView;

  public final RecyclerView list;

  /**
   * The field is named txtTitle after the view ID, while the constructor parameter that fills it
   * is titleText.
   */
  public final InvestingTextView txtTitle;

  private InvestingFragmentQuoteInfoBinding(LinearLayout rootView, RecyclerView list,
      InvestingTextView titleText) {
    this.rootView = rootView;
    this.list = list;
    this.txtTitle = titleText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * If both views are missing, only R.id.list is named, because the list is checked first.
   */
  public static InvestingFragmentQuoteInfoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      // Unlike InvestingFragmentProductDocumentsBinding, here the view with ID txtTitle must be an InvestingTextView. A
      // plain TextView with this ID fails the cast.
      id = R.id.txtTitle;
      InvestingTextView titleText = rootView.findViewById(R.id.txtTitle);
      if (titleText == null) {
        break missingId;
      }

      return new InvestingFragmentQuoteInfoBinding((LinearLayout) rootView, list, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
