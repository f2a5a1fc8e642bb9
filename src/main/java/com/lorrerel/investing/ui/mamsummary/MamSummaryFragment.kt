/*
 * Shows a MAM account-statement summary: a balance header with a show/hide toggle above a paged
 * list of statement entries. The view model comes from the shared summary scope linked to this
 * fragment's scope, and that scope is closed in onDestroyView. onViewCreated registers observers
 * for items, loading, balance visibility and balance before calling viewModel.start(), and
 * onResume/onPause turn event updates on and off. Tapping an entry opens its info sheet, and a
 * long press opens a context menu with a chart item and a details item.
 */
package com.lorrerel.investing.ui.mamsummary

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.util.StateSet
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources
import com.lorrerel.core.model.LocaleHelper
import com.lorrerel.core.symbolinfo.AccountStatementField
import com.lorrerel.binding.BalanceBinding
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.investing.ui.details.MarketInfoFragment
import com.lorrerel.investing.ui.mamsummary2.MamSummaryScopeProvider
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.profinanceapi.types.TransactionType
import com.lorrerel.utils.extension.addLoadMoreListener
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.setSubstringTextSize
import com.lorrerel.utils.extension.setTintColor
import com.lorrerel.utils.extension.styleSwipeRefresh
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.utils.url.drawable.StateSets
import com.lorrerel.view.customViews.MaskTransformation
import com.lorrerel.view.customViews.contextMenu.showContextMenu

internal class MamSummaryFragment : BaseFragment2(R.layout.investing_fragment_mam_summary) {
    /**
     * Lazy, so the scope lookup and linking run once per fragment instance, at the first access in
     * onViewCreated.
     */
    private val viewModel by lazy {
        // Link the summary scope to the fragment scope before resolving the view model
        val viewModelScope = MamSummaryScopeProvider.INSTANCE.scope.apply {
            linkTo(this@MamSummaryFragment.scope)
        }
        return@lazy viewModelScope.get<MAMSummaryViewModel>()
    }

    /**
     * Built from the fragment's view by BalanceBinding::bind, so it should only be read while that
     * view exists.
     */
    private val binding: BalanceBinding by autoClearedValue(BalanceBinding::bind)

    /**
     * Both transformations are created once and swapped on txtBalance by the balanceHidden
     * observer.
     */
    private val customView by lazy { MaskTransformation() }
    private val transformationMethod by lazy { HideReturnsTransformationMethod.getInstance() }

    /**
     * The also block sets up the RecyclerView on first access, which is the first items emission,
     * so the list has no adapter until then.
     */
    private val adapter: SummaryAdapter by lazy {
        SummaryAdapter(
            context = requireContext(),
            nameData = AccountStatementField.OPERATION_TYPE,
            dateData = AccountStatementField.DATE_RELATIVE,
            valueData = AccountStatementField.AMOUNT,
            onPress = { item ->
                MarketInfoFragment.createAccountStatementInstance(
                    accountStatement = item.accountStatement,
                    isMam = true
                ).show(childFragmentManager, "InvestingInfoFragment")
            },
            onLongPress = { content, item ->
                content.showContextMenu {
                    // The boolean argument is true only for entries whose type is
                    // TradingType.Instance.
                    addChartInfoItem(
                        item.accountStatement.type == TransactionType.TradingType.Instance,
                    ) {
                        openDetails(item)
                    }
                    addDetailsItem {
                        MarketInfoFragment.createAccountStatementInstance(
                            accountStatement = item.accountStatement,
                            isMam = true
                        ).show(childFragmentManager, "InvestingInfoFragment")
                    }
                }
            }
        ).also { adapter ->
            binding.list.addLoadMoreListener(1) { viewModel.refreshReport(reset = false) }
            // Declares that item changes never resize the RecyclerView itself, which lets it skip
            // relayout of its parent.
            binding.list.setHasFixedSize(true)
            // Disables change animations so frequent item replacements redraw in place.
            binding.list.itemAnimator = null
            binding.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            binding.list.adapter = adapter
        }
    }

    /**
     * Does nothing when findFirst() returns null or has no symbolId, and throws ClassCastException
     * if the host is not InvestingActivity.
     */
    private fun openDetails(item: MAMSummaryViewModel.ListItem.Item) {
        item.accountStatement.findFirst()?.symbolId?.let { symbolId ->
            (requireActivity() as InvestingActivity).scope.get<Router>().openSymbol(symbolId)
        }
    }

    private fun onVisibilityClick(view: View) {
        // The button's look and the balance masking update through the balanceHidden observer, not
        // here.
        viewModel.toggleBalanceHidden()
    }

    private fun onSwipeRefresh() {
        // reset = true reloads from the start, unlike the load-more listener, which passes false
        // to append the next page.
        viewModel.refreshReport(reset = true)
    }

    override fun initData() {
        binding.txtOperationType.setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)
        binding.txtValue.setTextColor(ThemeRegistry.INSTANCE.themeColors.secondaryTextColor)
        binding.frame.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.borderColor)
        binding.btnVisible.setTintColor(ThemeRegistry.INSTANCE.themeColors.iconColor)
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
    }

    /**
     * Marks the host activity's menu item at index 1 as selected.
     */
    override fun onSetupViews() {
        (requireActivity() as InvestingActivity).selectMenuItem(1)
    }

    override fun initViews() {
        // A StateListDrawable uses the first state that matches, so the wildcard closed-eye entry
        // must stay last. Otherwise it would also match the selected state.
        val visible = StateListDrawable().apply {
            addState(StateSets.INSTANCE.selectedState,
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_open))
            addState(StateSet.WILD_CARD,
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_eye_close))
        }
        binding.btnVisible.setImageDrawable(visible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the summary scope that the viewModel initializer linked to this fragment.
        MamSummaryScopeProvider.INSTANCE.scope.close()
    }

    override fun onPause() {
        super.onPause()

        // Paired with subscribeToEvents in onResume, so updates only arrive while the fragment is
        // resumed.
        viewModel.stopUpdates()
    }

    override fun onResume() {
        super.onResume()

        viewModel.subscribeToEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.txtOperationType.text = AppResources.getString(AccountStatementField.OPERATION_TYPE.strResId)
        binding.txtValue.text = AppResources.getString(AccountStatementField.AMOUNT.strResId)

        // With more than one account the activity refreshes its data; with one account or none the
        // title is set directly to the MAM summary string.
        if (ApiManager.INSTANCE.sessionManager.accountsDictionary.size > 1) {
            (requireActivity() as InvestingActivity).refreshData()
        } else {
            (requireActivity() as InvestingActivity).updateTitle(AppResources.getString(R.string.account_manager_mam_summery))
        }

        binding.swiperefresh.styleSwipeRefresh()
        binding.swiperefresh.setOnRefreshListener { onSwipeRefresh() }
        binding.btnVisible.setOnClickListener { v -> onVisibilityClick(v) }

        viewModel.items.observe(viewLifecycleOwner) {
            // Any new item list ends a swipe refresh, including an empty one.
            binding.swiperefresh.isRefreshing = false
            binding.placeholder.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            adapter.submitItems(binding.list, newItems = it)
        }

        viewModel.balanceHidden.observe(viewLifecycleOwner) {
            binding.btnVisible.isSelected = it
            binding.txtBalance.transformationMethod = if (it) transformationMethod else customView
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // The placeholder appears only when loading has finished and items are null or empty,
            // so it never shows under the progress indicator.
            binding.placeholder.isVisible = !it && viewModel.items.value.isNullOrEmpty()
            binding.progressLoad.isVisible = it
        }

        viewModel.balance.observe(viewLifecycleOwner) { value ->
            value?.let {
                binding.txtTitleBalance.text = value.plainText

                // The integer part (before the decimal separator) is shown in a bigger size
                val data = value.displayText.split(LocaleHelper.companion.decimalSeparator)

                binding.txtBalance.run {
                    text = value.displayText
                    setSubstringTextSize(data[0], R.dimen.investing_text_integer_part_big_size)
                    setTextColor(value.color)
                }
            }
        }

        // Called last so every observer is registered before the view model starts emitting.
        viewModel.start()
    }

    companion object {
        fun newInstance(): MamSummaryFragment {
            return MamSummaryFragment()
        }
    }
}
