/*
 * Runs one step of an order-entry flow: a list of market-operation rows, a step counter and a Next
 * button whose look switches between neutral, buy and sell. newInstance stores the trade
 * arguments, and onViewCreated hands them to presenter.setupOrder before building the list
 * adapter. The presenter comes from a Koin scope linked to the fragment's scope and drives the
 * screen back through the OrderEntryView callbacks (titles, errors, list refreshes, button mode,
 * loading). While the fragment is resumed, onResume calls presenter.onStart2 and then, through a
 * coroutine, presenter.onStart. onPause calls presenter.onStop, and onDestroyView closes the Koin
 * scope.
 */
package com.lorrerel.investing.ui.orderentry

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.MvpPresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.binding.MarketOperationStepBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.TradeArgsBuilder
import com.lorrerel.investing.ui.getAssetId
import com.lorrerel.investing.ui.getOperationType
import com.lorrerel.investing.ui.getOrderEntryType
import com.lorrerel.investing.ui.getPanelId
import com.lorrerel.investing.ui.getQuantity
import com.lorrerel.investing.ui.getSymbolId
import com.lorrerel.investing.ui.marketoperation.MarketOperationAdapter as InvestingMarketOperationRvAdapter
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dp
import com.lorrerel.utils.extension.FragmentExtensionsKt.hideKeyboard
import com.lorrerel.utils.extension.postAllRangeChanged as refreshItems
import com.lorrerel.utils.extension.postVisibleItemsChanged as refreshItemsWithPayload
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.utils.managedLazy
import com.lorrerel.utils.graphics.drawable.Stroke as StrokeParams
import com.lorrerel.utils.url.drawable.createRipple
import com.lorrerel.utils.url.drawable.setSolidColor
import com.lorrerel.utils.theme.ThemeRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

class InvestingOrderEntryFragment : MvpFragment(R.layout.investing_fragment_order_entry), OrderEntryView {

    private val binding by autoClearedValue(MarketOperationStepBinding::bind)

    // The presenter lives in its own Koin scope, linked to the fragment scope
    protected val presenter: OrderEntryPresenter by lazy {
        val orderEntryScope = getKoin().getOrCreateScope(
            "MARKET_OPERATION_ORDER_ENTRY",
            named("MARKET_OPERATION_ORDER_ENTRY")
        )
        orderEntryScope.linkTo(scope)
        orderEntryScope.get<OrderEntryPresenter>()
    }

    /**
     * Enabled buy look: a solid buy-attribute colour with 12dp corners, wrapped in a ripple with
     * the same shape passed twice. It is lazy, so requireContext runs only once the button first
     * shows buy mode.
     */
    private val buyDrawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_buy))
            cornerRadius = 12.dp
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * Disabled buy look: fill colour 0 leaves only a 1dp outline in the buy colour; dashWidth and
     * dashGap are whatever StrokeParams holds by default.
     */
    private val buyDisabledDrawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(0)
            cornerRadius = 12.dp
            val stroke = StrokeParams().apply {
                width = 1.dp.toInt()
                color = requireContext().resolveAttributeData(R.attr.investing_color_buy)
            }
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * Sell looks mirror the buy pair with the sell attribute colour.
     */
    private val sellDrawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(requireContext().resolveAttributeData(R.attr.investing_color_sell))
            cornerRadius = 12.dp
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    private val sellDisabledDrawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(0)
            cornerRadius = 12.dp
            val stroke = StrokeParams().apply {
                width = 1.dp.toInt()
                color = requireContext().resolveAttributeData(R.attr.investing_color_sell)
            }
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * The neutral pair takes its colour from ThemeRegistry instead of a theme attribute;
     * applyButtonColors uses it for the Next state.
     */
    private val neutralDrawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(ThemeRegistry.INSTANCE.themeColors.neutralColor)
            cornerRadius = 12.dp
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    private val neutralDisabledDrawable by lazy {
        val drawable = GradientDrawable().apply {
            gradientType = GradientDrawable.LINEAR_GRADIENT
            shape = GradientDrawable.RECTANGLE
            setSolidColor(0)
            cornerRadius = 12.dp
            val stroke = StrokeParams().apply {
                width = 1.dp.toInt()
                color = ThemeRegistry.INSTANCE.themeColors.neutralColor
            }
            setStroke(stroke.width, stroke.color, stroke.dashWidth, stroke.dashGap)
        }
        createRipple(requireContext().resolveAttributeData(R.attr.color_button_background_ripple), drawable, drawable)
    }

    /**
     * Values created through managedLazy are registered here, and releaseAll runs at the start of
     * onDestroyView.
     */
    private val lifecycleHelper = ResetManager()

    /**
     * setHasStableIds must run before the adapter is attached, because RecyclerView rejects the
     * change once observers are registered. That is why it comes before
     * binding.operationList.adapter is set. The item animator is removed and a vertical layout
     * manager is set on the same pass.
     */
    private val mMarketOperationRvAdapter by lifecycleHelper.managedLazy {
        InvestingMarketOperationRvAdapter(presenter.marketObjects, childFragmentManager)
            .apply {
                setHasStableIds(true)
                binding.operationList.itemAnimator = null
                binding.operationList.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.operationList.adapter = this
            }
    }

    /**
     * Reading presenter here creates the Koin scope if onViewCreated has not already done so.
     */
    override fun createPresenter(): MvpPresenter<*> = presenter

    override fun showTitle(current: Int, total: Int) {
        // current and total fill the placeholder_forward_slash string in that order; for example,
        // step 2 of 5 passes 2 then 5.
        binding.stepText.text =
            String.format(StringResources.INSTANCE.getString(R.string.placeholder_forward_slash), current, total)
    }

    override fun showTitle(title: String) {
        (requireActivity() as InvestingActivity).updateTitle(title)
    }

    override fun showError(error: String) {
        // The single message is wrapped in a one-element list, which is what showErrors takes.
        binding.btnNext.showErrors(mutableListOf(error))
    }

    override fun onSetupViews() {
        // Runs synchronously from onResume, so it always comes before the coroutine-posted
        // presenter.onStart.
        presenter.onStart2()
    }

    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
        binding.btnNext.setInfoTint(requireContext().resolveAttributeData(R.attr.investing_color_market_operation_info))
    }

    override fun initListeners() {
        applyButtonColors()
    }

    override fun initViews() {
        binding.btnNext.setText(StringResources.INSTANCE.getString(R.string.investing_next))
    }

    private fun applyButtonColors() {
        // Neutral Next styling; it is reused by showNextMode to undo the buy or sell styling.
        val context = requireContext()
        binding.btnNext.setActiveTextColor(context.resolveAttributeData(R.attr.investing_color_button_text))
        binding.btnNext.setBackgroundResDrawable(neutralDrawable)
        binding.btnNext.setDisableTextColor(ThemeRegistry.INSTANCE.themeColors.neutralColor)
        binding.btnNext.setDisableBackgroundResDrawable(neutralDisabledDrawable)
    }

    override fun onDestroyView() {
        // Managed values are released first and the Koin scope is closed next. The keyboard is
        // hidden while the activity is still reachable, and super runs last.
        lifecycleHelper.releaseAll()
        getKoin().getScopeOrNull("MARKET_OPERATION_ORDER_ENTRY")?.close()
        hideKeyboard(requireActivity())
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        presenter.onStop()
    }

    override fun onResume() {
        super.onResume()
        // The bus and quote subscriptions live while resumed; onPause drops them (presenter.onStop).
        onSetupViews()
        // The IO launch hops straight back to Main, so onStart runs on the main thread after
        // onResume returns. Being in the view lifecycle scope, it is cancelled if the view is
        // destroyed first.
        viewLifecycleOwner.lifecycle.coroutineScope.launch(Dispatchers.IO) {
            withContext(Dispatchers.Main) { presenter.onStart() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_RESIZE shrinks the window above the keyboard so the list and button stay
        // reachable.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding.btnNext.setOnClickListener {
            // Clearing focus and hiding the keyboard first makes any focused input lose focus
            // before the presenter handles the step.
            binding.container.clearFocus()
            hideKeyboard(requireActivity())
            presenter.onNextPressed()
        }
        // Each value is read from the arguments bundle that newInstance filled through
        // TradeArgsBuilder.
        presenter.setupOrder(
            getOrderEntryType(),
            getSymbolId(),
            getOperationType(),
            getQuantity(),
            getAssetId(),
            getPanelId()
        )
        // Reading the adapter builds it and attaches it and the layout manager to operationList.
        mMarketOperationRvAdapter
    }

    override fun scrollToTop() {
        val weakRecyclerView = binding.operationList.weakReference()
        // The RecyclerView is held weakly, so the posted task does not keep it alive; if it is
        // gone when the task runs, nothing happens. The number is passed to the extension as it
        // stands, and the other scroll methods follow the same pattern.
        binding.operationList.post { weakRecyclerView.get()?.refreshItems(1) }
    }

    override fun scrollToCenter() {
        val weakRecyclerView = binding.operationList.weakReference()
        binding.operationList.post { weakRecyclerView.get()?.refreshItemsWithPayload(2) }
    }

    override fun clearInputAndReset() {
        binding.container.clearFocus()
        hideKeyboard(requireActivity())
        // Rebinds every row; the adapter was already built in onViewCreated, so this does not
        // create a new one.
        mMarketOperationRvAdapter.notifyDataSetChanged()
    }

    override fun scrollToBottom() {
        val weakRecyclerView = binding.operationList.weakReference()
        binding.operationList.post { weakRecyclerView.get()?.refreshItemsWithPayload(4) }
    }

    override fun scrollToEnd() {
        val weakRecyclerView = binding.operationList.weakReference()
        binding.operationList.post { weakRecyclerView.get()?.refreshItemsWithPayload(3) }
    }

    override fun showBuyMode() {
        // Buy mode sets the label, both drawables and a disabled text colour matching the buy
        // outline, so the disabled button reads as an outline with matching text.
        binding.btnNext.setText(StringResources.INSTANCE.getString(R.string.oe_buy))
        binding.btnNext.setBackgroundResDrawable(buyDrawable)
        binding.btnNext.setDisableTextColor(requireContext().resolveAttributeData(R.attr.investing_color_buy))
        binding.btnNext.setDisableBackgroundResDrawable(buyDisabledDrawable)
    }

    override fun showSellMode() {
        // Same swap as buy mode, using the sell colour and drawables.
        binding.btnNext.setText(StringResources.INSTANCE.getString(R.string.oe_sell))
        binding.btnNext.setBackgroundResDrawable(sellDrawable)
        binding.btnNext.setDisableTextColor(requireContext().resolveAttributeData(R.attr.investing_color_sell))
        binding.btnNext.setDisableBackgroundResDrawable(sellDisabledDrawable)
    }

    override fun showNextMode() {
        // Restores the Next label, which applyButtonColors does not set.
        binding.btnNext.setText(StringResources.INSTANCE.getString(R.string.investing_next))
        applyButtonColors()
    }

    override fun showLoading() {
        // The button itself shows progress; no other view is changed.
        binding.btnNext.showPercent()
    }

    companion object {
        /**
         * The init lambda configures a TradeArgsBuilder, and its args bundle becomes the fragment
         * arguments read later by getOrderEntryType and the other getters.
         */
        fun newInstance(init: TradeArgsBuilder.() -> Unit): InvestingOrderEntryFragment {
            val fragment = InvestingOrderEntryFragment()
            fragment.arguments = TradeArgsBuilder(init).args
            return fragment
        }
    }

}
