/*
 * Resolves a screen's views from a LinearLayout root into fifteen public final fields. These
 * include an app bar with a collapsing toolbar, several containers and buttons, a RecyclerView, a
 * ViewPager2, a custom table header, a placeholder and text labels. bind looks the ids up in a
 * fixed order and stops at the first one that is absent, throwing a NullPointerException named
 * after that resource. Only when all are present does the private constructor build the instance,
 * so no field is ever null. No inflate method is offered, so the layout must be inflated before
 * bind is called.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorrerel.cfitradex.R;
import com.lorrerel.investing.customView.tableHeader.InvestingTableHeader;
import com.lorrerel.view.customViews.Placeholder;

public final class MarketOverviewBinding implements ViewBinding {
   private final LinearLayout rootView;

   public final AppBarLayout appBarLayout;

   /**
    * Named like a button but typed LinearLayout, so the view with this id must be a LinearLayout,
    * or the assignment in bind fails with ClassCastException.
    */
   public final LinearLayout btnCustomList;

   public final ImageButton btnHeatmap;

   public final CollapsingToolbarLayout collapsingToolbar;

   public final LinearLayout containerSimpleChart;

   public final FrameLayout exploreNow;

   public final FrameLayout lookupContainer;

   public final TextView marketLabel;

   public final Placeholder placeholder;

   /**
    * A FrameLayout rather than a ProgressBar, so progress-bar methods are not available through
    * this field.
    */
   public final FrameLayout progressLoad;

   public final RecyclerView quoteList;

   /**
    * A LinearLayout, not the platform SearchView class, so SearchView methods are not available on
    * this field.
    */
   public final LinearLayout searchView;

   /**
    * ViewPager2 comes from the androidx viewpager2 library. It needs its own adapter, which bind
    * does not set.
    */
   public final ViewPager2 simpleChartList;

   public final InvestingTableHeader tableHeader;

   public final TextView txtCustomList;

   private MarketOverviewBinding(LinearLayout rootView, AppBarLayout appBarLayout,
       LinearLayout btnCustomList, ImageButton btnHeatmap,
       CollapsingToolbarLayout collapsingToolbar, LinearLayout containerSimpleChart,
       FrameLayout exploreNow, FrameLayout lookupContainer, TextView marketLabel,
       Placeholder placeholder, FrameLayout progressLoad, RecyclerView quoteList,
       LinearLayout searchView, ViewPager2 simpleChartList, InvestingTableHeader tableHeader,
       TextView txtCustomList) {
      this.rootView = rootView;
      this.appBarLayout = appBarLayout;
      this.btnCustomList = btnCustomList;
      this.btnHeatmap = btnHeatmap;
      this.collapsingToolbar = collapsingToolbar;
      this.containerSimpleChart = containerSimpleChart;
      this.exploreNow = exploreNow;
      this.lookupContainer = lookupContainer;
      this.marketLabel = marketLabel;
      this.placeholder = placeholder;
      this.progressLoad = progressLoad;
      this.quoteList = quoteList;
      this.searchView = searchView;
      this.simpleChartList = simpleChartList;
      this.tableHeader = tableHeader;
      this.txtCustomList = txtCustomList;
   }

   public static MarketOverviewBinding bind(View rootView) {
      int id;
      // Worked case: if the first nine lookups succeed but progressLoad is absent, id holds
      // R.id.progressLoad at the break. The last five lookups are skipped, and the message names
      // progressLoad.
      missingId: {
         id = R.id.appBarLayout;
         AppBarLayout appBarLayout = rootView.findViewById(R.id.appBarLayout);
         if (appBarLayout == null) {
            break missingId;
         }

         id = R.id.btnCustomList;
         LinearLayout btnCustomList = rootView.findViewById(R.id.btnCustomList);
         if (btnCustomList == null) {
            break missingId;
         }

         id = R.id.btnHeatmap;
         ImageButton btnHeatmap = rootView.findViewById(R.id.btnHeatmap);
         if (btnHeatmap == null) {
            break missingId;
         }

         id = R.id.collapsingToolbar;
         // findViewById returns the first matching view in rootView's tree. If an id appears
         // twice, only the first view found is bound.
         CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.collapsingToolbar);
         if (collapsingToolbar == null) {
            break missingId;
         }

         id = R.id.containerSimpleChart;
         LinearLayout containerSimpleChart = rootView.findViewById(R.id.containerSimpleChart);
         if (containerSimpleChart == null) {
            break missingId;
         }

         id = R.id.exploreNow;
         FrameLayout exploreNow = rootView.findViewById(R.id.exploreNow);
         if (exploreNow == null) {
            break missingId;
         }

         id = R.id.lookupContainer;
         FrameLayout lookupContainer = rootView.findViewById(R.id.lookupContainer);
         if (lookupContainer == null) {
            break missingId;
         }

         id = R.id.marketLabel;
         TextView marketLabel = rootView.findViewById(R.id.marketLabel);
         if (marketLabel == null) {
            break missingId;
         }

         id = R.id.placeholder;
         Placeholder placeholder = rootView.findViewById(R.id.placeholder);
         if (placeholder == null) {
            break missingId;
         }

         id = R.id.progressLoad;
         FrameLayout progressLoad = rootView.findViewById(R.id.progressLoad);
         if (progressLoad == null) {
            break missingId;
         }

         id = R.id.quoteList;
         RecyclerView quoteList = rootView.findViewById(R.id.quoteList);
         if (quoteList == null) {
            break missingId;
         }

         id = R.id.searchView;
         LinearLayout searchView = rootView.findViewById(R.id.searchView);
         if (searchView == null) {
            break missingId;
         }

         id = R.id.simpleChartList;
         ViewPager2 simpleChartList = rootView.findViewById(R.id.simpleChartList);
         if (simpleChartList == null) {
            break missingId;
         }

         id = R.id.tableHeader;
         // The header's custom class must match exactly or be a subclass. Otherwise the cast on
         // assignment throws before the null check runs.
         InvestingTableHeader tableHeader = rootView.findViewById(R.id.tableHeader);
         if (tableHeader == null) {
            break missingId;
         }

         id = R.id.txtCustomList;
         TextView txtCustomList = rootView.findViewById(R.id.txtCustomList);
         if (txtCustomList == null) {
            break missingId;
         }

         // Reached only when all fifteen views were found. The root must be a LinearLayout, or
         // this cast throws ClassCastException.
         return new MarketOverviewBinding((LinearLayout) rootView, appBarLayout, btnCustomList,
             btnHeatmap, collapsingToolbar, containerSimpleChart, exploreNow, lookupContainer,
             marketLabel, placeholder, progressLoad, quoteList, searchView, simpleChartList,
             tableHeader, txtCustomList);
      }
      // The id is resolved through rootView's resources into a name such as
      // package:id/tableHeader, which is appended to the fixed message prefix.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override

   public LinearLayout getRoot() {
      // Returns the same LinearLayout that bind received, narrowed from View so callers can use
      // LinearLayout methods without casting.
      return rootView;
   }
}
