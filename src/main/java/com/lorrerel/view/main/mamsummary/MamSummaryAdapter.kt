/*
 * Shows MAM summary list items in a RecyclerView: statement rows have an expandable nested grid,
 * and any other list item gets a loader row. submitItems diffs the new list against the stored
 * one, replaces the backing list, then dispatches the updates. Rows are identified by their
 * hashCode in the diff, in the item ids and in the expansion tracker. Tapping a row toggles its
 * expansion key, calls onPress and refills its nested grid. The grid's fields come from statement
 * names in a pipe-separated string resource.
 */
package com.lorrerel.view.main.mamsummary

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.ListItemsLoaderBinding
import com.lorrerel.binding.MamOperationBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.symbolinfo.AccountStatementField
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper
import com.lorrerel.core.colors.GeneralColorProvider
import com.lorrerel.investing.ui.mamsummary.MAMSummaryViewModel
import com.lorrerel.utils.KeyListUtils
import com.lorrerel.utils.expansion.ExpansionController
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.view.main.positions.GridAdapter

class MamSummaryAdapter constructor(
    private val context: Context,
    private val onPress: (MAMSummaryViewModel.ListItem.Item) -> Unit,
    private val nameData: AccountStatementField,
    private val dateData: AccountStatementField,
    private val valueData: AccountStatementField
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on first use; it turns one field of a statement into display text and a color.
     */
    private val dataSource by lazy { AccountStatementInfoMapper(GeneralColorProvider(context), context) }
    /**
     * Keyed by item hashCode, with several rows allowed to be expanded at once; only this adapter
     * can replace it.
     */
    var selectionTracker = ExpansionController.FACTORY.create().apply {
        isAllowMultiple = true
    }
        private set
    private val columnCount by lazy { context.resources.getInteger(R.integer.list_grid_field_column_count) }

    /**
     * Names that fromName cannot resolve return null and are dropped, so the nested grid shows the
     * recognised fields in resource order.
     */
    private val statements by lazy {
        AppResources.StringResources.getString(R.string.default_mam_statement_full_info).split('|')
            .mapNotNull { AccountStatementField.Companion.fromName(it) }
    }

    private val items = mutableListOf<MAMSummaryViewModel.ListItem>()

    fun submitItems(view: RecyclerView, newItems: List<MAMSummaryViewModel.ListItem>) {
        // calculateDiff runs synchronously and reads the current items list, so it has to finish
        // before that list is cleared below.
        val diff = DiffUtil.calculateDiff(DiffCallback(items, newItems))

        items.clear()
        items.addAll(newItems)

        diff.dispatchUpdatesTo(this)
        view.scrollToTopIfNeeded(true)
    }

    fun selectItem(item: MAMSummaryViewModel.ListItem?) {
        // A null item toggles key 0.
        selectionTracker.toggle(item?.hashCode() ?: 0)
    }

    override fun getItemCount() = items.size

    /**
     * Ids come from hashCode, so two items with equal hashes share an id.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Type 0 is a statement row; every other type gets the loader layout.
        return if (viewType == 0) {
            val binding = MamOperationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ItemViewHolder(binding).apply {
                // The listener is set once per holder and reads the holder's current item when
                // clicked, so it follows rebinding. The toggle comes before bindNestedItems so the
                // grid sees the new expanded state.
                this.binding.root.setOnClickListener {
                    selectionTracker.toggle(item.hashCode())
                    onPress.invoke(item)
                    bindNestedItems()
                }
            }
        } else {
            val binding = ListItemsLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            PlaceholderViewHolder(binding)
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ItemViewHolder) {
            holder.bind(items[position] as MAMSummaryViewModel.ListItem.Item)
            // Ties a recycled view to this item's expansion key.
            selectionTracker.attachView(holder.binding.root, items[position].hashCode())
        }
    }

    override fun getItemViewType(position: Int) = if (items[position] is MAMSummaryViewModel.ListItem.Item) {
        0
    } else {
        1
    }

    inner class PlaceholderViewHolder(private val binding: ListItemsLoaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: MamOperationBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: MAMSummaryViewModel.ListItem.Item

        /**
         * The nested list is set up only when an expanded row first needs it, using a fixed size,
         * no animations and columnCount columns.
         */
        val nestedAdapter by lazy {
            GridAdapter().apply {
                setHasStableIds(true)

                binding.openList.setHasFixedSize(true)
                binding.openList.itemAnimator = null
                binding.openList.layoutManager = GridLayoutManager(context.applicationContext, columnCount)
                binding.openList.adapter = this
            }
        }

        fun bind(item: MAMSummaryViewModel.ListItem.Item) {
            this.item = item
            // When create returns null, the field keeps whatever text the recycled view already
            // had.
            dataSource.create(nameData, item.accountStatement)?.also {
                binding.txtOperationType.text = it.displayText
            }
            dataSource.create(dateData, item.accountStatement)?.also {
                binding.txtDate.text = it.displayText
            }
            dataSource.create(valueData, item.accountStatement)?.also {
                binding.txtValue.text = it.displayText
                binding.txtValue.setTextColor(it.color)
            }

            bindNestedItems()
        }

        // Fills the nested grid with the statement's fields while the row is expanded
        fun bindNestedItems() {
            // For collapsed rows the nested adapter is not refilled.
            if (selectionTracker.isExpanded(item.hashCode())) {
                val items = statements.mapNotNull {
                     dataSource.create(it, item.accountStatement)
                }.toMutableList().also {
                    // Pads the list until its size is a multiple of columnCount; for example, 7
                    // fields with 3 columns become 9 entries.
                    KeyListUtils.companion.padToMultiple(it, columnCount)
                }

                nestedAdapter.replaceItems(items)
            }
        }
    }

    inner class DiffCallback(private val oldItems: List<MAMSummaryViewModel.ListItem>, private val newItems: List<MAMSummaryViewModel.ListItem>) : DiffUtil.Callback() {

        override fun getOldListSize() = oldItems.size

        override fun getNewListSize() = newItems.size

        /**
         * Identity is decided by hashCode alone.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldItems[oldItemPosition].hashCode() == newItems[newItemPosition].hashCode()

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]

            // Loader rows never match, so they are always rebound. Statement rows match when their
            // statements have equal hashCodes.
            return oldItem is MAMSummaryViewModel.ListItem.Item && newItem is MAMSummaryViewModel.ListItem.Item && oldItem.accountStatement.hashCode() == newItem.accountStatement.hashCode()
        }
    }
}
