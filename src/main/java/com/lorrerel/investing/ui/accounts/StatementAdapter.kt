/*
 * Shows account statement rows in a RecyclerView, with a plain placeholder row for every entry
 * that is not an Item. updateItems diffs the held list against the new one, swaps the contents,
 * dispatches the changes and asks the view to scroll to top. Each operation row registers its
 * swipe layout with one shared helper, keyed by the statement's hash string. The mapper supplies
 * each row's name, date, value text and value color.
 */
package com.lorrerel.investing.ui.accounts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.lorrerel.binding.ListItemsLoaderBinding
import com.lorrerel.binding.OperationBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper
import com.lorrerel.utils.BitmapIcons
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.utils.extension.setTestDescription
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper
import com.lorrerel.view.main.statement.StatementViewModel.StatementListItem as IStatementItem

class StatementAdapter(
    private val infoMaker: AccountStatementInfoMapper,
    private val onPress: (IStatementItem.Item) -> Unit,
    private val onLongPress: (IStatementItem.Item, view: View) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by all holders and set to keep at most one row open; bind and the long press both use
     * accountStatement.hashCode().toString() as the key, so the two must stay in step.
     */
    private val swipeHelper = SwipeLayoutHelper().apply { setOpenOnlyOne(true) }
    private val items: MutableList<IStatementItem> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            // Listeners are attached once per holder and read holder.item when clicked, so they
            // always act on the item most recently bound to that recycled holder.
            val holder = ItemViewHolder(OperationBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            holder.apply {
                binding.apply {
                    btnSwipeInfo.setOnClickListener { onPress(holder.item) }
                    container.setOnClickListener { onPress(holder.item) }
                    container.setOnLongClickListener {
                        // Closes this row's swipe layout before the long-press callback runs with
                        // the root view.
                        swipeHelper.closeLayout(holder.item.accountStatement.hashCode().toString())
                        onLongPress(holder.item, root); true
                    }
                }
            }
        } else {
            HeaderViewHolder(ListItemsLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header holders show fixed loader content, so only Item rows are bound.
        if (holder is ItemViewHolder) {
            holder.bind(items[position] as IStatementItem.Item)
        }
    }

    /**
     * Type 0 is an Item row and 1 is anything else; onCreateViewHolder checks for exactly 0, so
     * the two methods must change together.
     */
    override fun getItemViewType(position: Int): Int = if (items[position] is IStatementItem.Item) { 0 } else { 1 }

    override fun getItemCount(): Int = items.size

    fun updateItems(view: RecyclerView, items: List<IStatementItem>) {
        // The callback holds a reference to this.items, so the diff must finish before the list is
        // cleared; computed after clear, the old and new lists would be the same data.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
        this.items.clear()
        this.items.addAll(items)
        // Dispatched after the swap so the adapter already reports the new size when the
        // RecyclerView applies the changes.
        diffResult.dispatchUpdatesTo(this)
        view.scrollToTopIfNeeded(false)
    }

    inner class DiffCallback(
        private val oldItems: List<IStatementItem>,
        private val newItems: List<IStatementItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldItems.size

        override fun getNewListSize(): Int = newItems.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Identity is the whole item's hash, so a changed row whose hash changes is treated as
            // a removal plus an insertion rather than an update.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldItems[oldItemPosition]
            val newItem = newItems[newItemPosition]
            // Non-Item rows never report equal contents, so a header kept across updates is still
            // reported as changed every time.
            return oldItem is IStatementItem.Item && newItem is IStatementItem.Item && oldItem.accountStatement.hashCode() == newItem.accountStatement.hashCode()
        }
    }

    inner class HeaderViewHolder(private val binding: ListItemsLoaderBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ItemViewHolder(val binding: OperationBinding) : RecyclerView.ViewHolder(binding.root) {
        lateinit var item: IStatementItem.Item

        fun bind(item: IStatementItem.Item) {
            this.item = item

            swipeHelper.bind(binding.swipeLayout, item.accountStatement.hashCode().toString())

            // A null mapper result gives an empty name, which also becomes the text of the
            // generated fallback logo.
            val operationName = infoMaker.create(item.name, item.accountStatement)?.displayText.orEmpty()
            binding.txtOperationType.text = operationName

            // The icon for the account type is used when there is one; otherwise a logo is drawn
            // from the operation name at the list logo size, white on the default icon color.
            binding.imgLogo.load(
                AccountTypeIcons.instance.iconFor(item.accountStatement.type) ?: BitmapIcons.createLogoIcon(
                    operationName,
                    binding.root.context.resources.getDimension(R.dimen.investing_list_logo_size).toInt(),
                    binding.root.context.getColor(R.color.white),
                    binding.root.context.getColor(R.color.fragment_operations_default_icon),
                    { text: String ->
                        binding.imgLogo.setTestDescription { text }
                    }
                )
            )
            binding.txtDate.text = infoMaker.create(item.date, item.accountStatement)?.displayText.orEmpty()

            // The value text and color come from the mapper; without info the text is cleared.
            infoMaker.create(item.value, item.accountStatement)?.let {
                binding.txtValue.apply {
                    text = it.displayText
                    setTextColor(it.color)
                }
            } ?: run { binding.txtValue.text = "" }
        }
    }

    companion object
}
