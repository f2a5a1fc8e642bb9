/*
 * Shows the portfolio metrics in a RecyclerView and passes list actions to a scoped
 * PortfolioMetricsPresenter, which owns the item list and calls back through the
 * PortfolioMetricsView methods. The list is built in onViewCreated before loadInitial runs. Event
 * subscriptions exist only between onResume and onPause. While the view exists, the host
 * MainActivity's account info is hidden.
 */
package com.lorrerel.view.main.metrics

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.core.model.MetricItem
import com.lorrerel.binding.MetricsListBinding
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.extension.weakReference
import com.lorrerel.view.main.MainActivity

class PortfolioMetricFragment : MvpFragment(R.layout.fragment_portfolio_metric), PortfolioMetricsView {
    private val binding by autoClearedValue(MetricsListBinding::bind)
    /**
     * Resolved lazily from scope on first use, so createPresenter and every lifecycle callback
     * share one instance.
     */
    protected val presenter by lazy { scope.get<PortfolioMetricsPresenter>() }
    override fun createPresenter(): Presenter<*> = presenter

    private lateinit var mMetricsRvAdapter: PortfolioMetricsAdapter
    private lateinit var mLayoutManager: LinearLayoutManager

    companion object {
        fun newInstance() = PortfolioMetricFragment()
    }

    //PortfolioMetricsView==========================================================================

    override fun showEmpty(empty: Boolean) {
        binding.placeholder.isVisible = empty
    }

    override fun showItem(item: MetricItem?) {
        // Deferred with post so it runs after pending layout work on the list; a null item is
        // ignored.
        binding.metricsList.post {
            item?.let { binding.metricsList.postVisibleItemsChanged(it) }
        }
    }

    //Fragment======================================================================================
    override fun onDestroyView() {
        (requireActivity() as MainActivity).setAccountInfoVisible(true)
        // Undoes the hide done in setupRecyclerView before the superclass tears down the view.
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Subscriptions are dropped here and recreated in onResume, so presenter events reach the
        // view only while it is resumed.
        presenter.clearDisposables()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.addMetricButton.setOnClickListener {
            // The add button adds nothing itself; it only hands the presenter a reference to this
            // fragment.
            presenter.setTargetFragment(this.weakReference())
        }
        setupRecyclerView()
        // Must follow setupRecyclerView: refreshList uses the lateinit adapter and would throw if
        // the presenter called it before the adapter existed.
        presenter.loadInitial()
    }

    private fun setupRecyclerView() {
        mLayoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        // The adapter reads presenter.items directly, so the presenter changes that list and then
        // calls refreshList. Code 0 selects the item and 1 deletes it, matching the pairs the
        // adapter reports.
        mMetricsRvAdapter = PortfolioMetricsAdapter(presenter.items, childFragmentManager) {
            when (it.first) {
                0 -> presenter.selectItem(it.second)
                1 -> presenter.deleteItem(it.second)
            }
        }.apply { setHasStableIds(true) }

        (requireActivity() as MainActivity).setAccountInfoVisible(false)
        binding.metricsList.setHasFixedSize(true)
        // With no animator, change notifications and payload rebinds redraw rows in place without
        // animation.
        binding.metricsList.itemAnimator = null
        binding.metricsList.layoutManager = mLayoutManager
        binding.metricsList.adapter = mMetricsRvAdapter
    }

    //PortfolioMetricsView==========================================================================
    override fun refreshList() {
        // Rebinds every row because the shared list may have changed in any way.
        mMetricsRvAdapter.notifyDataSetChanged()
    }

    override fun scrollToTop() {
        binding.metricsList.postVisibleItemsChanged(0)
    }
}
