/*
 * Binds MetricItem rows with up to three text columns, a swipe-to-remove layout and one selected
 * row. A tap on a row calls MetricViewHolder.select, which tracks the selection in selectedHolder
 * and draws a gradient indicator. Inside runOnPhone it also moves a PortfolioMetricAssetsFragment
 * into that row's container and may lock the row's swipe. The remove button closes the swipe
 * layout and reports (1, item); a selection reports (0, item). Partial rebinds use payload 0 to
 * refresh the second and third columns, or a MetricItem payload to highlight that item's row.
 */
package com.lorrerel.view.main.metrics

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.MetricItem
import com.lorrerel.binding.ElementPortfolioMetricsGroupBinding
import com.lorrerel.utils.extension.addFragment
import com.lorrerel.utils.extension.removeFragmentByTag
import com.lorrerel.utils.extension.resolveAttributeData
import com.lorrerel.utils.extension.runOnPhone
import com.lorrerel.view.customViews.swipeLayout.SwipeLayoutHelper
import com.lorrerel.view.main.metrics.assets.PortfolioMetricAssetsFragment

// onClick receives (0, item) when an item is selected and (1, item) when it is removed
class PortfolioMetricsAdapter internal constructor(
        private val items: List<MetricItem>,
        private val fragmentManager: FragmentManager,
        private val onClick: (r: Pair<Int, MetricItem>) -> Unit) : RecyclerView.Adapter<PortfolioMetricsAdapter.MetricViewHolder>() {

    /**
     * Currently selected row, or null. Every holder shares it because MetricViewHolder is an inner
     * class, and hideIndicator clears whichever row it points to.
     */
    private var selectedHolder: MetricViewHolder? = null
    private val swipeHelper = SwipeLayoutHelper()

    init {
        // Only one row's swipe layout may be open at a time.
        swipeHelper.setOpenOnlyOne(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MetricViewHolder {
        val binding = ElementPortfolioMetricsGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MetricViewHolder(binding).also { holder ->
            holder.binding.container.setOnClickListener {
                // A holder has no adapter position during pending layout or after removal; the
                // click is ignored so items is never indexed with NO_POSITION.
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                holder.select()
                // Swipe layouts are keyed by the item's hashCode as a string, the same key used by
                // bind, lockSwipe and unlockSwipe.
                swipeHelper.closeLayout(items[holder.adapterPosition].hashCode().toString())
            }
            holder.binding.btnRemove.setOnClickListener {
                if (holder.adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                swipeHelper.closeLayout(items[holder.adapterPosition].hashCode().toString())
                onClick(1 to items[holder.adapterPosition])
            }
        }
    }

    override fun onBindViewHolder(holder: MetricViewHolder, position: Int) {
        val item = items[position]
        // Binds this row's swipe layout under the item's key, so later closeLayout, lockSwipe and
        // unlockSwipe calls with that key reach this row.
        swipeHelper.bind(holder.binding.swipeLayout, items[position].hashCode().toString())
        // Each present column sets the text, the color and the TextView id, which is replaced by
        // valueId. Only the second and third columns are hidden when absent; the first is left as
        // it was when primaryColumn is null.
        item.primaryColumn?.run {
            holder.binding.txtColumn0.text = displayText
            holder.binding.txtColumn0.id = valueId
            holder.binding.txtColumn0.setTextColor(color)
        }
        item.secondaryColumn?.run {
            holder.binding.txtColumn1.text = displayText
            holder.binding.txtColumn1.id = valueId
            holder.binding.txtColumn1.setTextColor(color)
        }
        item.tertiaryColumn?.run {
            holder.binding.txtColumn2.text = displayText
            holder.binding.txtColumn2.id = valueId
            holder.binding.txtColumn2.setTextColor(color)
        }
        holder.binding.txtColumn1.isVisible = item.secondaryColumn != null
        holder.binding.txtColumn2.isVisible = item.tertiaryColumn != null
    }

    override fun onBindViewHolder(holder: MetricViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. For example, notifyItemChanged(pos, 0) refreshes
        // columns 1 and 2, and notifyItemChanged(pos, item) highlights the row. Any other payload
        // does nothing, and empty payloads fall back to a full bind through super.
        if (payloads.isNotEmpty()) {
            if (payloads[0] == 0) {
                bindColumns(holder, position)
            } else if (payloads[0] is MetricItem) {
                highlightHolder(holder, position, payloads[0] as MetricItem)
            }
        } else
            super.onBindViewHolder(holder, position, payloads)
    }

    private fun highlightHolder(holder: MetricViewHolder, position: Int, item: MetricItem) {
        // Skips a payload whose item no longer sits at this position. hideIndicator clears the
        // previously selected row before this row is drawn and recorded.
        if (item == items[position]) {
            holder.hideIndicator()
            holder.showIndicator()
            selectedHolder = holder
        }
    }

    private fun bindColumns(holder: MetricViewHolder, position: Int) {
        val item = items[position]
        item.secondaryColumn?.run {
            holder.binding.txtColumn1.text = displayText
            holder.binding.txtColumn1.id = valueId
            holder.binding.txtColumn1.setTextColor(color)
        }
        item.tertiaryColumn?.run {
            holder.binding.txtColumn2.text = displayText
            holder.binding.txtColumn2.id = valueId
            holder.binding.txtColumn2.setTextColor(color)
        }
        holder.binding.txtColumn1.isVisible = item.secondaryColumn != null
        holder.binding.txtColumn2.isVisible = item.tertiaryColumn != null
    }

    override fun getItemCount() = items.size

    /**
     * Stable ids come from the item's hashCode, the same value behind the swipe keys.
     */
    override fun getItemId(position: Int) = items[position].hashCode().toLong()

    // Holders -------------------------------------------------------------------------------------

    inner class MetricViewHolder(val binding: ElementPortfolioMetricsGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        // Id given to this row's assets container while it hosts the fragment. The previous row's
        // container is reset to R.id.containerFragmentAssets first, so addFragment finds this
        // row's container by id.
        private val containerId = R.id.id_portfolio_manager_metric_assets_id
        private val indicatorColor: Int = binding.container.context.resolveAttributeData(R.attr.color_portfolio_metrics_indicator)

        fun showIndicator() {
            binding.run {
                colorIndicator.isVisible = true
                // Horizontal gradient from indicatorColor at alpha 55 of 255 on the left, fading
                // to fully transparent on the right.
                container.background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(
                        ColorUtils.setAlphaComponent(indicatorColor, 55), ColorUtils.setAlphaComponent(indicatorColor, 0)))
            }
        }

        fun hideIndicator() {
            // Acts on selectedHolder, not on this holder, so it clears whichever row was
            // highlighted.
            selectedHolder?.binding?.run {
                container.background = null
                colorIndicator.isVisible = false
            }
        }

        fun select() {
            // Tapping the already selected row deselects it inside runOnPhone: the indicator and
            // assets fragment are removed, the container id is restored, the swipe is unlocked and
            // selectedHolder is cleared. Outside runOnPhone the selection stays as it is.
            if (selectedHolder?.adapterPosition == adapterPosition) {
                runOnPhone {
                    hideIndicator()
                    fragmentManager.removeFragmentByTag("PortfolioMetricsAssetsFragment")
                    selectedHolder?.apply {
                        binding.containerFragmentAssets.id = R.id.containerFragmentAssets
                        swipeHelper.unlockSwipe(items[adapterPosition].hashCode().toString())
                    }
                    selectedHolder = null
                }
            } else {
                if (selectedHolder?.adapterPosition != adapterPosition) {
                    hideIndicator()
                    runOnPhone {
                        // The previous row is released first: its swipe is unlocked, the fragment
                        // is removed and its container id is restored. Only then does this row's
                        // container take containerId.
                        selectedHolder?.run { swipeHelper.unlockSwipe(items[adapterPosition].hashCode().toString()) }
                        fragmentManager.removeFragmentByTag("PortfolioMetricsAssetsFragment")
                        selectedHolder?.apply {
                            binding.containerFragmentAssets.id = R.id.containerFragmentAssets
                        }
                        binding.containerFragmentAssets.id = containerId
                        fragmentManager.addFragment(PortfolioMetricAssetsFragment.newInstance(), containerId,
                                tag = "PortfolioMetricsAssetsFragment")
                        // The swipe is locked only when the selected item has entries.
                        if (items[adapterPosition].entries.isNotEmpty())
                            swipeHelper.lockSwipe(items[adapterPosition].hashCode().toString())
                    }

                    // The indicator and the selection are set whether or not the runOnPhone block
                    // ran.
                    showIndicator()
                    selectedHolder = this
                } else selectedHolder = null
            }
            // Every tap reports (0, item), a deselecting tap included, so the presenter sees
            // repeated taps on the same row.
            onClick(0 to items[adapterPosition])
        }
    }

    companion object
}
