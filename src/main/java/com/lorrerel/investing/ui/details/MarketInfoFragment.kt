/*
 * Shows the details of one item in a dialog: a position, balance, order, trade, asset, dividend,
 * account statement or IPO. The companion factories put the item, or its id, into the argument
 * bundle under one key. onViewCreated reads back each key it finds and hands the value to the
 * matching presenter method. The SelectionView methods write into the header, the two side fields
 * and the list of the binding. The list adapter is created lazily through a ResetManager that
 * onDestroyView releases, and the presenter is started and paused from onResume and onPause.
 */
package com.lorrerel.investing.ui.details

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.lorrerel.architecturalpattern.mvp.MvpDialogFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.binding.SymbolDialogBinding
import com.lorrerel.investing.ui.accounts.AccountTypeIcons
import com.lorrerel.investing.ui.ipo.ListingTab as EIpoType
import com.lorrerel.investing.ui.quoteInfo.QuoteInfoAdapter as InvestingInfoRvAdapter
import com.lorrerel.profinanceapi.model2.HoldingSnapshot
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.model2.PositionSummary
import com.lorrerel.profinanceapi.model2.ProductState
import com.lorrerel.profinanceapi.model2.Quote3
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.model2.SymbolInfo2
import com.lorrerel.profinanceapi.model2.TradeOrder
import com.lorrerel.profinanceapi.symbol.ProductActionKey
import com.lorrerel.profinanceapi.types.TransactionType
import com.lorrerel.utils.BitmapIcons
import com.lorrerel.utils.ResetManager
import com.lorrerel.utils.managedLazy
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.bindSymbolImageVisibility
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.postVisibleItemsChanged

class MarketInfoFragment : MvpDialogFragment(R.layout.investing_fragment_market_info),
    SelectionView {
    /**
     * Resolved from the scope on first access; createPresenter returns this same instance, so the
     * base class and the lifecycle calls below share one presenter.
     */
    protected val presenter: InvestingViewModel by lazy { scope.get<InvestingViewModel>() }
    private val binding by autoClearedValue(SymbolDialogBinding::bind)
    /**
     * The list adapter below is registered with this manager, and onDestroyView calls releaseAll
     * on it.
     */
    private val adapterOwner = ResetManager()

    // The list is set up the first time the adapter is requested.
    private val mInvestingInfoRvAdapter by adapterOwner.managedLazy {
        // The initializer also wires the RecyclerView through the binding, so the first showItems
        // or updateItems must come after the view exists. Stable ids and no item animator mean
        // rows are rebound in place, with no change animation on refresh.
        InvestingInfoRvAdapter(mutableListOf()).apply {
            setHasStableIds(true)

            binding.list.setHasFixedSize(true)
            binding.list.itemAnimator = null
            binding.list.layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
            binding.list.adapter = this
        }
    }

    override fun createPresenter(): Presenter<*> = presenter

    /**
     * Fullscreen mode is driven only by the secure feature flag.
     */
    override fun isFullscreen(): Boolean = AppSettings.FeatureFlags.secureFlag

    /**
     * Fills the left field. A null column hides the left title and description and centres the
     * right ones, so the right field alone fills the row.
     */
    override fun addItem(dataColumn: DataColumn?) {
        if (dataColumn != null) {
            binding.txtLeftFieldTitle.text = dataColumn.displayText
            binding.txtLeftFieldTitle.setTextColor(dataColumn.color)
            binding.txtLeftFieldDescription.text = dataColumn.plainText
        } else {
            binding.txtLeftFieldTitle.visibility = View.GONE
            binding.txtRightFieldTitle.gravity = Gravity.CENTER
            binding.txtLeftFieldDescription.visibility = View.GONE
            binding.txtRightFieldDescription.gravity = Gravity.CENTER
        }
    }

    /**
     * The logo is made visible first, and the extension then sets its final visibility from the
     * symbol; message is not read.
     */
    override fun showMessage(symbol: SymbolInfo, message: String?) {
        binding.imgSymbolLogo.visibility = View.VISIBLE
        binding.imgSymbolLogo.bindSymbolImageVisibility(symbol)
    }

    override fun showDetails(name: String, type: TransactionType) {
        // Uses the icon for the transaction type when one exists. Otherwise it draws a 66 dp
        // square bitmap from name, in white on the default operations icon colour.
        val bitmap = AccountTypeIcons.instance.iconFor(type)
            ?: BitmapIcons.createSquareIconBitmap(
                name,
                dpToPx(66).toInt(),
                binding.root.context.getColor(R.color.white),
                binding.root.context.getColor(R.color.fragment_operations_default_icon)
            )
        binding.imgSymbolLogo.visibility = View.VISIBLE
        binding.imgSymbolLogo.load(bitmap)
    }

    /**
     * Replaces the rows and redraws the whole list; use this when the number or order of rows
     * changes.
     */
    override fun showItems(items: MutableList<DataColumn>) {
        mInvestingInfoRvAdapter.setItems(items)
        mInvestingInfoRvAdapter.notifyDataSetChanged()
    }

    /**
     * Mirror of addItem for the right field. Null hides the right title and description and
     * centres the left ones.
     */
    override fun removeItem(dataColumn: DataColumn?) {
        if (dataColumn != null) {
            binding.txtRightFieldTitle.text = dataColumn.displayText
            binding.txtRightFieldTitle.setTextColor(dataColumn.color)
            binding.txtRightFieldDescription.text = dataColumn.plainText
        } else {
            binding.txtRightFieldTitle.visibility = View.GONE
            binding.txtLeftFieldTitle.gravity = Gravity.CENTER
            binding.txtRightFieldDescription.visibility = View.GONE
            binding.txtLeftFieldDescription.gravity = Gravity.CENTER
        }
    }

    override fun showError(value: String) {
        binding.txtTitle.visibility = View.VISIBLE
        binding.txtTitle.text = value
    }

    /**
     * Swaps in the new rows but only posts a visible-items change from position 0, not a full
     * data-set change, so it suits refreshes where the row layout stays the same.
     */
    override fun updateItems(items: MutableList<DataColumn>) {
        mInvestingInfoRvAdapter.setItems(items)
        binding.list.postVisibleItemsChanged(0)
    }

    override fun showTitle(value: String) {
        binding.txtSymbolName.visibility = View.VISIBLE
        binding.txtSymbolName.text = value
    }

    override fun showSubtitle(value: String) {
        binding.txtSymbolDescription.visibility = View.VISIBLE
        binding.txtSymbolDescription.text = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the dialog is built with the investing style and no title bar.
        setStyle(STYLE_NO_TITLE, R.style.InvestingDialogStyle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super, so the managed adapter is dropped only once the view is gone; the
        // next view gets a fresh adapter and list setup.
        adapterOwner.releaseAll()
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause: the presenter is started each time the dialog returns to the
        // foreground, not only once.
        presenter.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every key is checked on its own, in this fixed order. Each factory below writes only one
        // item key, so normally one presenter call is made.
        val bundle: Bundle? = arguments
        if (bundle != null) {
            if (bundle.containsKey(positionIdKey)) {
                // The containsKey check is needed because getLong would return 0 for a missing
                // key.
                presenter.showPosition(bundle.getLong(positionIdKey))
            }
            if (bundle.containsKey(positionsBalanceIdKey)) {
                bundle.getSerializable(positionsBalanceIdKey)?.let {
                    // A stored value of any type other than ProductActionKey makes this cast
                    // throw.
                    presenter.showPositionBalance(it as ProductActionKey)
                }
            }
            if (bundle.containsKey(orderIdKey)) {
                presenter.showOrder(bundle.getLong(orderIdKey))
            }
            if (bundle.containsKey(tradeIdKey)) {
                presenter.showTrade(bundle.getLong(tradeIdKey))
            }
            if (bundle.containsKey(assetNameKey)) {
                bundle.getString(assetNameKey)?.let {
                    presenter.showAsset(it)
                }
            }

            (bundle.getSerializable(dividendKey) as? SymbolInfo2)?.let {
                // as? turns a missing key or a value of another type into null, so nothing is
                // shown for it.
                presenter.showDividend(it)
            }

            (bundle.getSerializable(accountStatementKey) as? TradeOrder)?.let {
                presenter.showAccountStatement(it)
            }
            (bundle.getSerializable(accountStatementMamKey) as? TradeOrder)?.let {
                // Same TradeOrder type as above; only the key chosen by
                // createAccountStatementInstance decides which presenter method runs.
                presenter.showMamStatement(it)
            }

            (bundle.getSerializable(ipoInfoKey) as? HoldingSnapshot)?.let {
                // Hard cast: an IPO bundle must also hold the type, which createIpoInstance always
                // writes; a missing type would throw here. UPCOMING goes to showIpoUncoming, and
                // every other tab goes to showIpoListed.
                val type = bundle.getSerializable(ipoTypeKey) as EIpoType
                if (type == EIpoType.UPCOMING) {
                    presenter.showIpoUncoming(it)
                } else {
                    presenter.showIpoListed(it)
                }
            }
        }

        binding.btnOk.setOnClickListener {
            // The OK button only closes the dialog.
            dismiss()
        }
    }

    companion object {
        /**
         * Private keys, so the arguments read in onViewCreated can only come from the factories
         * below.
         */
        private val positionIdKey = "BUNDLE_KEY_POSITION_ID"
        private val positionsBalanceIdKey = "BUNDLE_KEY_POSITIONS_BALANCE_ID"
        private val orderIdKey = "BUNDLE_KEY_ORDER_ID"
        private val tradeIdKey = "BUNDLE_KEY_TRADE_ID"
        private val assetNameKey = "BUNDLE_KEY_ASSET_NAME"
        private val accountStatementKey = "BUNDLE_KEY_ACCOUNT_STATEMENT"
        private val accountStatementMamKey = "BUNDLE_KEY_ACCOUNT_STATEMENT_MAM"
        private val ipoInfoKey = "BUNDLE_KEY_IPO_INFO"
        private val ipoTypeKey = "BUNDLE_KEY_IPO_TYPE"
        private val dividendKey = "BUNDLE_KEY_DIVIDEND"

        /**
         * The only factory that writes two keys: the snapshot and its tab, which together pick the
         * presenter method.
         */
        fun createIpoInstance(ipoInfo: HoldingSnapshot, type: EIpoType): MarketInfoFragment =
            MarketInfoFragment().apply {
                bundleOf(
                    ipoInfoKey to ipoInfo,
                    ipoTypeKey to type
                ).also {
                    arguments = it
                }
            }

        fun createOrderInstance(order: Order): MarketInfoFragment =
            MarketInfoFragment().apply {
                bundleOf(
                    orderIdKey to order.ticketId
                ).also {
                    arguments = it
                }
            }

        fun createAccountStatementInstance(accountStatement: TradeOrder, isMam: Boolean = false): MarketInfoFragment =
            MarketInfoFragment().apply {
                // isMam defaults to false, so the statement goes under accountStatementKey and
                // reaches showAccountStatement. With true it reaches showMamStatement.
                bundleOf((if (isMam) accountStatementMamKey else accountStatementKey) to accountStatement).also {
                    arguments = it
                }
            }

        fun createPositionInstance(position: Position3): MarketInfoFragment =
            MarketInfoFragment().apply {
                bundleOf(
                    positionIdKey to position.orderNumber
                ).also {
                    arguments = it
                }
            }

        fun createBalanceInstance(balance: ProductState): MarketInfoFragment =
            MarketInfoFragment().apply {
                bundleOf(
                    positionsBalanceIdKey to balance.productId
                ).also {
                    arguments = it
                }
            }

        fun createTradeInstance(trade: PositionSummary): MarketInfoFragment =
            MarketInfoFragment().apply {
                bundleOf(
                    tradeIdKey to trade.volume
                ).also {
                    arguments = it
                }
            }

        fun createAssetInstance(asset: Quote3): MarketInfoFragment =
            MarketInfoFragment().apply {
                bundleOf(
                    assetNameKey to asset.symbol
                ).also {
                    arguments = it
                }
            }

        fun createDividendInstance(dividend: SymbolInfo2): MarketInfoFragment =
            MarketInfoFragment().apply {
                bundleOf(
                    dividendKey to dividend
                ).also {
                    arguments = it
                }
            }
    }
}
