package com.lorrerel.view.main.chart.proChart.renderers

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.model2.Alert
import com.lorrerel.profinanceapi.model2.Order
import com.lorrerel.profinanceapi.types.PriorityLevel
import com.lorrerel.profinanceapi.types.ServiceCommand
import com.lorrerel.view.dialogs.AlertDialogBuilder
import com.lorrerel.view.dialogs.ConfirmDialog
import com.lorrerel.view.dialogs.DialogHost
import com.lorrerel.view.main.chart.ChartBase
import com.lorrerel.view.main.chart.proChart.ProChart
import com.lorrerel.view.main.chart.proChart.renderers.markers.ChartTradingTool

class TradeOverlayRenderer(
    chartBase: ChartBase
) : ChartRenderer<ProChart>(chartBase) {

    internal class AlertCreator(private val order: Order) : Function1<AlertDialogBuilder, Unit> {
        override fun invoke(createAlert: AlertDialogBuilder) {
            createAlert.message(AccountNameProvider(order))
            // The first parameter of details() keeps its default value
            createAlert.details { InternetNotConnectedMessage(it) }
        }
    }

    /**
     * Casts both arguments to Number and compares them as Short. A non-Number throws
     * ClassCastException, and an Int beyond the Short range wraps first, so 70000 compares as
     * 4464.
     */
    class ShortComparator<T> : Comparator<Any> {
        override fun compare(a: Any, b: Any): Int = compareValues((a as Number).toShort(), (b as Number).toShort())
    }

    /**
     * Sorting by this key groups tools by their isMoving() value rather than by level.
     */
    internal object SelectedKeySelector : Function1<ChartTradingTool, Comparable<*>> {
        override fun invoke(tool: ChartTradingTool): Comparable<*> = tool.isMoving()
    }

    internal object SortIndexSelector : Function1<ChartTradingTool, Comparable<*>> {
        override fun invoke(tool: ChartTradingTool): Comparable<*> = tool.getLevel()
    }

    internal object AlertTitleProvider : Function1<DialogHost, String> {
        override fun invoke(dialogHost: DialogHost): String = StringResources.getString(R.string.alerts_removing)
    }

    internal class AlertIconProvider(
        private val alert: Alert,
        private val renderer: TradeOverlayRenderer
    ) : Function1<DialogHost, Drawable?> {
        override fun invoke(dialogHost: DialogHost): Drawable? {
            // LOW gives green and HIGH gives red. Every other importance level falls back to
            // yellow.
            return when (alert.importance) {
                PriorityLevel.LOW -> ContextCompat.getDrawable(renderer.chartBase.context, R.drawable.alert_green)
                PriorityLevel.HIGH -> ContextCompat.getDrawable(renderer.chartBase.context, R.drawable.alert_red)
                else -> ContextCompat.getDrawable(renderer.chartBase.context, R.drawable.alert_yellow)
            }
        }
    }

    internal class AlertMessageProvider(private val message: String) : Function1<DialogHost, String> {
        override fun invoke(dialogHost: DialogHost): String = message
    }

    internal class AlertDeleteAction(
        private val alert: Alert,
        private val renderer: TradeOverlayRenderer
    ) : Function0<Unit> {
        /**
         * The delete command is sent before the refresh. The refresh is skipped when chartBase is
         * not a ProChart.
         */
        override fun invoke() {
            ApiManager.getSessionManager().tradingService().sendCommand(alert.id, ServiceCommand.DELETE)
            (renderer.chartBase as? ProChart)?.refresh(true)
        }
    }

    internal class RemoveAlertConfirmation(
        private val alert: Alert,
        private val renderer: TradeOverlayRenderer,
        private val message: String
    ) : Function1<ConfirmDialog, Unit> {
        /**
         * The delete action is only passed to onConfirm, so it runs only if the user confirms the
         * dialog.
         */
        override fun invoke(createConfirmation: ConfirmDialog) {
            createConfirmation.title(AlertTitleProvider)
            createConfirmation.icon(AlertIconProvider(alert, renderer))
            createConfirmation.message(AlertMessageProvider(message))
            createConfirmation.onConfirm(AlertDeleteAction(alert, renderer))
        }
    }
}
