/*
 * Shows an order-entry dialog with three order lists and up to two side buttons, and passes every
 * user action to a presenter that lives in its own Koin scope. The screen is set up in
 * onViewCreated: the factory bundle's arguments go to the presenter through setSymbol, then the
 * lists and buttons are wired, then updateViewState is called. The presenter later calls back
 * through the MarketOperationView methods to toggle loading, refresh the lists or put messages on
 * the buttons. Subscriptions follow onResume and onPause, and the presenter's scope is closed in
 * onDestroyView.
 */
package com.lorrerel.view.main.marketoperation2

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.MarketOperationBinding
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.OffsetType
import com.lorrerel.utils.panel.DataPoint as MarketOperationSide
import com.lorrerel.utils.panel.ParamKey
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.customViews.CustomAlertButton
import com.lorrerel.view.main.marketoperation.MarketOperationAdapter
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import java.math.BigDecimal

class SimpleOrderEntryFragment : MvpDialogFragment(R.layout.fragment_simple_order_entry),
    MarketOperationView {

    private val binding by autoClearedValue(MarketOperationBinding::bind)

    // The presenter lives in a named scope that is linked to this fragment's scope
    protected val viewModel: MarketOperationPresenter by lazy {
        // The scope is looked up by a fixed id, so it is created on first access and reused after
        // that until onDestroyView closes it. Linking it to the fragment's scope lets the
        // presenter's dependencies resolve from that scope when the named scope has no definition
        // of its own.
        val orderEntryScope = getKoin().getOrCreateScope(
            "MARKET_OPERATION_ORDER_ENTRY",
            named("MARKET_OPERATION_ORDER_ENTRY")
        )
        orderEntryScope.linkTo(scope)
        orderEntryScope.get()
    }

    /**
     * Filled only by setupMarketOperationButtons. Keys with operationType 0 are buy-style buttons
     * and keys with 1 are sell-style buttons. The message and clear methods pick buttons by that
     * type, and the click handlers find a button's side by reference identity.
     */
    private val marketOperationButtons = HashMap<MarketOperationSide, CustomAlertButton>()

    override fun createPresenter() = viewModel

    /**
     * One pool serves all three lists, so a view holder scrolled out of one list can be reused by
     * another. They can share because each list uses the same adapter class.
     */
    private var recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Each adapter is built on first use from one of the presenter's visible-item lists. Building
     * it therefore also creates the presenter if it does not exist yet.
     */
    private val buyAdapter by lazy { MarketOperationAdapter(viewModel.firstVisibleItems).apply { setHasStableIds(true) } }
    private val sellAdapter by lazy { MarketOperationAdapter(viewModel.secondVisibleItems).apply { setHasStableIds(true) } }
    private val closeAdapter by lazy { MarketOperationAdapter(viewModel.thirdVisibleItems).apply { setHasStableIds(true) } }

    /**
     * While loading, the list container and the send-order layout are removed from layout (GONE),
     * so only the progress indicator takes space.
     */
    override fun setLoading(visible: Boolean) {
        binding.listContainer.visibility = if (visible) View.GONE else View.VISIBLE
        binding.lSendOrder.visibility = if (visible) View.GONE else View.VISIBLE
        binding.progressLoad.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onSetupViews() {}

    override fun showTitle(str: String) {
        binding.txtTitle.text = str
    }

    override fun showList() {
        // Each refresh is posted to run after the list's pending layout. The weak reference lets a
        // list whose view was destroyed before the post runs be collected; the callback then does
        // nothing.
        val weakLeft = binding.leftList.weakReference()
        binding.leftList.post { weakLeft.get()?.postVisibleItemsChanged(-1) }
        val weakCenter = binding.centerList.weakReference()
        binding.centerList.post { weakCenter.get()?.postVisibleItemsChanged(-1) }
        val weakRight = binding.rightList.weakReference()
        binding.rightList.post { weakRight.get()?.postVisibleItemsChanged(-1) }
    }

    override fun hideList() {
        // Full rebinds of all three lists. Stable ids let the RecyclerView match existing holders
        // to items.
        buyAdapter.notifyDataSetChanged()
        sellAdapter.notifyDataSetChanged()
        closeAdapter.notifyDataSetChanged()
    }

    override fun refreshItems() {
        // Clears errors only on buy-type buttons (operationType 0). notifyDataChanged does the
        // same for sell-type buttons.
        marketOperationButtons.forEach { (side, button) ->
            if (side.operationType == 0) {
                button.clearErrors()
            }
        }
    }

    override fun notifyDataChanged() {
        marketOperationButtons.forEach { (side, button) ->
            if (side.operationType == 1) {
                button.clearErrors()
            }
        }
    }

    private fun configureRecyclerViews() {
        // A fixed size skips relayout when item contents change, and a null item animator makes
        // updates appear without animation. Left shows buy items, centre shows sell items and
        // right shows close items.
        binding.leftList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            setRecycledViewPool(this@SimpleOrderEntryFragment.recycledViewPool)
            layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
            adapter = buyAdapter
        }

        binding.centerList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            setRecycledViewPool(this@SimpleOrderEntryFragment.recycledViewPool)
            layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
            adapter = sellAdapter
        }

        binding.rightList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            setRecycledViewPool(this@SimpleOrderEntryFragment.recycledViewPool)
            layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
            adapter = closeAdapter
        }
    }

    private fun onSendOrderClick(it: View?) {
        viewModel.showChoiceDialog()
    }

    private fun setupMarketOperationButtons() {
        // Index 0 of the side array goes to the left button and index 1 to the right button. For
        // example, a one-element array configures only the left button, and the right one is never
        // put in the map.
        listOf(binding.leftOrderButton, binding.rightOrderButton).forEachIndexed { index, button ->
            val side: MarketOperationSide? =
                (arguments?.getSerializable(ParamKey.DEFAULT_MARKET_OPERATION_SIDE.key) as Array<MarketOperationSide>).getOrNull(
                    index
                )
            side?.let { marketOperationSide ->
                marketOperationButtons[marketOperationSide] = button
                when (marketOperationSide.operationType) {
                    0 -> button.setBackgroundResource(R.drawable.btn_round_buy)
                    1 -> button.setBackgroundResource(R.drawable.btn_round_sell)
                }
                button.text = StringResources.getString(marketOperationSide.strResId)
                // The view id is replaced by the side's keyResId, so code that looks the button up
                // by its layout id will not find it afterwards.
                button.id = marketOperationSide.keyResId
                button.isVisible = true
            }
        }
        // Called after the map is filled, so the presenter's resulting view updates can reach the
        // buttons.
        viewModel.updateViewState()
    }

    override fun setVisible(visible: Boolean) {
        binding.idMarketOperationAccount.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showMessage(
        message: String, orderLabel: String?
    ) {
        // Puts the message on sell-type buttons only. showInputPrompt does the same for buy-type
        // buttons.
        marketOperationButtons.forEach { (side, button) ->
            if (side.operationType == 1) {
                button.showErrorsWithMessage(
                    mutableListOf(message), orderLabel
                )
            }
        }
    }

    override fun showError(error: String) {
        binding.listValue.text = error
    }

    override fun showInputPrompt(
        prompt: String, order: String?
    ) {
        marketOperationButtons.forEach { (side, button) ->
            if (side.operationType == 0) {
                button.showErrorsWithMessage(mutableListOf(prompt), order)
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // ADJUST_PAN pans the window to keep the focused input visible when the keyboard opens,
        // instead of resizing the layout.
        activity
            ?.window
            ?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        // Runs first so the presenter has its symbol and prefilled values before the lists and
        // buttons ask it for state.
        readArguments()
        binding.listValue.setOnClickListener {
            onSendOrderClick(it)
        }

        binding.leftOrderButton.setOnClickListener {
            onBuyButtonClick(it)
        }

        binding.rightOrderButton.setOnClickListener { onSellButtonClick(it) }


        configureRecyclerViews()
        setupMarketOperationButtons()
    }

    private fun onSellButtonClick(v: View) {
        binding.contentLayout.clearFocus()
        // first throws NoSuchElementException if the clicked view was not registered in the map.
        // The side sent comes from the map entry, not from which handler ran, so both handlers act
        // alike.
        val key = marketOperationButtons.entries.first { it.value === v }.key
        viewModel.handleSideChange(key)
    }

    private fun onBuyButtonClick(v: View) {
        binding.contentLayout.clearFocus()
        val buttonPressed =
            marketOperationButtons.entries.first { it.value === v }
        viewModel.handleSideChange(buttonPressed.key)
    }

    override fun isFullscreen(): Boolean
        = AppSettings.FeatureFlags.isFullscreenOrderEntry()

    fun onPriceChanged(newPrice: Double?, type: Int?) {
        viewModel.setValues(newPrice, type)
    }

    /**
     * Subscriptions are kept only while the fragment is resumed, and they are set up again on each
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        viewModel.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeToEvents()
    }

    override fun onDestroyView() {
        // Closes the presenter's scope by the same id used to create it. This runs before super so
        // the scope ends while the view still exists.
        getKoin().getScopeOrNull("MARKET_OPERATION_ORDER_ENTRY")?.close()
        super.onDestroyView()
    }

    companion object Factory {
        fun newInstance(
            price: Double? = null,
            orderType: Int? = null,
            quantity: BigDecimal? = null,
            slPrice: Double? = null,
            tpPrice: Double? = null,
            slTpPriceType: OffsetType? = null,
            symbolIDString: String,
            clientPanel: ActionSource,
            sides: List<MarketOperationSide>? = null,
            fullOrderParam: Order? = null
        ): SimpleOrderEntryFragment {
            return SimpleOrderEntryFragment().apply {
                // Null values are left out of the bundle instead of stored, so readArguments can
                // use containsKey to tell "absent" from a stored 0.0 or 0.
                arguments = Bundle().apply {
                    if (price != null) {
                        putDouble(ParamKey.PRICE.key, price)
                    }
                    if (orderType != null) {
                        putInt(ParamKey.ORDER_TYPE.key, orderType)
                    }
                    if (quantity != null) {
                        putSerializable(ParamKey.QUANTITY.key, quantity)
                    }
                    if (slPrice != null) {
                        putDouble(ParamKey.SL_PRICE.key, slPrice)
                    }
                    if (tpPrice != null) {
                        putDouble(ParamKey.TP_PRICE.key, tpPrice)
                    }
                    if (slTpPriceType != null) {
                        putSerializable(ParamKey.SL_TP_PRICE_TYPE.key, slTpPriceType)
                    }
                    // When the caller passes no sides, the list comes from the feature flags. It
                    // is stored as an array, which is the type setupMarketOperationButtons casts
                    // it back to.
                    val sideArray = (sides ?: AppSettings.FeatureFlags.marketOperationSides).toTypedArray()
                    putSerializable(ParamKey.DEFAULT_MARKET_OPERATION_SIDE.key, sideArray)
                    putString(ParamKey.SYMBOL_ID.key, symbolIDString)
                    putInt(ParamKey.PANEL_ID.key, clientPanel.id)
                    fullOrderParam?.let {
                        putSerializable(ParamKey.FULL_ORDER_PARAM.key, it)
                    }
                }
            }
        }
    }

    fun readArguments() {
        // With no arguments or no symbol id, the method returns early and setSymbol is never
        // called.
        val arguments = arguments ?: return

        val symbolIDString =
            arguments.getString(ParamKey.SYMBOL_ID.key) ?: return
        // Always present when the factory was used. getInt would return 0 if it were absent.
        val panelId = arguments.getInt(ParamKey.PANEL_ID.key)
        val price =
            if (arguments.containsKey(ParamKey.PRICE.key)) arguments.getDouble(ParamKey.PRICE.key) else null
        val slPrice =
            if (arguments.containsKey(ParamKey.SL_PRICE.key)) arguments.getDouble(ParamKey.SL_PRICE.key) else null
        val tpPrice =
            if (arguments.containsKey(ParamKey.TP_PRICE.key)) arguments.getDouble(ParamKey.TP_PRICE.key) else null
        val orderType =
            if (arguments.containsKey(ParamKey.ORDER_TYPE.key)) arguments.getInt(ParamKey.ORDER_TYPE.key) else null
        val slTpPriceType = if (arguments.containsKey(ParamKey.SL_TP_PRICE_TYPE.key)) {
            // The as? casts give null when the stored value has another type, instead of throwing.
            arguments.getSerializable(ParamKey.SL_TP_PRICE_TYPE.key) as? OffsetType
        } else null
        val fullOrderParam =
            if (arguments.containsKey(ParamKey.FULL_ORDER_PARAM.key)) arguments.getSerializable(ParamKey.FULL_ORDER_PARAM.key) as? Order else null
        val quantity =
            if (arguments.containsKey(ParamKey.QUANTITY.key)) arguments.getSerializable(ParamKey.QUANTITY.key) as? BigDecimal else null

        viewModel.setSymbol(
            symbolIDString,
            panelId,
            price,
            orderType,
            fullOrderParam,
            quantity,
            slPrice,
            tpPrice,
            slTpPriceType
        )
    }
}
