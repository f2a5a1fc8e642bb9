/*
 * Shows MAM summary entries in a RecyclerView: each statement row is rendered from three field
 * descriptors through an AccountStatementInfoMapper, and every non-Item entry becomes a loader
 * footer. submitItems diffs the held list against the new one with DiffCallback, swaps in the new
 * contents, dispatches the changes and asks the RecyclerView to scroll to the top if needed. Row
 * identity comes from the item's hashCode in the diff, in item ids and in swipe-layout keys. The
 * swipe state bound in onBindViewHolder is keyed by the same string the click listeners close.
 */
package com.lorrerel.investing.ui.mamsummary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.ListItemsLoaderBinding
import com.lorrerel.binding.OperationBinding
import com.lorrerel.core.symbolinfo.AccountStatementField
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper
import com.lorrerel.core.color.palette.ExtendedSignColorsImpl
import com.lorrerel.investing.ui.accounts.AccountTypeIcons
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper

class SummaryAdapter(
    private val context: Context,
    private val nameData: AccountStatementField,
    private val dateData: AccountStatementField,
    private val valueData: AccountStatementField,
    private val onPress: (MAMSummaryViewModel.ListItem.Item) -> Unit,
    private val onLongPress: (View, MAMSummaryViewModel.ListItem.Item) -> Unit,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built on first use and shared by every row bound afterwards.
     */
    private val helper by lazy {
        AccountStatementInfoMapper(ExtendedSignColorsImpl(context), context)
    }

    private val viewBinderHelper: SwipeLayoutHelper = SwipeLayoutHelper()
        .apply { setOpenOnlyOne(true) }

    /**
     * This is the adapter's own copy of the list, and only submitItems replaces it.
     */
    private val items: MutableList<MAMSummaryViewModel.ListItem> = mutableListOf()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is ItemViewHolder -> {
                // The cast holds because getItemViewType maps only Item entries to the item view
                // type, so an ItemViewHolder never gets a footer position.
                holder.bind(items[position] as MAMSummaryViewModel.ListItem.Item)
                // The key is the hash as a string, the same string closeLayout uses, so items with
                // equal hashes share one swipe state.
                viewBinderHelper.bind(holder.binding.swipeLayout, items[position].hashCode().toString())
            }

            is FooterViewHolder -> Unit
        }
    }

    fun submitItems(view: RecyclerView, newItems: List<MAMSummaryViewModel.ListItem>) {
        // The callback keeps a reference to this.items, so the diff must be computed before the
        // clear below, or the old list would already equal the new one.
        val diffCallback = DiffCallback(this.items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.items.clear()
        this.items.addAll(newItems)
        // Changes are dispatched after the swap, so the item count already matches the new list
        // when notifications run.
        diffResult.dispatchUpdatesTo(this)
        view.scrollToTopIfNeeded(true)
    }

    override fun getItemCount() = items.size

    /**
     * The Int hashCode is widened to a Long, so equal hashes give equal ids.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = OperationBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )

                ItemViewHolder(binding)
                    .apply {
                        // These listeners are attached once, at creation, and read item when
                        // clicked, so they act on whatever bind last stored.
                        binding.container.setOnClickListener {
                            onPress(item)
                            viewBinderHelper.closeLayout(item.hashCode().toString())
                        }
                        // Returning true consumes the long press, so no click follows it.
                        binding.container.setOnLongClickListener {
                            viewBinderHelper.closeLayout(item.hashCode().toString())
                            onLongPress(binding.root, item)
                            true
                        }
                        binding.btnSwipeInfo.setOnClickListener {
                            onPress(item)
                            viewBinderHelper.closeLayout(item.hashCode().toString())
                        }
                    }
            }
            else -> {
                val binding = ListItemsLoaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                FooterViewHolder(binding)
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any entry that is not an Item, whatever its subtype, gets the footer type.
        return when (items[position]) {
            is MAMSummaryViewModel.ListItem.Item -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_FOOTER
        }
    }

    inner class ItemViewHolder(val binding: OperationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * bind must set this before any listener fires, because reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var item: MAMSummaryViewModel.ListItem.Item

        fun bind(item: MAMSummaryViewModel.ListItem.Item) {
            this.item = item
            // If the mapper returns null, the text is set to null and the field is cleared.
            helper.create(nameData, item.accountStatement).let {
                binding.txtOperationType.text = it?.displayText
            }
            helper.create(dateData, item.accountStatement).let {
                binding.txtDate.text = it?.displayText
            }
            helper.create(valueData, item.accountStatement).let {
                binding.txtValue.apply {
                    text = it?.displayText
                    // The colour is set only when a mapped value exists, and it comes from the
                    // sign colours the mapper was built with.
                    it?.let { value -> setTextColor(value.color) }
                }
            }

            // When a type has no icon, the drawable is cleared so a recycled holder does not keep
            // the previous row's logo.
            AccountTypeIcons.instance.iconFor(item.accountStatement.type)?.let(binding.imgLogo::setImageResource)
                ?: binding.imgLogo.setImageDrawable(null)
        }
    }

    inner class FooterViewHolder(private val binding: ListItemsLoaderBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class DiffCallback(
        private val oldList: List<MAMSummaryViewModel.ListItem>,
        private val newList: List<MAMSummaryViewModel.ListItem>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Identity rests only on hashCode, so any two entries with equal hashes are treated as
            // the same row.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            // Footers never have the same contents. For example, an old and a new footer with
            // equal hashes pass areItemsTheSame but fail here, so DiffUtil reports a change.
            return oldItem is MAMSummaryViewModel.ListItem.Item
                    && newItem is MAMSummaryViewModel.ListItem.Item
                    && oldItem.accountStatement.hashCode() == newItem.accountStatement.hashCode()
        }
    }

    companion object {
        /**
         * These constants tie getItemViewType to onCreateViewHolder, where any type other than 0
         * builds a footer.
         */
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_FOOTER = 1
    }
}
