/*
 * Shows one trading idea (signal) in detail and lets the user place an order from it: description,
 * side, chart with period tabs, take-profit and stop-loss values, attachments and a send-order
 * button. The fragment is the passive side of an MVP pair. onViewCreated hands the signal id to
 * the presenter, and the presenter then pushes data back through the IdeasDetailView setters.
 * Click and tab listeners forward user actions to the presenter, and event subscription follows
 * onResume and onPause. Button and tab backgrounds are lazily built drawables coloured from theme
 * attributes. Two flags remember attachment and screenshot visibility so the shared tips container
 * can reflect both.
 */
package com.lorrerel.investing.ui.dialogs

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.annotation.AttrRes
import androidx.lifecycle.coroutineScope
import com.google.android.material.tabs.TabLayout
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.TextViewBinding
import com.lorrerel.binding.InvestingFragmentIdeasDetailsBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.chart.ChartPeriod as EInvestingChartInterval
import com.lorrerel.profinanceapi.model2.Position as Account
import com.lorrerel.profinanceapi.symbol.SymbolID
import com.lorrerel.utils.VibrateType
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.clearIcons
import com.lorrerel.utils.extension.doOnLayoutOnce
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setRightIconRes
import com.lorrerel.utils.extension.showSoftKeyboard
import com.lorrerel.utils.extension.vibrate
import com.lorrerel.utils.filter.DecimalInputFilter
import com.lorrerel.utils.panel.ParamKey
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.utils.graphics.drawable.Stroke as Sizing
import com.lorrerel.utils.url.drawable.createRipple
import com.lorrerel.utils.url.drawable.setSolidColor
import com.lorrerel.view.customViews.addFocusedListenerAfterChange as setNumberInputChangeListener
import com.lorrerel.view.main.datasource.DataSourceFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IdeasDetailFragment: MvpFragment(R.layout.investing_fragment_ideas_details), IdeasDetailView {

    /**
     * A transparent fill with an 8 dp radius and a 1 dp border in the active-button theme colour,
     * wrapped in a ripple; it marks the chosen chart-period tab. It is built lazily because
     * requireContext() throws while the fragment is detached, so first use must come after attach.
     * One instance is shared: the tab listener moves it to the selected tab and clears it from the
     * unselected one.
     */
    private val activeBackground: Drawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 8.dpToPx
            setSolidColor(Color.TRANSPARENT)
            val stroke = Sizing().apply {
                width = 1.dpToPx.toInt()
                color = requireContext().resolveAttributeData(R.attr.investing_color_active_button)
            }
            // Copies the width, colour and dash values from the stroke object into the drawable;
            // the dash values are left as Sizing sets them by default.
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * Fetched from scope once, on first access. createPresenter returns this same property, so the
     * base class and this view use one presenter instance.
     */
    protected val presenter: TradingIdeaPresenter by lazy { scope.get<TradingIdeaPresenter>() }
    /**
     * Every view setter reads through this binding, so presenter calls to those setters need the
     * fragment's view to exist.
     */
    private val binding: InvestingFragmentIdeasDetailsBinding by autoClearedValue(InvestingFragmentIdeasDetailsBinding::bind)

    /**
     * Holds the last value given to setAttachmentVisible. updateTipsVisibility needs this flag and
     * screenFileVisible together, while each setter receives only its own.
     */
    private var attachmentVisible = false
    private var screenFileVisible = false

    /**
     * Filled with the buy theme colour, 12 dp corners and a ripple. setBuyOrderStyle uses it for
     * the enabled send button and buyOutline for the disabled state.
     */
    private val buyBackground: Drawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_buy))
            cornerRadius = 12.dpToPx
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }
    /**
     * Transparent with a 1 dp border in the buy colour. A disabled buy button therefore shows its
     * colour only in the outline and in the disabled text colour set with it.
     */
    private val buyOutline: Drawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(Color.TRANSPARENT)
            cornerRadius = 12.dpToPx
            val stroke = Sizing().apply {
                width = 1.dpToPx.toInt()
                color = requireContext().resolveAttributeData(R.attr.investing_color_buy)
            }
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * Sell counterpart of buyBackground, used by setSellOrderStyle while the button is enabled.
     */
    private val sellBackground: Drawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_sell))
            cornerRadius = 12.dpToPx
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * Sell counterpart of buyOutline, used while the sell button is disabled.
     */
    private val sellOutline: Drawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(Color.TRANSPARENT)
            cornerRadius = 12.dpToPx
            val stroke = Sizing().apply {
                width = 1.dpToPx.toInt()
                color = requireContext().resolveAttributeData(R.attr.investing_color_sell)
            }
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    companion object {
        /**
         * A null signalId leaves the key out of the bundle. Example: newInstance(null) gives a
         * bundle with no SIGNAL_ID, so onViewCreated reads the default -1L and passes -1 to
         * loadTradingSignal.
         */
        fun newInstance(signalId: Long?): IdeasDetailFragment {
            return IdeasDetailFragment().apply {
                arguments = Bundle().apply {
                    signalId?.let { putLong(ParamKey.SIGNAL_ID.key, it) }
                }
            }
        }
    }

    override fun onSetupViews() {
        // Only the platform request happens in this hook; listeners and signal loading are set up
        // in onViewCreated.
        presenter.openTradingPlatform()
    }

    override fun initData() {
        // on the trading screen the page keeps that screen's theme, whose colours its texts have
        if (activity is InvestingActivity) binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
    }

    override fun onResume() {
        super.onResume()
        // The coroutine starts on IO but switches straight to Main, so subscribeEvents runs on the
        // main thread. It belongs to the view lifecycle scope and is cancelled if the view is
        // destroyed before it runs. Each resume subscribes again.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) {
                presenter.subscribeEvents()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pairs with the subscription in onResume, so presenter events are active only between
        // resume and pause.
        presenter.stop()
    }

    /** Description **/

    override fun setDescription(description: String) {
        binding.txtDescription.text = description
    }

    /**
     * A maxLines value of exactly 6 is taken to mean collapsed. Example: a 10-line text at
     * maxLines 6 animates to 10 and shows the up arrow. The next tap sees 10, which is not 6, so
     * it animates back to 6 and restores the gradient.
     */
    private fun toggleDescriptionExpanded() {
        val currentMaxLines = binding.txtDescription.maxLines
        var targetMaxLines = 6

        // Update icon and background
        if (currentMaxLines == 6) {
            // lineCount is the number of laid-out lines of the full text, so expanding stops
            // exactly at the text's height.
            targetMaxLines = binding.txtDescription.lineCount
            binding.btnMore.setImageResource(R.drawable.ic_arrow_up)
            binding.containerBtnMore.setBackgroundResource(R.color.transparent)
        } else {
            binding.btnMore.setImageResource(R.drawable.ic_arrow_down)
            binding.containerBtnMore.setBackgroundResource(R.drawable.investing_trading_ideas_more_info_gradient)
        }

        // Animate maxLines
        ObjectAnimator.ofInt(binding.txtDescription, "maxLines", targetMaxLines).apply {
            duration = 250
            start()
        }
    }

    override fun initDescriptionExpanding() {
        // lineCount is 0 until the TextView has a layout, so the check waits for the first layout
        // pass.
        binding.txtDescription?.doOnLayoutOnce {
            // Example: a 9-line description is clipped to 6 lines and the expand button appears. A
            // 6-line one keeps the button hidden and is not clipped.
            if (binding.txtDescription.lineCount > 6) {
                // Show expand button
                binding.txtDescription.maxLines = 6
                binding.containerBtnMore.visibility = View.VISIBLE
            } else {
                // Hide button, show full text
                binding.containerBtnMore.visibility = View.GONE
            }
            true
        }
    }

    override fun setTitle(title: String) {
        binding.txtTitle.text = title
    }

    /** Symbol **/

    private fun setChartIntervalTabs(chartInterval: EInvestingChartInterval) {
        // Clearing first makes repeated calls rebuild the tab row instead of appending a second
        // set of intervals.
        binding.tabPeriods.removeAllTabs()
        EInvestingChartInterval.chartIntervals().forEach { interval ->
            binding.tabPeriods.addTab(
                binding.tabPeriods.newTab().apply {
                    // The tag carries the interval itself. onTabSelected reads it back and casts
                    // it to EInvestingChartInterval.
                    setTag(interval)
                    // Inflated without a parent because TabLayout hosts the view as the tab's
                    // custom view.
                    val view = layoutInflater.inflate(R.layout.investing_element_chart_period, null)
                    val itemBinding = TextViewBinding.bind(view)
                    val text = itemBinding.text
                    text.text = interval.toString()
                    text.setTextColor(text.context.resolveAttributeData(R.attr.investing_color_active_button))
                    // Only the tab matching the current interval gets the outline here; later
                    // selections move it through the tab listener in onViewCreated.
                    if (chartInterval == interval) {
                        text.background = activeBackground
                        text.setTextColor(requireContext().resolveAttributeData(R.attr.investing_color_active_button))
                    }
                    setCustomView(view)
                },
                chartInterval == interval
            )
        }
    }

    override fun setSideColor(@AttrRes textColor: Int) {
        // The argument is a theme attribute, not a colour. It is resolved against the current
        // context here.
        binding.txtSide.setTextColor(requireContext().resolveAttributeData(textColor))
    }

    override fun setSideName(name: String) {
        binding.txtSide.text = name
    }

    override fun setSymbolName(name: String) {
        binding.txtSymbolName.text = name
    }

    override fun setTradingName(name: String) {
        binding.txtTradingName.text = name
    }

    /** Chart **/

    override fun setImage(img: Bitmap) {
        binding.imgAvatar.setImageBitmap(img)
    }

    override fun setChartInterval(interval: EInvestingChartInterval) {
        binding.chartView.loadInterval(interval)
    }


    override fun setAccountGroupVisible(b: Boolean) {
        binding.groupAccount.visibility = if (b) View.VISIBLE else View.GONE
    }

    override fun setTradingSystem(value: String) {
        binding.txtTradingSystem.text = value
    }

    override fun setSideIcon(icon: Int) {
        binding.imgSide.setImageResource(icon)
    }

    override fun setSideId(id: Int) {
        // Replaces the image view's id with the given value, so lookups by the layout id no longer
        // find this view afterwards.
        binding.imgSide.id = id
    }

    /** Labels & Values **/

    override fun setLimitPrice(price: String) {
        binding.txtLimitPrice.text = price
    }

    override fun setTakeProfitPnL(pnl: String) {
        binding.txtTakeProfitPnl.text = pnl
    }

    override fun setTakeProfitColor(color: Int) {
        // The PnL and price texts get one colour so they read as a pair; the stop-loss setter
        // below does the same.
        binding.txtTakeProfitPnl.setTextColor(color)
        binding.txtTakeProfit.setTextColor(color)
    }

    override fun setTakeProfitText(price: String) {
        binding.txtTakeProfit.text = price
    }

    override fun setStopLossPnL(pnl: String) {
        binding.txtStopLossPnl.text = pnl
    }

    override fun setStopLossColor(color: Int) {
        binding.txtStopLossPnl.setTextColor(color)
        binding.txtStopLoss.setTextColor(color)
    }

    override fun setStopLossTitle(title: String) {
        binding.stopLossTitleText.text = title
    }

    override fun setStopLossPrice(price: String) {
        binding.txtStopLoss.text = price
    }

    /** Launch Data Source Fragment **/

    override fun showDataSource(symbolId: SymbolID) {
        // If a DataSourceFragment already sits in the container, it only gets the new symbol. A
        // new fragment is created only when none is present, so repeated calls do not stack
        // fragments.
        val existingFragment =
            childFragmentManager.findFragmentById(R.id.containerDataSource) as? DataSourceFragment
        if (existingFragment != null) {
            existingFragment.setSymbol(symbolId)
            return
        }
        val newFragment = DataSourceFragment.newInstance(symbolId, R.layout.fragment_data_source_oe)
        if (newFragment != null) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.containerDataSource, newFragment, "SnapshotFragment")
            }.also {
                // commit schedules the transaction instead of running it at once, so the child
                // fragment appears after the current main-thread work.
                it.commit()
            }
        }
    }

    /** Order Section **/

    override fun setAccountGroupAndPeriod(
        account: Account,
        symbolID: SymbolID,
        period: EInvestingChartInterval
    ) {
        // The chart gets the symbol and account with an empty list, then loads the period. The
        // tabs are rebuilt last so they highlight that same period.
        binding.chartView.updateSymbols(symbolID, account, listOf())
        binding.chartView.loadInterval(period)
        setChartIntervalTabs(period)
    }

    override fun setLeverageGroupVisible(b: Boolean) {
        binding.groupLeverage.visibility = if (b) View.VISIBLE else View.GONE
    }

    override fun setAccountField(name: String, enabled: Boolean) {
        binding.spAccount.apply {
            text = name
            isEnabled = enabled
            // An enabled field shows a down arrow to signal a dropdown. A disabled one drops all
            // icons and ignores taps.
            if (enabled) {
                // Add dropdown indicator
                setRightIconRes(R.drawable.ic_arrow_down)
            } else {
                // Remove dropdown indicator
                clearIcons()
            }
        }
    }

    override fun setLeverageField(name: String, enabled: Boolean) {
        binding.spLeverage.apply {
            text = name
            isEnabled = enabled
            if (enabled) {
                // Add dropdown indicator
                setRightIconRes(R.drawable.ic_arrow_down)
            } else {
                // Remove dropdown indicator
                clearIcons()
            }
        }
    }

    override fun setAccountsVisible(visible: Boolean) {

    }

    /**
     * Enabled state uses the filled buy drawable. Disabled state uses the buy-coloured outline and
     * buy-coloured text. The info tint is the same for buy and sell.
     */
    override fun setBuyOrderStyle() {
        binding.btnSendOrder.setInfoTint(
            requireContext().resolveAttributeData(R.attr.investing_color_market_operation_info)
        )
        binding.btnSendOrder.setBackgroundResDrawable(buyBackground)
        binding.btnSendOrder.setDisableTextColor(requireContext().resolveAttributeData(R.attr.investing_color_buy))
        binding.btnSendOrder.setDisableBackgroundResDrawable(buyOutline)
        binding.btnSendOrder.text =
            requireContext().getString(R.string.investing_trading_ideas_place_buy_order)
    }

    override fun setSellOrderStyle() {
        binding.btnSendOrder.setInfoTint(
            requireContext().resolveAttributeData(R.attr.investing_color_market_operation_info)
        )
        binding.btnSendOrder.setBackgroundResDrawable(sellBackground)
        binding.btnSendOrder.setDisableTextColor(requireContext().resolveAttributeData(R.attr.investing_color_sell))
        binding.btnSendOrder.setDisableBackgroundResDrawable(sellOutline)
        binding.btnSendOrder.text =
            requireContext().getString(R.string.investing_trading_ideas_place_sell_order)
    }

    override fun setOrderButtonOptions(arrayList: ArrayList<String>) {
        // The strings are shown through the button's showErrors, the same channel used by
        // showSignalRemovedError and showTimeExpiredError.
        binding.btnSendOrder.showErrors(arrayList)
    }

    /** The order's lines (quantity, stop loss, take profit, validity) describe the button. */
    override fun setOrderDetails(orderDetails: ArrayList<String>) {
        binding.btnSendOrder.contentDescription = orderDetails.joinToString("\n")
    }

    override fun setScreenIcon(resource: Int) {
        binding.imgScreenFile.setImageDrawable(context?.getDrawable(resource))
    }

    override fun setScreenFileLoading(loading: Boolean) {
        // INVISIBLE keeps the type label and button taking space, so the row does not shift while
        // the spinner shows. The spinner itself is GONE when idle.
        binding.typeScreenFile.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.btnScreenFile.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.progressScreenFile.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setScreenFileType(mime: String) {
        // The MIME string is inserted into the after_dot_placeholder resource with String.format.
        binding.typeScreenFile.text = requireContext().getString(R.string.after_dot_placeholder)
            .format(mime)
    }

    override fun setAmountField(
        title: String,
        value: String,
        prefix: String,
        postfix: String,
        inputFilter: DecimalInputFilter,
        enabled: Boolean
    ) {
        binding.spAmount.apply {
            text = title
            // Clickable and enabled follow one flag. A disabled field ignores the taps that would
            // otherwise reach onAmountFieldClick and showIntervalOptions.
            isClickable = enabled
            isEnabled = enabled
            if (enabled) {
                // Add dropdown indicator
                setRightIconRes(R.drawable.ic_arrow_down)

                setTextColor(
                    requireContext().resolveAttributeData(R.attr.color_active)
                )
            } else {
                // Remove dropdown indicator
                clearIcons()
                setTextColor(
                    requireContext().resolveAttributeData(R.attr.investing_color_dialog_title)
                )
            }
        }

        binding.edAmount.apply {
            // The given filter is the only one passed to the field, and it is installed before the
            // value is written.
            setInputFilters(arrayOf<InputFilter>(inputFilter))
            setText(value)
        }

        binding.txtAmountPrefix.apply {
            // An empty prefix hides its view so no gap remains. Example: "" gives GONE, any
            // non-empty text gives VISIBLE with that text.
            visibility = if (prefix.isEmpty()) View.GONE else View.VISIBLE
            text = prefix
        }
        binding.txtAmountPostfix.apply {
            visibility = if (postfix.isEmpty()) View.GONE else View.VISIBLE
            text = postfix
        }
    }

    override fun setDescriptionAmount(description: String) {
        binding.txtDescriptionAmount.apply {
            // The same empty-string rule as the prefix and postfix views: an empty description
            // collapses the view.
            visibility = if (description.isEmpty()) View.GONE else View.VISIBLE
            text = description
        }
    }

    /** Attachments **/

    override fun setAttachmentLoading(loading: Boolean) {
        // Same INVISIBLE and GONE split as setScreenFileLoading, so the attachment row keeps its
        // size while loading.
        binding.typeAttachmentFile.visibility =
            if (loading) View.INVISIBLE else View.VISIBLE
        binding.btnAttachmentFile.visibility = if (loading) View.INVISIBLE else View.VISIBLE
        binding.progressAttachmentFile.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun setAttachmentVisible(visible: Boolean) {
        binding.txtAttachmentTitle.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.typeAttachmentFile.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.btnAttachmentFile.visibility =
            if (visible) View.VISIBLE else View.GONE
        // The flag is stored before the recompute so updateTipsVisibility sees the new value
        // together with the remembered screen-file flag.
        attachmentVisible = visible
        updateTipsVisibility(attachmentVisible, screenFileVisible)
    }

    override fun setScreenFileVisible(visible: Boolean) {
        binding.txtScreenTitle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.typeScreenFile.visibility =
            if (visible) View.VISIBLE else View.GONE
        binding.btnScreenFile.visibility = if (visible) View.VISIBLE else View.GONE
        // Mirrors setAttachmentVisible: store the flag, then recompute the shared tips container
        // from both flags.
        screenFileVisible = visible
        updateTipsVisibility(attachmentVisible, screenFileVisible)
    }

    override fun setAttachmentFileType(mime: String) {
        binding.typeAttachmentFile.text = requireContext().getString(R.string.after_dot_placeholder)
            .format(mime)
    }

    override fun setIcon(icon: Int) {
        binding.imgAttachmentFile.setImageDrawable(context?.getDrawable(icon))
    }

    override fun setPlaceholderVisible(visible: Boolean) {
        binding.placeholder.apply {
            this.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun createPresenter() = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both a missing arguments bundle and a missing key give -1L, so loadTradingSignal always
        // receives a value.
        val signalId = arguments?.getLong(ParamKey.SIGNAL_ID.key, -1L) ?: -1L
        presenter.loadTradingSignal(signalId)

        binding.edAmount.apply {
            // Each amount value reported by the edit field's listener is passed to the presenter
            // as the order quantity.
            setNumberInputChangeListener {
                presenter.setQuantityValue(it)
            }
        }

        // Tapping anywhere in the input container opens the soft keyboard for edAmount, not only
        // taps on the field itself.
        binding.containerInput.setOnClickListener { onAmountInputClick(it) }
        binding.spAmount.setOnClickListener { onAmountFieldClick(it) }
        binding.btnAttachmentFile.setOnClickListener { onAttachmentClick(it) }
        binding.btnScreenFile.setOnClickListener { onScreenFileClick(it) }
        binding.spAccount.setOnClickListener { onAccountClick(it) }
        binding.btnSendOrder.setOnClickListener { onSendOrderClick(it) }
        binding.btnMore.setOnClickListener { onMoreInfoToggle(it) }
        binding.txtDescription.setOnClickListener { onDescriptionToggle(it) }
        binding.spLeverage.setOnClickListener { onLeverageClick(it) }
        binding.tabPeriods.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Gives press feedback on every selection before the period is reported.
                binding.tabPeriods.vibrate(VibrateType.VIBRATE_PRESS)
                tab.customView?.let {
                    // Rebinding the custom view finds its text view; the shared activeBackground
                    // instance moves onto this tab.
                    TextViewBinding.bind(it).text.background = activeBackground
                }
                // The cast relies on the tag, and every tab built by setChartIntervalTabs carries
                // an interval there.
                presenter.setChartPeriod(tab.tag as EInvestingChartInterval)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView?.let {
                    // Null removes the outline, so only the selected tab shows it.
                    TextViewBinding.bind(it).text.background = null
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    /** Order Action Handlers **/

    private fun onLeverageClick(v: View) {
        // Each click handler only forwards to the presenter: leverage goes to showLotChoices and
        // account goes to showIdeaChoices.
        presenter.showLotChoices()
    }

    private fun onAccountClick(v: View) {
        presenter.showIdeaChoices()
    }

    private fun onAmountInputClick(v: View) {
        binding.edAmount.showSoftKeyboard()
    }

    private fun onAmountFieldClick(v: View) {
        // The amount dropdown tap goes to showIntervalOptions. The presenter decides which choices
        // appear.
        presenter.showIntervalOptions()
    }

    private fun onAttachmentClick(v: View) {
        presenter.openAttachment()
    }

    private fun onScreenFileClick(v: View) {
        presenter.openScreenshot()
    }

    private fun onSendOrderClick(v: View) {
        // Sending does not place the order here; the presenter's showOrderActions handles the next
        // step.
        presenter.showOrderActions()
    }

    override fun showSignalRemovedError() {
        // A one-item list, so the button shows only this message.
        binding.btnSendOrder.showErrors(mutableListOf(requireContext().getString(R.string.trading_ideas_error_remove_signal)))
    }

    override fun closeScreen() {
        // Pops the parent manager's latest back-stack entry. The screen closes only if that entry
        // added this fragment.
        parentFragmentManager.popBackStack()
    }

    override fun showTimeExpiredError() {
        binding.btnSendOrder.showErrors(mutableListOf(requireContext().getString(R.string.trading_ideas_error_time_expired)))
    }

    private fun onMoreInfoToggle(v: View) {
        // The arrow button and the description text both run the same toggle, so either tap
        // expands or collapses.
        toggleDescriptionExpanded()
    }

    private fun onDescriptionToggle(v: View) {
        toggleDescriptionExpanded()
    }

    private fun updateTipsVisibility(attachmentVisible: Boolean, screenFileVisible: Boolean) {
        // Example: attachment false and screen file true gives VISIBLE; both false gives GONE.
        binding.containerTips.visibility =
            if (attachmentVisible || screenFileVisible) View.VISIBLE else View.GONE
    }

}
