/*
 * Shows the portfolio growth table and hands all data and sorting logic to a GrowthTablePresenter
 * fetched lazily from the fragment's scope. onViewCreated shows the activity's menu adapter,
 * builds the list around the presenter's items, routes header taps to sortBy(0) and sortBy(1), and
 * starts loadAsync. The presenter's streams are subscribed in onResume and disposed in onPause, so
 * updates arrive only while the fragment is resumed. The presenter drives the screen back through
 * the view callbacks: header titles, sort icons, empty and progress states, list refreshes, and
 * the chart child fragment.
 */
package com.lorrerel.view.main.growth.table

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.DataTableBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.panel.SortDirection
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.growth.chart.GrowthChartFragment

class PortfolioGrowthFragment : MvpFragment(R.layout.fragment_portfolio_growth),
    GrowthTableView {

    companion object Factory {
        fun newInstance() = PortfolioGrowthFragment()
    }

    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mGrowthRvAdapter: GrowthTableAdapter

    private val binding by autoClearedValue(DataTableBinding::bind)

    override fun createPresenter(): Presenter<GrowthTableView> {
        return growthPresenter
    }

    /**
     * Both header icons are cleared first so that at most one column shows an icon; any column
     * other than 0 maps to the second header, and a direction outside the two listed leaves both
     * headers bare.
     */
    override fun showSort(sortDirection: SortDirection, column: Int) {
        binding.apply {
            txtTableHeaderColumn0.clearSortIcon()
            txtTableHeaderColumn1.clearSortIcon()
        }
        val txtColumn =
            if (column == 0) binding.txtTableHeaderColumn0 else binding.txtTableHeaderColumn1
        when (sortDirection) {
            SortDirection.SORT_DIRECTION_DOWN -> txtColumn.setSortUp()
            SortDirection.SORT_DIRECTION_UP -> txtColumn.setSortDown()
            else -> Unit
        }
    }

    /**
     * Only the first two titles are used, and a list with fewer than two entries throws
     * IndexOutOfBoundsException.
     */
    override fun showColumns(titles: List<String>) {
        binding.apply {
            txtTableHeaderColumn0.text = titles[0]
            txtTableHeaderColumn1.text = titles[1]
        }
    }

    override fun showEmptyState(isEmpty: Boolean) {
        binding.placeholder.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }


    override fun setLoading(isLoading: Boolean) {
        binding.progressLoad.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The lazy delegate makes createPresenter, the lifecycle callbacks and the click listeners all
     * share one instance resolved from the scope on first access.
     */
    protected val growthPresenter: GrowthTablePresenter by lazy {
        scope.get(GrowthTablePresenter::class, null, null)
    }

    /**
     * This undoes the setMenuAdapterVisible(true) in onViewCreated before the view is torn down.
     */
    override fun onDestroyView() {
        (requireActivity() as MainActivity).setMenuAdapterVisible(false)

        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        growthPresenter.dispose()
    }

    override fun onResume() {
        super.onResume()
        growthPresenter.subscribeStreams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as MainActivity).setMenuAdapterVisible(true)
        setupRecyclerView()

        binding.apply {
            txtTableHeaderColumn0.setOnClickListener {
                growthPresenter.sortBy(0)
            }

            txtTableHeaderColumn1.setOnClickListener {
                growthPresenter.sortBy(1)
            }
        }

        // Loading starts only after the adapter and header listeners exist, so callbacks such as
        // notifyDataChanged find them initialised.
        growthPresenter.loadAsync()
    }

    /**
     * The chart is placed in the container with a fixed tag, and each call replaces whatever child
     * fragment the container already holds.
     */
    override fun showLoading() {
        childFragmentManager.replaceFragment(
            GrowthChartFragment.newInstance(),
            binding.containerChartFragment.id, tag = "PortfolioGrowthChartFragment"
        )
    }

    /**
     * The adapter is refreshed as a whole with no item diff, and with itemAnimator set to null the
     * rows change without animation.
     */
    override fun notifyDataChanged() {
        mGrowthRvAdapter.notifyDataSetChanged()
    }

    private fun setupRecyclerView() {
        mLayoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)

        // The adapter is built once from the presenter's items, and later changes reach the screen
        // only through notifyDataChanged; stable ids require the adapter to return a stable
        // getItemId for each row.
        mGrowthRvAdapter = GrowthTableAdapter(growthPresenter.items).apply { setHasStableIds(true) }

        binding.dataList.apply {
            setHasFixedSize(true)
            itemAnimator = null
            addItemDecoration(ListDividerDecoration(requireContext().getDrawable(R.drawable.divider_portfolio_list)))
            layoutManager = mLayoutManager
            adapter = mGrowthRvAdapter
        }
    }
}
