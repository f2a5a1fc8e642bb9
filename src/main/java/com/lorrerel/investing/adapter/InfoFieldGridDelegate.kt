/*
 * Renders a ListItem.ItemsObject of DataColumn rows as one outer RecyclerView row that holds a
 * nested two-column grid. createViewHolder inflates the outer layout. bindViewHolder routes a full
 * bind to bindItem, which installs a fresh InfoFieldRvAdapter and grid layout manager.
 * bindViewHolderWithPayloads routes to rebindItem, which reuses the adapter already installed.
 * Each grid cell is drawn by InfoFieldItemViewHolder from one DataColumn, and its position decides
 * which side of the cell the text aligns to.
 */
package com.lorrerel.investing.adapter

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.MarketOperationGridBinding
import com.lorrerel.binding.MarketOperationGridElementBinding
import com.lorrerel.core.model.DataColumn
import com.lorrerel.core.items.ListItem
import com.lorrerel.utils.expansion.ViewHolderBinder
import com.lorrerel.utils.extension.postAllRangeChanged
import com.lorrerel.utils.extension.replaceContents

class InfoFieldGridDelegate : ViewHolderBinder {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            MarketOperationGridBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return InfoFieldGridViewHolder(binding)
    }

    /**
     * The casts assume this delegate is only registered for this holder type and for items of this
     * shape; anything else throws ClassCastException.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
    ) {
        (holder as InfoFieldGridViewHolder).bindItem(item as ListItem.ItemsObject<DataColumn>)
    }

    override fun bindViewHolderWithPayloads(
        holder: RecyclerView.ViewHolder,
        item: Any,
        payloads: List<Any>,
    ) {
        val h = holder as InfoFieldGridViewHolder
        // Payloads 2 and 1 refresh the nested list in place
        when(payloads[0]) {
            2,
            1,
            -> h.rebindItem(item as ListItem.ItemsObject<DataColumn>)
        }
    }

    inner class InfoFieldGridViewHolder(
        private val binding: MarketOperationGridBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each full bind replaces the nested adapter and layout manager, so nothing from a
         * previously bound item is reused.
         */
        fun bindItem(item: ListItem.ItemsObject<DataColumn>) {
            binding.recyclerView.apply {
                adapter = InfoFieldRvAdapter().apply {
                    setHasStableIds(true)
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.itemAnimator = null
                    // Two spans in vertical orientation: positions 0 and 1 share the first row,
                    // and 2 and 3 share the second.
                    binding.recyclerView.layoutManager =
                        GridLayoutManager(binding.recyclerView.context.applicationContext, 2, GridLayoutManager.VERTICAL, false)
                    binding.recyclerView.adapter = this
                }
            }
            (binding.recyclerView.adapter as InfoFieldRvAdapter).apply {
                // itemList is a function and is called on every bind, so the grid shows whatever
                // it returns at that moment.
                setItems(item.itemList.invoke().toMutableList())
                notifyDataSetChanged()
            }
        }

        /**
         * Relies on bindItem having already installed an InfoFieldRvAdapter on this holder; it
         * passes in the new columns without rebuilding the adapter, then posts a range change
         * instead of a full data-set refresh.
         */
        fun rebindItem(item: ListItem.ItemsObject<DataColumn>) {
            (binding.recyclerView.adapter as InfoFieldRvAdapter).apply {
                setItems(item.itemList.invoke().toMutableList())
            }
            binding.recyclerView.postAllRangeChanged(1)
        }
    }

    inner class InfoFieldRvAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: MutableList<DataColumn> = mutableListOf<DataColumn>()

        fun setItems(items: List<DataColumn>) {
            this.items.replaceContents(items)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            (holder as InfoFieldItemViewHolder).bindInfoField(items[position])
        }

        /**
         * Payloads are ignored; a partial rebind redraws the whole cell exactly as the full bind
         * does.
         */
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: List<Any?>,
        ) {
            (holder as InfoFieldItemViewHolder).bindInfoField(items[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding =
                MarketOperationGridElementBinding.inflate(
                    inflater,
                    parent,
                    false,
                )
            return InfoFieldItemViewHolder(binding)
        }

        inner class InfoFieldItemViewHolder(
            private val binding: MarketOperationGridElementBinding,
        ) : RecyclerView.ViewHolder(binding.root) {
            fun bindInfoField(item: DataColumn) {
                binding.keyText.text = item.displayText
                binding.keyText.id = item.valueId
                binding.valueText.text = item.plainText
                binding.valueText.id = item.keyId
                binding.valueText.setTextColor(item.color)
                // Even positions align to start, odd positions to end
                val gravity = if (adapterPosition % 2 == 0) Gravity.START else Gravity.END
                binding.keyText.gravity = gravity
                binding.valueText.gravity = gravity
            }
        }
    }
}
