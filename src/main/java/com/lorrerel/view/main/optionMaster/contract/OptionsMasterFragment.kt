/*
 * Shows an options screen for one underlier: a tab per option series, a horizontal list of series
 * labels, a vertical list of option pairs, and a strategy panel with its side and type buttons.
 * The fragment works as the view of a presenter it gets from the OPTION_MASTER scope, passing
 * clicks and tab choices to it and redrawing when the presenter calls the OptionMasterView
 * methods. Arguments from newInstance are read in onViewCreated, and presenter.selectSymbol is
 * only called after both lists have adapters. The presenter's papers object watches the activity
 * lifecycle from onCreate until onDestroy, and updates run only between onResume and onPause.
 */
package com.lorrerel.view.main.optionMaster.contract

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.model.OptionSeries
import com.lorrerel.binding.StrategyListBinding as FragmentOptionsBinding
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.utils.extension.DatePattern
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.bindSymbol
import com.lorrerel.utils.extension.clearIcons
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.formatWithPattern
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.utils.extension.setBottomIconRes
import com.lorrerel.utils.extension.setRightIconRes
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.extension.isPhone as wrapState
import com.lorrerel.utils.panel.ScreenType
import com.lorrerel.utils.panel.StrikeRange
import com.lorrerel.utils.graphics.drawable.Stroke as Sizing
import com.lorrerel.utils.url.drawable.createRipple
import com.lorrerel.view.customViews.CenterLayoutManager
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.SpanningLinearLayoutManager
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.optionMaster.adapter2.OptionLabelAdapter
import com.lorrerel.view.main.optionMaster.adapter2.OptionsPairAdapter
import com.lorrerel.view.main.optionMaster.ordersSetting.OrdersSettingDialog
import com.lorrerel.view.main.optionMaster.strategyinfo.StrategyInfoFragment
import com.lorrerel.view.main.optionMaster.strategies.OptionStrategy
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class OptionsMasterFragment : MvpFragment(R.layout.fragment_options), OptionMasterView {

    companion object {
        /**
         * The symbol id is stored as a String and the underlier id as an Int, so onViewCreated
         * reads them back with getString and getInt under the same keys.
         */
        fun newInstance(underlierInstrumentId: Int, symbolInfo: SymbolInfo, twoScreen: Boolean) = OptionsMasterFragment().apply {
            arguments = bundleOf(
                "BUNDLE_KEY_SYMBOL_ID" to symbolInfo.symbolId.toString(),
                "BUNDLE_KEY_UNDERLIER_INSTRUMENT_ID" to underlierInstrumentId,
                "BUNDLE_KEY_WITH_TWO_SCREEN" to twoScreen
            )
        }
    }

    // The presenter lives in the shared OPTION_MASTER scope, linked to this fragment's scope and closed in onDestroy.
    protected val presenter: OptionsMasterChainPresenter by lazy {
        val optionMasterScope = getKoin().getOrCreateScope("OPTION_MASTER", named("OPTION_MASTER"))
        optionMasterScope.linkTo(scope)
        optionMasterScope.get(OptionsMasterChainPresenter::class, null, null) as OptionsMasterChainPresenter
    }
    private val binding by autoClearedValue(FragmentOptionsBinding::bind)
    private lateinit var optionMasterRvAdapter: OptionsPairAdapter
    private var optionsAdapter: OptionLabelAdapter? = null

    override fun createPresenter(): Presenter<*> = presenter

    /**
     * On a phone this pops one entry off the router back stack. On a tablet it does nothing, so
     * the back button and a failed argument check then leave the screen open.
     */
    override fun onSetupViews() {
        runOnPhone {
            val main = requireActivity() as? MainActivity
            main?.getRouter()?.popBackStack(1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter's papers object follows the activity lifecycle rather than the fragment's.
        // onDestroy undoes this.
        requireActivity().lifecycle.addObserver(presenter.papers)
    }

    override fun onDestroy() {
        // papers is cleared and unregistered before the OPTION_MASTER scope is closed, while the
        // presenter that owns it can still be reached.
        presenter.papers.clearAll()
        requireActivity().lifecycle.removeObserver(presenter.papers)
        (requireActivity() as? MainActivity)?.setNavigationVisible(true)
        runOnPhone { (requireActivity() as? MainActivity)?.showContent() }
        // Once the scope is closed, a later lazy access from a new instance of this fragment
        // creates a fresh scope and presenter.
        getKoin().getScopeOrNull("OPTION_MASTER")?.close()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (requireActivity() as MainActivity).setTabletLayout(false)
    }

    override fun onPause() {
        super.onPause()
        // Presenter updates stop whenever the screen leaves the foreground and restart in
        // onResume.
        presenter.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        presenter.startUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? MainActivity)?.setNavigationVisible(false)
        runOnPhone { (requireActivity() as? MainActivity)?.hideContent() }
        binding.btnBack.isVisible = wrapState()
        (requireActivity() as MainActivity).setTabletLayout(isTwoScreenMode())
        // Without the underlier and the symbol there is nothing to show, so the screen is closed.
        val underlierId = arguments?.getInt("BUNDLE_KEY_UNDERLIER_INSTRUMENT_ID")
            ?: return onSetupViews()
        val symbolId = arguments?.getString("BUNDLE_KEY_SYMBOL_ID")
            ?: return onSetupViews()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // The tag is always an OptionSeries because showItems sets it on every tab. Any
                // other tag would make this cast throw.
                val event = tab.tag as OptionSeries
                val day = event.date.formatWithPattern(DatePattern.ddMMyyyy, timeZone = presenter.getTimeZone())
                // Only the selected tab shows the days to expiry. For example, a series 12 days
                // out reads as its date followed by the parenthesised day placeholder filled with
                // 12.
                val daysToExpiry = StringResources.getString(R.string.placeholder_parenthesis)
                    .format(StringResources.getString(R.string.placeholder_day).format(event.daysToExpiry))
                tab.text = "$day $daysToExpiry"
                presenter.selectSeries(event)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val day = (tab.tag as OptionSeries).date.formatWithPattern(DatePattern.ddMMyyyy, timeZone = presenter.getTimeZone())
                // A tab that loses selection goes back to showing only its date.
                tab.text = day
            }

            // Reselecting a tab does nothing, so the presenter is not told about the same series
            // twice.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

        })
        // Both adapters must exist before selectSymbol, because presenter callbacks such as
        // notifyDataChanged use the lateinit optionMasterRvAdapter.
        setupLegsList()
        setupOptionsList()
        presenter.selectSymbol(underlierId, symbolId)
        presenter.papersState.observe(viewLifecycleOwner) { }
        binding.apply {
            settingsButton.setOnClickListener { onSettingsClick() }
            txtStrike.setOnClickListener { onStrikeClick() }
            btnBack.setOnClickListener { onOpenMainScreenClick() }
            removePositionsButton.setOnClickListener { onStrategyClick() }
            btnChart.setOnClickListener { onChartClick() }
            orderEntryButton.setOnClickListener { onOrdersSettingsClick() }
            btnStrategy.setOnClickListener { onStrategyChoiceClick() }
            btnStrategyType.setOnClickListener { onStrategyTypeClick() }
            btnStrategySide.setOnClickListener { onStrategySideClick() }
        }
    }

    override fun refreshFields() {
        // infoList is the horizontal list holding the OptionLabelAdapter.
        binding.infoList.postVisibleItemsChanged(0)
    }

    override fun showFilter() {
        // Titles and values both come from StrikeRange.values(), so each title matches the value
        // at the same position. The chosen range goes to presenter.onFilterChanged.
        DialogManager.createChoiceItem<StrikeRange> {
            itemsTitle { StrikeRange.values().map { it.title } }
            itemsValue { StrikeRange.values().toList() }
            itemDefault { AppSettings.FeatureFlags.optionMasterSettings.strikeRange }
            onSelected { presenter.onFilterChanged(it) }
        }
    }

    override fun refreshSummary() {
        // optionsList is the vertical list of option pairs.
        binding.optionsList.postVisibleItemsChanged(0)
    }

    override fun notifyDataChanged() {
        // containerStrategy visibility is also set by updateTradeButtons, and whichever of the two
        // runs last decides it.
        binding.containerStrategy.isVisible = optionMasterRvAdapter.items.isNotEmpty()
        optionMasterRvAdapter.notifyDataSetChanged()
    }

    override fun scrollToPaper(index: Int) {
        // A negative index, such as a not-found result, is ignored.
        if (index >= 0) {
            // The list jumps to the row right away. The posted smooth scroll then runs after the
            // next layout pass, once the row has a position.
            binding.optionsList.scrollToPosition(index)
            binding.optionsList.post {
                scrollOptionsHelper(index)
            }
        }
    }

    override fun updateTradeButtons(legsCount: Int, showChart: Boolean, showStrategy: Boolean) {
        // In two-screen mode the chart button and legs container stay hidden whatever the
        // presenter asks.
        binding.btnChart.isVisible = showChart && !isTwoScreenMode()
        binding.containerLegs.isVisible = legsCount > 0 && !isTwoScreenMode()
        binding.btnStrategy.isVisible = showStrategy
        // Example: showStrategy false and showChart true show the container on a single screen,
        // while in two-screen mode the same call hides it.
        binding.containerStrategy.isVisible = showStrategy or (showChart && !isTwoScreenMode())
        binding.legsTitleText.text = "$legsCount ${StringResources.getString(R.string.fragment_option_master_legs_in_strategy)}"
    }

    override fun showInstrumentInfo(symbol: SymbolInfo) {
        binding.includeSymbolInfo.bindSymbol(symbol, {
            (requireActivity() as MainActivity).getRouter().openInfo(symbol.symbolId)
        })
    }

    override fun showFilter(value: OptionStrategy) {
        binding.strategyImage.setImageResource(value.iconRes)
        binding.strategyText.text = value.toString()
        binding.strategyText.requestLayout()
        binding.btnStrategyType.text = value.typeLabel
        binding.btnStrategySide.text = value.sideLabel
        binding.btnStrategyType.isVisible = value.canAdjust()
        // The side button appears only when the strategy can flip and the current selection is not
        // tradable.
        binding.btnStrategySide.isVisible = value.canFlip() && !presenter.papers.isSelectedTradable()

        // A side of 1 gets a down arrow and the bid colour. Any other side value gets an up arrow
        // and the ask colour.
        val color = if (value.side == 1) {
            binding.btnStrategySide.setRightIconRes(R.drawable.ic_text_arrow_down)
            requireContext().resolveAttributeData(R.attr.color_option_master_bid)
        } else {
            binding.btnStrategySide.setRightIconRes(R.drawable.ic_text_arrow_up)
            requireContext().resolveAttributeData(R.attr.color_option_master_ask)
        }
        binding.btnStrategySide.setTextColor(color)
        // The arrow icon is tinted with the same colour as the text.
        TextViewCompat.setCompoundDrawableTintList(binding.btnStrategySide, ColorStateList.valueOf(color))

        // The side button's border is a 1dp stroke in the side colour with 4dp corners. The same
        // drawable serves as both the ripple content and its mask.
        val sideDrawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            val stroke = Sizing().apply {
                this.color = color
                width = 1.dpToPx.toInt()
            }
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
            cornerRadius = 4.dpToPx
        }
        val sideColor = requireContext().resolveAttributeData(R.attr.color_button_background_ripple)
        val sideRipple = sideColor.createRipple(sideDrawable, sideDrawable)
        // The type button gets the same shape, but its stroke uses color_active, so its border
        // never changes with the side.
        val typeDrawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            val stroke = Sizing().apply {
                this.color = requireContext().resolveAttributeData(R.attr.color_active)
                width = 1.dpToPx.toInt()
            }
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
            cornerRadius = 4.dpToPx
        }
        val typeColor = requireContext().resolveAttributeData(R.attr.color_button_background_ripple)
        val typeRipple = typeColor.createRipple(typeDrawable, typeDrawable)
        binding.btnStrategySide.setBackground(sideRipple)
        binding.btnStrategyType.setBackground(typeRipple)
    }

    override fun showItems(series: List<OptionSeries>) {
        // Old tabs are removed first, so calling this again replaces the series instead of adding
        // to them.
        binding.tabLayout.removeAllTabs()
        series.forEach { date ->
            val tab = binding.tabLayout.newTab().apply {
                tag = date
                // Every series tab view gets the same id.
                view.id = R.id.id_option_master_series
                text = date.date.formatWithPattern(DatePattern.ddMMyyyy, timeZone = presenter.getTimeZone())
            }
            // Tabs are added unselected, so no selection listener fires here. A series is chosen
            // only through setSelectedIndex or a user tap.
            binding.tabLayout.addTab(tab, false)
        }
    }

    override fun setEnabled(isLoading: Boolean) {
        // When true, the strike text becomes clickable and shows a down arrow. When false, it
        // loses both.
        if (isLoading) {
            binding.txtStrike.isClickable = true
            binding.txtStrike.setBottomIconRes(R.drawable.ic_arrow_down)
        } else {
            binding.txtStrike.isClickable = false
            binding.txtStrike.clearIcons()
        }
    }

    override fun setSelectedIndex(position: Int) {
        // An out-of-range position gives a null tab and is ignored.
        binding.tabLayout.getTabAt(position)?.select()
    }

    override fun showTitle4(value: String) {
        binding.txtStrike.text = value
    }

    override fun setLoading(isEnabled: Boolean) {
        // The progress indicator and the placeholder are always shown in opposite states.
        binding.progressLoad.isVisible = isEnabled
        binding.placeholder.isVisible = !isEnabled
    }

    override fun showError(value: String) {
        DialogManager.createAlert { message(false) { value } }
    }

    override fun showEmptyPapers(isRefreshing: Boolean) {
        binding.placeholder.isVisible = isRefreshing
    }

    override fun setEmptyState(isContentListEmpty: Boolean) {
        // An empty list shows the placeholder and hides the series tabs and the strike filter, and
        // a non-empty list does the reverse.
        binding.placeholder.isVisible = isContentListEmpty
        binding.tabLayout.isVisible = !isContentListEmpty
        binding.containerStrikeFilter.isVisible = !isContentListEmpty
    }

    private fun setupLegsList() {
        // The adapter shares presenter.seriesItems, so a refresh shows whatever the presenter has
        // put in that collection.
        optionsAdapter = OptionLabelAdapter(presenter.seriesItems).apply { setHasStableIds(true) }
        binding.infoList.apply {
            setHasFixedSize(true)
            // With no item animator, repeated posted item-change refreshes redraw rows in place
            // without animating.
            itemAnimator = null
            val manager = SpanningLinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            layoutManager = manager
            adapter = optionsAdapter
        }
    }

    private fun setupOptionsList() {
        // The adapter is given the presenter's selected papers and the papers' orders. Quote edits
        // made in a row are sent back through presenter.onQuoteChanged.
        optionMasterRvAdapter = OptionsPairAdapter(
            presenter.selectedPapers,
            presenter.papers.orders,
            { id, data -> presenter.onQuoteChanged(id, data) }
        ).apply { setHasStableIds(true) }
        binding.optionsList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            val manager = CenterLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            layoutManager = manager
            addItemDecoration(ListDividerDecoration(resources.getDrawable(R.drawable.divider_list_1dp)))
            adapter = optionMasterRvAdapter
        }
    }

    private fun onSettingsClick() {
        (requireActivity() as? MainActivity)?.getRouter()?.openSettings(ScreenType.OPTION_MASTER)
    }

    private fun onStrikeClick() {
        presenter.onFilterClick()
    }

    private fun onOpenMainScreenClick() {
        // The back button uses the same close path as the failed argument check.
        onSetupViews()
    }

    private fun onStrategyClick() {
        // The remove-positions button clears the presenter's selection.
        presenter.clearSelection()
    }

    private fun onChartClick() {
        (requireActivity() as? MainActivity)?.getRouter()?.openOptionsMasterChart(presenter.papers.selectedSymbol)
    }

    private fun onOrdersSettingsClick() {
        // Focus is cleared before the dialog opens, so no view keeps input focus behind it.
        requireActivity().currentFocus?.clearFocus()
        OrdersSettingDialog.Companion(null).newInstance().show(childFragmentManager, "OrdersSettingFragment")
    }

    private fun onStrategyChoiceClick() {
        showStrategyChoice()
    }

    private fun onStrategyTypeClick() {
        // The type button calls papers.applyStrategy and the side button calls
        // papers.stopStrategy.
        presenter.papers.applyStrategy()
    }

    private fun onStrategySideClick() {
        presenter.papers.stopStrategy()
    }

    private fun scrollOptionsHelper(index: Int) {
        binding.optionsList.smoothScrollToPosition(index)
    }

    /**
     * Without arguments the fragment behaves as single-screen.
     */
    private fun isTwoScreenMode() = arguments?.getBoolean("BUNDLE_KEY_WITH_TWO_SCREEN") ?: false

    private fun showStrategyChoice() {
        // The same choices list supplies values, icons and titles, so all three stay in the same
        // order.
        val choices = presenter.papers.availableStrategies
        DialogManager.createChoiceItem<OptionStrategy> {
            itemsValue { choices }
            icons { choices.map { ContextCompat.getDrawable(requireContext(), it.iconRes) } }
            itemsTitle { choices.map { it.toString() } }
            itemDefault { presenter.papers.currentStrategy }
            // An item click switches the current strategy on papers. onSelected opens a
            // StrategyInfoFragment for the chosen strategy as a child dialog.
            onItemClick { presenter.papers.changeStrategy(it) }
            onSelected { StrategyInfoFragment.Companion(null).newInstance(it).show(childFragmentManager, "StrategyInfoFragment") }
        }
    }
}
