/*
 * Shows a paged list of MAM summary operations with pull-to-refresh, an empty placeholder and a
 * loading indicator, all driven by LiveData from MAMSummaryViewModel. The view model comes from a
 * shared scope that is linked to this fragment's scope and closed in onDestroyView. On tablets, a
 * details pane in the activity's detailContainer shows the selected item, or the first item after
 * a fresh load. Updates are subscribed in onResume and stopped in onPause, and the activity's
 * account info bar stays hidden while the view exists.
 */
package com.lorrerel.view.main.mamSummery

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.core.symbolinfo.AccountStatementField
import com.lorrerel.binding.PositionsListBinding
import com.lorrerel.investing.ui.mamsummary.MAMSummaryViewModel
import com.lorrerel.investing.ui.mamsummary2.MamSummaryScopeProvider.INSTANCE as MamSummaryScopeProvider
import com.lorrerel.profinanceapi.model2.TradeOrder
import com.lorrerel.utils.extension.addLoadMoreListener
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.isTablet
import com.lorrerel.utils.extension.replaceFragment
import com.lorrerel.utils.extension.runOnTablet
import com.lorrerel.utils.extension.styleSwipeRefresh
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.statement2.AccountStatementFragment as TabletMAMSummaryDetailsFragment
import com.lorrerel.view.main.mamsummary.MamSummaryAdapter as MAMOperationsRvAdapter

class MamSummaryFragment : BaseFragment2(R.layout.fragment_mam_summary) {
    private val viewModel by lazy {
        // Resolved once per fragment instance, on first use, after the shared scope is linked to
        // this fragment's scope.
        MamSummaryScopeProvider.getScope().apply { linkTo(this@MamSummaryFragment.scope) }.get<MAMSummaryViewModel>()
    }

    private val binding by autoClearedValue(PositionsListBinding::bind)

    companion object {
        fun newInstance() = MamSummaryFragment()
    }

    /**
     * The back stack is not grown, so each selection replaces the pane in place; null is passed
     * when the list becomes empty.
     */
    private fun showDetails(accountStatement: TradeOrder?) {
        requireActivity().supportFragmentManager.replaceFragment(
            TabletMAMSummaryDetailsFragment.newInstance(accountStatement),
            R.id.detailContainer,
            addToBackStack = false,
            tag = "TabletMAMSummaryDetailsFragment"
        )
    }

    private fun setupRecyclerView(): MAMOperationsRvAdapter {
        val adapter =
            MAMOperationsRvAdapter(
                requireContext(),
                { item -> viewModel.pressItem(item) },
                AccountStatementField.OPERATION_TYPE,
                AccountStatementField.DATE_RELATIVE,
                AccountStatementField.AMOUNT
            )

        // Paging asks for the next page without a reset, while pull-to-refresh (below) reloads
        // with reset = true.
        binding.list.addLoadMoreListener(1) {
            viewModel.refreshReport(reset = false)
        }
        binding.list.setHasFixedSize(true)
        binding.list.itemAnimator = null
        binding.list.addItemDecoration(ListDividerDecoration(requireContext().getDrawable(R.drawable.divider_list)))
        binding.list.layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
        binding.list.adapter = adapter
        return adapter
    }

    override fun onDestroyView() {
        // Undoes the hiding done in onViewCreated; the cast requires the host activity to be
        // MainActivity.
        requireActivity().let { (it as MainActivity).setAccountInfoVisible(true) }
        super.onDestroyView()
        // Closes the shared scope that the view model was resolved from.
        MamSummaryScopeProvider.getScope().close()
    }

    override fun onPause() {
        super.onPause()
        viewModel.stopUpdates()
    }

    override fun onResume() {
        super.onResume()
        viewModel.subscribeToEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtTitle.text = StringResources.getString(R.string.account_manager_mam_summery)

        requireActivity().let { (it as MainActivity).setAccountInfoVisible(false) }

        binding.txtOperationType.text = StringResources.getString(
            AccountStatementField.OPERATION_TYPE.strResId
        )

        binding.txtValue.text = StringResources.getString(
            AccountStatementField.AMOUNT.strResId
        )

        setupRecyclerView()

        binding.swiperefresh.styleSwipeRefresh()
        binding.swiperefresh.setOnRefreshListener {
            viewModel.refreshReport(reset = true)
        }

        viewModel.items.observe(viewLifecycleOwner) {
            val adapter = binding.list.adapter as MAMOperationsRvAdapter

            // The loading observer below also sets the placeholder, from the same item list.
            binding.placeholder.isVisible = it.isEmpty()

            // Read before submitItems, so that a list going from 0 to 20 items counts as a fresh
            // load.
            val previouslySize = adapter.itemCount
            adapter.submitItems(binding.list, it)
            // On tablets the details pane follows the first item after a fresh load or refresh
            runOnTablet {
                // A refresh that returns 15 items shows and selects the first one, while load-more
                // growing the list from 20 to 40 leaves the current selection alone. The first
                // entry must be a ListItem.Item, or the cast fails.
                if ((previouslySize == 0 || binding.swiperefresh.isRefreshing) && it.isNotEmpty()) {
                    showDetails((it.first() as MAMSummaryViewModel.ListItem.Item).accountStatement)
                    // Posted so the selection runs after the list has handled the newly submitted
                    // items.
                    binding.list.post {
                        adapter.selectItem(it.first())
                    }
                } else if (it.isEmpty()) {
                    showDetails(null)
                }
            }

            // Cleared only after the tablet branch, which reads the refreshing flag.
            binding.swiperefresh.isRefreshing = false
        }

        // On phones takeIf yields null, so no observer is registered.
        viewModel.selectedItem.takeIf { isTablet() }?.observe(viewLifecycleOwner) {
            showDetails(it?.accountStatement)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // A null item list, as before the first load, counts as empty.
            binding.placeholder.isVisible = !it && viewModel.items.value.isNullOrEmpty()
            binding.progressLoad.isVisible = it
        }

        // Called after every observer is registered.
        viewModel.start()
    }
}
