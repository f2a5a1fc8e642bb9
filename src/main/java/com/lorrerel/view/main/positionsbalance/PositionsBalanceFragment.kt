/*
 * Shows a table of position balances whose rows, header columns, selection and total line all come
 * from LiveData on the view model. onViewCreated builds and attaches the adapter first, then
 * registers the observers, and only then sends the default field strings to the view model through
 * updateFields. The view model's subscription follows the resume and pause cycle: subscribe in
 * onResume, dispose in onPause. On tablets the first row is clicked automatically when the list
 * first gets items, and a selection then opens that symbol's chart.
 */
package com.lorrerel.view.main.positionsbalance

import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.symbolinfo.PositionBalanceField
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.binding.TotalTableBinding
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.highlightSubstring
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.setTestDescription
import com.lorrerel.utils.extension.styleSubstring
import com.lorrerel.utils.extension.toHexColor
import com.lorrerel.utils.extension.wrapState
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.explore.addExploreWarning
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.main.MainActivity

class PositionsBalanceFragment : BaseFragment2(R.layout.active_trading_fragment_positions_balance) {

    /**
     * The flag is stored in the arguments Bundle, and onViewCreated reads it back with false as
     * the default.
     */
    companion object Factory {
        private const val BUNDLE_KEY_SHOW_TITLE = "BUNDLE_KEY_SHOW_TITLE"

        fun newInstance(showTitle: Boolean) = PositionsBalanceFragment().apply {
            arguments = bundleOf(BUNDLE_KEY_SHOW_TITLE to showTitle)
        }
    }

    private val binding by autoClearedValue(TotalTableBinding::bind)
    /**
     * Resolved from scope on first access rather than at construction; onViewCreated is the first
     * place that touches it.
     */
    private val viewModel by lazy { scope.get<PositionsBalanceViewModel>() }
    /**
     * Null until onViewCreated runs, which is why the items observer calls it with safe calls.
     */
    private var adapter: PositionsBalanceAdapter? = null

    fun setTitleText() {
        binding.titleView.text = StringResources.getString(R.string.positions_balance_title)
    }

    override fun onPause() {
        super.onPause()
        // Paired with subscribe in onResume, so the view model is only subscribed while the
        // fragment is resumed.
        viewModel.dispose()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribe()
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the observers because the adapter's also block attaches the layout
        // manager and adapter, and the items observer reads adapter.itemCount.
        adapter = createAdapter()
        binding.tableHeader.withShowSort = false
        binding.tableHeader.setTextSize(
            requireContext().resources.getDimensionPixelSize(R.dimen.list_table_header_text_size).toFloat())

        // When there are no arguments, or the key is absent, the toolbar and title stay hidden.
        setTitleVisible(arguments?.getBoolean(BUNDLE_KEY_SHOW_TITLE, false) ?: false)

        addExploreWarning(binding.exploreNow)
    
        viewModel.items.observe(viewLifecycleOwner) {
            // Select the first row once the list receives its first items
            val shouldForceClick = adapter?.itemCount == 0 && it.isNotEmpty() && isTablet()
            adapter?.submitList(binding.list, it)
    
            if(shouldForceClick) {
                // Only when the list is laid out with no layout pending is the view holder at
                // position 0 reliably available now; otherwise the click waits for the next layout
                // pass.
                if(ViewCompat.isLaidOut(binding.list) && !binding.list.isLayoutRequested) {
                    binding.list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<LinearLayout>(R.id.container)?.performClick()
                } else {
                    binding.list.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                            // Removes itself first so the forced click happens on one layout
                            // change only.
                            view.removeOnLayoutChangeListener(this)
                            binding.list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<LinearLayout>(R.id.container)?.performClick()
                        }
                    })
                }
            }
            
            // Placeholder and list are shown in turn, never both at once.
            binding.placeholder.visibility = if (it.isEmpty()) VISIBLE else GONE
            binding.list.visibility = if (it.isEmpty()) GONE else VISIBLE
        }
    
        viewModel.cardFieldsLive.observe(viewLifecycleOwner) {
            updateHeaders(it)
        }
    
        viewModel.selected.observe(viewLifecycleOwner) { item ->
            runOnTablet {
                // A null selection, or one without positionsBalance, opens nothing.
                item?.positionsBalance?.let {
                    (requireActivity() as MainActivity).getRouter().openChart(it.symbolInfo.symbolId)
                }
            }
        }
    
        viewModel.total.observe(viewLifecycleOwner) {
            if (it != null) {
                binding.containerTotal.visibility = VISIBLE
                
                // For plainText "Total" and displayText "12.50" the view shows "Total: 12.50",
                // with "12.50" bolded and coloured.
                val wholeText = "${it.plainText}: ${it.displayText}"
                binding.txtTotal.text = wholeText
                binding.txtTotal.styleSubstring(it.displayText, Typeface.BOLD)
                binding.txtTotal.highlightSubstring(it.displayText, it.color)
                
                // Exposes the total's colour as a hex string for test tooling.
                binding.txtTotal.setTestDescription {
                    it.color.toHexColor()
                }
            } else {
                binding.containerTotal.visibility = GONE
            }
        }
    
        // Called after every observer is registered, so the values produced from these defaults
        // reach the views set up above.
        viewModel.updateFields(
            itemFields = StringResources.getString(R.string.default_positions_balance_item_fields),
            cardFields = StringResources.getString(R.string.default_positions_balance_card_fields),
            total = StringResources.getString(R.string.default_positions_balance_total_field),
        )
    }

    /**
     * Builds at most three columns from the first three fields. The first column takes half the
     * width and is start-aligned, and the other two take a quarter each and are end-aligned.
     * Missing fields are skipped through getOrNull and appendIfNotNull, and fields past the third
     * are ignored. Each header is tagged with its field.
     */
    private fun updateHeaders(fields: List<PositionBalanceField>) {
        binding.tableHeader.setItems(
            arrayListOf<TableHeaderConfig>().apply {
                appendIfNotNull(fields.getOrNull(0)?.let {
                    TableHeaderConfig.Companion.create { header ->
                        header.text(StringResources.getString(it.strResId))
                        header.textColor(it.keyResId)
                        header.gravity(Gravity.START)
                        header.weight(0.5f)
                        header.tag(it)
                    }
                })
                appendIfNotNull(fields.getOrNull(1)?.let {
                    TableHeaderConfig.Companion.create { header ->
                        header.text(StringResources.getString(it.strResId))
                        header.textColor(it.keyResId)
                        header.gravity(Gravity.END)
                        header.weight(0.25f)
                        header.tag(it)
                    }
                })
                appendIfNotNull(fields.getOrNull(2)?.let {
                    TableHeaderConfig.Companion.create { header ->
                        header.text(StringResources.getString(it.strResId))
                        header.textColor(it.keyResId)
                        header.gravity(Gravity.END)
                        header.weight(0.25f)
                        header.tag(it)
                    }
                })
            },
            null
        )
    }

    private fun setTitleVisible(isVisible: Boolean) {
        binding.toolbar.visibility = if (isVisible) VISIBLE else GONE
        binding.titleView.visibility = if (isVisible) VISIBLE else GONE
    }

    /**
     * The first callback receives a pair of the row view and its item, and shows a context menu
     * only for items where isSingleRoute is true. The second callback forwards the item to
     * pressItem, which feeds the selected LiveData.
     */
    private fun createAdapter(): PositionsBalanceAdapter =
        PositionsBalanceAdapter({ target ->
            if (target.second.isSingleRoute) {
                target.first.showContextMenu {
                    // The symbol is captured once, and the symbol-info action uses its symbolId.
                    val symbol = target.second.symbol
                    addCloseItem(target.second.positionsBalance.entries.first()) {
                        (requireActivity() as MainActivity).getRouter().openPositionModify(target.second.positionsBalance.entries.first(), ActionSource.MOB_POSITIONS_HOR_BTN)
                    }
                    addSymbolInfoItem {
                        (requireActivity() as MainActivity).getRouter().openSymbolInfo(symbol.symbolId)
                    }
                }
            }
        }, {
            viewModel.pressItem(it.second)
        }
        ).also {
            // Configures the list as a side effect each time this runs, so calling it more than
            // once would stack duplicate divider decorations.
            binding.list.layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
            binding.list.addItemDecoration(
                ListDividerDecoration(
                    requireContext().getDrawable(R.drawable.divider_list),
                    excludedViewTypes = listOf(1)
                )
            )
            binding.list.adapter = it
            // With the item animator removed, list updates are applied without change animations.
            binding.list.itemAnimator = null
        }
}
