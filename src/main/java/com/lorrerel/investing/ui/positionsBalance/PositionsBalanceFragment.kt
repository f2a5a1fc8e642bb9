/*
 * Shows a position-balance list under a header row of up to three columns, with an optional total
 * line below it. The view model's item, header-field and total streams are observed in
 * onViewCreated and drive the adapter, the header and the total row. Only after those observers
 * are attached does updateFields pass the three field-setting strings from resources. The view
 * model is subscribed in onResume and disposed in onPause, so it is subscribed only while the page
 * is resumed.
 */
package com.lorrerel.investing.ui.positionsBalance

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.binding.ListTotalBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.core.symbolinfo.PositionBalanceField
import com.lorrerel.investing.customView.tableHeader.TableHeaderConfig
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.utils.extension.appendIfNotNull
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.highlightSubstring
import com.lorrerel.utils.extension.setTestDescription
import com.lorrerel.utils.extension.styleSubstring
import com.lorrerel.utils.extension.toHexColor
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.main.positionsbalance.PositionsBalanceViewModel

class PositionsBalanceFragment : BaseFragment2(R.layout.investing_fragment_positions_balance) {
	/**
	 * Bound from the layout passed to BaseFragment2 and reached through autoClearedValue, so use
	 * it only between view creation and view destruction.
	 */
	private val binding: ListTotalBinding by autoClearedValue(ListTotalBinding::bind)
	private val viewModel by lazy { scope.get<PositionsBalanceViewModel>() }
	private var listener: Router? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The portfolio's pager adds its pages without a container: the page shows in the pager,
		// not as a dialog of its own.
		showsDialog = false
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupAdapter()
		binding.tableHeader.withShowSort = false
		// The cast throws if the host activity is not an InvestingActivity; until this line runs,
		// listener stays null and the adapter callbacks do nothing.
		listener = (requireActivity() as InvestingActivity).scope.get()
		// An empty list shows the placeholder but is still handed to the adapter, so stale rows
		// are replaced. The cast relies on setupAdapter having installed a
		// PositionsBalanceAdapter.
		viewModel.items.observe(viewLifecycleOwner) { data ->
			binding.placeholder.isVisible = data.isEmpty()
			(binding.list.adapter as PositionsBalanceAdapter).updateItems(binding.list, data)
		}
		viewModel.cardFieldsLive.observe(viewLifecycleOwner) { renderHeaders(it) }
		viewModel.total.observe(viewLifecycleOwner) {
			if (it != null) {
				binding.containerTotal.isVisible = true
				binding.txtTotal.apply {
					// For example, plain text "Total" and display text "+12.50" give "Total:
					// +12.50", and only the "+12.50" part is styled and coloured.
					text = "${it.plainText}: ${it.displayText}"
					styleSubstring(it.displayText, 1)
					highlightSubstring(it.displayText, it.color)
					setTestDescription { it.color.toHexColor() }
				}
			} else {
				binding.containerTotal.isVisible = false
			}
		}
		viewModel.updateFields(
				itemFields = StringResources.INSTANCE.getString(R.string.investing_positions_balance_fields),
				cardFields = StringResources.INSTANCE.getString(R.string.investing_positions_balance_full_info),
				total = StringResources.INSTANCE.getString(R.string.default_positions_balance_total_field)
		)
	}

	companion object {
		fun newInstance() = PositionsBalanceFragment()
	}

	override fun onResume() {
		super.onResume()
		viewModel.subscribe()
	}

	override fun onPause() {
		super.onPause()
		viewModel.dispose()
	}

	private fun setupAdapter(): PositionsBalanceAdapter {
		// The first callback opens a context menu anchored on item.first, with a quote entry for
		// the symbol's id and a details entry. The second callback opens the instrument directly.
		val positionsAdapter = PositionsBalanceAdapter({ item ->
			item.first.showContextMenu {
				val symbol = item.second.symbol
				addCancelItem(item.second.isSingleRoute) { listener?.showQuote(symbol.symbolId) }
				addDetailsItem { listener?.showInstrument(item.second.positionsBalance) }
			}
		}, { item ->
			listener?.showInstrument(item.second.positionsBalance)
		})
		binding.list.apply {
			layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
			adapter = positionsAdapter
			// Without an item animator, list updates redraw rows in place with no change
			// animations.
			itemAnimator = null
		}
		return positionsAdapter
	}

	/**
	 * Only the first three fields become headers, and any beyond index 2 are ignored. getOrNull
	 * yields null for missing indices, so a two-field list produces nulls for index 2.
	 */
	private fun renderHeaders(list: List<PositionBalanceField>) {
		val newItems = mutableListOf<TableHeaderConfig>()
		newItems.appendIfNotNull(
			list.getOrNull(0)?.let {
				TableHeaderConfig.Companion.create { c -> with(c) {
					text(StringResources.INSTANCE.getString(it.strResId))
					textColor(it.keyResId)
					gravity(Gravity.START)
					// The widths add up to 1 (0.5 + 0.25 + 0.25), so the first, start-aligned
					// column takes half the row.
					weight(0.5f)
					tag(it)
				} }
			}
		)
		newItems.appendIfNotNull(
			list.getOrNull(1)?.let {
				TableHeaderConfig.Companion.create { c -> with(c) {
					text(StringResources.INSTANCE.getString(it.strResId))
					textColor(it.keyResId)
					gravity(Gravity.END)
					weight(0.25f)
					tag(it)
				} }
			}
		)
		newItems.appendIfNotNull(
			list.getOrNull(2)?.let {
				TableHeaderConfig.Companion.create { c -> with(c) {
					text(StringResources.INSTANCE.getString(it.strResId))
					textColor(it.keyResId)
					gravity(Gravity.END)
					weight(0.25f)
					tag(it)
				} }
			}
		)
		// Each header carries its field as a tag.
		binding.tableHeader.setItems(newItems, null)
	}
}
