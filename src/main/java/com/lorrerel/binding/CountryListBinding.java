/*
 * Gives typed access to a view tree under a ConstraintLayout root: a CustomTabView, an
 * InvestingTableHeader, a RecyclerView, a FrameLayout, a Placeholder, a ProgressBar, a title text
 * and two more controls. bind resolves nine required ids in a fixed order. The first id that is
 * missing ends the sequence and is named in a NullPointerException. Otherwise the root is cast and
 * all references are stored in final fields.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.InvestingTextView;
import com.lorrerel.investing.customView.tabhost.CustomTabView;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class CountryListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is an InvestingTextView, not a button class, bound from R.id.btnCalendar. Likewise,
   * infoButton below is an ImageView from R.id.btnInfo, so only the methods of those types are
   * available without a cast.
   */
  @NonNull
  public final InvestingTextView calendarButton;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final FrameLayout containerList;

  @NonNull
  public final CustomTabView countryTabHost;

  /**
   * Looked up from the whole root, not from within containerList, so it is found wherever it sits
   * in the tree, as long as the id is present once.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final Placeholder placeholder;

  @NonNull
  public final ProgressBar progressLoad;

  @NonNull
  public final InvestingTableHeader tableHeader;

  @NonNull
  public final InvestingTextView titleText;

  private CountryListBinding(@NonNull ConstraintLayout rootView,
      @NonNull InvestingTextView calendarButton, @NonNull ImageView infoButton,
      @NonNull FrameLayout containerList, @NonNull CustomTabView countryTabHost,
      @NonNull RecyclerView list, @NonNull Placeholder placeholder,
      @NonNull ProgressBar progressLoad, @NonNull InvestingTableHeader tableHeader,
      @NonNull InvestingTextView titleText) {
    this.rootView = rootView;
    this.calendarButton = calendarButton;
    this.infoButton = infoButton;
    this.containerList = containerList;
    this.countryTabHost = countryTabHost;
    this.list = list;
    this.placeholder = placeholder;
    this.progressLoad = progressLoad;
    this.tableHeader = tableHeader;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryListBinding bind(@NonNull View rootView) {
    // Assigned before each lookup and read only after a break, so it names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.btnCalendar;
      InvestingTextView calendarButton = rootView.findViewById(id);
      if (calendarButton == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageView infoButton = rootView.findViewById(id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.containerList;
      FrameLayout containerList = rootView.findViewById(id);
      if (containerList == null) {
        break missingId;
      }

      id = R.id.countryTabHost;
      CustomTabView countryTabHost = rootView.findViewById(id);
      if (countryTabHost == null) {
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

      id = R.id.tableHeader;
      InvestingTableHeader tableHeader = rootView.findViewById(id);
      if (tableHeader == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      InvestingTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups succeed, so a root of the wrong type shows up as
      // ClassCastException, not as a missing id.
      return new CountryListBinding((ConstraintLayout) rootView, calendarButton, infoButton,
          containerList, countryTabHost, list, placeholder, progressLoad, tableHeader, titleText);
    }
    // For example, a layout lacking progressLoad passes the first six checks and breaks at the
    // seventh, so the message names progressLoad. tableHeader and txtTitle go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
