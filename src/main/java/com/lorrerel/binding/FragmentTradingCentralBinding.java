/*
 * Resolves a screen's views from a ConstraintLayout root into eighteen public final fields. These
 * include labels, two progress bars, a chart view, a switch, a tab strip and a ViewPager, an
 * image, a guideline and nested containers. bind checks the ids one by one in a fixed sequence,
 * and the first id for which findViewById returns null ends the search. In that case the binding
 * is never built, and a NullPointerException carries that id's resource name. When every lookup
 * succeeds, the private constructor copies each view into its field, so holders of an instance can
 * use any field without null checks. getRoot returns the cast root.
 */
package com.lorrerel.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.chart.proChart.TradingCentralChart;

public final class FragmentTradingCentralBinding implements ViewBinding {
   private final ConstraintLayout rootView;

   public final RecyclerView aggregationTypeList;

   /**
    * Typed as TextView despite its btn prefix, so the view with this id must be a TextView or
    * subclass, or the assignment in bind fails.
    */
   public final TextView btnPlaceHolder;

   public final ConstraintLayout containerContent;

   public final ConstraintLayout containerControl;

   /**
    * This guideline is bound like any other view, so removing it from the layout makes bind throw.
    */
   public final Guideline guideline50percent;

   public final ImageView imgChartScreen;

   public final View line;

   public final TradingCentralChart proChart;

   public final ProgressBar progressLoad;

   public final ProgressBar progressLoadImage;

   /**
    * A TextView, not a spinner, so only TextView methods are available through this field.
    */
   public final TextView spSymbol;

   public final SwitchCompat swChart;

   public final FrameLayout toolbar;

   /**
    * Despite its txt prefix, this field has the custom Placeholder type. The view with this id
    * must be that class, or the cast in bind throws ClassCastException.
    */
   public final Placeholder txtPlaceholder;

   public final TextView txtSymbol;

   public final TextView txtTitle;

   /**
    * vpContent and vpTitle are stored separately, and this class does nothing to connect the tabs
    * to the pager. Pairing them is left to the caller.
    */
   public final ViewPager vpContent;

   public final TabLayout vpTitle;

   /**
    * The constructor is private, so instances come only from bind, which passes a non-null value
    * for every argument.
    */
   private FragmentTradingCentralBinding(ConstraintLayout rootView, RecyclerView aggregationTypeList,
       TextView btnPlaceHolder, ConstraintLayout containerContent,
       ConstraintLayout containerControl, Guideline guideline50percent, ImageView imgChartScreen,
       View line, TradingCentralChart proChart, ProgressBar progressLoad,
       ProgressBar progressLoadImage, TextView spSymbol, SwitchCompat swChart, FrameLayout toolbar,
       Placeholder txtPlaceholder, TextView txtSymbol, TextView txtTitle, ViewPager vpContent,
       TabLayout vpTitle) {
      this.rootView = rootView;
      this.aggregationTypeList = aggregationTypeList;
      this.btnPlaceHolder = btnPlaceHolder;
      this.containerContent = containerContent;
      this.containerControl = containerControl;
      this.guideline50percent = guideline50percent;
      this.imgChartScreen = imgChartScreen;
      this.line = line;
      this.proChart = proChart;
      this.progressLoad = progressLoad;
      this.progressLoadImage = progressLoadImage;
      this.spSymbol = spSymbol;
      this.swChart = swChart;
      this.toolbar = toolbar;
      this.txtPlaceholder = txtPlaceholder;
      this.txtSymbol = txtSymbol;
      this.txtTitle = txtTitle;
      this.vpContent = vpContent;
      this.vpTitle = vpTitle;
   }

   public static FragmentTradingCentralBinding bind(View rootView) {
      int id;
      // Worked case: if aggregationTypeList and btnPlaceHolder resolve but containerContent does
      // not, id was last set to R.id.containerContent. The break then skips the remaining fifteen
      // lookups, and the message names containerContent.
      missingId: {
         id = R.id.aggregationTypeList;
         RecyclerView aggregationTypeList = rootView.findViewById(R.id.aggregationTypeList);
         if (aggregationTypeList == null) {
            break missingId;
         }

         id = R.id.btnPlaceHolder;
         TextView btnPlaceHolder = rootView.findViewById(R.id.btnPlaceHolder);
         if (btnPlaceHolder == null) {
            break missingId;
         }

         id = R.id.containerContent;
         ConstraintLayout containerContent = rootView.findViewById(R.id.containerContent);
         if (containerContent == null) {
            break missingId;
         }

         id = R.id.containerControl;
         ConstraintLayout containerControl = rootView.findViewById(R.id.containerControl);
         if (containerControl == null) {
            break missingId;
         }

         id = R.id.guideline50percent;
         Guideline guideline50percent = rootView.findViewById(R.id.guideline50percent);
         if (guideline50percent == null) {
            break missingId;
         }

         id = R.id.imgChartScreen;
         ImageView imgChartScreen = rootView.findViewById(R.id.imgChartScreen);
         if (imgChartScreen == null) {
            break missingId;
         }

         id = R.id.line;
         View line = rootView.findViewById(R.id.line);
         if (line == null) {
            break missingId;
         }

         id = R.id.proChart;
         // The chart is only located and stored here. bind calls no methods on it or on any other
         // child.
         TradingCentralChart proChart = rootView.findViewById(R.id.proChart);
         if (proChart == null) {
            break missingId;
         }

         id = R.id.progressLoad;
         ProgressBar progressLoad = rootView.findViewById(R.id.progressLoad);
         if (progressLoad == null) {
            break missingId;
         }

         id = R.id.progressLoadImage;
         ProgressBar progressLoadImage = rootView.findViewById(R.id.progressLoadImage);
         if (progressLoadImage == null) {
            break missingId;
         }

         id = R.id.spSymbol;
         TextView spSymbol = rootView.findViewById(R.id.spSymbol);
         if (spSymbol == null) {
            break missingId;
         }

         id = R.id.swChart;
         SwitchCompat swChart = rootView.findViewById(R.id.swChart);
         if (swChart == null) {
            break missingId;
         }

         id = R.id.toolbar;
         FrameLayout toolbar = rootView.findViewById(R.id.toolbar);
         if (toolbar == null) {
            break missingId;
         }

         id = R.id.txtPlaceholder;
         Placeholder txtPlaceholder = rootView.findViewById(R.id.txtPlaceholder);
         if (txtPlaceholder == null) {
            break missingId;
         }

         id = R.id.txtSymbol;
         TextView txtSymbol = rootView.findViewById(R.id.txtSymbol);
         if (txtSymbol == null) {
            break missingId;
         }

         id = R.id.txtTitle;
         TextView txtTitle = rootView.findViewById(R.id.txtTitle);
         if (txtTitle == null) {
            break missingId;
         }

         id = R.id.vpContent;
         ViewPager vpContent = rootView.findViewById(R.id.vpContent);
         if (vpContent == null) {
            break missingId;
         }

         id = R.id.vpTitle;
         TabLayout vpTitle = rootView.findViewById(R.id.vpTitle);
         if (vpTitle == null) {
            break missingId;
         }

         // Reached only after all eighteen views were found. The unchecked root cast means a
         // layout whose top view is not a ConstraintLayout throws ClassCastException at this
         // point, after all the lookups have already run.
         return new FragmentTradingCentralBinding((ConstraintLayout) rootView, aggregationTypeList,
             btnPlaceHolder, containerContent, containerControl, guideline50percent, imgChartScreen,
             line, proChart, progressLoad, progressLoadImage, spSymbol, swChart, toolbar,
             txtPlaceholder, txtSymbol, txtTitle, vpContent, vpTitle);
      }
      // getResourceName converts the failing int id into its package:id/name form for the message.
      // The thrown type is NullPointerException, so callers cannot tell a missing view from other
      // null errors by exception type alone.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override

   public ConstraintLayout getRoot() {
      // Returns the root that was passed to bind, narrowed to ConstraintLayout so callers need no
      // cast.
      return rootView;
   }
}
