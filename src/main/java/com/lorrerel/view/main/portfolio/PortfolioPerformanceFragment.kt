/*
 * Displays portfolio performance as an MVP view: balance and total returns, a sector diagram, and
 * a sortable asset list. The list is a PerformanceAdapter over the presenter's own items list, and
 * the adapter's onClick feeds selections back to presenter.selectItem. The presenter is resolved
 * lazily from scope and listens for events only between onResume and onPause. Clicking a header
 * column moves the sort marker to it and asks the presenter to sort, and the presenter sets the
 * icon's direction through showAccountInfo. The checkbox collapses the diagram by rewriting
 * constraints with an animated transition.
 */
package com.lorrerel.view.main.portfolio

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.lorrerel.architecturalpattern.mvp.MvpFragment
import com.lorrerel.architecturalpattern.mvp.Presenter
import com.lorrerel.cfitradex.R
import com.lorrerel.binding.AssetDiagramBinding
import com.lorrerel.profinanceapi.model2.OrderBinding as PortfolioInstrument
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.dpToPx
import com.lorrerel.utils.extension.postVisibleItemsChanged
import com.lorrerel.utils.panel.SortDirection
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.customViews.TextViewSort
import com.lorrerel.view.main.MainActivity

class PortfolioPerformanceFragment : MvpFragment(R.layout.fragment_portfolio_performance), PortfolioView {
    /**
     * Valid only between view creation and destroy, so the presenter callbacks below rely on being
     * called only while the view exists.
     */
    private val binding by autoClearedValue(AssetDiagramBinding::bind)

    /**
     * The header column that shows the sort icon. It is set to column 0 with the up icon in
     * onViewCreated, before any click or showAccountInfo can use it.
     */
    private lateinit var mColumnForSort: TextViewSort
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var mPerformanceRvAdapter: PerformanceAdapter
    /**
     * Resolved on first access through the presenter getter, whether that comes from
     * createPresenter or from setupRecyclerView.
     */
    private val presenterLazy = lazy { scope.get<PortfolioPresenter>() }
    private val autoTransition = AutoTransition().setDuration(200)

    /**
     * Pairs with showContent in onViewCreated, so the activity's content area is shown only while
     * this view exists.
     */
    override fun onDestroyView() {
        (requireActivity() as MainActivity).hideContent()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribing in onPause mirrors the subscription in onResume, so presenter events reach
        // the view only while it is resumed.
        presenter.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        presenter.subscribeToEvents()
    }

    private fun scrollToAsset(item: PortfolioInstrument?) {
        // A null item is ignored.
        item?.let { binding.assetList.postVisibleItemsChanged(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as MainActivity).showContent()

        // Must run before any presenter callback that uses mPerformanceRvAdapter, such as
        // showProgress, or the lateinit access throws.
        setupRecyclerView()

        binding.run {
            diagramCheckBox.setOnCheckedChangeListener(::onSectorToggled)
            txtTableColumn0.setOnClickListener(::onFirstColumnClick)
            txtTableColumn1.setOnClickListener(::onSecondColumnClick)
            mColumnForSort = txtTableColumn0
            mColumnForSort.setSortUp()
        }
    }

    /**
     * Clears the icon from the old column and makes column 0 the sort column. The new icon appears
     * only when the presenter answers through showAccountInfo.
     */
    private fun onFirstColumnClick(v: View) {
        mColumnForSort.clearSortIcon()
        mColumnForSort = binding.txtTableColumn0
        presenter.sortBy(0)
    }

    /**
     * When checked, it hides the diagram, places balance and total returns side by side, and puts
     * the list 20dp below btnDiagram. When unchecked, it restores the constraints from the layout
     * resource.
     */
    private fun onSectorToggled(button: CompoundButton, toggled: Boolean) {
        val constraintSet = ConstraintSet()
        // The transition must start before applyTo so the constraint change animates over 200 ms.
        TransitionManager.beginDelayedTransition(binding.contentLayout, autoTransition)
        when {
            toggled -> {
                constraintSet.clone(binding.contentLayout)
                constraintSet.setVisibility(R.id.sectorDiagram, View.GONE)
                constraintSet.clear(R.id.txtBalance, ConstraintSet.START)
                constraintSet.clear(R.id.txtTotalReturns, ConstraintSet.START)
                constraintSet.clear(R.id.txtTotalReturns, ConstraintSet.BOTTOM)
                constraintSet.clear(R.id.txtBalance, ConstraintSet.END)

                constraintSet.connect(R.id.txtTotalReturns, ConstraintSet.START, R.id.txtBalance, ConstraintSet.END)
                constraintSet.connect(R.id.txtTotalReturns, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                constraintSet.connect(R.id.txtTotalReturns, ConstraintSet.BOTTOM, R.id.layoutSortList, ConstraintSet.TOP)
                constraintSet.connect(R.id.txtBalance, ConstraintSet.END, R.id.txtTotalReturns, ConstraintSet.START)
                constraintSet.connect(R.id.txtBalance, ConstraintSet.START, R.id.btnDiagram, ConstraintSet.END)
                constraintSet.connect(
                    R.id.layoutSortList, ConstraintSet.TOP, R.id.btnDiagram, ConstraintSet.BOTTOM,
                    20.dpToPx.toInt()
                )
            }
            else -> {
                constraintSet.clone(appContext, R.layout.fragment_portfolio_performance)
                // The layout resource has its own default visibility for the placeholder, so the
                // current visibility is copied over to keep the state that setLoading set.
                constraintSet.setVisibility(R.id.placeholder, binding.placeholder.visibility)
            }
        }
        constraintSet.applyTo(binding.contentLayout)
    }

    /**
     * Same as the first column, but makes column 1 the sort column and sorts by index 1.
     */
    private fun onSecondColumnClick(v: View) {
        mColumnForSort.clearSortIcon()
        mColumnForSort = binding.txtTableColumn1
        presenter.sortBy(1)
    }

    private fun setupRecyclerView() {
        mLayoutManager = LinearLayoutManager(
            appContext, LinearLayoutManager.VERTICAL,
            false
        )
        mPerformanceRvAdapter = PerformanceAdapter(
            presenter.items,
            childFragmentManager,
            presenter.performanceFields,
            presenter::selectItem
        )
        // Lets the list use getItemId, which is based on each instrument's hashCode.
        mPerformanceRvAdapter.setHasStableIds(true)
        binding.run {
            assetList.setHasFixedSize(true)
            // With no item animator, payload and full rebinds change rows in place without
            // animating.
            assetList.itemAnimator = null
            assetList.addItemDecoration(ListDividerDecoration(resources.getDrawable(R.drawable.divider_portfolio_list)))
            assetList.layoutManager = mLayoutManager
            assetList.adapter = mPerformanceRvAdapter
        }

    }

    override fun showFieldSelected(selected: Int?) {
        // Posted so the diagram selects after work already queued on its view; this variant
        // animates the move.
        binding.sectorDiagram.post { scrollSectorToAnimated(selected) }
    }

    override fun setSelectedId(selected: Int?) {
        // Same as showFieldSelected, but selects without animation.
        binding.sectorDiagram.post { scrollSectorTo(selected) }
    }

    private fun scrollSectorToAnimated(selected: Int?) {
        binding.sectorDiagram.select(selected, true)
    }

    private fun scrollSectorTo(selected: Int?) {
        binding.sectorDiagram.select(selected, false)
    }

    protected val presenter: PortfolioPresenter
        get() = presenterLazy.value

    override fun createPresenter(): Presenter<*> = presenter

    override fun setChartRange(color: Int, percent: Double) {
        // Each call adds one more sector whose value provider always returns the captured percent.
        binding.sectorDiagram.addSector {
            it.setColor(color)
            it.setValueProvider { percent }
        }
    }

    override fun showEmptyState() {
        // Removes every sector before redrawing. hideEmptyState, by contrast, only redraws the
        // sectors already added.
        binding.sectorDiagram.clear()
        binding.sectorDiagram.invalidateSectors()
    }

    override fun hideEmptyState() {
        binding.sectorDiagram.invalidateSectors()
    }

    override fun showPortfolio(item: PortfolioInstrument?) {
        binding.assetList.post { scrollToAsset(item) }
    }

    override fun showAccountInfo(sortDirection: SortDirection) {
        // SORT_DIRECTION_DOWN shows the up icon and SORT_DIRECTION_UP shows the down icon. Any
        // other value leaves the icon unchanged.
        when (sortDirection) {
            SortDirection.SORT_DIRECTION_DOWN -> mColumnForSort.setSortUp()
            SortDirection.SORT_DIRECTION_UP -> mColumnForSort.setSortDown()
            else -> {}
        }
    }

    override fun showLabel(value: String, color: Int) {
        with(binding.txtTotalReturns) {
            text = value
            setTextColor(color)
        }
    }

    override fun showText(value: String) {
        binding.txtBalance.text = value
    }

    override fun showDetail(column0: String, column1: String) {
        binding.txtTableColumn0.text = column0
        binding.txtTableColumn1.text = column1
    }

    override fun showProgress() {
        // Rebinds every row through notifyDataSetChanged, which rebuilds each row with
        // makeAssetRow.
        mPerformanceRvAdapter.notifyDataSetChanged()
    }

    override fun hideProgress() {
        binding.assetList.postVisibleItemsChanged(0)
    }

    override fun setLoading(isLoading: Boolean) {
        // onSectorToggled also reads this visibility when it restores the layout.
        binding.placeholder.visibility = if (isLoading) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    companion object {
        fun createFragment() = PortfolioPerformanceFragment()
    }
}
