/*
 * Shows a trading chart screen and connects it to a ChartPresenter, which it serves as the
 * ChartView. The UI around the chart includes a quote header grid, a timeframe bar, a side-menu
 * drawer and an order-entry bottom sheet. Taps on toolbar buttons and chart callbacks go to the
 * presenter, and the presenter answers through the view methods here, which update the chart,
 * adapters, buttons and child fragments. onViewCreated builds every adapter, listener and layout
 * before the presenter subscribes to events, as its last step. The fragment tracks which toolbar
 * button is selected, which detail fragment the drawer holds, the bottom sheet behavior and the
 * binding of the lazily inflated order-fields stub. Rotation moves the chart menu between two
 * parents and restyles it.
 */
package com.lorrerel.view.main.chart

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.MvpPresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.core.presentation.AlertDialogs
import com.lorrerel.core.model.DataColumn
import com.lorrerel.binding.ChartScreenBinding
import com.lorrerel.binding.PositionActionsBinding
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.profinanceapi.model2.Quote3 as Asset
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position3 as Position
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.expansion.buttons.AssetButtonBinder
import com.lorrerel.utils.expansion.buttons.OrderButtonBinder
import com.lorrerel.utils.expansion.buttons.PositionButtonBinder
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.bindSymbol
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.enterFullScreen
import com.lorrerel.utils.extension.exitFullScreen
import com.lorrerel.utils.extension.hideKeyboard
import com.lorrerel.utils.extension.isLargeTablet
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setBottomMargin
import com.lorrerel.utils.extension.setEndMargin
import com.lorrerel.utils.extension.setLandscapeOrientation
import com.lorrerel.utils.extension.setPaddingEnd
import com.lorrerel.utils.extension.setWidth
import com.lorrerel.utils.extension.showFragment
import com.lorrerel.utils.panel.ChartSideMenuItem
import com.lorrerel.utils.panel.Timeframe
import com.lorrerel.view.customViews.DrawerLayout
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.behaviors.CustomBottomSheetBehavior
import com.lorrerel.view.customViews.StateDrawables
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.assets.GridAdapter
import com.lorrerel.view.main.chart.aggregation.AggregationBarAdapter
import com.lorrerel.view.main.chart.aggregation.AggregationType
import com.lorrerel.view.main.chart.proChart.ChartBar
import com.lorrerel.view.main.chart.proChart.hittest.ChartStyle
import com.lorrerel.view.main.chart.proChart.renderers.indicators.IndicatorKind
import com.lorrerel.view.main.chart.proChart.renderers.indicators2.IndicatorRenderer
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.DrawingType
import com.lorrerel.view.main.chart.proChart.renderers.newDrawings.drawingView.ToolView
import com.lorrerel.view.main.chart.sidemenu.ChartSideMenuAdapter
import com.lorrerel.view.main.chart.drawings.DrawingsFragment
import com.lorrerel.view.main.chart.indicators3.IndicatorsFragment as IndicatorsListFragment
import com.lorrerel.view.main.chart.indicators3.IndicatorsFragment
import com.lorrerel.view.main.chart.indicators.IndicatorSettingsFragment
import com.lorrerel.view.main.chart.indicators2.IndicatorsSettingsFragment
import com.lorrerel.view.main.chart.settings.ChartSettingFragment
import com.lorrerel.view.main.chart.template.TemplateFragment
import com.lorrerel.view.main.datasource.DataSourceFragment
import com.lorrerel.view.main.lookup.LookupFragment
import com.lorrerel.view.main.marketoperation2.SimpleOrderEntryFragment
import java.math.BigDecimal
import kotlin.math.abs

/**
 * The presenter comes from the scope through a lazy delegate, so createPresenter, the setup
 * helpers and every view callback all use the same instance for the fragment's lifetime.
 */
class ChartFragment : MvpFragment(R.layout.fragment_chart), ChartView {

    companion object {
        /**
         * Both flags are stored as arguments, so they come back when the fragment is recreated.
         * onViewCreated reads them with the same keys.
         */
        fun newInstance(showBack: Boolean, showWatchlistInTablet: Boolean = false): ChartFragment {
            val chartFragment = ChartFragment()
            chartFragment.arguments = bundleOf(
                "KEY_SHOW_BACK" to showBack,
                "KEY_SHOW_WATCHLIST_IN_TABLET" to showWatchlistInTablet
            )
            return chartFragment
        }
    }

    /** View binding */
    private val screenBinding: ChartScreenBinding by autoClearedValue(ChartScreenBinding::bind)

    /**
     * Supplies the base class with the screen binding, which is bound from the fragment's root
     * view through the auto-cleared delegate.
     */
    override fun getBinding(): ChartScreenBinding = screenBinding

    /** MVP */
    protected val chartPresenter: ChartPresenter by lazy { scope.get<ChartPresenter>() }

    /** Misc */
    private var dragThreshold = dpToPx(16).toInt()
    /**
     * This is the current end margin of the floating menu. applyLandscapeLayout reuses it, so
     * rebuilding the landscape layout keeps the last dragged position.
     */
    private var chartMenuMarginPx = dragThreshold
    /**
     * Assigned in setupChartHeader. updateQuoteInfo reads it and throws
     * UninitializedPropertyAccessException if called before onViewCreated.
     */
    private lateinit var mChartHeaderFieldRvAdapter: ChartMenuAdapter
    /**
     * Assigned only when showInfoPanel inflates the order-fields stub, so showInfoFields must not
     * run before that.
     */
    private lateinit var mGridFieldRvAdapter: GridAdapter
    private lateinit var mSideMenuRvAdapter: ChartSideMenuAdapter

    /** UI / Fragments */
    private var landscapeBinding: PositionActionsBinding? = null
    /**
     * This is the fragment currently hosted in detailContainer. showDetailFragment removes it
     * before hosting another, and onConfigurationChanged reopens the drawer while it is set.
     */
    private var detailFragment: Fragment? = null
    /**
     * Set in setupBottomSheet and cleared in onDestroyView. After that, the null-safe calls in the
     * panel methods do nothing.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null

    /** Button binders */
    private val firstHelper: AssetButtonBinder by lazy { AssetButtonBinder() }
    /**
     * The three binders are created on first use. Each one fills the asset, position or order
     * buttons inside the fragment's root view.
     */
    private val secondHelper: PositionButtonBinder by lazy { PositionButtonBinder() }
    private val thirdHelper: OrderButtonBinder by lazy { OrderButtonBinder() }

    override fun createPresenter(): MvpPresenter<*> = chartPresenter

    // ---------- Setup ----------

    private fun setupSideMenu() {
        // Each menu item maps to one presenter action or local panel. The seven style items all
        // call addDrawing with the ChartStyle of the same name, and any item not listed is
        // ignored.
        mSideMenuRvAdapter = ChartSideMenuAdapter(
            chartPresenter.chartStyleItems,
            {
                when (it) {
                    ChartSideMenuItem.CHART_STYLE -> chartPresenter.showChartStyles()
                    ChartSideMenuItem.CHART_TEMPLATE -> showTemplatesPanel()
                    ChartSideMenuItem.CHART_SETTING -> chartPresenter.openChartSettings()
                    ChartSideMenuItem.CHART_STYLE_LINE -> chartPresenter.addDrawing(ChartStyle.CHART_STYLE_LINE)
                    ChartSideMenuItem.CHART_STYLE_BAR -> chartPresenter.addDrawing(ChartStyle.CHART_STYLE_BAR)
                    ChartSideMenuItem.CHART_STYLE_CANDLES -> chartPresenter.addDrawing(ChartStyle.CHART_STYLE_CANDLES)
                    ChartSideMenuItem.CHART_STYLE_DOTS -> chartPresenter.addDrawing(ChartStyle.CHART_STYLE_DOTS)
                    ChartSideMenuItem.CHART_STYLE_DOTS_LINE -> chartPresenter.addDrawing(ChartStyle.CHART_STYLE_DOTS_LINE)
                    ChartSideMenuItem.CHART_STYLE_HISTOGRAM -> chartPresenter.addDrawing(ChartStyle.CHART_STYLE_HISTOGRAM)
                    ChartSideMenuItem.CHART_STYLE_AREA -> chartPresenter.addDrawing(ChartStyle.CHART_STYLE_AREA)
                    else -> {}
                }
            }
        )
        binding.chartSideMenuList.apply {
            // Item animations are turned off, so the full refresh in updateSideMenu redraws the
            // rows without cross-fades.
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(
                ListDividerDecoration(
                    currentContext.getDrawable(R.drawable.divider_list)
                )
            )
            layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
            adapter = mSideMenuRvAdapter
        }
    }

    private fun setupChartHeader() {
        // Stable ids let RecyclerView match header rows to their views across the full refresh in
        // updateQuoteInfo.
        mChartHeaderFieldRvAdapter = ChartMenuAdapter(chartPresenter.balanceItems).apply {
            setHasStableIds(true)
        }
        binding.lstL1Data.apply {
            itemAnimator = null
            // The column count comes from an integer resource, so it can differ between
            // configurations.
            layoutManager = GridLayoutManager(
                viewContext,
                currentContext.resources.getInteger(R.integer.chart_symbol_info_column_count)
            )
            adapter = mChartHeaderFieldRvAdapter
        }
    }

    private fun setupAggregationBar() {
        // The adapter is not kept in a field. showTimeframes gets it back by casting the list's
        // adapter, so this list must keep an AggregationBarAdapter.
        AggregationBarAdapter(
            onAggregationPress = { item: Timeframe ->
                chartPresenter.changeTimeframe(item, null)
            },
            onAggregationMorePress = {
                AlertDialogs.aggregationChoice {
                    itemSelected { AppSettings.instance.chartSettings.aggregationType }
                    itemsValue { Timeframe.values().toList() }
                    itemsFavorites { AppSettings.instance.chartSettings.favoriteAggregationTypes }
                    // The dialog is given a limit of two favorites.
                    maxFavorites { 2 }
                    // The snapshot is copied into a list before it reaches the presenter.
                    favoritesChanged { snapshot -> chartPresenter.setFavoriteTimeframes(snapshot.toList()) }
                    itemClicked { lastSelected ->
                        chartPresenter.changeTimeframe(
                            current = lastSelected,
                            custom = lastSelected
                        )
                    }
                }
            },
        ).apply {
            setHasStableIds(true)
            binding.lstAggregationBar.layoutManager =
                LinearLayoutManager(viewContext, RecyclerView.HORIZONTAL, false)
            binding.lstAggregationBar.adapter = this
        }
    }

    /**
     * Builds the grid adapter, where tapping a cell opens details. It attaches the adapter to the
     * stub's list only if landscapeBinding is already set. The caller keeps the returned adapter.
     * Because the stub's inflate listener runs during inflate(), showInfoPanel has the binding by
     * the time it calls this.
     */
    private fun setupGridFields(): GridAdapter {
        return GridAdapter { chartPresenter.openDetails() }.also {
            landscapeBinding?.openList?.apply {
                setHasFixedSize(true)
                itemAnimator = null
                layoutManager = GridLayoutManager(
                    viewContext,
                    currentContext.resources.getInteger(R.integer.chart_grid_field_column_count),
                )
                adapter = it
            }
        }
    }

    private fun applyPortraitLayout() {
        val outValue = TypedValue()
        // With resolveRefs set to true, outValue.resourceId holds the theme's
        // selectable-background drawable. Each chart button and the back button below are given
        // that drawable.
        requireContext().theme.resolveAttribute(android.R.attr.selectableItemBackground, outValue, true)

        binding.chartMenu.setBackgroundColor(
            requireContext().resolveAttributeData(R.attr.color_primary)
        )
        binding.containerChartButtons.children.forEach {
            it.background = ContextCompat.getDrawable(requireContext(), outValue.resourceId)
            // This removes the 8 dp gaps that applyLandscapeLayout puts between the floating
            // buttons.
            it.setEndMargin(0)
        }
        binding.btnLandBack.background = ContextCompat.getDrawable(requireContext(), outValue.resourceId)
        binding.lstAggregationBar.background = null

        binding.btnLandBack.isVisible = false
        binding.chartMenu.setPaddingEnd(dpToPx(8).toInt())

        // Portrait uses LinearLayout params where landscape uses ConstraintLayout params. Each
        // orientation matches the parent that onConfigurationChanged moved the menu into.
        binding.chartMenu.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.fragment_chart_land_btn_size)
        ).apply {
            topMargin = 0
            leftMargin = 0
            rightMargin = 0
        }
        // Undoes the landscape anchoring: the L1 block goes back to the parent's top and start,
        // and its link below the chart menu is removed.
        binding.l1Container.layoutParams =
            (binding.l1Container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = 0
                topToBottom = ConstraintLayout.LayoutParams.UNSET
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            }
    }

    /**
     * Turns the chart menu into a floating bar inset 16 dp from the top and start. Each button and
     * the timeframe bar get the btn_chart_menu background, and the back button becomes visible.
     */
    private fun applyLandscapeLayout() {
        binding.chartMenu.background = null
        binding.containerChartButtons.children.forEach {
            it.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_chart_menu)
            it.setEndMargin(dpToPx(8).toInt())
        }
        binding.btnLandBack.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_chart_menu)
        binding.lstAggregationBar.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_chart_menu)

        binding.btnLandBack.isVisible = true
        binding.chartMenu.setPaddingEnd(0)

        binding.chartMenu.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            resources.getDimensionPixelSize(R.dimen.fragment_chart_land_btn_size)
        ).apply {
            topMargin = dpToPx(16).toInt()
            leftMargin = dpToPx(16).toInt()
            // Using the stored margin keeps the offset that onZoomChanged last applied.
            rightMargin = chartMenuMarginPx
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        }
        // Place the L1 block below the floating chart menu
        binding.l1Container.layoutParams =
            (binding.l1Container.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
                topMargin = dpToPx(16).toInt()
                startToStart = binding.chartMenu.id
                topToTop = ConstraintLayout.LayoutParams.UNSET
                topToBottom = binding.chartMenu.id
            }
    }


    /**
     * Gives the chart the L1 block's bottom edge as extra top space. While the block still waits
     * for a layout pass, its bottom is not final. In that case a listener waits for the next
     * layout and removes itself first, so it applies the value once per call.
     */
    private fun updateChartTopOffset() {
        val container = binding.l1Container
        if (container.isLaidOut && !container.isLayoutRequested) {
            binding.proChart.setExtraChartSpace(container.bottom.toFloat())
        } else {
            container.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    view.removeOnLayoutChangeListener(this)
                    binding.proChart.setExtraChartSpace(view.bottom.toFloat())
                }
            })
        }
    }

    private fun setupBottomSheet() {
        bottomSheetBehavior = BottomSheetBehavior.from<View>(binding.bottomSheetLayout).apply {
            // A peek height of 0 means the collapsed sheet is fully out of view.
            peekHeight = dpToPx(0).toInt()
            setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // With the feature flag off, every state change is forced back to collapsed,
                    // so the sheet cannot stay open.
                    if (!AppSettings.FeatureFlags.isSimpleOeChartEnabled) {
                        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // Only on large tablets in portrait, the main content gets a bottom margin
                    // equal to the part the sheet covers. For example, if mainContent.bottom is
                    // 1200 and the sheet top is 900, the margin becomes 300.
                    // onConfigurationChanged resets the margin to 0.
                    if (!requireContext().resources.getBoolean(R.bool.landscape) && isLargeTablet()) {
                        binding.mainContent.setBottomMargin(
                            binding.mainContent.bottom - bottomSheet.top
                        )
                    }
                }
            })
        }

        (bottomSheetBehavior as CustomBottomSheetBehavior<View>).apply {
            // The layout must attach a CustomBottomSheetBehavior, or this cast throws
            // ClassCastException.
            setTouchEnabled(false)
        }
    }

    /**
     * A fragment that is not yet visible, such as each new entry from createOrderEntryMenu, is
     * added to bottomSheetLayout. It is optionally put on the back stack, which
     * hideOrderEntryPanel later pops completely. commitAllowingStateLoss lets the transaction run
     * even after the state was saved.
     */
    private fun showBottomSheetFragment(
        fragment: Fragment,
        addToBackStack: Boolean = false
    ) {
        childFragmentManager.beginTransaction().apply {
            if (fragment.isVisible) {
                show(fragment)
                hide(fragment)
            } else {
                add(R.id.bottomSheetLayout, fragment)
                if (addToBackStack) addToBackStack(fragment.tag)
            }
        }.commitAllowingStateLoss()
    }

    /**
     * This is the last toolbar button passed through toggleButtonSelection. The drawer listener
     * marks it when the drawer opens and clears it when the drawer closes.
     */
    private var selectedButton: View? = null

    /**
     * Flips the tapped button and clears the previous one if it was a different button, so at most
     * one of the buttons in this group stays selected. For example, with the menu button selected,
     * tapping drawings selects drawings and deselects the menu. A second tap on drawings deselects
     * it, and selectedButton stays on drawings.
     */
    private fun toggleButtonSelection(view: View) {
        view.isSelected = !view.isSelected
        if (selectedButton?.id != view.id) {
            selectedButton?.isSelected = false
        }
        selectedButton = view
    }

    /**
     * Removes the hosted detail fragment before hosting the new one. Passing null only clears the
     * container, which is how showWatchlist uses it.
     */
    private fun showDetailFragment(fragment: Fragment?) {
        detailFragment?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        detailFragment = fragment
        fragment?.let { showFragment(childFragmentManager, it, R.id.detailContainer) }
    }

    private fun setupDrawerListener(presenter: ChartPresenter) {
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerStateChanged(newState: Int) {
                // The menu button accepts clicks only while the drawer is idle. Every
                // other state blocks taps.
                binding.openChartMenuButton.isClickable = newState == DrawerLayout.STATE_IDLE
            }

            // With no button toggled yet, the menu button is the one marked.
            override fun onDrawerOpened(drawerView: View) {
                (selectedButton ?: binding.openChartMenuButton).isSelected = true
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerClosed(drawerView: View) {
                (selectedButton ?: binding.openChartMenuButton).isSelected = false
                // Closing the drawer also asks the presenter to show the chart layout again.
                presenter.showChartLayout()
            }
        })
    }

    // ---------- Lifecycle ----------


    override fun onDestroyView() {
        // Unsubscribes before the view goes away. The sheet callback is removed and the behavior
        // dropped, so they no longer refer to the destroyed view, and later panel calls do
        // nothing.
        chartPresenter.unsubscribeFromEvents()
        bottomSheetBehavior?.setBottomSheetCallback(null)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // The view is detached before the chart's window properties are saved. releaseWindows does
        // the same save on demand.
        chartPresenter.detachView()
        AppSettings.instance.chartSettings.saveSettingWindowProperties(binding.proChart.windowContainer)
    }

    override fun onResume() {
        super.onResume()
        // Each resume asks the presenter to refresh.
        chartPresenter.refresh()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /* --------------------------------------------------------------------
         * UI setup
         * -------------------------------------------------------------------- */
        setupSideMenu()
        setupChartHeader()
        setupAggregationBar()
        setupBottomSheet()
        // The layout for the current orientation is applied here and again in
        // onConfigurationChanged.
        if (currentContext.resources.getBoolean(R.bool.landscape)) {
            onConfigurationChanged(resources.configuration)
        } else {
            applyPortraitLayout()
        }
        // Asked once at start; the drawer listener and onChartMenuClick ask again later.
        chartPresenter.showChartLayout()
        setupDrawerListener(chartPresenter)

        /* --------------------------------------------------------------------
         * Resolve back/watchlist flags from args
         * -------------------------------------------------------------------- */
        val showBackButton =
            arguments?.getBoolean("KEY_SHOW_BACK", !isTablet()) ?: !isTablet()
        val showWatchlistInTablet =
            arguments?.getBoolean("KEY_SHOW_WATCHLIST_IN_TABLET", false) ?: false


        // When arguments are absent, the back button shows on phones only and the watchlist flag
        // is false.
        chartPresenter.setWatchlistInTablet(showWatchlistInTablet)
        setBackButtonVisible(showBackButton)


        /* --------------------------------------------------------------------
         * Button click listeners
         * -------------------------------------------------------------------- */
        with(binding) {

            // Each button uses a function reference to a handler at the end of the class.
            openChartMenuButton.setOnClickListener(::onChartMenuClick)
            btnCreateOrder.setOnClickListener(::onOrderEntryClick)
            btnChartDrawings.setOnClickListener(::onDrawingsMenuClick)
            crossHairButton.setOnClickListener(::onCrossHairClick)
            btnChartIndicators.setOnClickListener(::onIndicatorsMenuClick)

            btnBack.setOnClickListener(::onBackClick)
            btnLandBack.setOnClickListener(::onCloseClick)
            // Tapping the sheet area toggles the side drawer.
            bottomSheetLayout.setOnClickListener(::onBottomSheetHandleClick)
            // Tapping the L1 block toggles the quote info, unless a crosshair is shown.
            l1Container.setOnClickListener(::onChartTapToggle)
        }

        /* --------------------------------------------------------------------
         * Adjust chart margin when L1 block resizes
         * -------------------------------------------------------------------- */
        updateChartTopOffset()

        /* --------------------------------------------------------------------
         * Side menu keeps the insets unchanged
         * -------------------------------------------------------------------- */
        binding.chartSideMenuList.setOnApplyWindowInsetsListener { _, insets ->
            insets
        }

        /* --------------------------------------------------------------------
         * ProChart callbacks
         * -------------------------------------------------------------------- */
        binding.proChart.setOnChartListener(object : ChartBase.ChartListener {

            override fun onReset() {
                // A chart reset also clears the crosshair button and the presenter's crosshair
                // state.
                binding.crossHairButton.isSelected = false
                chartPresenter.hideCrosshair()
            }

            /** Moves the floating chart menu by the drag offset */
            override fun onZoomChanged(offset: Float) {
                // This runs only on large tablets in landscape. Small changes are ignored: with a
                // threshold of 48 px (16 dp at 3x density) and a margin of 48, an offset of 30
                // gives 78, a difference of 30, so nothing changes. An offset of 60 gives 108 and
                // becomes the new margin.
                if (currentContext.resources.getBoolean(R.bool.landscape) && isLargeTablet()) {
                    val newValue = (dragThreshold + offset).toInt()
                    if (abs(chartMenuMarginPx - newValue) >= dragThreshold) {
                        chartMenuMarginPx = newValue
                        binding.chartMenu.setEndMargin(chartMenuMarginPx)
                    }
                }
            }

            override fun onIndexSelected(index: Int) {
                // The chart reports a window index, and the presenter decides what to select
                // there.
                chartPresenter.selectIndicator(index)
            }

            override fun onIndicatorSelected(chartBar: ChartBar?) {
                // Selecting a bar in the chart turns the crosshair button on to match.
                binding.crossHairButton.isSelected = true
                chartPresenter.showCrosshair(chartBar)
            }

            override fun onToolSelected(toolView: ToolView) {
                // The drawings button joins the exclusive toggle. If it is now selected, order
                // entry is hidden and the tool goes to the presenter; otherwise the drawer is
                // closed.
                toggleButtonSelection(binding.btnChartDrawings)
                if (binding.btnChartDrawings.isSelected) {
                    chartPresenter.hideOrderEntry()
                    chartPresenter.selectTool(toolView)
                } else {
                    binding.drawerLayout.closeDrawer(binding.chartSideMenuList)
                }
            }

            override fun onOpenCreateOrder(
                operation: Int?,
                quantity: BigDecimal?,
                price: Double?,
                sl: Double?,
                tp: Double?,
                offsetType: OffsetType?
            ) {
                // The chart's operation, sl and tp are forwarded under the presenter's names side,
                // stopLoss and takeProfit.
                chartPresenter.openOrderEntry(
                    side = operation,
                    quantity = quantity,
                    price = price,
                    stopLoss = sl,
                    takeProfit = tp,
                    offsetType = offsetType
                )
            }

        })
        // This fires inside containerOrderFields.inflate() in showInfoPanel, which sets
        // landscapeBinding before setupGridFields reads it.
        binding.containerOrderFields.setOnInflateListener { _, inflated ->
            landscapeBinding = PositionActionsBinding.bind(inflated)
        }
        // Subscribing last means presenter events only arrive once all adapters, listeners and
        // layouts exist.
        chartPresenter.subscribeToEvents()
    }

    override fun showSideMenu() {
        binding.drawerLayout.openDrawer(binding.chartSideMenuList)
    }

    /**
     * The cast throws if the host activity is not MainActivity. SCREEN_ORIENTATION_USER hands
     * rotation back to the user's setting.
     */
    fun unlockOrientation() {
        (currentActivity as MainActivity).requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    /**
     * The host must be MainActivity; the landscape lock takes the tablet flag.
     */
    fun lockOrientation() {
        (currentActivity as MainActivity).setLandscapeOrientation(isTablet())
    }

    override fun showOrderEntryPanel() {
        // With the feature flag off, the sheet callback collapses the sheet again straight away.
        binding.btnCreateOrder.isSelected = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun hideOrderEntryPanel() {
        // Popping with a null name and INCLUSIVE clears every back-stack entry, including each
        // order entry added by createOrderEntryMenu. The sheet is then collapsed and the keyboard
        // hidden.
        childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        binding.btnCreateOrder.isSelected = false
        requireActivity().hideKeyboard()
    }

    override fun clearChart() {
        binding.proChart.resetChart()
    }

    override fun updateQuoteInfo() {
        mChartHeaderFieldRvAdapter.notifyDataSetChanged()
    }

    override fun showInfoPanel() {
        // A ViewStub leaves its parent once inflated. The body therefore runs only the first time,
        // and later calls do nothing.
        if (binding.containerOrderFields.parent != null) {
            binding.containerOrderFields.inflate()
            mGridFieldRvAdapter = setupGridFields()
            landscapeBinding?.modifyButton?.setOnClickListener {
                chartPresenter.openDetails()
            }

            landscapeBinding?.closeButton?.setOnClickListener {
                chartPresenter.closeSelected()
            }

            landscapeBinding?.exerciseButton?.setOnClickListener {
                chartPresenter.exercisePosition()
            }

            landscapeBinding?.sellButton?.setOnClickListener {
                chartPresenter.openAssetTrade()
            }
        }
    }

    fun releaseWindows() {
        // Saves the chart's window properties, the same save that onPause performs.
        AppSettings.instance.chartSettings.saveSettingWindowProperties(binding.proChart.windowContainer)
    }

    // ---------- UI callbacks ----------

    fun showOrders() {
        // The lookup dialog is shown in the activity's fragment manager, and its result is
        // listened for there under "REQUEST_KEY", tied to this view's lifecycle. Registering again
        // replaces the earlier listener for that key.
        LookupFragment.newInstance(LookupPressMode.OPEN)
            .show(requireActivity().supportFragmentManager, "ActiveTradingLookupFragment")
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            viewLifecycleOwner
        ) { _, bundle ->
            onSymbolBundleResult(bundle)
        }
    }

    /**
     * The tag is ignored; one loading indicator on the chart serves every caller.
     */
    override fun showLoader(tag: String) {
        binding.proChart.setLoading(true)
    }

    override fun hideLoader(tag: String) {
        binding.proChart.hideLoading()
    }

    fun showWatchlist() {
        // Passing null removes the hosted detail fragment and hosts nothing in its place.
        showDetailFragment(null)
    }

    /**
     * IndicatorsFragment and IndicatorsListFragment are the same class imported under two names,
     * so this method and updateIndicators host the same screen.
     */
    override fun openToolsMenu() {
        showDetailContainer(isTablet())
        hideList()
        showDetailFragment(IndicatorsFragment.newInstance())
    }

    /**
     * Every panel method below follows the same steps: hide the menu list, open the detail
     * container and swap in the new detail fragment.
     */
    override fun updateDrawings() {
        showDetailContainer(isTablet())
        hideList()
        showDetailFragment(DrawingsFragment.newInstance())
    }

    override fun updateIndicators() {
        hideList()
        showDetailContainer(isTablet())
        showDetailFragment(IndicatorsListFragment.newInstance())
    }

    override fun openChartSettings() {
        hideList()
        showDetailContainer(isTablet())
        showDetailFragment(ChartSettingFragment.newInstance())
    }

    fun showTemplatesPanel() {
        hideList()
        showDetailContainer(isTablet())
        showDetailFragment(TemplateFragment.newInstance())
    }

    override fun showToolSettings(toolView: ToolView) {
        hideList()
        showDetailContainer(isTablet())
        showDetailFragment(IndicatorSettingsFragment.newInstance())
    }

    override fun showIndicatorSettings(renderer: IndicatorRenderer) {
        // The settings screen edits the indicator the presenter holds (its indicatorRef).
        hideList()
        showDetailContainer(isTablet())
        showDetailFragment(IndicatorsSettingsFragment.newInstance())
    }

    override fun updateSideMenu() {
        mSideMenuRvAdapter.notifyDataSetChanged()
    }

    override fun refreshChart() {
        binding.proChart.refreshChart()
    }

    override fun redrawChart() {
        // Drawn again even while refreshing is suspended: a setting or an indicator changed.
        binding.proChart.refreshChart(true)
    }

    override fun applyChartMode() {
        binding.proChart.updateChartLayout()
    }

    override fun updateWindows() {
        // The windows changed: lay them out again and recalculate the indicators in them.
        binding.proChart.updateLayout(true)
    }

    override fun removeDrawing(toolView: ToolView) {
        binding.proChart.removeTool(toolView)
    }

    /**
     * If the chart has no cashItem, no indicator is removed, but the layout is still updated
     * without recalculation.
     */
    override fun removeIndicator(renderer: IndicatorRenderer) {
        binding.proChart.cashItem?.removeIndicator(renderer)
        binding.proChart.updateLayout(false)
    }

    override fun enterFullScreen() {
        currentActivity.enterFullScreen()
    }

    override fun exitFullScreen() {
        currentActivity.exitFullScreen()
    }

    /** Hides the side menu's list so that the detail container takes its place. */
    private fun hideList() {
        binding.chartSideMenuList.isVisible = false
    }

    /** Shows the detail container in the side menu, opening it; a phone widens the menu for it. */
    private fun showDetailContainer(isTablet: Boolean) {
        showDetailPanel()
        if (!isTablet) updateMenuWidth()
        binding.drawerLayout.openDrawer(binding.chartSideMenuList)
    }

    // ---------- Binders & callbacks ----------

    override fun setAccountID(id: Int) {
        // Passed straight to the chart.
        binding.proChart.setAccountID(id)
    }

    override fun refreshTradingTools() {
        // The false argument is the same flag that updateWindows and removeIndicator pass to
        // updateLayout in their own calls.
        binding.proChart.refreshTradingTools(false)
    }

    /**
     * A DataSourceFragment already in containerDataSource receives the new symbol. Otherwise a new
     * one is built and put there under the tag "SnapshotFragment". If newInstance returns null,
     * nothing is added.
     */
    override fun setSymbolId(symbolId: SymbolID) {
        val existing = childFragmentManager.findFragmentById(R.id.containerDataSource)
        (existing as? DataSourceFragment)?.setSymbol(symbolId)
            ?: run {
                DataSourceFragment.newInstance(symbolId, R.layout.fragment_data_source_chart)
                    ?.let {
                        childFragmentManager.beginTransaction()
                            .replace(R.id.containerDataSource, it, "SnapshotFragment")
                            .commit()
                    }
            }
    }

    /**
     * With no view, nothing is bound. For an order the close button reads Cancel, while
     * showPosition sets it to Close.
     */
    override fun showOrder(order: Order) {
        view?.let {
            thirdHelper.updateOrderButtonVisibility(it, order)
            thirdHelper.bindOrderButtonLabels(it, order)

            landscapeBinding?.closeButton?.text =
                currentContext.getString(R.string.list_btn_Cancel)
        }
    }

    override fun showPosition(position: Position) {
        view?.let {
            secondHelper.updatePositionButtonVisibility(it, position)
            secondHelper.updateExerciseButtons(it, position)
            secondHelper.bindPositionButtonLabels(it, position)

            landscapeBinding?.closeButton?.text =
                currentContext.getString(R.string.list_btn_Close)
        }
    }

    override fun updateWatchlistButton(symbol: SymbolInfo) {
        // The button is selected exactly when the watchlist already holds the symbol.
        binding.includeSymbolInfo.btnChangeInWatchlist.isSelected = WatchlistManager.instance.containsInstrument(symbol)
    }

    override fun setSymbol(symbol: SymbolInfo, simpleOrderEntryIsVisible: Boolean) {
        // A close action is given on phones, and on tablets only while simple order entry is
        // visible. For example, on a tablet with it hidden, closeAction is null.
        val closeAction = if (!isTablet() || simpleOrderEntryIsVisible) {
            { chartPresenter.closeChart() }
        } else {
            null
        }

        binding.proChart.setSymbolID(symbol.symbolId)
        binding.includeSymbolInfo.bindSymbol(
            symbol,
            { chartPresenter.openSymbolInfo() },
            { chartPresenter.showAddToWatchlist() },
            closeAction
        )
    }

    override fun showAsset(asset: Asset) {
        view?.let {
            firstHelper.bindAssetButtons(it, asset)
            // Whether the sell button shows comes from a bool resource, not from the asset.
            landscapeBinding?.sellButton?.visibility =
                if (requireContext().resources.getBoolean(R.bool.default_asset_visible_sell_button)) View.VISIBLE else View.GONE
            landscapeBinding?.sellButton?.text =
                currentContext.getString(R.string.list_btn_Sell_Asset)
        }
    }

    override fun setTimeframe(value: Timeframe) {
        binding.proChart.setAggregationType(value)
    }

    override fun addDrawing(drawingType: ChartStyle) {
        binding.proChart.setDrawingType(drawingType)
    }

    override fun addIndicator(indicator: IndicatorKind) {
        binding.proChart.addIndicator(indicator)
    }

    fun setIndicator(indicator: IndicatorRenderer) {
        // The renderer is wrapped in the chart package's IndicatorRenderer together with the chart
        // before it is added.
        binding.proChart.addIndicator(com.lorrerel.view.main.chart.proChart.renderers.IndicatorRenderer(indicator, binding.proChart))
    }

    fun setDrawing(drawing: ToolView) {
        binding.proChart.addDrawing(drawing)
    }

    override fun startDrawing(eDrawing: DrawingType) {
        // If the chart has no new-tool strategy, the call does nothing.
        binding.proChart.getNewToolStrategy()?.setDrawingType(eDrawing)
    }

    override fun createOrderEntryMenu(
        selectionIndex: Int?,
        selectionPrice: Double?,
        symbolIdString: String,
        isBuy: Boolean,
        order: Order?,
        type: BigDecimal?,
        tpOffset: Double?,
        slOffset: Double?,
        offsetType: OffsetType?
    ) {
        // Parameters are passed on under the entry screen's names: selectionIndex as orderType,
        // type as quantity, and tpOffset and slOffset as tpPrice and slPrice. The back-stack entry
        // lets hideOrderEntryPanel remove it.
        showBottomSheetFragment(
            SimpleOrderEntryFragment.newInstance(
                price = selectionPrice,
                orderType = selectionIndex,
                quantity = type,
                tpPrice = tpOffset,
                slPrice = slOffset,
                slTpPriceType = offsetType,
                symbolIDString = symbolIdString,
                clientPanel = ActionSource.MOB_CHART_OE,
                fullOrderParam = order
            ),
            addToBackStack = true
        )
    }

    override fun showTimeframes(items: List<AggregationType>) {
        (binding.lstAggregationBar.adapter as AggregationBarAdapter).setItems(items)
    }

    override fun setQuoteInfoVisible(visible: Boolean) {
        val isCurrentlyVisible = binding.lstL1Data.isVisible

        // Repeated calls with the same value leave the views and the chart offset unchanged.
        if (isCurrentlyVisible == visible) {
            // No change
            return
        }

        if (!visible) {
            // Hide the L1 data
            binding.lstL1Data.isVisible = false
            binding.imgL1Data.setImageResource(R.drawable.ic_arrow_right)
        } else {
            // Show the L1 data
            binding.lstL1Data.isVisible = true
            binding.imgL1Data.setImageResource(R.drawable.ic_arrow_down)
        }

        // Hiding or showing the list changes the L1 block's height, so the chart's top space is
        // measured again.
        updateChartTopOffset()
    }

    override fun applyWindows(windowsProps: List<ChartState>) {

        // Replaces the chart's windows with the given properties.
        binding.proChart.setWindowsProperties(windowsProps)

    }

    override fun setTradeLinesVisible(visible: Boolean) {
        // The modify and close buttons always share the same visibility.
        landscapeBinding?.modifyButton?.visibility = if (visible) View.VISIBLE else View.GONE
        landscapeBinding?.closeButton?.visibility = if (!visible) View.GONE else View.VISIBLE
    }

    override fun showInfoFields(listData: List<DataColumn>) {
        mGridFieldRvAdapter.setItems(listData)
    }

    override fun setAssetMode(visible: Boolean) {
        landscapeBinding?.sellButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Declared nullable but always returns a color; requireContext throws if the fragment is
     * detached.
     */
    val backgroundColor: Int?
        get() = requireContext().getColor(R.color.chart_background)

    fun onBackPressedAction() {
        chartPresenter.closeChart()
    }

    fun showIcons() {
        // The toolbar icons are refreshed from the shared icon group, each built for the current
        // view context.
        binding.btnChartDrawings.setImageDrawable(StateDrawables.IconGroups.ToolbarIcons.INSTANCE.getDrawings(viewContext))

        binding.btnCreateOrder.setImageDrawable(StateDrawables.IconGroups.ToolbarIcons.INSTANCE.getSimpleOrderEntry(viewContext))
        binding.btnChartIndicators.setImageDrawable(StateDrawables.IconGroups.ToolbarIcons.INSTANCE.getIndicators(viewContext))
        binding.crossHairButton.setImageDrawable(StateDrawables.IconGroups.ToolbarIcons.INSTANCE.getCrosshair(viewContext))
        binding.openChartMenuButton.setImageDrawable(StateDrawables.IconGroups.ToolbarIcons.INSTANCE.getChartMenu(viewContext))
    }

    // ---------- Config changes ----------

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The sheet width is read again because the dimension can differ per configuration.
        binding.bottomSheetLayout.setWidth(
            currentContext.resources.getDimensionPixelOffset(R.dimen.order_entry_simple_container_width)
        )
        (binding.chartMenu.parent as? ViewGroup)?.removeView(binding.chartMenu)
        if (currentContext.resources.getBoolean(R.bool.landscape)) {
            currentActivity.enterFullScreen()
            binding.toolbar.isVisible = false
            binding.includeSymbolInfo.containerSymbolInfo.isVisible = false
            // In landscape the menu is appended to the container and floats over the chart.
            binding.container.addView(binding.chartMenu)
            applyLandscapeLayout()
        } else {
            currentActivity.exitFullScreen()
            binding.toolbar.isVisible = true
            binding.includeSymbolInfo.containerSymbolInfo.isVisible = true
            // In portrait the menu goes back into mainContent at child index 2.
            binding.mainContent.addView(binding.chartMenu, 2)
            applyPortraitLayout()
        }
        // The L1 block moved, so the chart's top space is measured again.
        updateChartTopOffset()

        // The drawer is reopened when a detail fragment is hosted.
        if (detailFragment != null) showDetailContainer(isTablet())
        // Clears any margin left by the sheet's onSlide.
        binding.mainContent.setBottomMargin(0)
    }

    // ---------- Button handlers ----------

    private fun onSymbolBundleResult(bundle: Bundle) {
        // The symbol id is the second item of the result read from the bundle; an unreadable
        // result is ignored.
        LookupFragment.readOpenItemResult(bundle)?.let { symbolID ->
            chartPresenter.changeSymbol(symbolID.second)
        }
    }

    /**
     * Selecting the menu button hides order entry, asks for the chart layout and opens the drawer.
     * Deselecting it closes the drawer.
     */
    private fun onChartMenuClick(view: View) {
        toggleButtonSelection(view)
        val isSelected = view.isSelected
        if (isSelected) {
            chartPresenter.hideOrderEntry()
            chartPresenter.showChartLayout()
            binding.drawerLayout.openDrawer(binding.chartSideMenuList)
        } else {
            binding.drawerLayout.closeDrawer(binding.chartSideMenuList)
        }
    }

    /**
     * This button flips on its own, outside the exclusive group, and the presenter decides whether
     * order entry opens or closes.
     */
    private fun onOrderEntryClick(view: View) {
        view.isSelected = !view.isSelected
        chartPresenter.toggleOrderEntry()
    }

    /**
     * Selecting the button hides order entry and gives the presenter the chart's active drawings.
     * Deselecting it closes the drawer.
     */
    private fun onDrawingsMenuClick(view: View) {
        toggleButtonSelection(view)
        val isSelected = view.isSelected
        if (isSelected) {
            chartPresenter.hideOrderEntry()
            chartPresenter.setActiveDrawings(binding.proChart.getAllActiveDrawings())
        } else {
            binding.drawerLayout.closeDrawer(binding.chartSideMenuList)
        }
    }

    private fun onCrossHairClick(view: View) {
        view.isSelected = !view.isSelected
        // The chart's crosshair follows the button's new state.
        binding.proChart.setCrossHairVisible(view.isSelected)
    }

    private fun onIndicatorsMenuClick(view: View) {
        toggleButtonSelection(view)
        val isSelected = view.isSelected
        if (isSelected) {
            chartPresenter.hideOrderEntry()
            // Only the indicatorModule of each active indicator reaches the presenter.
            chartPresenter.setActiveIndicators(binding.proChart.getAllActiveIndicators().map { it.indicatorModule })
        } else {
            binding.drawerLayout.closeDrawer(binding.chartSideMenuList)
        }
    }

    /**
     * Both back buttons lead to the same close action.
     */
    private fun onBackClick(view: View) {
        onBackPressedAction()
    }

    private fun onCloseClick(view: View) {
        onBackPressedAction()
    }

    private fun onBottomSheetHandleClick(view: View) {
        binding.drawerLayout.toggle()
    }

    private fun onChartTapToggle(view: View) {
        // While the chart shows its main crosshair, taps on the L1 block are ignored.
        if (!binding.proChart.hasMainCrossHair()) {
            chartPresenter.toggleQuoteInfo()
            updateChartTopOffset()
        }
    }

}
