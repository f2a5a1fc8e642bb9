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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorrerel.cfitradex.R;
import androidx.drawerlayout.widget.DrawerLayout;
import com.lorrerel.view.main.chart.proChart.ProChart;

/**
 * Views of the chart screen (fragment_chart). The root is the DrawerLayout that holds the side
 * menu, and drawerLayout is that same object. includeSymbolInfo is the included symbol bar.
 */
public final class FragmentChartBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RecyclerView aggregationBarList;

  @NonNull
  public final RelativeLayout bottomSheetLayout;

  @NonNull
  public final ImageButton btnChartCrosshair;

  @NonNull
  public final ImageButton btnChartDrawings;

  @NonNull
  public final ImageButton btnChartIndicators;

  @NonNull
  public final ImageButton btnChartMenu;

  @NonNull
  public final ImageButton btnChartOrderEntry;

  @NonNull
  public final TextView btnLandBack;

  @NonNull
  public final FrameLayout chartContainer;

  @NonNull
  public final ConstraintLayout chartMenu;

  @NonNull
  public final RecyclerView chartSideMenuList;

  @NonNull
  public final LinearLayout containerChartButtons;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SymbolItemBinding includeSymbolInfo;

  @NonNull
  public final ConstraintLayout l1Container;

  @NonNull
  public final ImageView l1DataImage;

  @NonNull
  public final ViewStub landscapeStub;

  @NonNull
  public final RecyclerView lstL1Data;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final ProChart proChart;

  @NonNull
  public final RecyclerView sideMenuList;

  @NonNull
  public final ConstraintLayout toolbar;

  private FragmentChartBinding(@NonNull DrawerLayout rootView,
      @NonNull RecyclerView aggregationBarList, @NonNull RelativeLayout bottomSheetLayout,
      @NonNull ImageButton btnChartCrosshair, @NonNull ImageButton btnChartDrawings,
      @NonNull ImageButton btnChartIndicators, @NonNull ImageButton btnChartMenu,
      @NonNull ImageButton btnChartOrderEntry, @NonNull TextView btnLandBack,
      @NonNull FrameLayout chartContainer, @NonNull ConstraintLayout chartMenu,
      @NonNull RecyclerView chartSideMenuList, @NonNull LinearLayout containerChartButtons,
      @NonNull DrawerLayout drawerLayout, @NonNull SymbolItemBinding includeSymbolInfo,
      @NonNull ConstraintLayout l1Container, @NonNull ImageView l1DataImage,
      @NonNull ViewStub landscapeStub, @NonNull RecyclerView lstL1Data,
      @NonNull LinearLayout mainContent, @NonNull ProChart proChart,
      @NonNull RecyclerView sideMenuList, @NonNull ConstraintLayout toolbar) {
    this.rootView = rootView;
    this.aggregationBarList = aggregationBarList;
    this.bottomSheetLayout = bottomSheetLayout;
    this.btnChartCrosshair = btnChartCrosshair;
    this.btnChartDrawings = btnChartDrawings;
    this.btnChartIndicators = btnChartIndicators;
    this.btnChartMenu = btnChartMenu;
    this.btnChartOrderEntry = btnChartOrderEntry;
    this.btnLandBack = btnLandBack;
    this.chartContainer = chartContainer;
    this.chartMenu = chartMenu;
    this.chartSideMenuList = chartSideMenuList;
    this.containerChartButtons = containerChartButtons;
    this.drawerLayout = drawerLayout;
    this.includeSymbolInfo = includeSymbolInfo;
    this.l1Container = l1Container;
    this.l1DataImage = l1DataImage;
    this.landscapeStub = landscapeStub;
    this.lstL1Data = lstL1Data;
    this.mainContent = mainContent;
    this.proChart = proChart;
    this.sideMenuList = sideMenuList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a DrawerLayout. Every child ID is required, and the first missing one is
   * reported.
   */
  @NonNull
  public static FragmentChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.aggregationBarList;
      RecyclerView aggregationBarList = rootView.findViewById(id);
      if (aggregationBarList == null) {
        break missingId;
      }

      id = R.id.bottomSheetLayout;
      RelativeLayout bottomSheetLayout = rootView.findViewById(id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.btnChartCrosshair;
      ImageButton btnChartCrosshair = rootView.findViewById(id);
      if (btnChartCrosshair == null) {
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

      id = R.id.btnChartMenu;
      ImageButton btnChartMenu = rootView.findViewById(id);
      if (btnChartMenu == null) {
        break missingId;
      }

      id = R.id.btnChartOrderEntry;
      ImageButton btnChartOrderEntry = rootView.findViewById(id);
      if (btnChartOrderEntry == null) {
        break missingId;
      }

      id = R.id.btnLandBack;
      TextView btnLandBack = rootView.findViewById(id);
      if (btnLandBack == null) {
        break missingId;
      }

      id = R.id.chartContainer;
      FrameLayout chartContainer = rootView.findViewById(id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.chartMenu;
      ConstraintLayout chartMenu = rootView.findViewById(id);
      if (chartMenu == null) {
        break missingId;
      }

      id = R.id.chartSideMenuList;
      RecyclerView chartSideMenuList = rootView.findViewById(id);
      if (chartSideMenuList == null) {
        break missingId;
      }

      id = R.id.containerChartButtons;
      LinearLayout containerChartButtons = rootView.findViewById(id);
      if (containerChartButtons == null) {
        break missingId;
      }

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.includeSymbolInfo;
      View includeSymbolInfo = rootView.findViewById(id);
      if (includeSymbolInfo == null) {
        break missingId;
      }
      SymbolItemBinding binding_includeSymbolInfo = SymbolItemBinding.bind(includeSymbolInfo);

      id = R.id.l1Container;
      ConstraintLayout l1Container = rootView.findViewById(id);
      if (l1Container == null) {
        break missingId;
      }

      id = R.id.l1DataImage;
      ImageView l1DataImage = rootView.findViewById(id);
      if (l1DataImage == null) {
        break missingId;
      }

      id = R.id.landscapeStub;
      ViewStub landscapeStub = rootView.findViewById(id);
      if (landscapeStub == null) {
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

      id = R.id.proChart;
      ProChart proChart = rootView.findViewById(id);
      if (proChart == null) {
        break missingId;
      }

      id = R.id.sideMenuList;
      RecyclerView sideMenuList = rootView.findViewById(id);
      if (sideMenuList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentChartBinding((DrawerLayout) rootView, aggregationBarList,
          bottomSheetLayout, btnChartCrosshair, btnChartDrawings, btnChartIndicators, btnChartMenu,
          btnChartOrderEntry, btnLandBack, chartContainer, chartMenu, chartSideMenuList,
          containerChartButtons, drawerLayout, binding_includeSymbolInfo, l1Container, l1DataImage,
          landscapeStub, lstL1Data, mainContent, proChart, sideMenuList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
