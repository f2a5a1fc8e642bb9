package com.lorrerel.view.main.positionsbalance

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.BalanceTotalBinding
import com.lorrerel.binding.PositionsBalanceBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.utils.KeyListUtils
import com.lorrerel.utils.expansion.ExpansionController
import com.lorrerel.utils.extension.identityHash
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.view.main.positions.GridAdapter

/**
 * A [RecyclerView.Adapter] showing two kinds of rows: a [PositionsBalanceItem]
 * (a card that expands to an inner field grid) or a [PositionsBalanceTotal].
 *
 * A tap on the row root is reported to [onItemClick]. A tap on the row
 * container toggles the inner grid and is reported to [onItemClick]. A long
 * tap on the row container toggles the row on tablets only and is reported to
 * [onItemLongClick].
 *
 * @property onItemLongClick optional callback fired with the row root and its
 *   item when the user long-taps a row.
 * @property onItemClick optional callback fired with the tapped view and its
 *   item when the user taps a row.
 */
class PositionsBalanceAdapter constructor(
    private val onItemLongClick: (Pair<View, PositionsBalanceItem>) -> Unit = { },
    private val onItemClick: (Pair<View, PositionsBalanceItem>) -> Unit = { },
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View-type id for [PositionsBalanceItem] rows.
         */
        const val TYPE_POSITION_BALANCE = 0
    }

    /**
     * Keeps the expansion state of the rows, keyed by the hash of the
     * position id.
     */
    private val selectionTracker: ExpansionController = ExpansionController.FACTORY.create()

    init {
        // Several rows can stay expanded at the same time.
        selectionTracker.setAllowMultiple(true)
    }

    /**
     * Handles a tap that toggles the row; see [dispatchItemClick].
     */
    private fun onItemViewClick(holder: PositionsBalanceViewHolder, view: View) {
        dispatchItemClick(holder, view)
    }

    /**
     * Toggles the row, refreshes its inner grid when it is now expanded and
     * reports the tap to [onItemClick].
     */
    private fun dispatchItemClick(
        holder: PositionsBalanceViewHolder,
        view: View,
    ) {
        // The position is read at tap time, so the item matches the current list even after diffs
        // have moved the row.
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val item = items[holder.adapterPosition] as PositionsBalanceItem
        // Expansion state is keyed by the hashCode of the id, so two ids with equal hashes share
        // one expanded state.
        selectionTracker.toggle(item.positionsBalance.productId.hashCode())
        // The grid is filled only when the row has just opened. A collapsed row keeps its old grid
        // items until bind or the next expansion refreshes them.
        if (selectionTracker.isExpanded(item.positionsBalance.productId.hashCode())) {
            holder
                .innerAdapter
                .setItems(
                    item.cardFields.also { KeyListUtils.companion.arrangeInColumns(it, holder.columnCount) },
                )
        }
        onItemClick(view to item)
    }

    /**
     * Reports a tap on the row root to [onItemClick] without touching the
     * expansion state.
     */
    private fun dispatchClick(
        holder: PositionsBalanceViewHolder,
        view: View,
    ) {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return
        val item = items[holder.adapterPosition] as PositionsBalanceItem
        onItemClick(view to item)
    }

    private fun onRowClick(
        holder: PositionsBalanceViewHolder,
        view: View,
    ) {
        // A container tap toggles the row as well as reporting the tap.
        dispatchItemClick(holder, view)
    }

    /**
     * Long tap on the row container: on tablets the row is toggled as well,
     * then the row root and its item are reported to [onItemLongClick].
     */
    private fun onRowLongClick(
        holder: PositionsBalanceViewHolder,
        view: View,
    ): Boolean {
        if (holder.adapterPosition == RecyclerView.NO_POSITION) return false
        val item = items[holder.adapterPosition] as PositionsBalanceItem
        runOnTablet { onItemViewClick(holder, view) }
        // The row root is reported, not the container that received the long tap.
        onItemLongClick(holder.binding.root to item)
        // Returning true consumes the long press, so the container's click listener does not also
        // fire for the same gesture.
        return true
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = items[position]
        when (item) {
            is PositionsBalanceItem -> {
                (holder as PositionsBalanceViewHolder).bind(item)
                // The expansion state is attached to the row container, not the outer root.
                selectionTracker.attachView(
                    holder.binding.container,
                    item.positionsBalance.productId.hashCode(),
                )
            }

            is PositionsBalanceTotal -> {
                (holder as DetailViewHolder).bind(item)
            }
        }
    }

    // Payloads are ignored and every partial update does a full bind. DiffCallback supplies no
    // payloads anyway.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>,
    ) {
        val item = items[position]
        when (item) {
            is PositionsBalanceItem -> {
                (holder as PositionsBalanceViewHolder).bind(item)
                // The expansion view is attached again on every bind, because a recycled container
                // may have been attached under another row's id.
                selectionTracker.attachView(
                    holder.binding.container,
                    item.positionsBalance.productId.hashCode(),
                )
            }

            is PositionsBalanceTotal -> {
                (holder as DetailViewHolder).bind(item)
            }
        }
    }

    /**
     * Rows shown by the adapter; replaced by [submitList].
     */
    private val items = mutableListOf<StableIdentifiable>()

    /**
     * Replaces the rows, dispatches the DiffUtil result to this adapter and
     * then calls [scrollToTopIfNeeded] on [view].
     *
     * @param view the host `RecyclerView`.
     * @param items the new full list.
     */
    fun submitList(
        view: RecyclerView,
        items: List<StableIdentifiable>,
    ) {
        // The diff must be computed before the list is cleared, because DiffCallback holds this
        // same mutable list as its old snapshot. Clearing first would diff against an empty list.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        // Updates are dispatched only after the new rows are in place, so any rebind they trigger
        // reads the new list.
        diffResult.dispatchUpdatesTo(this)
        // Scrolling runs last, after the adapter already reflects the new rows.
        view.scrollToTopIfNeeded(animated = true)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long = items[position].identityHash().toLong()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        if (viewType == TYPE_POSITION_BALANCE) {
            val binding =
                PositionsBalanceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )

            val holder = PositionsBalanceViewHolder(binding)
            
            // The listeners are set once per holder and resolve the item through the holder when
            // they fire, so they stay correct after the holder is recycled.
            binding.root.setOnClickListener { view ->
                dispatchClick(holder, view)
            }
            binding.container.setOnClickListener { view ->
                onRowClick(holder, view)
            }
            binding.container.setOnLongClickListener { view ->
                onRowLongClick(holder, view)
            }
            holder
        } else {
            val binding =
                BalanceTotalBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
            DetailViewHolder(binding)
        }

    /**
     * Picks the view holder layout based on the bound item's concrete type:
     * [PositionsBalanceItem] -> [TYPE_POSITION_BALANCE] (the expandable card),
     * anything else -> 1.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is PositionsBalanceItem -> {
                TYPE_POSITION_BALANCE
            }

            else -> {
                // This value must stay different from TYPE_POSITION_BALANCE, or total rows would
                // be created with the expandable card layout.
                1
            }
        }

    /**
     * Computes the diff between two list snapshots: items are the same when
     * they have the same class and [StableIdentifiable.stableId]; contents are
     * never reported as the same.
     */
    inner class DiffCallback(
        private val oldItems: List<StableIdentifiable>,
        private val newItems: List<StableIdentifiable>,
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean {
            val old = oldItems[oldItemPosition]
            val new = newItems[newItemPosition]

            // The class check comes first, so an item row and a total row never match even when
            // their stableId values are equal.
            return old.javaClass == new.javaClass && old.stableId() == new.stableId()
        }

        /**
         * Matched rows are never reported unchanged, so every row that survives a submitList is
         * rebound and shows the new values.
         */
        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int,
        ): Boolean = false
    }

    /**
     * [RecyclerView.ViewHolder] for [PositionsBalanceItem] rows. Owns the
     * lazily-built [innerAdapter] (the column grid embedded inside the row).
     *
     * @property binding the row layout.
     */
    inner class PositionsBalanceViewHolder(val binding: PositionsBalanceBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Number of columns the inner grid uses, read from
         * `list_grid_field_column_count`.
         */
        val columnCount: Int = binding.root.context.resources.getInteger(R.integer.list_grid_field_column_count)

        /**
         * Lazily-built [GridLayoutManager] for the inner field grid.
         */
        private val gridLayoutManager: GridLayoutManager by lazy {
            GridLayoutManager(binding.root.context.applicationContext, columnCount)
        }

        /**
         * Inner [GridAdapter] rendering the column fields, configured with
         * `binding.openList` on first access.
         */
        val innerAdapter: GridAdapter by lazy {
            GridAdapter().apply {
                // setHasStableIds has to run before the adapter is attached to openList, because
                // RecyclerView rejects it once the adapter has observers.
                setHasStableIds(true)
                binding.openList.setHasFixedSize(true)
                // With no item animator, replacing the grid's fields redraws them at once without
                // change animations.
                binding.openList.itemAnimator = null
                binding.openList.layoutManager = gridLayoutManager
                binding.openList.adapter = this
            }
        }

        /**
         * Binds an item to the row's three text cells and rebuilds the
         * inner column grid when the row is currently expanded.
         *
         * @param item the bound [PositionsBalanceItem] holding the three text
         *   fields plus the inner card field list.
         */
        fun bind(item: PositionsBalanceItem) {
            binding.field0Text.id = item.field0.valueId
            binding.field0Text.text = item.field0.displayText
            binding.field0Text.setTextColor(item.field0.color)

            binding.field1Text.id = item.field1.valueId
            binding.field1Text.text = item.field1.displayText
            binding.field1Text.setTextColor(item.field1.color)

            binding.field2Text.id = item.field2.valueId
            binding.field2Text.text = item.field2.displayText
            binding.field2Text.setTextColor(item.field2.color)

            // The inner grid is only refreshed while the row is expanded.
            if (selectionTracker.isExpanded(item.positionsBalance.productId.hashCode())) {
                innerAdapter.replaceItems(item.cardFields.also { KeyListUtils.companion.arrangeInColumns(it, columnCount) })
            }
        }
    }

    /**
     * [RecyclerView.ViewHolder] for [PositionsBalanceTotal] rows.
     *
     * @property binding the row layout.
     */
    inner class DetailViewHolder(val binding: BalanceTotalBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Binds the total cell; the cell is cleared when
         * [PositionsBalanceTotal.value] is null.
         *
         * @param item the bound [PositionsBalanceTotal].
         */
        fun bind(item: PositionsBalanceTotal) {
            item.value?.let { value ->
                binding.root.id = value.keyId
                binding.txtTitle.text = String.format(AppResources.getString(R.string.colon_placeholder), value.plainText)
                binding.txtValue.text = value.displayText
                binding.txtValue.setTextColor(value.color)
            } ?: run {
                binding.root.id = View.NO_ID
                binding.txtTitle.text = ""
                binding.txtValue.text = ""
            }
        }
    }
}
