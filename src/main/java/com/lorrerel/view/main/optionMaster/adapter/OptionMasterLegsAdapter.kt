package com.lorrerel.view.main.optionMaster.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.extension.hideKeyboard
import com.lorrerel.view.main.optionMaster.OptionMaster
import java.lang.ref.WeakReference

/**
 * The legs (OptionMaster panels) of the investing option master, one row each: the leg's symbol and
 * status and its quantity with decrease/increase steps; the quantity field losing focus is the leg's
 * dismiss. A long press hands the row and its title view to onLongPress (the row's context menu, whose
 * Remove removes the leg).
 */
class OptionMasterLegsAdapter(
    @LayoutRes private val layoutRes: Int,
    private val activity: WeakReference<out FragmentActivity>,
    private val onTap: (OptionMaster) -> Unit,
    private val onIncrease: (OptionMaster) -> Unit,
    private val onValueChanged: (OptionMaster, String) -> Unit,
    private val onDecrease: (OptionMaster) -> Unit,
    private val onDismiss: (OptionMaster) -> Unit,
    private val onLongPress: (View, View, OptionMaster) -> Unit,
) : RecyclerView.Adapter<OptionMasterLegsAdapter.LegHolder>() {

    private val items = mutableListOf<OptionMaster>()

    /**
     * Replaces the legs. While the list is laying out, the change is posted to run after it.
     */
    fun submitItems(view: RecyclerView, legs: List<OptionMaster>) {
        if (view.isComputingLayout) {
            view.post { submitItems(view, legs) }
            return
        }
        val sameSize = legs.size == items.size
        items.clear()
        items.addAll(legs)
        if (sameSize) notifyItemRangeChanged(0, items.size) else notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemId(position: Int) = items[position].instrument.symbolId.hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LegHolder(LayoutInflater.from(parent.context).inflate(layoutRes, parent, false))

    override fun onBindViewHolder(holder: LegHolder, position: Int) = holder.bind(items[position])

    inner class LegHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(R.id.txtLegTitle)
        private val status: TextView = view.findViewById(R.id.txtLegStatus)
        private val value: EditText = view.findViewById(R.id.inputLegValue)

        fun bind(leg: OptionMaster) {
            title.text = leg.symbol
            status.text = leg.status
            status.isVisible = !leg.status.isNullOrEmpty()
            // The field being edited keeps the user's text until it is confirmed.
            if (!value.hasFocus()) value.setText(leg.order?.quantity?.toPlainString() ?: "")
            title.setOnClickListener { onTap(leg) }
            itemView.findViewById<View>(R.id.btnLegIncrease).setOnClickListener { onIncrease(leg) }
            itemView.findViewById<View>(R.id.btnLegDecrease).setOnClickListener { onDecrease(leg) }
            value.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) onDismiss(leg) }
            value.setOnEditorActionListener { field, actionId, _ ->
                if (actionId != EditorInfo.IME_ACTION_DONE) return@setOnEditorActionListener false
                field.clearFocus()
                activity.get()?.hideKeyboard()
                onValueChanged(leg, field.text.toString())
                true
            }
            // the title takes its own taps, so a long press on it opens the row's menu too
            for (target in listOf(itemView, title)) target.setOnLongClickListener {
                onLongPress(itemView, title, leg)
                true
            }
        }
    }
}
