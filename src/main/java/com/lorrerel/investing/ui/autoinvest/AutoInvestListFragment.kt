/*
 * Shows the list of auto-invest plans and the actions on each plan. A view model is built lazily
 * from a new auto-invest scope linked to this fragment's scope. Its items, selection and loading
 * LiveData are observed here and drive the RecyclerView adapter, the placeholder and the progress
 * view. Row callbacks either select a plan or open it through the activity's Router, or they ask
 * for confirmation through DialogManager before toggling, running or deleting the plan. The
 * adapter must be installed before the observers read binding.list.adapter. The view model's
 * onCreate runs only after every observer is registered.
 */
package com.lorrerel.investing.ui.autoinvest

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.StringResources
import com.lorrerel.binding.FabListBinding
import com.lorrerel.investing.dialog.DialogManager
import com.lorrerel.investing.ui.InvestingActivity
import com.lorrerel.investing.ui.Router
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.isPhone as shouldKeepSelection
import com.lorrerel.utils.extension.toAlertStatusLabel as toStatusLabel
import com.lorrerel.utils.theme.ThemeRegistry
import com.lorrerel.view.main.autoinvest.AutoInvestScopes
import com.lorrerel.view.main.autoinvest.list.AutoInvestAdapter
import com.lorrerel.view.main.autoinvest.list.AutoInvestListViewModel

class AutoInvestListFragment : BaseFragment2(R.layout.investing_fragment_auto_invest_list) {

    companion object {
        fun newInstance() = AutoInvestListFragment()
    }

    /**
     * The view model is first built in the run block of onViewCreated. Because this field belongs
     * to the fragment, the same instance serves any view that is created later.
     */
    private val viewModel: AutoInvestListViewModel by lazy {
        AutoInvestScopes.instance.createAutoInvestScope().run {
            linkTo(this@AutoInvestListFragment.scope)
            get<AutoInvestListViewModel>()
        }
    }

    private val binding by autoClearedValue(FabListBinding::bind)

    private fun setupAdapter():AutoInvestAdapter {
        // The five lambdas are passed by position. Their bodies handle, in order: select, toggle
        // status, open, run now and delete. Reordering them would wire the wrong action to a row
        // control.
        val adapter = AutoInvestAdapter(
                {
                    viewModel.select(it)
                },
                { item ->
                    DialogManager.createConfirmation { dialog ->
                        dialog.appendMessage {
                            // The message names the status the plan would switch to, taken from
                            // inverseStatus(), and not its current status.
                            String.format(
                                    StringResources.INSTANCE.getString(R.string.auto_invest_change_status_confirmation),
                                    item.status.inverseStatus().toStatusLabel())
                        }
                        // The view model is called only from the positive action, so nothing
                        // changes until the user confirms.
                        dialog.withPositiveAction { viewModel.toggleItem(item) }
                    }
                },
                {
                    (requireActivity() as InvestingActivity).scope.get<Router>().openAutoInvest(it.id)
                },
                { item ->
                    DialogManager.createConfirmation { dialog ->
                        dialog.appendMessage {
                            String.format(StringResources.INSTANCE.getString(R.string.auto_invest_execute_now_message), item.name)
                        }
                        dialog.withPositiveAction { viewModel.applyClientPanel(item) }
                    }
                },
                { item ->
                    DialogManager.createConfirmation { dialog ->
                        dialog.appendMessage {
                            String.format(StringResources.INSTANCE.getString(R.string.auto_invest_remove_plan), item.name)
                        }
                        // The delete dialog is the only one that replaces the positive button's
                        // text.
                        dialog.withPositiveText { StringResources.INSTANCE.getString(R.string.auto_invest_remove) }
                        dialog.withPositiveAction { viewModel.deleteItem(item) }
                    }
                })
        // setHasFixedSize(true) tells RecyclerView that content changes do not resize the list
        // view itself.
        binding.list.run {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(viewContext, RecyclerView.VERTICAL, false)
            this.adapter = adapter
        }
        return adapter
    }

    override fun initData() {
        binding.root.setBackgroundColor(ThemeRegistry.INSTANCE.themeColors.backgroundColor)
    }

    /**
     * Each requireActivity() cast throws ClassCastException if the host is not an
     * InvestingActivity.
     */
    override fun onSetupViews() = (requireActivity() as InvestingActivity).selectMenuItem(1)

    override fun initViews() =
        (requireActivity() as InvestingActivity).updateTitle(StringResources.INSTANCE.getString(R.string.auto_invest_title))

    /**
     * All four account menu buttons are hidden before reloadMenu() is called, so the reload
     * reflects them as hidden.
     */
    override fun initListeners() {
        (requireActivity() as InvestingActivity).accountMenuPresenter.apply { hideFirstButton(); hideSecondButton(); hideThirdButton(); hideFourthButton() }
        (requireActivity() as InvestingActivity).reloadMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are cleared together with the view, while the view model itself stays held
        // by this fragment.
        viewModel.clearDisposables()
        AutoInvestScopes.instance.createAutoInvestScope().close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupAdapter()
        viewModel.run {
            // A null collection is ignored, so the list and placeholder keep their last state. An
            // empty list shows the placeholder, and a list of three plans hides it.
            items.observe(viewLifecycleOwner) { collection ->
                if (collection == null) return@observe
                (binding.list.adapter as? AutoInvestAdapter)?.submitItems(binding.list, collection)
                binding.placeholder.isVisible = collection.isEmpty()
            }

            // When this guard lets a null item through, the adapter's selection is cleared and a
            // null id is saved to the Router.
            selectedItem.observe(viewLifecycleOwner) { item ->
                // nothing selected: leave the current selection untouched where required
                if (item == null && shouldKeepSelection()) return@observe
                (binding.list.adapter as? AutoInvestAdapter)?.selectItem(item)
                (requireActivity() as InvestingActivity).scope.get<Router>().saveSelectedId(item?.id)
            }

            // The list uses isInvisible, so it keeps its layout space while the progress view
            // shows in its place.
            loading.observe(viewLifecycleOwner) { loading ->
                binding.list.isInvisible = loading
                binding.progressLoad.isVisible = loading
                // Loading hides the placeholder; when it ends, the placeholder shows for an empty
                // collection.
                binding.placeholder.isVisible = !loading && items.value?.isEmpty() == true
            }

            // The FAB opens the auto-invest screen with no id. The row action passes the plan's id
            // instead.
            binding.fab.setOnClickListener {
                (requireActivity() as InvestingActivity).scope.get<Router>().openAutoInvest()
            }

            // This call is made last, after all three observers are registered.
            onCreate(ActionSource.MOB_INV_AUTO_INVEST_ANDROID)
        }
    }
}
