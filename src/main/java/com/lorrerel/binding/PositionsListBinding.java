/*
 * Holds the views of a positions list screen rooted in a ConstraintLayout: two header containers,
 * a RecyclerView, a SwipeRefreshLayout, a Placeholder, a ProgressBar and three text views. bind
 * looks up nine children by ID in a fixed order and stops at the first one missing, throwing a
 * NullPointerException whose message carries that ID's resource name. When all nine are present,
 * it casts the root and calls the private constructor. No field duplicates the root, so the root
 * is reachable only through getRoot.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.view.customViews.Placeholder;

public final class PositionsListBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final ConstraintLayout containerHeader;

  public final FrameLayout header;

  public final RecyclerView list;

  public final Placeholder placeholder;

  public final ProgressBar progressLoad;

  /**
   * The SwipeRefreshLayout found under the swiperefresh ID.
   */
  public final SwipeRefreshLayout swiperefresh;

  /**
   * Because findViewById is generic, a view of another type under this ID throws
   * ClassCastException on assignment, not the missing-ID exception.
   */
  public final InvestingTextView txtOperationType;

  public final TextView txtTitle;

  public final InvestingTextView txtValue;

  private PositionsListBinding(ConstraintLayout root, ConstraintLayout containerHeader,
      FrameLayout header, RecyclerView list, Placeholder placeholder, ProgressBar progressLoad,
      SwipeRefreshLayout swiperefresh, InvestingTextView txtOperationType, TextView txtTitle,
      InvestingTextView txtValue) {
    this.root = root;
    this.containerHeader = containerHeader;
    this.header = header;
    this.list = list;
    this.placeholder = placeholder;
    this.progressLoad = progressLoad;
    this.swiperefresh = swiperefresh;
    this.txtOperationType = txtOperationType;
    this.txtTitle = txtTitle;
    this.txtValue = txtValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * The order is containerHeader, header, list, placeholder, progressLoad, swiperefresh,
   * txtOperationType, txtTitle, txtValue. If list is absent, the exception names list, and
   * placeholder and the views after it are never looked up.
   */
  public static PositionsListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.containerHeader;
      ConstraintLayout containerHeader = rootView.findViewById(id);
      if (containerHeader == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.progressLoad;
      ProgressBar progressLoad = rootView.findViewById(id);
      if (progressLoad == null) {
        break missingId;
      }

      id = R.id.swiperefresh;
      SwipeRefreshLayout swiperefresh = rootView.findViewById(id);
      if (swiperefresh == null) {
        break missingId;
      }

      id = R.id.txtOperationType;
      InvestingTextView txtOperationType = rootView.findViewById(id);
      if (txtOperationType == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtValue;
      InvestingTextView txtValue = rootView.findViewById(id);
      if (txtValue == null) {
        break missingId;
      }

      // The root is cast only here, after all nine lookups, so a root of the wrong type throws
      // ClassCastException at this point.
      return new PositionsListBinding((ConstraintLayout) rootView, containerHeader, header, list,
          placeholder, progressLoad, swiperefresh, txtOperationType, txtTitle, txtValue);
    }
    // Resolves the last ID tried into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
