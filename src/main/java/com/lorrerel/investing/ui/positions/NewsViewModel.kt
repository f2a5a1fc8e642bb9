/*
 * Shows the active account's positions on a PositionsView and turns taps into trading actions.
 * initListeners subscribes to event-bus messages on the main thread. Most of these messages, and
 * the end of a reconnect, call initList, which builds a sorted list off the main thread and swaps
 * it into the shared positions list for the view. Close and exercise either call tradeActions
 * directly or first show a confirmation overlay when a feature flag is set. A two-tap mode
 * collects positions for a mutual close: startMutableClose stores the first, and the next tap
 * stores another and opens the confirmation.
 */
package com.lorrerel.investing.ui.positions

import android.content.Context
import com.lorrerel.architecturalpattern.mvp.BasePresenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.items.ListItem
import com.lorrerel.core.events.EventBus
import com.lorrerel.core.model.CommonPosition
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.MarketOperationFormatter
import com.lorrerel.core.symbolinfo.OrderPreviewField
import com.lorrerel.core.symbolinfo.PositionFormatter
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.orderentry.OrderEntryType
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model.AccountHolder
import com.lorrerel.profinanceapi.model.ClientEvent
import com.lorrerel.profinanceapi.model.InstrumentHolder
import com.lorrerel.profinanceapi.model.PositionHolder
import com.lorrerel.profinanceapi.model.PositionPayload
import com.lorrerel.profinanceapi.model.PositionWrapper
import com.lorrerel.profinanceapi.model.StatusEmpty
import com.lorrerel.profinanceapi.model.StatusIdle
import com.lorrerel.profinanceapi.model.TypedMessage
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.OptionExerciseStatus
import com.lorrerel.profinanceapi.types.OptionStatus
import com.lorrerel.profinanceapi.utils.NumberUtils
import com.lorrerel.utils.extension.getMutualCloseInfo
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.spToPx
import com.lorrerel.utils.theme.ThemeRegistry
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.math.BigDecimal
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NewsViewModel(
    private val context: Context,
    val positionInfoMaker: PositionFormatter,
    val marketInfoMaker: MarketOperationFormatter,
    private val router: Router,
) : BasePresenter<PositionsView>() {

    /**
     * The view gets this same instance, cast to List<Any>, so it is only cleared and refilled on
     * the main thread in initList. The synchronized wrapper guards single calls, not the
     * clear-then-addAll pair.
     */
    private val positions = Collections.synchronizedList(ArrayList<CommonPosition>())
    private val disposables = CompositeDisposable()
    /**
     * Keeps positions in tap order, and a position equal to one already held is not added again.
     */
    private val selectedPositions = LinkedHashSet<Position3>()
    /**
     * Decides what onPositionTapped does. It starts in INFO, startMutableClose sets MUTABLE_CLOSE,
     * and the tap that opens the mutual-close dialog sets it back.
     */
    private var closeMode = Mode.INFO

    /**
     * Only the cached list is cleared here; disposables is left alone and is emptied by
     * clearSubscriptions.
     */
    override fun detachView() {
        positions.clear()
        super.detachView()
    }

    /**
     * Loads the list once right away, then adds one subscription per event type. Calling it twice
     * without clearSubscriptions adds a second set, so each event then triggers two reloads.
     */
    fun initListeners() {
        initList()
        disposables.add(
            EventBus.instance
                .eventsOfType(AccountHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initList()
                }
        )
        disposables.add(
            EventBus.instance
                .eventsOfType(TypedMessage::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleSessionEvent(it)
                }
        )

        disposables.add(
            EventBus.instance.eventsOfType(StatusIdle::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initList()
                }
        )
        disposables.add(
            EventBus.instance.eventsOfType(PositionWrapper::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initList()
                }
        )

        disposables.add(
            EventBus.instance.eventsOfType(PositionHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initList()
                }
        )

        disposables.add(
            EventBus.instance.eventsOfType(PositionPayload::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    initList()
                }
        )
        disposables.add(
            EventBus.instance.eventsOfType(StatusEmpty::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Only shows the loading state; the list is not rebuilt until another event
                    // arrives.
                    view?.showLoading()
                }
        )
        disposables.add(
            EventBus.instance.eventsOfType(InstrumentHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Redraws the positions already held without rebuilding them from the
                    // repository.
                    view?.showItems(positions as List<Any>)
                }
        )
    }

    fun clearSubscriptions() {
        disposables.clear()
    }

    /**
     * Runs in the presenter's own coroutine scope. If reloads overlap, each one swaps in its own
     * list, and whichever reaches Main last stays on screen. The view keeps refreshing while the
     * list is empty.
     */
    private fun initList() = launch {
        val list = prepareList()
        withContext(Dispatchers.Main) {
            positions.clear()
            positions.addAll(list)
            view?.apply {
                showItems(positions as List<Any>)
                setRefreshing(positions.isEmpty())
            }
        }
    }

    /**
     * The new list is built off the main thread, newest orderNumber first. initList swaps it into
     * positions on Main, where the view reads it.
     */
    private suspend fun prepareList() = withContext(Dispatchers.Default) {
            // Reads the repository dictionary and keeps entries whose accountId equals the active
            // account's symbolId as a Long. For example, orderNumbers 12, 30 and 7 come out as 30,
            // 12, 7.
            ApiManager.INSTANCE.sessionManager.repositoryManager
                .positionsDictionary
                .values
                // only positions of the active account
                .filter {
                    // The active account is read again for each entry, so a switch during the
                    // filter can mix accounts.
                    it.accountId == ApiManager.INSTANCE.sessionManager.accounts.activeAccount.symbolId.toLong()
                }
                .sortedByDescending {
                    it.orderNumber
                }.map {
                    CommonPosition(it)
                }
    }

    private fun handleSessionEvent(message: TypedMessage) {
        when (message.type) {
            // The end of a reconnect reloads the list, the start of one shows loading, and every
            // other session message is ignored.
            ClientEvent.CONNECTION_END_OF_RECONNECT -> {
                initList()
            }
            ClientEvent.CONNECTION_RECONNECT -> {
                view?.showLoading()
            }
            else -> {
            }
        }
    }

    /**
     * Returns without a dialog if the list is empty, the first position has no symbolId, or its
     * symbol is not cached. The first position's symbol stands for all of them. Buys add their
     * amount and sells subtract it, so buy 5 plus sell 3 gives a net of 2.
     */
    private fun confirmMutualClose(list: List<Position3>) {
        val first = list.firstOrNull() ?: return
        val symbolId = first.symbolId ?: return
        val symbol = ApiManager.INSTANCE.sessionManager.symbolCache.symbolsById[symbolId] ?: return

        var amount: BigDecimal = BigDecimal.valueOf(0)
        list.forEach { position ->
            var positionAmount = position.amount
            if (position.isSell) {
                positionAmount = positionAmount.negate()
            }
            amount = amount.add(positionAmount)
        }

        DialogManager.createOverlay(true) { with(it) {
            title { StringResources.INSTANCE.getString(R.string.position_mutual_close) }
            accentColor { ThemeRegistry.INSTANCE.themeColors.accent }
            instrument { symbol }
            items { mutualCloseItems(list, amount, symbol) }

            confirmText { StringResources.INSTANCE.getString(R.string.dialog_ok) }
            cancelText { StringResources.INSTANCE.getString(R.string.dialog_cancel) }
            onConfirm {
                // Only the first position records the action, but every position in the list is
                // sent to closePositions.
                list.firstOrNull()?.recordAction(ActionSource.MOB_INV_CLOSE_POSITION)
                ApiManager.INSTANCE.tradeActions.closePositions(list)
            }
        } }
    }

    /**
     * Builds a divider and then one header whose text is built lazily by mutualCloseText, in 16sp
     * text with the secondary text colour and no padding.
     */
    private fun mutualCloseItems(list: List<Position3>, summary: BigDecimal, symbolInfo: SymbolInfo): List<ListItem<*>> {
        val items = ArrayList<ListItem<*>>()
        items.add(ListItem.DividerObject())

        val color = context.resolveAttributeData(R.attr.color_secondary_text)

        items.add(
            ListItem.HeaderItem(
                R.id.investing_id_mutual_close_text,
                { mutualCloseText(list, summary, symbolInfo) },
                16.spToPx().toInt(),
                0, 0, 0, 0,
                color, null
            )
        )
        return items
    }

    /**
     * Returns one line per position, a total line, a blank line and then the continue prompt.
     */
    private fun mutualCloseText(list: List<Position3>, summary: BigDecimal, symbolInfo: SymbolInfo): String {
        val sb = StringBuilder()
        list.forEach {
            sb.append(it.getMutualCloseInfo())
            sb.append("\n")
        }
        // With amountInLots set, the absolute net is shown in lots through the lot template.
        // Otherwise it is multiplied by the quantity multiplier, so a net of -2 with a multiplier
        // of 1000 shows as 2000.
        var amountString = if (AppSettings.FeatureFlags.amountInLots) {
            String.format(
                StringResources.INSTANCE.getString(R.string.confirmation_lot_number),
                NumberUtils.formatForInstrument(summary.abs(), symbolInfo, null)
            )
        } else {
            NumberUtils.formatForInstrument(summary.abs().multiply(symbolInfo.getQtyMultiplier()), symbolInfo, null)
        }
        // Sign only picks the label: a positive net gets the long label, a negative net the short
        // label, and zero gets none.
        amountString = when {
            summary.compareTo(BigDecimal.ZERO) > 0 -> "${StringResources.INSTANCE.getString(R.string.pl_long)} $amountString"
            summary.compareTo(BigDecimal.ZERO) < 0 -> "${StringResources.INSTANCE.getString(R.string.pl_short)} $amountString"
            else -> amountString
        }
        val totalLine = String.format(
            StringResources.INSTANCE.getString(R.string.position_mutual_close_total),
            amountString
        )
        sb.append(totalLine).append("\n\n")
        sb.append(StringResources.INSTANCE.getString(R.string.position_mutual_close_continue)).append("\n")
        return sb.toString()
    }

    /**
     * Fields for which getData returns null are dropped, and the rest keep their given order. Each
     * row uses id -1 and the accent colour.
     */
    private fun previewItems(fields: List<OrderPreviewField>, position: Position3): List<ListItem<*>> {
        val items = ArrayList<ListItem<*>>()
        items.add(ListItem.DividerObject())

        val list = fields.mapNotNull {
            marketInfoMaker.getData(it, position)
        }.map {
            ListItem.KeyValueItem(-1, { it }, null, false, null, false, ThemeRegistry.INSTANCE.themeColors.accent)
        }
        items.addAll(list)
        return items
    }

    /**
     * Toggles exercise: a position pending exercise is sent CANCELLED, and any other position is
     * sent EXERCISED. Both cases record the same increase action source.
     */
    private fun applyExercise(position: Position3) {
        position.recordAction(ActionSource.MOB_INV_POSITIONS_INCREASE)
        ApiManager.INSTANCE.tradeActions.updatePositionStatus(
            position,
            if (position.positionType == OptionExerciseStatus.PENDING_EXERCISE) OptionStatus.CANCELLED else OptionStatus.EXERCISED
        )
    }

    fun showPosition(position: Position3) {
        router.showPosition(position)
    }

    fun goToOrderEntry(position: Position3) {
        router.goToOrderEntry {
            it.setPanelId(ActionSource.MOB_INV_POSITIONS_INCREASE.id)
            it.setOrderEntryType(OrderEntryType.POSITION)
            it.setSymbolId(position.symbolId)
            it.setOperationType(position.side)
        }
    }

    fun exercise(position: Position3) {
        // The same pending-exercise check used by applyExercise picks the dialog title and the
        // confirm label, so the text matches the action that will run.
        val isCancel = position.positionType == OptionExerciseStatus.PENDING_EXERCISE
        val title = StringResources.INSTANCE.getString(if (isCancel) R.string.investing_exercise_cancellation else R.string.investing_position_exercising)
        val cancelText = StringResources.INSTANCE.getString(if (isCancel) R.string.investing_cancel_exercise else R.string.investing_exercise_position)

        // Without the isPositionModifying flag, the exercise or cancellation runs at once with no
        // dialog.
        if (AppSettings.FeatureFlags.isPositionModifying) {
            DialogManager.createOverlay(true) { with(it) {
                // this.title is needed because the local val title shadows the builder call.
                this.title { title }
                instrument { position.symbolInfo }
                accentColor { ThemeRegistry.INSTANCE.themeColors.accent }
                items {
                    previewItems(
                        listOf(OrderPreviewField.QUANTITY, OrderPreviewField.SIDE),
                        position
                    )
                }
                // The confirm button shows the local cancelText string, which reads as cancel
                // exercise or exercise position.
                confirmText { cancelText }
                cancelText { StringResources.INSTANCE.getString(R.string.investing_discard) }
                onConfirm {
                    applyExercise(position)
                }
            } }
        } else {
            applyExercise(position)
        }
    }


    /**
     * Records the action first, so it is logged even when the method returns early because the
     * symbol is not cached or account is null. The quote is looked up by the position's category
     * in the map for the account's symbolId. A missing quote shows an alert with the product type
     * instead of closing.
     */
    fun closePosition(position: Position3) {
        position.recordAction(ActionSource.MOB_INV_CLOSE_POSITION)
        val symbolInfo = ApiManager.INSTANCE.sessionManager.symbolCache.symbolsById[position.symbolId] ?: return
        val sdkPosition = position.account ?: return
        val quotes = symbolInfo.getQuoteMap(sdkPosition.symbolId)
        val quote = quotes?.get(position.category)
        if (quote == null) {
            DialogManager.createAlert { with(it) {
                appendMessage {
                    String.format(
                        StringResources.INSTANCE.getString(R.string.position_incorrect_product_type),
                        sdkPosition.symbolName,
                        symbolInfo.instrument.productType
                    )
                }
            } }
        } else if (AppSettings.FeatureFlags.isPositionClosing) {
            DialogManager.createOverlay(true) { with(it) {
                title { StringResources.INSTANCE.getString(R.string.investing_position_closing) }
                instrument { symbolInfo }
                accentColor { ThemeRegistry.INSTANCE.themeColors.accent }
                items {
                    previewItems(
                        listOf(
                            OrderPreviewField.SIDE,
                            OrderPreviewField.QUANTITY,
                            OrderPreviewField.TYPE,
                            OrderPreviewField.LEVERAGE
                        ),
                        position
                    )
                }
                confirmText { StringResources.INSTANCE.getString(R.string.investing_close_position) }
                cancelText { StringResources.INSTANCE.getString(R.string.investing_discard) }
                onConfirm {
                    // Passing the full amount to closePositionPartially closes the whole position.
                    ApiManager.INSTANCE.tradeActions.closePositionPartially(position, position.amount)
                }
            } }
        } else {
            ApiManager.INSTANCE.tradeActions.closePositionPartially(position, position.amount)
        }
    }

    /**
     * Enters the two-tap mode, storing the first position and asking the view to show it.
     */
    fun startMutableClose(position: Position3) {
        closeMode = Mode.MUTABLE_CLOSE
        selectedPositions.add(position)
        view?.showPosition(position)
    }

    fun onPositionTapped(position: Position3) {
        when(closeMode) {
            Mode.INFO -> router.openSymbol(position.symbolId)
            // The second tap adds its position and passes a copy to the dialog, so clearing the
            // set afterwards does not empty the dialog's list. Tapping the first position again
            // leaves one entry, so the dialog covers only that one.
            Mode.MUTABLE_CLOSE -> {
                selectedPositions.add(position)
                confirmMutualClose(selectedPositions.toList())
                selectedPositions.clear()
                view?.hideLoading()
                closeMode = Mode.INFO
            }
        }
    }

    enum class Mode {
        INFO, MUTABLE_CLOSE
    }
}
