/*
 * Shows account statement entries in a RecyclerView, with a loader row for any entry that is not
 * an Item. setItems diffs the new list against the stored one and then replaces it. Each Item row
 * fills four header texts from the mapper. When a row is expanded, it also fills a nested grid
 * with the fields parsed from a string resource. Expansion is tracked by the shared selection
 * controller, keyed by the item's hashCode. A tap toggles that key, calls onPress, then refreshes
 * the row's grid.
 */
package com.lorrerel.view.main.statement

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.ListItemsLoaderBinding
import com.lorrerel.binding.StatementOperationElementBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.symbolinfo.AccountStatementField
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper
import com.lorrerel.utils.KeyListUtils
import com.lorrerel.utils.expansion.ExpansionController
import com.lorrerel.utils.extension.scrollToTopIfNeeded
import com.lorrerel.view.main.positions.GridAdapter

class StatementAdapter constructor(
    private val context: Context,
    private val infoMaker: AccountStatementInfoMapper,
    private val onPress: (StatementViewModel.StatementListItem.Item) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read from resources on first use, so the context must have its resources ready by the first
     * bind or refresh.
     */
    private val columnCount by lazy {
        context.resources.getInteger(R.integer.list_grid_field_column_count)
    }

    /**
     * Field list for the expanded grid, taken from the '|'-separated resource in order; names that
     * fromName does not recognise are dropped rather than failing.
     */
    private val statements: List<AccountStatementField> =
        AppResources.StringResources.getString(R.string.default_statement_full_info)
            .split('|')
            .mapNotNull { AccountStatementField.Companion.fromName(it) }

    private val items = mutableListOf<StatementViewModel.StatementListItem>()
    /**
     * Shared by all rows; keys are item hashCodes, so two items with equal hashCodes expand and
     * collapse together.
     */
    val selection = ExpansionController.FACTORY.create()

    private fun resolveColumnCount(): Int = columnCount

    init {
        // Lets several rows stay expanded at once instead of one closing another.
        selection.isAllowMultiple = true
    }

    inner class DefaultViewHolder(
        @Suppress("unused") private val binding: ListItemsLoaderBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class StatementViewHolder(val binding: StatementOperationElementBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in bind; the click listener from onCreateViewHolder reads it, which relies on
         * RecyclerView binding a holder before it is shown and tapped.
         */
        lateinit var item: StatementViewModel.StatementListItem.Item

        fun setupRecycler() {
            // A fresh GridAdapter is installed on every bind, so a recycled holder never keeps the
            // previous item's grid rows.
            val adapter = GridAdapter()
            adapter.setHasStableIds(true)
            with(binding.openList) {
                setHasFixedSize(true)
                itemAnimator = null
                layoutManager =
                    GridLayoutManager(this@StatementAdapter.context.applicationContext, resolveColumnCount())
                this.adapter = adapter
            }
        }

        // The detail grid is only filled while the item is expanded.
        fun refreshGrid() {
            // When the row is collapsed, nothing is done and the grid adapter keeps whatever it
            // already has.
            if (selection.isExpanded(item.hashCode())) {
                val fields = statements
                    .mapNotNull { infoMaker.create(it, item.accountStatement) }

                val list = fields.toMutableList()
                // The list is passed with the column count to padToMultiple before it reaches the
                // grid adapter.
                KeyListUtils.companion.padToMultiple(list, resolveColumnCount())
                (binding.openList.adapter as GridAdapter).replaceItems(list)
            }
        }

        fun bind(item: StatementViewModel.StatementListItem.Item) {
            this.item = item

            setupRecycler()
            // Links the row view to this item's expansion key; the same hashCode is used by the
            // toggle on tap and by refreshGrid.
            selection.attachView(binding.root, item.hashCode())

            infoMaker.create(item.name, item.accountStatement)?.let {
                binding.txtOperationType.text = it.displayText
            } ?: run {
                // Each header field is cleared when the mapper returns null, so a reused holder
                // does not keep the last item's text.
                binding.txtOperationType.text = ""
            }

            infoMaker.create(item.instrumentName, item.accountStatement)?.let {
                binding.txtInstrumentName.text = it.displayText
                binding.txtInstrumentName.setTextColor(it.color)
            } ?: run {
                binding.txtInstrumentName.text = ""
            }

            infoMaker.create(item.date, item.accountStatement)?.let {
                binding.txtDate.text = it.displayText
            } ?: run {
                binding.txtDate.text = ""
            }

            infoMaker.create(item.value, item.accountStatement)?.let {
                binding.txtValue.text = it.displayText
                binding.txtValue.setTextColor(it.color)
            } ?: run {
                binding.txtValue.text = ""
            }

            // Runs after setupRecycler, so the grid adapter cast inside refreshGrid finds a
            // GridAdapter.
            refreshGrid()
        }
    }

    fun setItems(view: RecyclerView, items: List<StatementViewModel.StatementListItem>) {
        // The callback holds a reference to this.items itself, so the diff must be calculated
        // before the list is cleared below.
        val diffCallback = StatementDiffCallback(this.items, items)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        this.items.clear()
        this.items.addAll(items)
        // Dispatching after the swap means the bind calls it triggers read the new entries.
        diffResult.dispatchUpdatesTo(this)

        view.scrollToTopIfNeeded(false)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StatementViewHolder) {
            // The cast holds because a StatementViewHolder is only created for view type 0, which
            // getItemViewType returns only for Item.
            val statementItem = items[position] as StatementViewModel.StatementListItem.Item
            holder.bind(statementItem)
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored; every partial update performs a full bind.
        if (holder is StatementViewHolder) {
            val statementItem = items[position] as StatementViewModel.StatementListItem.Item
            holder.bind(statementItem)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = items[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            StatementOperationElementBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let { binding ->
                StatementViewHolder(binding).also { holder ->
                    holder.binding.root.setOnClickListener {
                        // Toggle runs before refreshGrid, so a row that has just been expanded
                        // gets its grid filled right away.
                        selection.toggle(holder.item.hashCode())
                        onPress(holder.item)
                        holder.refreshGrid()
                    }
                }
            }
        } else {
            ListItemsLoaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                .let(::DefaultViewHolder)
        }

    override fun getItemViewType(position: Int): Int =
        if (items[position] is StatementViewModel.StatementListItem.Item) 0 else 2

    inner class StatementDiffCallback(
        private val oldList: List<StatementViewModel.StatementListItem>,
        private val newList: List<StatementViewModel.StatementListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Content equality uses the id alone, the same test as areItemsTheSame.
            return oldItem.id == newItem.id
        }
    }

    companion object {}
}
