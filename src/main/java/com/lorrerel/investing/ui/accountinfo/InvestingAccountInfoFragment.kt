/*
 * Shows account figures and a percent history chart in a dialog, acting as the BalanceView for
 * BalancePresenter. The presenter pushes data into the show* and set* overrides, and the fragment
 * formats it into the bound text views and the chart. The presenter subscribes in onResume and
 * unsubscribes in onPause. Tapping the card flips btnChart's selection and asks the presenter to
 * load transactions. setLoading then reads that selection to either hoist the card into the window
 * or run the stored hide callback.
 */
package com.lorrerel.investing.ui.accountinfo

import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.util.StateSet
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.coroutineScope
import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.model.LocaleHelper
import com.lorrerel.binding.ChartSummaryBinding
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.hoistToWindow
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setSubstringTextSize
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.utils.url.drawable.StateSets
import com.lorrerel.view.customViews.MaskTransformation
import com.lorrerel.view.main.chart.percentChart.PercentChartItem
import com.lorrerel.view.main.chart.proChart.XYChartBase
import com.lorrerel.view.main.chart.proChart.renderers.formatters.PercentFormatter
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InvestingAccountInfoFragment : MvpDialogFragment(R.layout.investing_fragment_account_info),
    BalanceView {

    /**
     * Weak handle to the callback returned by hoistToWindow. setLoading and onSetupViews call it
     * only through get().
     */
    private var hideCallback: WeakReference<(() -> Unit)>? = null
    /**
     * Holds the same callback strongly, so the weak reference above is not cleared while the
     * fragment holds it.
     */
    private var hideAction: (() -> Unit)? = null

    /**
     * Resolved from scope on first use. createPresenter, the lifecycle callbacks and the click
     * listeners all share this one instance.
     */
    protected val presenter: BalancePresenter by lazy { scope.get(BalancePresenter::class, null, null) }

    private val binding by autoClearedValue(ChartSummaryBinding::bind)

    /**
     * One instance is shared by all four value views, so toggling its enabled flag in
     * setAmountsHidden affects each of them.
     */
    private val maskTransformation = MaskTransformation()
    /**
     * Platform singleton, set on the same four views as the mask when setAmountsHidden switches
     * methods.
     */
    private val showTransformation = HideReturnsTransformationMethod.getInstance()

    /**
     * Fullscreen mode follows the secureFlag feature flag.
     */
    override fun isFullscreen(): Boolean {
        return AppSettings.FeatureFlags.secureFlag
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is built, which is why this runs in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle)
    }

    override fun onPause() {
        super.onPause()
        // Stops presenter updates while the fragment is not in the foreground; onResume subscribes
        // again.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // The coroutine starts on IO but switches straight to Main, so subscribe runs on the main
        // thread. The view lifecycle scope cancels it if the view is destroyed first.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { presenter.subscribe() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            btnVisible.setOnClickListener { presenter.toggleAmountsHidden() }
            containerCard.setOnClickListener {
                // btnChart is shown only when setPrivacyMode passes true, so otherwise a tap does
                // nothing. The flipped selection is what setLoading checks later.
                if (btnChart.isVisible) {
                    btnChart.isSelected = !btnChart.isSelected
                    presenter.loadTransactions()
                }
            }
            percentChart.initMainWindow()
            percentChart.setMainNumberFormatter(PercentFormatter(2))
            (percentChart as XYChartBase).getTimeScaleRendererSettings().scaleGridLine.setColor(Color.TRANSPARENT)
        }
    }

    /**
     * percentChange only picks the color and arrow; the text comes from value. For example, 2.5
     * with "2.50" gives "↑2.50" in the positive color, and -1.0 with "1.00" gives "↓1.00" in the
     * negative color.
     */
    override fun showAccountBalance(percentChange: Double, value: String) {
        when {
            // This check comes first, so tiny positive or negative changes get no arrow and use
            // the positive color.
            NumberUtils.isNearZero(percentChange) -> {
                binding.valueChange.setTextColor(
                    requireContext().resolveAttributeData(R.attr.color_number_positive)
                )
                binding.valueChange.text = String.format(
                    StringResources.INSTANCE.getString(R.string.percent_placeholder),
                    value
                )
            }
            // Reached only for changes clearly above zero.
            percentChange > 0 -> {
                binding.valueChange.setTextColor(
                    requireContext().resolveAttributeData(R.attr.color_number_positive)
                )
                binding.valueChange.text = String.format(
                    StringResources.INSTANCE.getString(R.string.percent_placeholder),
                    "↑$value"
                )
            }
            else -> {
                binding.valueChange.setTextColor(
                    requireContext().resolveAttributeData(R.attr.color_number_negative)
                )
                binding.valueChange.text = String.format(
                    StringResources.INSTANCE.getString(R.string.percent_placeholder),
                    "↓$value"
                )
            }
        }
    }

    /**
     * Only the integer part gets the larger size. With "1234.56" and a "." separator, split[0] is
     * "1234". If the separator is missing, split returns the whole text as its single element, so
     * split[0] always exists and the whole text is enlarged.
     */
    override fun showProjectedBalance(keyItem: DataColumn) {
        val text = keyItem.displayText
        val split = text.split(LocaleHelper.companion.decimalSeparator)
        with(binding.valuePendingCash) {
            this.text = text
            setSubstringTextSize(split[0], R.dimen.investing_text_integer_part_big_size)
            setTextColor(keyItem.color)
            updateLayoutParams {
                // Height goes back to wrap content so the view fits the resized integer part.
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * The list is copied into a new mutable list before it reaches the chart.
     */
    override fun showHistory(value: List<PercentChartItem>) {
        // one day in milliseconds
        binding.percentChart.loadData(value.toMutableList(), 86400000L)
        // Redraws right away so the new data shows without waiting for another trigger.
        binding.percentChart.requestRedraw()
    }

    override fun setPrivacyMode(visible: Boolean) {
        binding.btnChart.isVisible = visible
    }

    /**
     * Same split and sizing as showProjectedBalance, but the integer part uses the small size.
     */
    override fun showNetPl(keyItem: DataColumn) {
        val text = keyItem.displayText
        val split = text.split(LocaleHelper.companion.decimalSeparator)
        with(binding.valueOpenPnL) {
            this.text = text
            setSubstringTextSize(split[0], R.dimen.investing_text_integer_part_small_size)
            setTextColor(keyItem.color)
            updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        // When selected, the card is hoisted and the chart container is shown. The hoist callback
        // undoes both by hiding the container and clearing the selection.
        if (binding.btnChart.isSelected) {
            // The callback from hoisting is also held strongly in hideAction. If the chart was
            // never hoisted, hideCallback?.get() yields null and the hide calls in setLoading and
            // onSetupViews do nothing.
            val hide = binding.containerCard.hoistToWindow(requireActivity().window) {
                binding.containerChartView.isVisible = false
                binding.btnChart.isSelected = false
            }
            hideAction = hide
            hideCallback = hide.weakReference()
            binding.containerChartView.isVisible = true
        } else {
            // When not selected, any earlier hoist is undone through the stored callback.
            hideCallback?.get()?.invoke()
        }
    }

    /**
     * Same pattern as showNetPl, applied to the available cash view.
     */
    override fun showAvailableFunds(keyItem: DataColumn) {
        val text = keyItem.displayText
        val split = text.split(LocaleHelper.companion.decimalSeparator)
        with(binding.valueAvailableCash) {
            this.text = text
            setSubstringTextSize(split[0], R.dimen.investing_text_integer_part_small_size)
            setTextColor(keyItem.color)
            updateLayoutParams {
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    /**
     * Returns the lazy presenter, resolving it here if nothing has used it yet.
     */
    override fun createPresenter(): Presenter<*> = presenter

    override fun onSetupViews() {
        // Runs the hide callback only while btnChart is still selected.
        if (binding.btnChart.isSelected) hideCallback?.get()?.invoke()
    }

    /**
     * btnVisible's selected state tracks hidden, so its StateListDrawable shows ic_eye_open when
     * hidden is true. The mask's enabled flag also tracks hidden in both branches.
     */
    override fun setAmountsHidden(hidden: Boolean) {
        with(binding) {
            btnVisible.isSelected = hidden
            maskTransformation.enabled = hidden
            if (hidden) {
                valuePendingCash.transformationMethod = showTransformation
                valueAvailableCash.transformationMethod = showTransformation
                valueOpenPnL.transformationMethod = showTransformation
                valueChange.transformationMethod = showTransformation
            } else {
                valuePendingCash.transformationMethod = maskTransformation
                valueAvailableCash.transformationMethod = maskTransformation
                valueOpenPnL.transformationMethod = maskTransformation
                valueChange.transformationMethod = maskTransformation
            }
        }
    }

    override fun initData() {
        // Both icon buttons take the icon color from the current theme.
        binding.btnChart.setTintColor(ThemeRegistry.INSTANCE.themeColors.iconColor)
        binding.btnVisible.setTintColor(ThemeRegistry.INSTANCE.themeColors.iconColor)
    }

    /**
     * The selected state is added before WILD_CARD because StateListDrawable uses the first match.
     * Since WILD_CARD matches every state, adding it first would hide the selected icon.
     */
    override fun initListeners() {
        with(binding) {
            btnVisible.setImageDrawable(StateListDrawable().apply {
                addState(
                    StateSets.INSTANCE.selectedState,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_open)
                )
                addState(
                    StateSet.WILD_CARD,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_close)
                )
            })
            btnChart.setImageDrawable(StateListDrawable().apply {
                addState(
                    StateSets.INSTANCE.selectedState,
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ic_close)
                )
                addState(
                    StateSet.WILD_CARD,
                    AppCompatResources.getDrawable(
                        requireContext(),
                        R.drawable.investing_ic_pending_cash_chart
                    )
                )
            })
        }
    }

    companion object {
        /**
         * Factory that takes no arguments, so no bundle is attached.
         */
        fun create(): InvestingAccountInfoFragment {
            return InvestingAccountInfoFragment()
        }
    }
}
