/*
 * Shows account details in a RecyclerView as group header rows and info rows, and reports header
 * taps through onPress. Callers pass a whole new row list to submitList, which diffs it against
 * the current rows with DiffCallback, swaps the contents and then notifies the adapter. Each row's
 * class picks its view type, which is a layout resource id. That type decides which holder is
 * built and bound. Header holders show the group label and an arrow for the collapsed state. Info
 * holders join the field texts, then color and style each field inside that joined text.
 */
package com.lorrerel.view.main.account

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.binding.ElementAccountDetailsHeaderBinding
import com.lorrerel.binding.ElementAccountDetailsInfoBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.symbolinfo.AccountSection
import com.lorrerel.core.resources.AppResources
import com.lorrerel.utils.extension.highlightSubstring
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.setTestDescription
import com.lorrerel.utils.extension.styleSubstring
import com.lorrerel.utils.extension.toHexColor

class AccountDetailsAdapter(
	private val onPress: (value: AccountSection) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

	/**
	 * Holds the current rows. Only submitList replaces them, and every position-based lookup below
	 * reads from this list.
	 */
	private val items = mutableListOf<AccountRow>()

	override fun getItemCount() = items.size

	fun submitList(items: List<AccountRow>) {
		// The diff must run before the clear, because DiffCallback keeps a reference to this.items
		// itself; clearing first would compare the new rows against an empty old list.
		val diffResult = DiffUtil.calculateDiff(DiffCallback(this.items, items))
		this.items.clear()
		this.items.addAll(items)
		// Dispatching after the swap means any rebind triggered by the notify calls reads the new
		// rows.
		diffResult.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): RecyclerView.ViewHolder {
		return when (viewType) {
			// View types are the layout ids from getItemViewType, so this branch only ever serves
			// header rows, which keeps the cast in the click listener valid.
			R.layout.element_list_header -> {
				val binding = ElementAccountDetailsHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				val holder = HeaderViewHolder(binding)
				holder.binding.itemGroupHeader.setOnClickListener {
					// The position is read when the tap happens, not when the holder is created. A
					// holder with no adapter position, such as one being removed, ignores the tap.
					if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
					onPress.invoke((items[holder.adapterPosition] as AccountRow.AccountHeaderRow).value)
				}
				holder
			}

			else -> {
				val binding = ElementAccountDetailsInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				InfoViewHolder(binding)
			}
		}
	}

	/**
	 * Payloads are ignored, so a partial update rebinds the whole row exactly as the two-argument
	 * overload does.
	 */
	override fun onBindViewHolder(
		holder: RecyclerView.ViewHolder,
		position: Int,
		payloads: MutableList<Any>
	) {
		when (holder) {
			is HeaderViewHolder -> {
				val header = items[position] as AccountRow.AccountHeaderRow
				holder.bind(header)
			}

			is InfoViewHolder -> {
				val info = items[position] as AccountRow.AccountInfoRow
				holder.bind(info)
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		when (holder) {
			is HeaderViewHolder -> {
				val header = items[position] as AccountRow.AccountHeaderRow
				holder.bind(header)
			}

			is InfoViewHolder -> {
				val info = items[position] as AccountRow.AccountInfoRow
				holder.bind(info)
			}
		}
	}

	/**
	 * Any row that is not a header maps to the info layout.
	 */
	override fun getItemViewType(position: Int): Int {
		return when (items[position]) {
			is AccountRow.AccountHeaderRow -> R.layout.element_list_header
			else -> R.layout.element_info
		}
	}

	class DiffCallback(private val oldList: List<AccountRow>, private val newList: List<AccountRow>) : DiffUtil.Callback() {
		override fun getOldListSize() = oldList.size
		override fun getNewListSize() = newList.size

		override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			// Rows match by class alone, so any old header matches any new header. Whether a
			// matched row changed is left to areContentsTheSame.
			return oldList[oldItemPosition]::class == newList[newItemPosition]::class
		}

		override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
			val o = oldList[oldItemPosition]
			val n = newList[newItemPosition]

			return when {
				o is AccountRow.AccountHeaderRow && n is AccountRow.AccountHeaderRow ->
					o.isCollapsed == n.isCollapsed && o.value == n.value

				// Info rows compare the hash codes of the name and of the values list. Rows whose
				// hashes are equal count as unchanged and are not rebound.
				o is AccountRow.AccountInfoRow && n is AccountRow.AccountInfoRow ->
					(o.accountInfo.name.hashCode() == n.accountInfo.name.hashCode()) &&
								(o.accountInfo.values.hashCode() == n.accountInfo.values.hashCode())

				else -> false
			}
		}
	}

	private class HeaderViewHolder(val binding: ElementAccountDetailsHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(item: AccountRow.AccountHeaderRow) {
			binding.groupLabelText.text = AppResources.getString(item.value.strResId)
			// The arrow follows value.isCollapsed: it points right when collapsed and down when
			// expanded.
			binding.imgIndicator.setImageResource(if (item.value.isCollapsed) R.drawable.ic_arrow_right else R.drawable.ic_arrow_down)
		}
	}

	private class InfoViewHolder(val binding: ElementAccountDetailsInfoBinding) : RecyclerView.ViewHolder(binding.root) {
		fun bind(item: AccountRow.AccountInfoRow) {
			binding.txtTitle.text = item.accountInfo.name
			// With values "10" and "USD" and a separator of " ", the field shows "10 USD". The
			// loop below then finds each field's text inside this joined string.
			binding.txtData.text = item.accountInfo.values.joinToString(item.accountInfo.separator) { it.text }
			binding.txtData.isSingleLine = item.accountInfo.singleLine

			// Title followed by the color of each field
			binding.txtData.setTestDescription {
				item.accountInfo.name + "|" + item.accountInfo.values.joinToString(";") {
					// A field without its own color falls back to the theme's color_number_zero
					// attribute, the same fallback the highlight loop uses.
					val color = it.color ?: binding.root.context.resolveAttributeData(R.attr.color_number_zero)
					color.toHexColor()
				}
			}

			//Highlight specific text
			item.accountInfo.values.forEach { field ->
				val color = field.color ?: binding.root.context.resolveAttributeData(R.attr.color_number_zero)

				binding.txtData.highlightSubstring(field.text, color)
				binding.txtData.styleSubstring(field.text, field.style)
			}
		}
	}
}
