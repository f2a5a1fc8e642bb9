/*
 * Gives the chart screen's views to callers as typed final fields, including a nested binding for
 * an included symbol row and a ViewStub for order fields that are inflated later. The static bind
 * method looks up each layout ID beneath a CoordinatorLayout root in a fixed order. It stops at
 * the first ID with no matching view and throws an exception naming it; only when all are found
 * does it build the instance through the private constructor. The fields are assigned once, so
 * later changes to the view tree, such as inflating the stub, do not update them.
 */
package com.lorrerel.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.lorrerel.cfitradex.R;
import com.lorrerel.view.customViews.DrawerLayout;
import com.lorrerel.view.customViews.Placeholder;
import com.lorrerel.view.main.chart.proChart.ProChart;

public final class ChartScreenBinding implements ViewBinding {
  /**
   * Only this root is not looked up by ID; bind casts the view it was given.
   */
  private final CoordinatorLayout rootView;

  public final RelativeLayout bottomSheetLayout;

  public final ImageButton btnBack;

  public final ImageButton crossHairButton;

  public final ImageButton btnChartDrawings;

  public final ImageButton btnChartIndicators;

  public final ImageButton btnCreateOrder;

  /**
   * Typed as TextView, so any TextView subclass in the layout, a Button included, satisfies the
   * lookup.
   */
  public final TextView btnLandBack;

  public final ImageButton openChartMenuButton;

  public final ConstraintLayout chartMenu;

  public final NavigationView chartMenuView;

  public final RecyclerView chartSideMenuList;

  public final ConstraintLayout container;

  public final LinearLayout containerChartButtons;

  public final FrameLayout containerDataSource;

  /**
   * Holds the stub itself; inflating it removes the stub from its parent and returns the new view,
   * which this field never refers to.
   */
  public final ViewStub containerOrderFields;

  public final FrameLayout detailContainer;

  public final DrawerLayout drawerLayout;

  public final ImageView imgL1Data;

  /**
   * Holds the binding built from the included view, not the view.
   */
  public final SymbolItemBinding includeSymbolInfo;

  public final ConstraintLayout l1Container;

  public final RecyclerView lstAggregationBar;

  public final RecyclerView lstL1Data;

  public final LinearLayout mainContent;

  public final Placeholder placeholder;

  public final ProChart proChart;

  public final ConstraintLayout toolbar;

  public final View toolbarSeparator;

  public final TextView l1TitleText;

  public final TextView titleText;

  /**
   * Parameters keep the layout ID names; most fields share them, but btnChartCrossHair,
   * btnOpenChartMenu, chartMenuMain, txtL1Title and txtTitle are stored as crossHairButton,
   * openChartMenuButton, chartMenuView, l1TitleText and titleText.
   */
  private ChartScreenBinding(CoordinatorLayout rootView, RelativeLayout bottomSheetLayout,
      ImageButton btnBack, ImageButton btnChartCrossHair, ImageButton btnChartDrawings,
      ImageButton btnChartIndicators, ImageButton btnCreateOrder, TextView btnLandBack,
      ImageButton btnOpenChartMenu, ConstraintLayout chartMenu, NavigationView chartMenuMain,
      RecyclerView chartSideMenuList, ConstraintLayout container,
      LinearLayout containerChartButtons, FrameLayout containerDataSource,
      ViewStub containerOrderFields, FrameLayout detailContainer, DrawerLayout drawerLayout,
      ImageView imgL1Data, SymbolItemBinding includeSymbolInfo, ConstraintLayout l1Container,
      RecyclerView lstAggregationBar, RecyclerView lstL1Data, LinearLayout mainContent,
      Placeholder placeholder, ProChart proChart, ConstraintLayout toolbar, View toolbarSeparator,
      TextView txtL1Title, TextView txtTitle) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnBack = btnBack;
    this.crossHairButton = btnChartCrossHair;
    this.btnChartDrawings = btnChartDrawings;
    this.btnChartIndicators = btnChartIndicators;
    this.btnCreateOrder = btnCreateOrder;
    this.btnLandBack = btnLandBack;
    this.openChartMenuButton = btnOpenChartMenu;
    this.chartMenu = chartMenu;
    this.chartMenuView = chartMenuMain;
    this.chartSideMenuList = chartSideMenuList;
    this.container = container;
    this.containerChartButtons = containerChartButtons;
    this.containerDataSource = containerDataSource;
    this.containerOrderFields = containerOrderFields;
    this.detailContainer = detailContainer;
    this.drawerLayout = drawerLayout;
    this.imgL1Data = imgL1Data;
    this.includeSymbolInfo = includeSymbolInfo;
    this.l1Container = l1Container;
    this.lstAggregationBar = lstAggregationBar;
    this.lstL1Data = lstL1Data;
    this.mainContent = mainContent;
    this.placeholder = placeholder;
    this.proChart = proChart;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
    this.l1TitleText = txtL1Title;
    this.titleText = txtTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the view bind was given; every other field was found by searching from it.
    return rootView;
  }

  @NonNull
  public static ChartScreenBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it still names the ID that was not
    // found.
    int id;
    // IDs are checked in alphabetical order and the first null ends the block, so with both
    // drawerLayout and proChart absent the message names drawerLayout.
    missingId: {
      id = R.id.bottomSheetLayout;
      // findViewById is generic: a view that has this ID but a different class throws
      // ClassCastException on assignment, bypassing the missing-ID message.
      RelativeLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnChartCrossHair;
      ImageButton btnChartCrossHair = rootView.findViewById(id);
      if (btnChartCrossHair == null) {
        break missingId;
      }

      id = R.id.btnChartDrawings;
      ImageButton btnChartDrawings = rootView.findViewById(id);
      if (btnChartDrawings == null) {
        break missingId;
      }

      id = R.id.btnChartIndicators;
      ImageButton btnChartIndicators = rootView.findViewById(id);
      if (btnChartIndicators == null) {
        break missingId;
      }

      id = R.id.btnCreateOrder;
      ImageButton btnCreateOrder = rootView.findViewById(id);
      if (btnCreateOrder == null) {
        break missingId;
      }

      id = R.id.btnLandBack;
      TextView btnLandBack = rootView.findViewById(id);
      if (btnLandBack == null) {
        break missingId;
      }

      id = R.id.btnOpenChartMenu;
      ImageButton btnOpenChartMenu = rootView.findViewById(id);
      if (btnOpenChartMenu == null) {
        break missingId;
      }

      id = R.id.chartMenu;
      ConstraintLayout chartMenu = rootView.findViewById(id);
      if (chartMenu == null) {
        break missingId;
      }

      id = R.id.chartMenuMain;
      NavigationView chartMenuMain = rootView.findViewById(id);
      if (chartMenuMain == null) {
        break missingId;
      }

      id = R.id.chartSideMenuList;
      RecyclerView chartSideMenuList = rootView.findViewById(id);
      if (chartSideMenuList == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.containerChartButtons;
      LinearLayout containerChartButtons = rootView.findViewById(id);
      if (containerChartButtons == null) {
        break missingId;
      }

      id = R.id.containerDataSource;
      FrameLayout containerDataSource = rootView.findViewById(id);
      if (containerDataSource == null) {
        break missingId;
      }

      id = R.id.containerOrderFields;
      // Inflating the stub takes it out of the tree, so this lookup expects bind to run before
      // inflation.
      ViewStub containerOrderFields = rootView.findViewById(id);
      if (containerOrderFields == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = rootView.findViewById(id);
      if (detailContainer == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.imgL1Data;
      ImageView imgL1Data = rootView.findViewById(id);
      if (imgL1Data == null) {
        break missingId;
      }

      id = R.id.includeSymbolInfo;
      // Fetched as a plain View because it is passed to SymbolItemBinding.bind rather than stored.
      View includeSymbolInfo = rootView.findViewById(id);
      if (includeSymbolInfo == null) {
        break missingId;
      }
      // Any exception from SymbolItemBinding.bind is not caught here and leaves this method
      // unchanged, skipping the missing-ID message below.
      SymbolItemBinding binding_includeSymbolInfo = SymbolItemBinding.bind(includeSymbolInfo);

      id = R.id.l1Container;
      ConstraintLayout l1Container = rootView.findViewById(id);
      if (l1Container == null) {
        break missingId;
      }

      id = R.id.lstAggregationBar;
      RecyclerView lstAggregationBar = rootView.findViewById(id);
      if (lstAggregationBar == null) {
        break missingId;
      }

      id = R.id.lstL1Data;
      RecyclerView lstL1Data = rootView.findViewById(id);
      if (lstL1Data == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = rootView.findViewById(id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.placeholder;
      Placeholder placeholder = rootView.findViewById(id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.proChart;
      ProChart proChart = rootView.findViewById(id);
      if (proChart == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      View toolbarSeparator = rootView.findViewById(id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      id = R.id.txtL1Title;
      TextView txtL1Title = rootView.findViewById(id);
      if (txtL1Title == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only here, after every lookup has succeeded; another
      // root type throws ClassCastException at this point.
      return new ChartScreenBinding((CoordinatorLayout) rootView, bottomSheetLayout, btnBack,
          btnChartCrossHair, btnChartDrawings, btnChartIndicators, btnCreateOrder, btnLandBack,
          btnOpenChartMenu, chartMenu, chartMenuMain, chartSideMenuList, container,
          containerChartButtons, containerDataSource, containerOrderFields, detailContainer,
          drawerLayout, imgL1Data, binding_includeSymbolInfo, l1Container, lstAggregationBar,
          lstL1Data, mainContent, placeholder, proChart, toolbar, toolbarSeparator, txtL1Title,
          txtTitle);
    }
    // Converts the numeric ID into its full resource name, of the form package:id/entry, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
