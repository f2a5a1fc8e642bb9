/*
 * Shows portfolio instruments as three-column rows, with each row's texts, text-view ids and color
 * built by PortfolioAssetRowsBuilder.makeAssetRow. Tapping a row opens a chart fragment inside
 * that row, and tapping the same row again closes it. The chosen row is tracked in selectedHolder,
 * which the full bind, both partial binds and the click handler all read. The selected row gets a
 * left-to-right gradient from its color at alpha 55 down to transparent. Every selection change
 * goes out through onClick, either as the instrument or as null when cleared.
 */
package com.lorrerel.view.main.portfolio

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.cfitradex.R
import com.lorrerel.core.portfolio.performance.PortfolioAssetRowsBuilder
import com.lorrerel.binding.ElementPortfolioPerformanceBinding
import com.lorrerel.profinanceapi.model2.OrderBinding as PortfolioInstrument
import com.lorrerel.utils.PortfolioColors
import com.lorrerel.utils.extension.bindSymbolImage
import com.lorrerel.utils.extension.isClickAllowed
import com.lorrerel.utils.extension.removeFragmentByTag
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.view.main.portfolio.performance.PortfolioPerformanceChartFragment

class PerformanceAdapter(
    private val items: List<PortfolioInstrument>,
    private val fragmentManager: FragmentManager,
    private val preparePerformanceFields: PortfolioAssetRowsBuilder,
    private val onClick: (PortfolioInstrument?) -> Unit
) : RecyclerView.Adapter<PerformanceAdapter.PerformanceViewHolder>() {

    /**
     * The holder whose row currently hosts the chart, or null. Because holders are recycled, the
     * code compares it by adapterPosition rather than by identity.
     */
    private var selectedHolder: PerformanceViewHolder? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PerformanceViewHolder {
        return ElementPortfolioPerformanceBinding.inflate(LayoutInflater.from(parent.context), parent, false).let {
            // The listener is attached once per holder. showChartFragment reads adapterPosition
            // when the click happens, so it stays correct after the holder is rebound to another
            // row.
            PerformanceViewHolder(it).apply { binding.container.setOnClickListener { showChartFragment() } }
        }
    }

    override fun onBindViewHolder(holder: PerformanceViewHolder, position: Int) {
        val row = preparePerformanceFields.makeAssetRow(items[position])
        with(holder.binding) {
            txtColumn0.apply {
                text = row.column0.displayText
                // The view's id is overwritten with the column's valueId on every bind.
                id = row.column0.valueId
            }
            txtColumn1.apply {
                text = row.column1.displayText
                id = row.column1.valueId
            }
            txtColumn2.apply {
                text = row.column2.displayText
                id = row.column2.valueId
            }
            imgSymbolLogo.bindSymbolImage(row.portfolioInstrument.instrument)
            // Only the row at the selected position is highlighted. All other rows have their
            // background cleared, so a recycled holder never keeps an old gradient.
            selectedHolder?.takeIf {
                it.adapterPosition == holder.adapterPosition
            }?.let {
                container.background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(ColorUtils.setAlphaComponent(row.color, 55), ColorUtils.setAlphaComponent(row.color, 0))
                )
            } ?: run {
                container.background = null
            }
            colorIndicator.setBackgroundColor(row.color)
        }
    }

    /**
     * Only the first payload is read. Int 0 refreshes column1 and the highlight, a
     * PortfolioInstrument payload runs highlightSelected, and any other payload does nothing. With
     * no payloads, super runs the full two-argument bind.
     */
    override fun onBindViewHolder(holder: PerformanceViewHolder, position: Int, payloads: MutableList<Any?>) {
        if (payloads.isNotEmpty()) {
            if (payloads[0] == 0) {
                bindTitleAndHighlight(holder, position)
            } else if (payloads[0] is PortfolioInstrument) {
                highlightSelected(holder, position, payloads[0] as PortfolioInstrument)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        // Stable ids come from the instrument's hashCode, so an item keeps its id only while its
        // hashCode stays the same.
        return items[position].hashCode().toLong()
    }

    /**
     * Acts only when the payload instrument equals the item at this position, so posting the
     * payload to every visible row highlights only the matching one. Its color comes from
     * PortfolioColors by symbolId, not from row.color. It clears the previous holder's background
     * if that is a different holder. It does not open the chart fragment.
     */
    private fun highlightSelected(holder: PerformanceViewHolder, i: Int, instrument: PortfolioInstrument) {
        if (instrument == items[i]) {
            val color = PortfolioColors.INSTANCE.colorFor(holder.binding.container.context, instrument.symbolId)
            with(holder.binding.container) {
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(ColorUtils.setAlphaComponent(color, 55), ColorUtils.setAlphaComponent(color, 0))
                )
            }
            selectedHolder?.takeIf { it != holder }?.apply { binding.container.background = null }
            selectedHolder = holder
        }
    }

    /**
     * A lighter refresh: it rebuilds the row but rewrites only column1's text, then applies the
     * same highlight-or-clear rule as the full bind.
     */
    private fun bindTitleAndHighlight(holder: PerformanceViewHolder, i: Int) {
        val row = preparePerformanceFields.makeAssetRow(items[i])
        holder.binding.txtColumn1.text = row.column1.displayText
        selectedHolder?.takeIf {
            it.adapterPosition == holder.adapterPosition
        }?.let {
            with(holder.binding.container) {
                background = GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    intArrayOf(ColorUtils.setAlphaComponent(row.color, 55), ColorUtils.setAlphaComponent(row.color, 0))
                )
            }
        } ?: run {
            holder.binding.container.background = null
        }
    }

    inner class PerformanceViewHolder(
        val binding: ElementPortfolioPerformanceBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the selected row's chart container is given this id, so replaceFragment attaches
         * the chart there. Every other row keeps R.id.containerFragmentChart.
         */
        private val containerId = R.id.id_portfolio_manager_performance_chart_id

        fun showChartFragment() {
            // Clicks are ignored while the holder has no adapter position, because
            // items[adapterPosition] below needs a valid index.
            if (adapterPosition == RecyclerView.NO_POSITION) return
            if (isClickAllowed()) {
                // Tapping the row that is already selected closes its chart. The fragment is
                // removed by tag and the container gets its default id back, then the selection is
                // cleared and null is reported.
                selectedHolder?.takeIf {
                    it.adapterPosition == adapterPosition
                }?.let {
                    fragmentManager.removeFragmentByTag("PortfolioPerformanceChartFragment")
                    selectedHolder?.binding?.containerFragmentChart?.id = R.id.containerFragmentChart
                }
                selectedHolder?.takeIf {
                    it.adapterPosition == adapterPosition
                }?.let {
                    selectedHolder = null
                    onClick.invoke(null)
                    return
                }
                // Tapping a different row first removes any open chart and restores the old row's
                // container id before giving containerId to this row. Without this order, two rows
                // could hold containerId at the same moment.
                fragmentManager.removeFragmentByTag("PortfolioPerformanceChartFragment")
                selectedHolder?.binding?.containerFragmentChart?.id = R.id.containerFragmentChart
                binding.containerFragmentChart.id = containerId
                fragmentManager.replaceFragment(
                    PortfolioPerformanceChartFragment.Companion.create(),
                    containerId,
                    tag = "PortfolioPerformanceChartFragment"
                )
                // The new selection is stored before onClick runs, so any payload binds triggered
                // by the callback already see this holder as selected.
                selectedHolder = this
                onClick.invoke(items[adapterPosition])
            }
        }
    }
}
