package com.lorrerel.view.main.alerts2

import com.lorrerel.utils.extension.AlertExtensionsKt
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.AlertElementBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.profinanceapi.model2.Alert
import com.lorrerel.profinanceapi.types.ActiveState
import com.lorrerel.utils.QuoteTypeLabels
import com.lorrerel.utils.extension.EnumLabelsKt

/**
 * Rows of the alerts screen (element_alert), one per alert of the presenter's list, in that
 * list's order. The list is read on every bind, so a change the presenter makes shows after
 * a notify call. A tap on the row selects the alert; the play/stop, edit and remove icons hand it
 * (edit: its position) to the screen.
 */
class AlertsAdapter(
    private val alerts: List<Alert>,
    private val onSelect: (Alert) -> Unit,
    private val onPlayStop: (Alert) -> Unit,
    private val onEdit: (Int) -> Unit,
    private val onDelete: (Alert) -> Unit,
) : RecyclerView.Adapter<AlertsAdapter.AlertViewHolder>() {

    /** Id of the row tapped last; that row is drawn checked. */
    private var selectedAlertId: Int? = null

    override fun getItemCount(): Int = alerts.size

    override fun getItemId(position: Int): Long = alerts[position].alertId.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder {
        val holder = AlertViewHolder(AlertElementBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        holder.binding.card.isCheckable = true
        // Positions are read at click time, so the rows keep working after the list changes.
        holder.binding.card.setOnClickListener {
            alertAt(holder)?.let { alert ->
                selectedAlertId = alert.alertId
                onSelect(alert)
            }
        }
        holder.binding.imgPlayStop.setOnClickListener { alertAt(holder)?.let(onPlayStop) }
        holder.binding.imgEdit.setOnClickListener {
            if (holder.adapterPosition != RecyclerView.NO_POSITION) onEdit(holder.adapterPosition)
        }
        holder.binding.imgRemove.setOnClickListener { alertAt(holder)?.let(onDelete) }
        return holder
    }

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val alert = alerts[position]
        val binding = holder.binding
        binding.txtSymbolName.text = alert.instrument?.displayNameOrDescription ?: alert.symbolId?.toString().orEmpty()
        // the value in the symbol's price format, as the form shows it
        binding.txtDescription.text = AlertExtensionsKt.formatAlertSummary(alert)
        binding.txtMessage.text = alert.alertMessage
        binding.txtStatus.text = EnumLabelsKt.toAlertStatusLabel(alert.alertStatus)
        // The icon shows what a tap does: stop an active alert, start a stopped one.
        binding.imgPlayStop.setImageResource(
            if (alert.alertStatus == ActiveState.ACTIVE) R.drawable.ic_alert_stop else R.drawable.ic_alert_play
        )
        binding.card.isChecked = alert.alertId == selectedAlertId
    }

    private fun alertAt(holder: AlertViewHolder): Alert? =
        alerts.getOrNull(holder.adapterPosition)

    class AlertViewHolder(val binding: AlertElementBinding) : RecyclerView.ViewHolder(binding.root)
}
