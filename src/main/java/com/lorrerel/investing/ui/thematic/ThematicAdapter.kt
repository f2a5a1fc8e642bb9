/*
 * Shows a list of instruments as rows with name, description, last price, a one-day chart and a
 * logo, and forwards taps and long presses to the callbacks given at construction. New lists
 * arrive through updateItems, which diffs them against the held list with InstrumentDiffCallback
 * and dispatches the changes. A change payload of true takes the partial path that rewrites only
 * the last-price text, while any other bind redraws the whole row. Each holder keeps the
 * instrument it last showed, and the click listeners read it when fired, so they are attached once
 * per holder rather than on each bind.
 */
package com.lorrerel.investing.ui.thematic

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.InstrumentThematicElementBinding
import com.lorrerel.core.settings.AppSettings
import com.lorrerel.core.symbolinfo.InfoMaker
import com.lorrerel.core.symbolinfo.InstrumentSortColumn
import com.lorrerel.investing.ui.chart.ChartPeriod
import com.lorrerel.profinanceapi.model2.BaseInstrument
import com.lorrerel.profinanceapi.model2.Quote
import com.lorrerel.profinanceapi.model2.TrackedQuote as ThematicInfo
import com.lorrerel.utils.extension.bindSymbolImageVisibility

class ThematicAdapter(
    private val instrumentInfoFactory: InfoMaker,
    private val context: Context,
    private val onPress: (BaseInstrument) -> Unit,
    private val onLongPress: (View, BaseInstrument) -> Unit
) : RecyclerView.Adapter<ThematicAdapter.InstrumentViewHolder>() {

    /**
     * Backing list owned by the adapter and replaced only in updateItems, so the positions
     * reported to RecyclerView always index into it.
     */
    private val items = mutableListOf<BaseInstrument>()

    /**
     * DiffUtil.calculateDiff runs synchronously on the calling thread against the old contents.
     * The list is swapped before dispatchUpdatesTo so that binds triggered by the dispatch read
     * the new items.
     */
    fun updateItems(recyclerView: RecyclerView, newItems: List<BaseInstrument>) {
        val diffCallback = InstrumentDiffCallback(items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InstrumentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = InstrumentThematicElementBinding.inflate(inflater, parent, false)
        // The listeners read holder.item at the moment they fire, so a recycled holder reports
        // whichever instrument bindItem stored last.
        return InstrumentViewHolder(binding).also { holder ->
            holder.binding.contentLayout.setOnClickListener { onPress(holder.item as BaseInstrument) }
            holder.binding.contentLayout.setOnLongClickListener {
                onLongPress(it, holder.item)
                // Returning true marks the long press as consumed, so no click follows it.
                true
            }
            // The chart forwards to the same callbacks as the row, and its long press passes
            // contentLayout as the anchor view, so both areas report the same view.
            holder.binding.chart.setOnClickListener { onPress(holder.item as BaseInstrument) }
            holder.binding.chart.setOnLongClickListener {
                onLongPress(holder.binding.contentLayout, holder.item)
                true
            }
        }
    }

    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int) {
        val item = items[position]
        bindItem(holder, item)
    }

    /**
     * Only the first payload is inspected. A true payload from getChangePayload updates just the
     * price, any other non-empty payload leaves the row as it is, and an empty list falls back to
     * a full bind.
     */
    override fun onBindViewHolder(holder: InstrumentViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            val data = payloads[0]
            if (data == true) {
                bindLastPrice(holder, items[position])
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * The id comes from the instrument's hashCode, widened to Long.
     */
    override fun getItemId(position: Int): Long = items[position].hashCode().toLong()

    override fun getItemCount(): Int = items.size

    private fun bindItem(holder: InstrumentViewHolder, item: BaseInstrument) {
        with(holder) {
            // Stored first so the listeners set in onCreateViewHolder act on this instrument.
            this.item = item

            binding.run {
                // The item is cast to Quote here, so every item in the list must be a Quote or the
                // bind throws ClassCastException.
                val nameInfo = instrumentInfoFactory.buildInstrumentInfo(
                    InstrumentSortColumn.FULL_SYMBOL_NAME, item as Quote
                )
                txtSymbolName.text = nameInfo.valueString
                txtSymbolName.id = nameInfo.valueId
                contentLayout.contentDescription = nameInfo.valueString

                val descriptionInfo = instrumentInfoFactory.buildInstrumentInfo(
                    InstrumentSortColumn.DESCRIPTION, item
                )

                txtSymbolDescription.run {
                    // An empty description hides the view with GONE, so it takes no space in the
                    // row.
                    visibility = if (descriptionInfo.valueString.isNotEmpty()) View.VISIBLE else View.GONE
                    text = descriptionInfo.valueString
                    id = descriptionInfo.valueId
                }

                val lastInfo = instrumentInfoFactory.buildInstrumentInfo(InstrumentSortColumn.LAST, item)
                txtValue.text = lastInfo.valueString
                txtValue.setTextColor(lastInfo.color)
                txtValue.id = lastInfo.valueId


                //apply chart
                chart.setSymbolID(item.symbol?.symbolId)
                // The account is read from global settings on every full bind, not once per
                // holder.
                chart.account = AppSettings.FeatureFlags.accountSettings.currentAccount
                chart.setInterval(
                    ChartPeriod.ONE_DAY,
                    listOf(item.symbol?.symbolId)
                )

                imgLogo.bindSymbolImageVisibility(item.symbol)
            }
        }
    }

    /**
     * Partial bind for price-only changes: it rebuilds only the LAST column, the same way bindItem
     * does.
     */
    private fun bindLastPrice(holder: InstrumentViewHolder, item: BaseInstrument) {
        with(holder) {
            this.item = item

            binding.run {
                val lastInfo = instrumentInfoFactory.buildInstrumentInfo(InstrumentSortColumn.LAST, item as Quote)
                txtValue.text = lastInfo.valueString
                txtValue.setTextColor(lastInfo.color)
                txtValue.id = lastInfo.valueId
            }
        }
    }

    class InstrumentViewHolder(val binding: InstrumentThematicElementBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: BaseInstrument
    }

    inner class InstrumentDiffCallback(
        private val oldList: List<BaseInstrument>,
        private val newList: List<BaseInstrument>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        /**
         * Rows are matched by ownerKey, so an instrument keeps its row across updates as long as
         * that key stays the same.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].ownerKey == oldList[oldItemPosition].ownerKey
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return newList[newItemPosition].ask != oldList[oldItemPosition].ask
        }

        /**
         * DiffUtil calls this only for matched pairs whose contents are reported as different. The
         * new item must be a ThematicInfo, and the Boolean from hasValueChanged becomes the
         * payload that onBindViewHolder checks.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            return (newList[newItemPosition] as ThematicInfo).hasValueChanged()
        }
    }
}
