package com.lorrerel.core.ui

import android.content.Context
import android.content.res.Configuration
import com.lorrerel.cfitradex.R
import com.lorrerel.core.data.watchlist.model.WatchlistItem
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.watchlist.WatchlistManager
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.model2.Position3
import com.lorrerel.profinanceapi.model2.SymbolInfo
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.utils.extension.OrderConfirmationKt
import com.lorrerel.utils.extension.PositionExtensionsKt
import com.lorrerel.utils.extension.TradeExtensionsKt
import com.lorrerel.utils.extension.WatchlistState
import com.lorrerel.view.dialog.WatchlistDialog
import com.lorrerel.view.dialog.WatchlistPickerDialog
import com.lorrerel.view.dialogs.AggregationChoiceDialog
import com.lorrerel.view.dialogs.AlertDialogBuilder
import com.lorrerel.view.dialogs.BiometricAuthDialog
import com.lorrerel.view.dialogs.BrokerMessageDialog
import com.lorrerel.view.dialogs.ColorPickerDialog
import com.lorrerel.view.dialogs.ConfirmDialog
import com.lorrerel.view.dialogs.DateDialog
import com.lorrerel.view.dialogs.DialogHost
import com.lorrerel.view.dialogs.GridDialog
import com.lorrerel.view.dialogs.ListDialog
import com.lorrerel.view.dialogs.MultipleChoiceDialog
import com.lorrerel.view.dialogs.PartialCloseDialog
import com.lorrerel.view.dialogs.ServerDialog
import com.lorrerel.view.dialogs.SimpleDialogBuilder
import com.lorrerel.view.dialogs.TextInputDialog
import com.lorrerel.view.dialogs.TimePickerDialogController
import com.lorrerel.view.dialogs.TimedDialog
import com.lorrerel.view.dialogs.TradePasswordDialogController
import java.lang.ref.WeakReference

/**
 * Shows the trading app's dialogs (com.lorrerel.view.dialogs) over the current activity and keeps
 * track of them, so that they can be dismissed together, by tag, or when the activity changes.
 * Each create/show call builds the dialog from its init block, shows it and returns it. A call
 * made with replace = true first dismisses the dialog that was shown that way before.
 *
 * Callers reach the one object as DialogManager, DialogManager.INSTANCE, .instance, .alertDialogs,
 * .AlertDialogs and .Companion.
 */
object DialogManager {

    @JvmField
    val instance: DialogManager = this

    @JvmField
    val alertDialogs: DialogManager = this

    private var contextRef: WeakReference<Context> = WeakReference(null)
    private val dialogs = mutableListOf<DialogHost>()
    private var current: WeakReference<DialogHost> = WeakReference(null)

    /** The activity the dialogs are shown over; held weakly. */
    @JvmStatic
    fun setActivity(activity: WeakReference<out Context>) {
        contextRef = WeakReference(activity.get())
        // the dialogs shown so far belong to the activity before
        dialogs.clear()
        current = WeakReference(null)
    }

    @JvmStatic
    fun setContextReference(context: WeakReference<out Context>) = setActivity(context)

    private fun <T : DialogHost> register(dialog: T, replace: Boolean = false): T {
        if (replace) {
            current.get()?.dismiss()
            current = WeakReference(dialog)
        }
        dialogs.removeAll { !it.isShowing }
        dialogs.add(dialog)
        dialog.show(contextRef)
        dialog.applySecureFlag()
        return dialog
    }

    @JvmStatic
    fun updateConfiguration(newConfig: Configuration) {
        dialogs.filter { it.isShowing }.forEach { it.onConfigurationChanged(newConfig) }
    }

    /** Dismisses the dialog last shown in place of another, if it is still up. */
    @JvmStatic
    fun dismissBackgroundDialog() {
        current.get()?.takeIf { it.isShowing }?.dismiss()
    }

    @JvmStatic
    fun dismiss(tag: DialogState) {
        dialogs.filter { it.isShowing && it.state == tag }.forEach { it.dismiss() }
    }

    @JvmStatic
    fun dismissAll() {
        dialogs.filter { it.isShowing }.forEach { it.dismiss() }
        dialogs.clear()
    }

    // ---- dialogs ----

    @JvmStatic
    fun createAlert(init: AlertDialogBuilder.() -> Unit): DialogHost = register(AlertDialogBuilder(init))

    @JvmStatic
    fun showAlert(init: AlertDialogBuilder.() -> Unit): DialogHost = createAlert(init)

    @JvmStatic
    fun createConfirmation(init: ConfirmDialog.() -> Unit): DialogHost = register(ConfirmDialog(init), true)

    @JvmStatic
    fun createConfirmation(replace: Boolean, init: ConfirmDialog.() -> Unit): DialogHost = register(ConfirmDialog(init), replace)

    /** Java form with a defaults mask: bit 1 leaves replace at its default, true. */
    @JvmStatic
    @JvmName("createConfirmation\$default")
    fun createConfirmationDefault(manager: DialogManager, replace: Boolean, init: ConfirmDialog.() -> Unit, mask: Int, marker: Any?): DialogHost =
        manager.createConfirmation(mask and 1 != 0 || replace, init)

    @JvmStatic
    @JvmName("createConfirmation")
    fun createConfirmationMasked(manager: DialogManager, replace: Boolean, init: ConfirmDialog.() -> Unit, mask: Int, marker: Any?): DialogHost =
        createConfirmationDefault(manager, replace, init, mask, marker)

    @JvmStatic
    @JvmName("showConfirm\$default")
    fun showConfirmDefault(manager: DialogManager, replace: Boolean, init: ConfirmDialog.() -> Unit, mask: Int, marker: Any?): DialogHost =
        createConfirmationDefault(manager, replace, init, mask, marker)

    @JvmStatic
    fun showConfirmDialog(builder: ConfirmDialog.() -> Unit): DialogHost = createConfirmation(builder)

    @JvmStatic
    fun <T> createChoiceItem(init: ListDialog<T>.() -> Unit): DialogHost = register(ListDialog(init), true)

    @JvmStatic
    fun <T> showChoice(init: ListDialog<T>.() -> Unit): DialogHost = createChoiceItem(init)

    @JvmStatic
    fun <T> showChoiceDialog(init: ListDialog<T>.() -> Unit): DialogHost = createChoiceItem(init)

    @JvmStatic
    fun <T> createMultipleChoiceItem(init: MultipleChoiceDialog<T>.() -> Unit): DialogHost = register(MultipleChoiceDialog(init), true)

    /** The chart's timeframe picker with favourites. */
    @JvmStatic
    fun createAggregationChoice(init: AggregationChoiceDialog.() -> Unit): DialogHost = register(AggregationChoiceDialog(init), true)

    @JvmStatic
    fun createInputText(replace: Boolean, init: TextInputDialog.() -> Unit): DialogHost = register(TextInputDialog(init), replace)

    @JvmStatic
    fun createInputText(init: TextInputDialog.() -> Unit): DialogHost = createInputText(true, init)

    /** Java form with a defaults mask: bit 1 leaves replace at its default, true. */
    @JvmStatic
    @JvmName("createInputText\$default")
    fun createInputTextDefault(manager: DialogManager, replace: Boolean, init: TextInputDialog.() -> Unit, mask: Int, marker: Any?): DialogHost =
        manager.createInputText(mask and 1 != 0 || replace, init)

    // ColorPickerDialog declares its init as kotlin.jvm.functions.Function1, the same runtime type.
    @Suppress("UNCHECKED_CAST")
    private fun colorPickerInit(init: ColorPickerDialog.() -> Unit) =
        (init as Any) as kotlin.jvm.functions.Function1<ColorPickerDialog, Unit>

    /** The editor of the app's server list. */
    @JvmStatic
    fun createChangeConnections(init: ServerDialog.() -> Unit): DialogHost = register(ServerDialog(init), true)

    @JvmStatic
    fun createColorPicker(init: ColorPickerDialog.() -> Unit): DialogHost = register(ColorPickerDialog(colorPickerInit(init)), true)

    @JvmStatic
    fun showColorPicker(init: ColorPickerDialog.() -> Unit): DialogHost = createColorPicker(init)

    @JvmStatic
    fun createCalendar(init: DateDialog.() -> Unit): DialogHost = register(DateDialog(init))

    @JvmStatic
    fun showDatePicker(init: DateDialog.() -> Unit): DialogHost = createCalendar(init)

    @JvmStatic
    fun createTime(init: TimePickerDialogController.() -> Unit): DialogHost = register(TimePickerDialogController(init))

    @JvmStatic
    fun createTradePassword(init: TradePasswordDialogController.() -> Unit): DialogHost = register(TradePasswordDialogController(init), true)

    @JvmStatic
    fun createBiometricPassword(init: BiometricAuthDialog.() -> Unit): DialogHost = register(BiometricAuthDialog(init), true)

    @JvmStatic
    fun createIconSelect(init: GridDialog.() -> Unit): DialogHost = register(GridDialog(init), true)

    @JvmStatic
    fun createWatchlist(init: WatchlistPickerDialog.() -> Unit): DialogHost = register(WatchlistPickerDialog(init), true)

    @JvmStatic
    fun createCloseQty(init: PartialCloseDialog.() -> Unit): DialogHost = register(PartialCloseDialog(init), true)

    /** The block hands over the configurator of the broker's message dialog; each message stays until answered. */
    @JvmStatic
    fun createMessageAlert(configurator: () -> (BrokerMessageDialog) -> Unit): DialogHost =
        register(BrokerMessageDialog(configurator()))

    /** The block hands over the configurator of the notification dialog. */
    @JvmStatic
    fun createNotificationAlert(configurator: () -> (SimpleDialogBuilder) -> Unit): DialogHost =
        register(SimpleDialogBuilder(configurator()))

    /** The block hands over the configurator of the timed dialog (session time-out). */
    @JvmStatic
    fun createTimeoutAlert(configurator: () -> (TimedDialog) -> Unit): DialogHost = register(TimedDialog(configurator()), true)

    @JvmStatic
    fun showDialog(configurator: () -> (TimedDialog) -> Unit): DialogHost = createTimeoutAlert(configurator)

    // ---- watchlists ----

    /** Lets the user pick the watchlists the symbol is in; onResult gets the outcome. */
    @JvmStatic
    fun showWatchlistDialog(symbol: SymbolInfo, persist: Boolean, onResult: ((WatchlistState) -> Unit)?): DialogHost =
        register(WatchlistDialog(symbol, persist, onResult ?: {}), true)

    @JvmStatic
    fun showInstrument(symbol: SymbolInfo, persist: Boolean, onResult: ((WatchlistState) -> Unit)?): DialogHost =
        showWatchlistDialog(symbol, persist, onResult)

    /**
     * Adds the symbol to the selected watchlist, or removes it when it is there, without a dialog;
     * persist stores the list at once.
     */
    @JvmStatic
    fun toggleWatchlist(symbol: SymbolInfo, persist: Boolean, onResult: (WatchlistState) -> Unit) {
        val watchlist: WatchlistItem = WatchlistManager.instance.selectedWatchlist ?: return
        val state = watchlist.update(symbol)
        if (persist) {
            WatchlistManager.instance.saveWatchlist(watchlist)
        }
        onResult(state)
    }

    /** Java form with a defaults mask: bit 2 leaves persist at its default, true. */
    @JvmStatic
    @JvmName("toggleWatchlist")
    fun toggleWatchlistMasked(manager: DialogManager, symbol: SymbolInfo, persist: Boolean, onResult: (WatchlistState) -> Unit, mask: Int, marker: Any?) =
        manager.toggleWatchlist(symbol, mask and 2 != 0 || persist, onResult)

    // ---- trading ----

    /** The order as the confirmations show it: symbol, amount and price. */
    private fun orderDetails(order: Order): String {
        // the app's own confirmation text (side, quantity, symbol, price, protection, validity, account)
        OrderConfirmationKt.formatConfirmation(order, false, false)?.let { return it }
        val name = order.symbolInfo?.let { TradeExtensionsKt.getDisplayName(it) } ?: order.symbolId.toString()
        return "$name ${order.amount?.toPlainString().orEmpty()} @ ${order.price?.toPlainString().orEmpty()}"
    }

    private fun confirmOrRun(needed: Boolean, title: String, details: String, onConfirm: () -> Unit, onCancel: () -> Unit, replace: Boolean = true) {
        if (!needed) {
            onConfirm()
            return
        }
        createConfirmation(replace) {
            title { title }
            message { details }
            onConfirm { onConfirm() }
            onCancel { onCancel() }
        }
    }

    /**
     * Places the order after the user confirms it, when the order-sending confirmation is on (or
     * confirmFirstOrder asks for it); sendOrderCancel runs when the user declines. Each leg of a
     * strategy asks this way, so its confirmation stacks over the other legs' instead of replacing them.
     */
    @JvmStatic
    fun confirmPlaceOrder(confirmFirstOrder: Boolean, orderToPlace: Order, sendOrderCancel: (Order) -> Unit, sendOrder: (Order) -> Unit) =
        confirmOrRun(
            confirmFirstOrder || AppSettings.INSTANCE.isOrderSending,
            StringResources.INSTANCE.getString(R.string.oe_confirm_order),
            orderDetails(orderToPlace),
            { sendOrder(orderToPlace) },
            { sendOrderCancel(orderToPlace) },
            false,
        )

    /** Without an onConfirm the confirmed order is sent as it is. */
    @JvmStatic
    fun confirmPlaceOrder(order: Order, onCancel: () -> Unit = {}, onConfirm: () -> Unit = { ApiManager.INSTANCE.connectionManager.submitOrder(order) }) =
        confirmOrRun(
            AppSettings.INSTANCE.isOrderSending,
            StringResources.INSTANCE.getString(R.string.oe_confirm_order),
            orderDetails(order),
            onConfirm,
            onCancel,
        )

    @JvmStatic
    fun confirmModifyOrder(order: Order, onAccept: () -> Unit, onReject: () -> Unit = {}) =
        confirmOrRun(
            AppSettings.INSTANCE.isOrderModifying,
            String.format(StringResources.INSTANCE.getString(R.string.oe_confirm_modify_order), order.price.toString()),
            orderDetails(order),
            onAccept,
            onReject,
        )

    /** Cancels the working order, after a confirmation when order cancelling asks for one. */
    @JvmStatic
    fun closeOrder(order: Order, actionsSource: ActionSource) =
        confirmOrRun(
            AppSettings.INSTANCE.isOrderCancelling,
            StringResources.INSTANCE.getString(R.string.order_cancel),
            orderDetails(order),
            {
                order.mobType = actionsSource
                ApiManager.INSTANCE.connectionManager.cancelOrders(listOf(order))
            },
            {},
        )

    @JvmStatic
    fun showCancelOrder(order: Order, actionsSource: ActionSource) = closeOrder(order, actionsSource)

    /** Closes the position through the close-quantity dialog (PositionExtensionsKt.closePosition). */
    @JvmStatic
    fun closePosition(position: Position3, actionsSource: ActionSource) =
        PositionExtensionsKt.closePosition(this, position, actionsSource)

    @JvmStatic
    fun showClosePosition(position: Position3, actionsSource: ActionSource) = closePosition(position, actionsSource)

    /** The same object, for callers that write DialogManager.AlertDialogs.x. */
    object AlertDialogs {
        @JvmStatic
        fun createAlert(init: AlertDialogBuilder.() -> Unit): DialogHost = DialogManager.createAlert(init)

        @JvmStatic
        fun <T> createChoiceItem(init: ListDialog<T>.() -> Unit): DialogHost = DialogManager.createChoiceItem(init)

        @JvmStatic
        fun <T> showChoice(init: ListDialog<T>.() -> Unit): DialogHost = DialogManager.createChoiceItem(init)

        @JvmStatic
        fun <T> createMultipleChoiceItem(init: MultipleChoiceDialog<T>.() -> Unit): DialogHost = DialogManager.createMultipleChoiceItem(init)

        @JvmStatic
        fun createColorPicker(init: ColorPickerDialog.() -> Unit): DialogHost = DialogManager.createColorPicker(init)

        @JvmStatic
        fun showColorPicker(init: ColorPickerDialog.() -> Unit): DialogHost = DialogManager.createColorPicker(init)

        @JvmStatic
        fun createCalendar(init: DateDialog.() -> Unit): DialogHost = DialogManager.createCalendar(init)

        @JvmStatic
        fun createTime(init: TimePickerDialogController.() -> Unit): DialogHost = DialogManager.createTime(init)

        @JvmStatic
        fun showConfirmDialog(builder: ConfirmDialog.() -> Unit): DialogHost = DialogManager.createConfirmation(builder)

        @JvmStatic
        fun confirmPlaceOrder(order: Order, onCancel: () -> Unit = {}, onConfirm: () -> Unit = { ApiManager.INSTANCE.connectionManager.submitOrder(order) }) =
            DialogManager.confirmPlaceOrder(order, onCancel, onConfirm)

        @JvmStatic
        fun confirmModifyOrder(order: Order, onAccept: () -> Unit, onReject: () -> Unit = {}) = DialogManager.confirmModifyOrder(order, onAccept, onReject)

        @JvmStatic
        fun closeOrder(order: Order, actionsSource: ActionSource) = DialogManager.closeOrder(order, actionsSource)

        @JvmStatic
        fun closePosition(position: Position3, actionsSource: ActionSource) = DialogManager.closePosition(position, actionsSource)
    }

    /** The same object, for callers that write DialogManager.Companion.x. */
    object Companion {
        @JvmStatic
        fun setContextReference(context: WeakReference<out Context>) = DialogManager.setActivity(context)

        @JvmStatic
        fun createColorPicker(init: ColorPickerDialog.() -> Unit): DialogHost = DialogManager.createColorPicker(init)

        @JvmStatic
        fun <T> createChoiceItem(init: ListDialog<T>.() -> Unit): DialogHost = DialogManager.createChoiceItem(init)

        @JvmStatic
        fun createAlert(init: AlertDialogBuilder.() -> Unit): DialogHost = DialogManager.createAlert(init)
    }
}
