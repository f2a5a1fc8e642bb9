/*
 * Renders a fixed list of watchlist column buttons, choosing one of three renderers per item from
 * the column that its dataObject names. Both creating and binding view holders are handed to the
 * renderer registered in columnRenderers for the item's view type. Each renderer receives the same
 * press and long-press callbacks. All three renderers are built together the first time the map is
 * read.
 */
package com.lorrerel.view.main.watchlist

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.core.model.SingleKeyItem
import com.lorrerel.core.symbolinfo.WatchlistColumn as WatchlistData
import com.lorrerel.utils.expansion.ViewHolderBinder
import com.lorrerel.view.columnbuttons.ColumnButtonAdapter
import com.lorrerel.view.columnbuttons.PlainColumnButtonAdapter
import com.lorrerel.view.columnbuttons.TintedColumnButtonAdapter

class WatchlistColumnAdapter(
	private val items: List<SingleKeyItem>,
	private val onColumnButtonPress: (SingleKeyItem) -> Unit,
	private val onColumnButtonLongPress: (SingleKeyItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	companion object {
		private const val COL_TYPE_KEY = 0
		private const val COL_TYPE_TINT = 1
		private const val COL_TYPE_PLAIN = 2
	}

	private val firstColumn by lazy { ColumnButtonAdapter(onColumnButtonPress, onColumnButtonLongPress) }
	private val secondColumn by lazy { TintedColumnButtonAdapter(onColumnButtonPress, onColumnButtonLongPress) }
	private val thirdColumn by lazy { PlainColumnButtonAdapter(onColumnButtonPress, onColumnButtonLongPress) }
	/**
	 * The keys are exactly the three COL_TYPE values that getItemViewType can return, so a lookup
	 * by any of those types finds a renderer.
	 */
	private val columnRenderers: Map<Int, ViewHolderBinder> by lazy { mapOf(
		COL_TYPE_KEY to firstColumn,
		COL_TYPE_TINT to secondColumn,
		COL_TYPE_PLAIN to thirdColumn
	) }

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		columnRenderers[getItemViewType(position)]?.bindViewHolder(holder, items[position])
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
		if (payloads.isNotEmpty()) {
			// Only a first payload equal to 0 reaches the renderer; any other first payload leaves
			// the holder untouched.
			if (payloads[0] != 0) return
			columnRenderers[getItemViewType(position)]?.bindViewHolderWithPayloads(holder, items[position], payloads)
		} else {
			// An empty payload list means a full rebind.
			onBindViewHolder(holder, position)
		}
	}

	override fun getItemCount(): Int = items.size

	/**
	 * The !! throws for a view type missing from columnRenderers, but getItemViewType only returns
	 * keys that are present there.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = columnRenderers[viewType]!!.createViewHolder(parent)

	override fun getItemViewType(position: Int): Int {
		// The cast throws if an item's dataObject is not a WatchlistData. Change percent uses
		// the tinted column, bid and ask the plain one, and everything else the key column.
		return when (items[position].dataObject as WatchlistData) {
			WatchlistData.CHANGE_PERCENT -> COL_TYPE_TINT
			WatchlistData.BID, WatchlistData.ASK -> COL_TYPE_PLAIN
			else -> COL_TYPE_KEY
		}
	}
}
