package com.lorrerel.view.main.portfolio2

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.binding.DataTableBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.panel.SortDirection
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.main.portfolioreturns.ReturnsChartFragment

/**
 * The portfolio manager: the portfolio returns by date under their bar chart; a
 * tap on a date lists the assets of that date, with its values over the chart.
 */
class PortfolioManagerFragment : MvpFragment(R.layout.fragment_portfolio_growth), PortfolioManagerView {

    companion object Factory {
        fun newInstance() = PortfolioManagerFragment()
    }

    private lateinit var adapter: PortfolioAdapter

    private val binding by autoClearedValue(DataTableBinding::bind)

    private val managerPresenter: PortfolioManagerPresenter by lazy {
        scope.get(PortfolioManagerPresenter::class, null, null)
    }

    override fun createPresenter(): Presenter<PortfolioManagerView> = managerPresenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // the rows' adapter must exist before the presenter, attached by super, notifies it
        adapter = PortfolioAdapter(managerPresenter.items, { managerPresenter.selectDate(it, true) }, { })
        super.onViewCreated(view, savedInstanceState)
        binding.dataList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(ListDividerDecoration(requireContext().getDrawable(R.drawable.divider_portfolio_list)))
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@PortfolioManagerFragment.adapter
        }
        binding.txtTableHeaderColumn0.setOnClickListener { managerPresenter.sortBy(0) }
        binding.txtTableHeaderColumn1.setOnClickListener { managerPresenter.sortBy(1) }
        // The streams live as long as the view: the chart, attached as this fragment starts, asks
        // for the returns before it resumes, and their answer may come before then.
        managerPresenter.subscribeToStreams()
        // the chart asks for the returns when it is attached
        childFragmentManager.replaceFragment(ReturnsChartFragment.newInstance(), binding.containerChartFragment.id, tag = "PortfolioReturnsChartFragment")
    }

    override fun onDestroyView() {
        managerPresenter.disposeSubscriptions()
        super.onDestroyView()
    }

    override fun showSortOrder(direction: SortDirection, sortColumn: Int) {
        binding.txtTableHeaderColumn0.clearSortIcon()
        binding.txtTableHeaderColumn1.clearSortIcon()
        val column = if (sortColumn == 0) binding.txtTableHeaderColumn0 else binding.txtTableHeaderColumn1
        when (direction) {
            SortDirection.SORT_DIRECTION_DOWN -> column.setSortUp()
            SortDirection.SORT_DIRECTION_UP -> column.setSortDown()
            else -> Unit
        }
    }

    override fun showLegend(legend: List<String>) {
        binding.txtTableHeaderColumn0.text = legend.getOrNull(0)
        binding.txtTableHeaderColumn1.text = legend.getOrNull(1)
    }

    /** The selected date's values, as the chart's title over its assets. */
    override fun showSummary(value0: String, value1: String) {
        chart()?.showSummary("$value0  $value1")
    }

    /** The dates are listed again: no date's values over the chart. */
    override fun showTotals() {
        chart()?.showSummary("")
    }

    private fun chart() = childFragmentManager.findFragmentByTag("PortfolioReturnsChartFragment") as? ReturnsChartFragment

    override fun setLoading(loading: Boolean) {
        binding.progressLoad.visibility = if (loading) View.VISIBLE else View.GONE
    }

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    override fun setChartEmpty(isEmpty: Boolean) {
        binding.placeholder.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    override fun showEmptyMessage() {
        binding.placeholder.visibility = View.VISIBLE
    }
}
