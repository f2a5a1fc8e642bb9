/*
 * Shows account statement entries in a paged, swipe-to-refresh list backed by a view model
 * resolved from a scoped dependency module. onViewCreated fills the header labels, wires swipe
 * refresh and load-more to viewModel.refresh, installs the adapter and observes items, loading
 * and, in two-pane layout, the selected statement, then starts loading. Item presses go to
 * viewModel.pressItem, and the statement observer puts a detail fragment into detailContainer.
 * onDestroy releases the view model and closes the module.
 */
package com.lorrerel.view.main.statement

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.symbolinfo.AccountStatementField
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper
import com.lorrerel.core.colors.GeneralColorProvider
import com.lorrerel.binding.SwipeListBinding
import com.lorrerel.profinanceapi.model2.TradeOrder
import com.lorrerel.utils.extension.addLoadMoreListener
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.isTablet as isTwoPaneUI
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.extension.styleSwipeRefresh
import com.lorrerel.view.main.statement2.AccountStatementFragment
import com.lorrerel.view.main.statement.di.StatementModule.INSTANCE as StatementModule
import org.koin.core.parameter.parametersOf

class StatementFragment : BaseFragment(R.layout.active_trading_fragment_statement) {

    companion object {
        fun create() : StatementFragment {
            return StatementFragment()
        }
    }

    /**
     * Resolved on first access; the module is linked to this fragment's scope before the view
     * model is fetched from it.
     */
    private val viewModel by lazy {
        val module = StatementModule.module
        module.linkTo(this.scope)
        module.get<StatementViewModel>()
    }

    /**
     * The mapper gets a color provider from the same module as a parameter and is passed to the
     * adapter.
     */
    private val repository by lazy {
        StatementModule.module.get<AccountStatementInfoMapper> {
            parametersOf(
                StatementModule.module.get<GeneralColorProvider>()
            )
        }
    }

    private val binding by autoClearedValue(SwipeListBinding::bind)

    private fun showDetails(tradeOrder: TradeOrder?) {
        val fragment = AccountStatementFragment.newInstance(tradeOrder)
        requireActivity().supportFragmentManager.replaceFragment(
            fragment,
            R.id.detailContainer,
            false,
            "TabletStatementFragment"
        )
    }

    private fun setupRecyclerView(): StatementAdapter {
        val adapter = StatementAdapter(requireContext(), repository) { viewModel.pressItem(it) }
        adapter.setHasStableIds(true)

        // Reaching the view type 2 row asks for more data without reset, while swipe refresh
        // passes reset = true.
        binding.list.addLoadMoreListener(viewType = 2) {
            viewModel.refresh()
        }

        binding.list.setHasFixedSize(true)
        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter

        return adapter
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view model is released before the module it was resolved from is closed.
        viewModel.release()
        StatementModule.module.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.text = StringResources.getString(R.string.statement_title)
        binding.operationTypeView.text = StringResources.getString(AccountStatementField.OPERATION_TYPE.strResId)
        binding.valueView.text = StringResources.getString(AccountStatementField.AMOUNT.strResId)

        binding.swiperefresh.styleSwipeRefresh()
        binding.swiperefresh.setOnRefreshListener {
            viewModel.refresh(reset = true)
        }

        setupRecyclerView()

        viewModel.items.observe(viewLifecycleOwner, { items ->
            val adapter = binding.list.adapter as StatementAdapter
            // Read before setItems changes itemCount, so it is true only for the first non-empty
            // list in two-pane layout, such as 20 items arriving into an empty adapter.
            val needFetchFirstPage = adapter.itemCount == 0 && items.isNotEmpty() && isTwoPaneUI()

            binding.placeholder.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE

            adapter.setItems(binding.list, items)

            // In two-pane mode open the first statement entry in the detail pane
            binding.list.takeIf { (needFetchFirstPage || binding.swiperefresh.isRefreshing) && isTwoPaneUI() }?.post {
                // Posting waits for layout so the view holder exists; the first Item entry is
                // chosen, and if none exists the position is -1, the holder is null and no click
                // happens.
                val position = items.indexOfFirst { it is StatementViewModel.StatementListItem.Item }
                binding.list.findViewHolderForLayoutPosition(position)
                    ?.itemView
                    ?.findViewById<LinearLayout>(R.id.container)
                    ?.performClick()
            }

            // Cleared after each emission, after the auto-select check above has read it.
            binding.swiperefresh.isRefreshing = false
        })

        // Observed only in two-pane layout, so other layouts never open the detail pane from here.
        viewModel.statement.takeIf { isTwoPaneUI() }?.observe(viewLifecycleOwner, {
            showDetails(it)
        })

        viewModel.loading.observe(viewLifecycleOwner, {
            // INVISIBLE hides the list while it keeps its place in the layout.
            binding.list.visibility = if (it) View.INVISIBLE else View.VISIBLE
            binding.progressLoad.visibility = if (it) View.VISIBLE else View.GONE
            binding.placeholder.visibility = View.GONE
        })

        // Called last, once every observer is registered.
        viewModel.startLoading()
    }
}
