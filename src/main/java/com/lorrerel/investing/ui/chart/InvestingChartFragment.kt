/*
 * Shows a chart screen for one instrument, with period tabs, a funds line, a watchlist toggle, a
 * data-delay badge, buy and sell buttons and a lookup for comparison symbols. newInstance packs
 * the ids, the panel id, the watchlist flag and the trade-side list into arguments. onViewCreated
 * unpacks them, configures the trade buttons, hands the ids to the presenter and wires every click
 * and tab listener. The presenter then drives the screen through the ChartView callbacks, and user
 * actions flow back to it. Its event subscriptions follow the resume and pause cycle, and the
 * period tabs carry their period in the tab tag.
 */
package com.lorrerel.investing.ui.chart

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.util.StateSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayout
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.MvpPresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.resources.AppResources
import com.lorrerel.binding.ChartControlsBinding
import com.lorrerel.binding.TextViewBinding
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.lookup.LookupFragment
import com.lorrerel.investing.ui.lookup.groups.LookupGroupType
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.investing.ui.localisation.Localisation
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.profinanceapi.model2.Position
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.utils.VibrateType
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.performHapticFeedback
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setRightIcon
import com.lorrerel.utils.extension.showBalloon
import com.lorrerel.utils.panel.DataPoint
import com.lorrerel.utils.url.drawable.Sizing
import com.lorrerel.utils.url.drawable.StateSets
import com.lorrerel.utils.url.drawable.createRipple
import com.lorrerel.utils.url.drawable.setSolidColor
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.investing.ui.chart.ChartPeriod as EInvestingChartInterval

/**
 * MVP view for the chart screen. It only renders what the presenter pushes and forwards user input
 * to the presenter.
 */
internal class InvestingChartFragment : MvpFragment(R.layout.investing_fragment_chart), ChartView {

    companion object {
        private const val BUNDLE_KEY_ADD_TO_WATCHLIST = "BUNDLE_KEY_ADD_TO_WATCHLIST"

        private const val BUNDLE_KEY_SYMBOL_ID = "BUNDLE_KEY_SYMBOL_ID"

        private const val BUNDLE_KEY_MARKET_OPERATION_SYMBOL_ID = "BUNDLE_KEY_MARKET_OPERATION_SYMBOL_ID"

        private const val BUNDLE_KEY_PANEL_ID = "BUNDLE_KEY_PANEL_ID"

        private const val BUNDLE_DEFAULT_MARKET_OPERATION_SIDE = "BUNDLE_DEFAULT_MARKET_OPERATION_SIDE"

        /**
         * Symbol ids are stored as their string form and the trade-side list as an array.
         * onViewCreated reads them back under the same keys, so renaming a key here requires the
         * same change there.
         */
        fun newInstance(
            symbolId: SymbolID,
            clientPanel: ActionSource,
            marketOperationSymbolId: SymbolID,
            addToWatchlist: Boolean,
            defaultMarketOperationSide: List<DataPoint>
        ): InvestingChartFragment =
            InvestingChartFragment().apply {
                arguments = bundleOf(
                    BUNDLE_KEY_ADD_TO_WATCHLIST to addToWatchlist,
                    BUNDLE_KEY_SYMBOL_ID to symbolId.toString(),
                    BUNDLE_KEY_PANEL_ID to clientPanel.id,
                    BUNDLE_KEY_MARKET_OPERATION_SYMBOL_ID to marketOperationSymbolId.toString(),
                    BUNDLE_DEFAULT_MARKET_OPERATION_SIDE to defaultMarketOperationSide.toTypedArray()
                )
            }
    }

    /**
     * Resolved lazily from the fragment scope on first use. createPresenter returns this same
     * instance, so the base class and this view share one presenter.
     */
    val presenter: ChartPresenter by lazy { scope.get<ChartPresenter>() }

    /**
     * Bound from the fragment's view, so it may only be touched between onViewCreated and the
     * view's teardown.
     */
    private val binding by autoClearedValue(ChartControlsBinding::bind)

    /**
     * Built once, on first access, and then reused for whichever period tab is selected. Because
     * it is lazy, requireContext is only called after the fragment is attached.
     */
    private val selectedBackground by lazy {
        val corner = 8.dpToPx()
        GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            val outlineSize = 1.dpToPx().toInt()
            setCornerRadius(corner)
            setSolidColor(Color.TRANSPARENT)
            val sizing = Sizing().apply {
                minSize = outlineSize
                maxSize = requireContext().resolveAttributeData(R.attr.investing_color_active_button)
            }
            // By GradientDrawable.setStroke, this passes a 1 dp outline width and the resolved
            // active-button colour, with the sizing's width and height as dash width and dash gap.
            setStroke(sizing.minSize, sizing.maxSize, sizing.width, sizing.height)
        }.let {
            // Wraps the outline in a ripple that uses the same drawable as both content and mask.
            requireContext().resolveAttributeData(R.attr.color_button_background_ripple).createRipple(it, it)
        }
    }

    /**
     * Derives the label from isSelected alone, so it must run after isSelected changes.
     * showTradingStatus calls it right after setting the flag.
     */
    private fun updateWatchlistText() {
        binding.chkWatchlist.text = AppResources.StringResources.getString(
            if (binding.chkWatchlist.isSelected) {
                R.string.investing_remove_from_watchlist
            } else {
                R.string.investing_add_to_watchlist
            }
        )
    }

    private fun onWatchlistClick(view: View) {
        presenter.createAlert()
    }

    private fun onChartSettingsClick(view: View) {
        presenter.showSettings()
    }

    private fun onInfoClick(view: View) {
        presenter.showChartScreen()
    }

    private fun onBuyClick(view: View) {
        presenter.goToOrderEntryBuy()
    }

    private fun onSellClick(view: View) {
        presenter.goToOrderEntrySell()
    }

    /**
     * Fills the delay count into the localized pattern and shows it in a balloon anchored to the
     * tapped view.
     */
    private fun showDelayTooltip(delay: Int, view: View) {
        view.showBalloon(
            String.format(
                AppResources.StringResources.getString(R.string.delay_string_pattern),
                delay
            )
        )
    }

    /**
     * One result bundle may carry both an added and a removed id. The add is applied first, and
     * any id that is absent is skipped.
     */
    private fun handleLookupResult(requestKey: String, bundle: Bundle) {
        val added = LookupFragment.getAddSymbolId(bundle)
        if (added != null) {
            presenter.addSymbol(added)
        }
        val removed = LookupFragment.getRemoveSymbolId(bundle)
        if (removed != null) {
            presenter.removeSymbol(removed)
        }
    }

    override fun createPresenter(): MvpPresenter<*> = presenter

    /**
     * The key label uses the column's plain text, while the value uses its display text and
     * colour.
     */
    override fun showFunds(value: DataColumn) {
        binding.fundsKeyText.text = value.getPlainText()
        binding.fundsValueText.text = value.displayText
        binding.fundsValueText.setTextColor(value.color)
    }

    /**
     * Rebuilds the whole tab strip on every call. Clearing the tabs first stops repeated calls
     * from piling up duplicates.
     */
    override fun showInterval(currentPeriod: EInvestingChartInterval) {
        binding.tabPeriods.removeAllTabs()
        EInvestingChartInterval.chartIntervals().forEach { period ->

            binding.tabPeriods.newTab().also { tab ->
                val tabView =
                    layoutInflater.inflate(R.layout.investing_element_chart_period, null)
                // The tab view is inflated without a parent, because TabLayout attaches it as the
                // tab's custom view.
                with(TextViewBinding.bind(tabView).text) {
                    text = period.toString()
                    setTextColor(context.resolveAttributeData(R.attr.investing_color_active_button))
                    // Only the current period starts highlighted. Later changes are handled by the
                    // tab-selected and tab-unselected callbacks in onViewCreated.
                    if (currentPeriod == period) {
                        background = selectedBackground
                    }
                }
                tab.setCustomView(tabView)
                // The period is kept in the tag so that onTabSelected can cast it back and pass it
                // to the presenter.
                tab.tag = period

                binding.tabPeriods.addTab(tab, currentPeriod == period)
            }
        }
    }

    /**
     * The badge appears only for a positive delay, so a delay of 0 hides it. The click listener is
     * replaced on each call, so the tooltip always shows the latest delay.
     */
    override fun showSymbolPrice(symbolId: SymbolID, delay: Int) {
        with(binding.btnDelay) {
            isVisible = delay > 0
            setOnClickListener { view ->
                showDelayTooltip(delay, view)
            }
        }
    }

    /**
     * Symbols are set on the chart before the interval is loaded, so the load uses the new main
     * and comparison symbols.
     */
    override fun showChart(account: Position, symbolID: SymbolID, compareSymbolIds: List<SymbolID>, period: EInvestingChartInterval) {
        binding.chart.updateSymbols(symbolID, account, compareSymbolIds)
        binding.chart.loadInterval(period)
    }

    override fun showSettings(
        symbolIDs: List<SymbolID>,
        hideSymbolIDs: List<SymbolID>,
        panelId: Int,
        considerTradingStatus: Boolean,
        localization: Localisation
    ) {
        // Opens the lookup in select mode, showing already-added and common groups, with the
        // current and hidden symbol lists passed in.
        val lookupFragment = LookupFragment.newInstance(
            LookupPressMode.SELECT,
            listOf(LookupGroupType.ALREADY_ADDED, LookupGroupType.COMMON),
            symbolIDs,
            hideSymbolIDs,
            maxSymbols = panelId,
            localization = localization
        )
        requireActivity().supportFragmentManager.addFragment(lookupFragment, Router.containerId(), true, "InvestingLookupFragment")
        // Registered against viewLifecycleOwner, so results posted under this key reach
        // handleLookupResult only while this fragment's view exists.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY",
            viewLifecycleOwner,
            this::handleLookupResult
        )
    }

    /**
     * The watchlist toggle shows only when enabled is true and the argument flag is set; missing
     * arguments count as false. For example, enabled true with a false flag hides the toggle, but
     * isSelected and the label are still updated.
     */
    override fun showTradingStatus(enabled: Boolean, status: Boolean) {
        with(binding.chkWatchlist) {
            isVisible = enabled && (arguments?.getBoolean(BUNDLE_KEY_ADD_TO_WATCHLIST) ?: false)
            isSelected = status
        }
        updateWatchlistText()
    }

    override fun updateInterval(interval: EInvestingChartInterval) {
        binding.chart.loadInterval(interval)
    }

    /**
     * Sets up the watchlist check icon and the buy, sell and disabled backgrounds, each as a
     * rounded rectangle wrapped in a ripple.
     */
    override fun initListeners() {
        binding.chkWatchlist.setRightIcon(
            StateListDrawable().apply {
                // The selected state must be added before the wildcard. A StateListDrawable uses
                // the first state that matches and WILD_CARD matches everything, so reversing the
                // order would always show the unchecked icon.
                addState(
                    StateSets.INSTANCE.selectedState,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.investing_ic_round_check_true)
                )
                addState(
                    StateSet.WILD_CARD,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.investing_ic_round_check_false)
                )
            }
        )
        binding.btnBuy.setBackgroundResDrawable(
            GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_buy))
                setCornerRadius(8.dpToPx())
            }.let {
                requireContext().resolveAttributeData(R.attr.color_button_background_ripple).createRipple(it, it)
            }
        )
        binding.btnSell.setBackgroundResDrawable(
            GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_sell))
                setCornerRadius(8.dpToPx())
            }.let {
                requireContext().resolveAttributeData(R.attr.color_button_background_ripple).createRipple(it, it)
            }
        )

        // One disabled drawable instance is shared by both trade buttons.
        val disableBg = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_disable_button))
            setCornerRadius(8.dpToPx())
        }.let {
            requireContext().resolveAttributeData(R.attr.color_button_background_ripple).createRipple(it, it)
        }
        binding.btnBuy.setDisableBackgroundResDrawable(disableBg)
        binding.btnSell.setDisableBackgroundResDrawable(disableBg)
    }

    /**
     * Hides both trade buttons, overriding the visibility onViewCreated derived from the
     * trade-side list.
     */
    override fun showTradeButton() {
        binding.btnBuy.isVisible = false
        binding.btnSell.isVisible = false
    }

    /**
     * Pairs with onResume. Presenter subscriptions are cleared here and made again on resume, so
     * events are handled only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        presenter.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val symbolId = SymbolID(arguments?.getString(BUNDLE_KEY_SYMBOL_ID) ?: "")
        // The panel id falls back to the MOB_INV_CHART_OE id both when the key is absent and when
        // there are no arguments.
        val panelId = arguments?.getInt(BUNDLE_KEY_PANEL_ID, ActionSource.MOB_INV_CHART_OE.id) ?: ActionSource.MOB_INV_CHART_OE.id
        val marketSymbolId = SymbolID(arguments?.getString(BUNDLE_KEY_MARKET_OPERATION_SYMBOL_ID) ?: "")

        // operation type 0 is the buy side, 1 is the sell side
        val defaultMarketOperationSide = arguments?.getSerializable(BUNDLE_DEFAULT_MARKET_OPERATION_SIDE) as? Array<DataPoint>
        // The buy button is visible only if the array holds an entry with type 0, and its label
        // comes from that entry's string resource. For example, an array with only a type 1 entry
        // hides buy and shows sell. A missing array or a failed cast hides both buttons.
        val buySide = defaultMarketOperationSide?.find { it.operationType == 0 }
        binding.btnBuy.isVisible = buySide != null
        if (buySide != null) {
            binding.btnBuy.text = AppResources.StringResources.getString(buySide.strResId)
        }

        // Reads the same argument a second time, applying the same safe cast, to find the sell
        // entry.
        val defaultMarketOperationSideForSell = arguments?.getSerializable(BUNDLE_DEFAULT_MARKET_OPERATION_SIDE) as? Array<DataPoint>
        val sellSide = defaultMarketOperationSideForSell?.find { it.operationType == 1 }
        binding.btnSell.isVisible = sellSide != null
        if (sellSide != null) {
            binding.btnSell.text = AppResources.StringResources.getString(sellSide.strResId)
        }

        // The presenter receives the ids before any listener is attached.
        presenter.setSymbols(symbolId, marketSymbolId, panelId)
        binding.chkWatchlist.setOnClickListener(this::onWatchlistClick)
        binding.settingsButton.setOnClickListener(this::onChartSettingsClick)
        binding.compareButton.setOnClickListener(this::onInfoClick)
        binding.btnBuy.setOnClickListener(this::onBuyClick)
        binding.btnSell.setOnClickListener(this::onSellClick)

        binding.chart.setOnChartListener(
            object : ChartBase.ChartListener {
                // A symbol reported by the chart is handed to the presenter for removal.
                override fun onSymbolSelected(symbolId: SymbolID) {
                    presenter.removeSymbol(symbolId)
                }
            }
        )
        binding.tabPeriods.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    with(this@InvestingChartFragment) {
                        binding.tabPeriods.performHapticFeedback(VibrateType.VIBRATE_PRESS)
                        // Pairs with onTabUnselected, which clears the background, so the
                        // highlight stays on one tab at a time.
                        tab.customView?.let { TextViewBinding.bind(it).text }?.background = selectedBackground
                        // The cast relies on showInterval having stored a period in every tab's
                        // tag.
                        presenter.setInterval(tab.tag as EInvestingChartInterval)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.customView?.let { TextViewBinding.bind(it).text }?.background = null
                }

                // Intentionally empty, so tapping the already-selected period neither
                // re-highlights the tab nor asks the presenter for a new interval.
                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            }
        )
    }
}
