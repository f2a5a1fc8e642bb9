/*
 * Shows position rows and optional total rows in one RecyclerView list. updateItems diffs the
 * current list against a new one, replaces the backing list in place and sends the changes to the
 * adapter. getItemViewType maps each entry to a holder kind, and onCreateViewHolder builds the
 * matching holder. For rows, it also attaches click listeners that look up the clicked entry by
 * the holder's current position. Both holder classes are inner classes, so their bind and listener
 * code reads the adapter's live items and itemCount.
 */
package com.lorrerel.investing.ui.positionsBalance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.binding.InvestingElementPositionsBalanceBinding
import com.lorrerel.binding.PositionsBalanceTotalBinding
import com.lorrerel.utils.extension.bindSymbolImageVisibility
import com.lorrerel.utils.extension.identityHash
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.view.main.positionsbalance.PositionsBalanceItem
import com.lorrerel.view.main.positionsbalance.PositionsBalanceTotal
import com.lorrerel.view.main.positionsbalance.StableIdentifiable

internal class PositionsBalanceAdapter(
    private val onItemLongClick:  (Pair<View, PositionsBalanceItem>) -> Unit = {},
    private val onItemClick: (Pair<View, PositionsBalanceItem>) -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Backing list shared by binding, view holders and click listeners; it can hold rows and
    // totals in any order and is changed only by updateItems.
    private val items = mutableListOf<StableIdentifiable>()

    // The casts depend on getItemViewType: a row gets type 0 and a PositionsBalanceViewHolder;
    // every other entry gets a SectionViewHolder, but only a PositionsBalanceTotal is bound into
    // it.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
         with(items[position]) {
            if (this is PositionsBalanceItem) {
                (holder as PositionsBalanceViewHolder).bind(this)
            } else if (this is PositionsBalanceTotal) {
                (holder as SectionViewHolder).bind(this)
            }
        }
    }

    // Payloads are not read; every partial rebind does the same full bind as the two-argument
    // overload.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        with(items[position]) {
            if (this is PositionsBalanceItem) {
                (holder as PositionsBalanceViewHolder).bind(this)
            } else if (this is PositionsBalanceTotal) {
                (holder as SectionViewHolder).bind(this)
            }
        }
    }

    fun updateItems(view: RecyclerView,newItems: List<StableIdentifiable>) {
        // The callback is given the live items list, not a copy, so the diff must be computed
        // here, before clear and addAll change that list.
        val diffResult = DiffUtil.calculateDiff(PositionsDiffCallback(items, newItems))
        items.clear()
        items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
        view.scrollToTopIfNeeded(true)
    }

    override fun getItemCount(): Int = items.size

    // Each entry supplies its own id through StableIdentifiable.stableId().
    override fun getItemId(position: Int): Long = items[position].stableId()


    // Type 0 builds a position row with its listeners; any other type builds a total row without
    // listeners.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = InvestingElementPositionsBalanceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            PositionsBalanceViewHolder(binding).apply {
                binding.root.setOnClickListener {
                    // The position is NO_POSITION (-1) while the holder is being removed or awaits
                    // layout, and indexing items with it would fail.
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick.invoke(it to items[adapterPosition] as PositionsBalanceItem)
                }
                binding.rootLayout.setOnClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    onItemClick.invoke(binding.rootLayout to items[adapterPosition] as PositionsBalanceItem)
                }
                // Returning true consumes the long press, so no click follows it; unlike the click
                // on rootLayout, the callback receives binding.root.
                binding.rootLayout.setOnLongClickListener {
                    if (adapterPosition == RecyclerView.NO_POSITION) return@setOnLongClickListener false
                    onItemLongClick.invoke(binding.root to items[adapterPosition] as PositionsBalanceItem)
                    true
                }
            }
        } else {
            val binding = PositionsBalanceTotalBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SectionViewHolder(binding)
        }
    }

    // Rows are type 0; totals and any other entry type share type 1.
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PositionsBalanceItem -> 0
        else -> 1
    }

    inner class PositionsDiffCallback(
        private val oldList: List<StableIdentifiable>,
        private val newList: List<StableIdentifiable>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Both the class and the id must match, so a row and a total that share a stableId are
            // never treated as the same entry.
            return oldItem::class.java == newItem::class.java && oldItem.stableId() == newItem.stableId()
        }

        /**
         * Every matched pair counts as changed, so each surviving entry is rebound on every
         * updateItems call.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false

    }

    inner class PositionsBalanceViewHolder(val binding: InvestingElementPositionsBalanceBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Each bind also gives the three text views the ids carried by their fields. Divider
         * example: with five entries and a total last, the row at position 3 (5 - 2) hides its
         * divider.
         */
        fun bind(item: PositionsBalanceItem) {
            binding.include.imgLogo.bindSymbolImageVisibility(item.symbol)
            binding.include.txtItem0.id = item.field0.valueId
            binding.include.txtItem0.text = item.field0.displayText
            binding.include.txtItem0.setTextColor(item.field0.color)
            binding.include.txtItem1.id = item.field1.valueId
            binding.include.txtItem1.text = item.field1.displayText
            binding.include.txtItem1.setTextColor(item.field1.color)
            binding.include.txtItem2.id = item.field2.valueId
            binding.include.txtItem2.text = item.field2.displayText
            binding.include.txtItem2.setTextColor(item.field2.color)
            binding.include.txtSymbolDescription.text = item.symbol.displayNameOrDescription
            // the row right above a trailing total row has no divider
            binding.include.bottomDivider.visibility =
                if (itemCount - 2 == adapterPosition && items.last() is PositionsBalanceTotal) View.GONE else View.VISIBLE
        }
    }

    inner class SectionViewHolder(private val binding: PositionsBalanceTotalBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PositionsBalanceTotal) {
            // A null value clears the title and value, so a recycled holder shows no previous
            // total.
            item.value?.run {
                binding.rootLayout.id = keyId
                // The title is the total's plainText placed into the colon_placeholder string.
                binding.title.text = AppResources.getString(R.string.colon_placeholder).format(plainText)
                binding.value.text = displayText
                binding.value.setTextColor(color)
            } ?: run {
                binding.title.text = ""
                binding.value.text = ""
            }
        }
    }

    companion object;

}
