/*
 * Shows the user's auto-invest plans and routes each action on them. The view model comes lazily
 * from an auto-invest scope linked to the fragment's scope. onViewCreated sets the title and
 * builds the adapter, then observes the items, selection and loading LiveData, which drive the
 * list, placeholder, progress bar and details routing, and finally starts the view model. Status
 * toggle, execute and delete go through a DialogManager confirmation before reaching the view
 * model. onDestroyView clears the view model's disposables and closes the scope returned by a new
 * createAutoInvestScope call.
 */
package com.lorrerel.view.main.autoinvest.list

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.base.BaseFragment2
import com.lorrerel.binding.CoordinatorListBinding
import com.lorrerel.cfitradex.R
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.core.resources.AppResources
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.toAlertStatusLabel
import com.lorrerel.utils.extension.isPhone as wrapState
import com.lorrerel.view.main.MainActivity
import com.lorrerel.view.main.autoinvest.AutoInvestScopes

class AutoInvestListFragment :
    BaseFragment2(R.layout.active_trading_fragment_auto_invest_list) {

    /**
     * Ignores the clicked view and opens details with no id; the fab click listener calls it.
     */
    private fun onMenuButtonClick(v: View?) {
        val activity = requireActivity() as MainActivity
        activity.getRouter().openAutoInvestDetails()
    }

    private val binding by autoClearedValue(CoordinatorListBinding::bind)

    // The view model lives in the auto invest scope, linked to this fragment's scope
    private val viewModel: AutoInvestListViewModel by lazy {
        // The scope is created on first access of viewModel, which is the items observer in
        // onViewCreated.
        AutoInvestScopes.instance.createAutoInvestScope().run {
            linkTo(fragmentScope())
            get()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.clearDisposables()
        AutoInvestScopes.instance.createAutoInvestScope().close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleView.text = AppResources.instance.getString(R.string.auto_invest_title)
        setupAdapter()

        viewModel.items.observe(viewLifecycleOwner) {
            // A null list leaves the current adapter contents and placeholder untouched.
            it ?: return@observe
            (binding.list.adapter as? AutoInvestAdapter)?.submitItems(binding.list, it)
            binding.placeholder.isVisible = it.isEmpty()
        }

        viewModel.selectedItem.observe(viewLifecycleOwner) {
            // When wrapState() is true, a null selection is ignored; otherwise a null selection
            // still clears the highlight and opens details with a null id.
            if (it == null && wrapState()) {
                return@observe
            }
            (binding.list.adapter as? AutoInvestAdapter)?.selectItem(it)
            (requireActivity() as MainActivity).getRouter().openAutoInvestDetails(it?.id)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            binding.list.isInvisible = it
            binding.progressLoad.isVisible = it
            // Loading hides the placeholder; when it ends, the placeholder shows for an empty list.
            binding.placeholder.isVisible = !it && viewModel.items.value?.isEmpty() == true
        }

        binding.fab.setOnClickListener {
            onMenuButtonClick(it)
        }

        // Runs after all observers and the adapter are attached.
        viewModel.onCreate(clientPanel = ActionSource.MOB_AUTO_INVEST_ANDROID)
    }

    private fun setupAdapter(): AutoInvestAdapter {
        // Callbacks, in order: select, toggle status, edit, execute now, delete.
        val adapter =
            AutoInvestAdapter({
                viewModel.select(it)
            }, {
                // The message names the status the plan would switch to, taken from
                // inverseStatus(), and toggleItem runs only if the user confirms.
                DialogManager.instance.createConfirmation {
                    message { _ ->
                        String.format(
                            AppResources.instance.getString(R.string.auto_invest_change_status_confirmation),
                            it.status.inverseStatus().toAlertStatusLabel()
                        )
                    }
                    onConfirm {
                        viewModel.toggleItem(it)
                    }
                }

            }, {
                (requireActivity() as MainActivity).getRouter()
                    .openCreateAutoInvest(it.id)

            }, {
                // Runs the plan now through applyClientPanel, only after the user confirms a
                // message naming the plan.
                DialogManager.instance.createConfirmation {
                    message { _ ->
                        String.format(
                            AppResources.instance.getString(R.string.auto_invest_execute_now_message),
                            it.name
                        )
                    }
                    onConfirm {
                        viewModel.applyClientPanel(it)
                    }
                }

            }, {
                // Deletion also replaces the default confirm button text with the remove label.
                DialogManager.instance.createConfirmation {
                    message { _ ->
                        String.format(
                            AppResources.instance.getString(R.string.auto_invest_remove_plan),
                            it.name
                        )
                    }
                    confirmText {
                        AppResources.instance.getString(R.string.auto_invest_remove)
                    }
                    onConfirm {
                        viewModel.deleteItem(it)
                    }
                }
            })


        // The list is set up after the adapter is built, so the adapter is in place before any
        // items arrive.
        binding.list.setHasFixedSize(true)
        binding.list.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter

        return adapter
    }

    companion object {
        fun newInstance(): AutoInvestListFragment {
            return AutoInvestListFragment()
        }
    }
}
