/*
 * Binds an inflated layout with a ConstraintLayout root to six required children: a total
 * container, a lower guideline, a RecyclerView, a Placeholder, an InvestingTableHeader and a total
 * TextView. The static bind method resolves them in that order. It either returns a binding with
 * every field non-null or throws a NullPointerException naming the first missing ID.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class ListTotalBinding implements androidx.viewbinding.ViewBinding {

  private final ConstraintLayout rootView;

  /**
   * Here field names match the view IDs exactly, so containerTotal comes from R.id.containerTotal,
   * and the same holds for the other fields.
   */
  public final ConstraintLayout containerTotal;

  public final Guideline guidelineLowerVisible;

  public final RecyclerView list;

  public final Placeholder placeholder;

  public final InvestingTableHeader tableHeader;

  public final TextView txtTotal;

  private ListTotalBinding(
      ConstraintLayout rootView, ConstraintLayout containerTotal,
      Guideline guidelineLowerVisible, RecyclerView list, Placeholder placeholder,
      InvestingTableHeader tableHeader, TextView txtTotal) {
    this.rootView = rootView;
    this.containerTotal = containerTotal;
    this.guidelineLowerVisible = guidelineLowerVisible;
    this.list = list;
    this.placeholder = placeholder;
    this.tableHeader = tableHeader;
    this.txtTotal = txtTotal;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Any layout bound here must carry all six IDs, and the view with ID tableHeader must be an
   * InvestingTableHeader. A missing view stops binding at that point and the message names it; for
   * example, a layout without txtTotal gives the resource name of R.id.txtTotal after the other
   * five checks pass. A root that is not a ConstraintLayout throws ClassCastException, but only
   * after every lookup succeeds.
   */
  public static ListTotalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.containerTotal;
      ConstraintLayout containerTotal = rootView.findViewById(R.id.containerTotal);
      if (containerTotal == null) {
        break missingId;
      }

      id = R.id.guidelineLowerVisible;
      Guideline guidelineLowerVisible = rootView.findViewById(R.id.guidelineLowerVisible);
      if (guidelineLowerVisible == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(R.id.list);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(R.id.placeholder);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.tableHeader;
      InvestingTableHeader tableHeader = rootView.findViewById(R.id.tableHeader);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = rootView.findViewById(R.id.txtTotal);
      if (txtTotal == null) {
        break missingId;
      }

      return new ListTotalBinding((ConstraintLayout) rootView, containerTotal,
          guidelineLowerVisible, list, placeholder, tableHeader, txtTotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
