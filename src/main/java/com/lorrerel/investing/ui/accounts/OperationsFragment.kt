/*
 * Shows account statement entries as a list with pull-to-refresh and load-more paging. A statement
 * view model and a statement info mapper are resolved lazily from the statement module scope. The
 * adapter opens a details sheet on tap and a context menu on long press. The fragment then
 * observes the view model's items and loading state to switch between the list, the progress
 * indicator and an empty placeholder. Loading starts at the end of onViewCreated, and onDestroy
 * releases the view model and closes the module scope.
 */
package com.lorrerel.investing.ui.accounts

import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.symbolinfo.AccountStatementInfoMapper
import com.lorrerel.core.color.palette.ExtendedSignColorsImpl
import com.lorrerel.binding.RefreshListBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.details.MarketInfoFragment
import com.lorrerel.profinanceapi.types.TransactionType
import com.lorrerel.utils.extension.addLoadMoreListener
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.styleSwipeRefresh
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.customViews.contextMenu.showContextMenu
import com.lorrerel.view.main.statement.StatementViewModel
import com.lorrerel.view.main.statement.di.StatementModule.INSTANCE as StatementModule
import org.koin.core.parameter.parametersOf

class OperationsFragment : BaseFragment2(R.layout.investing_fragment_operations) {

    companion object {

        fun newInstance() = OperationsFragment()

    }

    private val binding by autoClearedValue(RefreshListBinding::bind)

    // The statement scope is linked to this fragment's scope before the view model is resolved.
    private val viewModel by lazy {
        val statementScope = StatementModule.module
        statementScope.linkTo(scope)
        statementScope.get<StatementViewModel>()
    }
    /**
     * Holds the statement info mapper handed to the adapter as infoMaker; its construction
     * parameter is the sign colour palette resolved from the same module.
     */
    private val repository by lazy {
        StatementModule.module.get<AccountStatementInfoMapper>(null) {
            parametersOf(StatementModule.module.get<ExtendedSignColorsImpl>())
        }
    }

    private fun createAdapter(): StatementAdapter {

        val adapter = StatementAdapter(
                infoMaker = repository,
                onPress = {
                    MarketInfoFragment.createAccountStatementInstance(
                        it.accountStatement
                    ).show(childFragmentManager, "InvestingMarketInfoFragment")
                },
                onLongPress = { item, view ->
                    val mainActivity = requireActivity() as InvestingActivity
                    view.showContextMenu {

                        // The chart item is enabled only for trading-type entries; it opens the
                        // symbol of the entry's first record through the activity's Router, and
                        // does nothing when there is no first record or it has no symbolId.
                        addChartInfoItem(item.accountStatement.type == TransactionType.TradingType.Instance) {
                            item.accountStatement.findFirst()?.symbolId?.let { symbolId ->
                                mainActivity.scope.get<Router>().openSymbol(
                                    symbolId
                                )
                            }
                        }
                        addDetailsItem {
                            MarketInfoFragment.createAccountStatementInstance(item.accountStatement).show(childFragmentManager, "InvestingMarketInfoFragment")
                        }
                    }
                }
        )

        binding.list.setHasFixedSize(true)
        // When the list scrolls to within one item of its end, this calls refresh(false), whereas
        // the swipe gesture below calls refresh(true).
        binding.list.addLoadMoreListener(1) { viewModel.refresh(false) }
        binding.list.layoutManager = LinearLayoutManager(viewContext, LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter
        return adapter

    }

    override fun initData() {

        // The header labels take the text colour of the current theme.
        binding.txtOperationType.setTextColor(ThemeRegistry.INSTANCE.themeColors.textColor)
        binding.txtValue.setTextColor(ThemeRegistry.INSTANCE.themeColors.textColor)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()

        // The view model is released and the statement scope closed when the fragment is
        // destroyed.
        viewModel.release()
        StatementModule.module.close()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The portfolio's pager adds its pages without a container: the page shows in the pager,
        // not as a dialog of its own.
        showsDialog = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swiperefresh.styleSwipeRefresh()
        binding.swiperefresh.setOnRefreshListener { viewModel.refresh(true) }
        binding.list.adapter = createAdapter()

        // Every items emission stops the swipe spinner, and an empty list shows the placeholder.
        // The safe cast skips the update if the list holds some other adapter.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            binding.placeholder.isVisible = items.isEmpty()
            binding.swiperefresh.isRefreshing = false
            (binding.list.adapter as? StatementAdapter)?.updateItems(
                binding.list,
                items
            )
        }

        // While loading, the list is made invisible rather than gone, so it keeps its layout
        // space, and the spinner shows in its place. Every loading change hides the placeholder,
        // so only the next items emission can show it again.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            binding.list.isInvisible = isLoading
            binding.progressLoad.isVisible = isLoading
            binding.placeholder.isGone = true
        }

        // Loading starts only after both observers are attached.
        viewModel.startLoading()

    }

}
