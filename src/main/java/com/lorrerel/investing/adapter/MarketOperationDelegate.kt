/*
 * Renders a ListItem.ItemsObject of nested list items as one outer row containing a vertical
 * RecyclerView driven by MarketOperationAdapter. A full bind builds a new adapter from the item's
 * list and sets a linear layout manager. A payload bind keeps that adapter and only posts a range
 * change on the nested list.
 */
package com.lorrerel.investing.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.MarketOperationListItemsBinding
import com.lorrerel.core.items.ListItem
import com.lorrerel.investing.ui.marketoperation.MarketOperationAdapter
import com.lorrerel.utils.expansion.ViewHolderBinder
import com.lorrerel.utils.extension.postAllRangeChanged

class MarketOperationDelegate : ViewHolderBinder {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            MarketOperationListItemsBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
        return MarketOperationViewHolder(binding)
    }

    /**
     * Holder and item are cast without a check; a wrong type fails with ClassCastException.
     */
    override fun bindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any,
    ) {
        (holder as MarketOperationViewHolder).bindItem(item as ListItem.ItemsObject<ListItem<*>>)
    }

    override fun bindViewHolderWithPayloads(
        holder: RecyclerView.ViewHolder,
        item: Any,
        payloads: List<Any>,
    ) {
        val h = holder as MarketOperationViewHolder
        // Payloads 2 and 1 refresh the nested list in place
        when (payloads[0]) {
            2, 1 -> h.rebindItem(item as ListItem.ItemsObject<ListItem<*>>)
        }
    }

    inner class MarketOperationViewHolder(
        private val binding: MarketOperationListItemsBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindItem(item: ListItem.ItemsObject<ListItem<*>>) {
            binding.recyclerView.apply {
                // itemList is invoked once here, so later changes in what it returns reach the
                // nested list only through a new full bind.
                adapter = MarketOperationAdapter(item.itemList.invoke(), null).apply {
                    setHasStableIds(true)
                    binding.recyclerView.setHasFixedSize(true)
                    binding.recyclerView.itemAnimator = null
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(binding.recyclerView.context.applicationContext, LinearLayoutManager.VERTICAL, false)
                    binding.recyclerView.adapter = this
                }
            }
        }

        /**
         * Depends on bindItem having run for this holder, because the cast on the next line throws
         * if the nested adapter is missing or of another type.
         */
        fun rebindItem(item: ListItem.ItemsObject<ListItem<*>>) {
            binding.recyclerView.adapter as MarketOperationAdapter
            binding.recyclerView.postAllRangeChanged(1)
        }
    }
}
