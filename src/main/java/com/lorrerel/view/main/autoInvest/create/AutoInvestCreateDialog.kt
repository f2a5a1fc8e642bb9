/*
 * Shows a dialog for creating or editing an auto-invest plan, with edit mode chosen when the
 * arguments carry a plan id. The view model comes from a shared auto-invest scope. Its items feed
 * the list adapter, and its uiState drives error display, closing, a remove-all confirmation and
 * list refreshes. The list's callback opens a symbol lookup, whose fragment results add or remove
 * symbols through the view model. Observers are attached before openPanel runs, and setupList must
 * run before the items observer casts the adapter.
 */
package com.lorrerel.view.main.autoInvest.create

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorrerel.architecturalpattern.base.BaseFragment
import com.lorrerel.cfitradex.R
import com.lorrerel.core.resources.AppResources.StringResources
import com.lorrerel.profinanceapi.ApiManager
import com.lorrerel.core.ui.DialogManager
import com.lorrerel.binding.ToolbarCardBinding
import com.lorrerel.investing.ui.localisation.AutoInvestLocalisation
import com.lorrerel.investing.ui.lookup.groups.LookupPressMode
import com.lorrerel.profinanceapi.types.ActionSource
import com.lorrerel.profinanceapi.types.InstrumentType
import com.lorrerel.utils.extension.applyDialogSize
import com.lorrerel.utils.extension.autoClearedValue
import com.lorrerel.utils.extension.isNull
import com.lorrerel.utils.extension.postAllRangeChanged
import com.lorrerel.view.customViews.ListDividerDecoration
import com.lorrerel.view.main.autoinvest.AutoInvestScopes
import com.lorrerel.view.main.autoInvest.create.WatchlistViewModel as AutoInvestCreateViewModel
import com.lorrerel.view.main.autoInvest.create.AutoInvestFormAdapter as AutoInvestCreateRvAdapter
import com.lorrerel.view.main.lookup.LookupFragment

class AutoInvestCreateDialog : BaseFragment(R.layout.active_trading_fragment_auto_invest_create) {

    private val binding by autoClearedValue(ToolbarCardBinding::bind)

    /**
     * The shared scope is got on first access and linked to the fragment's scope, which onDestroy
     * unlinks from it again before that scope closes.
     */
    private val viewModel by lazy {
        AutoInvestScopes.instance.createAutoInvestScope().run {
            linkTo(this@AutoInvestCreateDialog.scope)
            get<AutoInvestCreateViewModel>()
        }
    }

    /**
     * Always sets the create-plan title, whichever mode onViewCreated chose.
     */
    fun updateTitle() {
        binding.txtTitle.text = StringResources.getString(R.string.auto_invest_create_plan)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No title bar is requested because the layout's own toolbar holds the title and back
        // button.
        setStyle(STYLE_NO_TITLE, R.style.DialogFragment)
    }

    override fun onDestroy() {
        // The shared scope outlives this dialog, so it must not keep the dialog's closed scope.
        AutoInvestScopes.instance.createAutoInvestScope().unlink(scope)
        super.onDestroy()
        // The view model lives as long as the fragment, so a recreated view reuses it.
        viewModel.dispose()
    }

    /**
     * Yields false when the session has no position or details, not only when the flag is off.
     */
    fun isAutoInvestEnabled() = ApiManager.INSTANCE.sessionManager.session.position?.details?.isAutoInvestEnabled ?: false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The window pans rather than resizes, so a focused field stays in view.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        setupList()

        // getInt returns 0 for a missing key, so containsKey turns that into null. For example,
        // newInstance(null) leaves arguments null, which gives create mode, while newInstance(12)
        // gives id 12 and edit mode.
        val id = arguments?.getInt(BUNDLE_ID)?.takeIf { arguments?.containsKey(BUNDLE_ID) == true }

        if (id == null) {
            binding.txtTitle.text = StringResources.getString(R.string.auto_invest_create_plan)
            binding.btnAction.text = StringResources.getString(R.string.auto_invest_create)
        } else {
            binding.txtTitle.text = StringResources.getString(R.string.auto_invest_edit_plan)
            binding.btnAction.text = StringResources.getString(R.string.auto_invest_done)
        }

        // This cast relies on setupList having set the adapter earlier in this method.
        viewModel.items.observe(viewLifecycleOwner) {
            (binding.list.adapter as AutoInvestCreateRvAdapter).submitItems(it)
        }

        viewModel.uiState.observe(viewLifecycleOwner) {
            when (it) {
                is AutoInvestFormViewModel.FormState.ErrorState -> {
                    // listOfNotNull turns a null message into an empty list instead of a list
                    // holding null.
                    binding.btnAction.showErrors(listOfNotNull(it.message))
                }
                is AutoInvestFormViewModel.FormState.SuccessState -> {
                    dismissDialog()
                }
                is AutoInvestFormViewModel.FormState.IdleState -> {
                }
                is AutoInvestFormViewModel.FormState.DismissedState -> {
                    // The plan is cleared only after the user confirms; declining leaves the state
                    // untouched.
                    DialogManager.createConfirmation {
                        message { StringResources.getString(R.string.auto_invest_remove_all_confirmation) }
                        onConfirm { viewModel.clear() }
                    }
                }
                is AutoInvestFormViewModel.FormState.ChangedState -> {
                    // A fresh payload object is posted each time, so every visible row is rebound.
                    binding.list.postAllRangeChanged(Any())
                }
            }
        }

        // The same button reads Create or Done depending on the mode, and it only calls
        // toggleEditing.
        binding.btnAction.setOnClickListener {
            viewModel.toggleEditing()
        }

        binding.btnBack.setOnClickListener {
            dismissDialog()
        }

        // Passes null in create mode and the plan id in edit mode.
        viewModel.openPanel(id, ActionSource.MOB_AUTO_INVEST_ANDROID)
    }

    override fun onStart() {
        super.onStart()
        // Sizing is reapplied on every start.
        dialog?.applyDialogSize()
    }

    private fun setupList(): AutoInvestCreateRvAdapter {
        // The adapter's only callback opens the symbol lookup.
        val adapter = AutoInvestCreateRvAdapter { showLookup() }

        adapter.setHasStableIds(true)
        // A zero change duration makes rebinding rows, such as after postAllRangeChanged, happen
        // without a fade.
        binding.list.itemAnimator?.changeDuration = 0
        binding.list.setHasFixedSize(true)
        // No divider is drawn for rows of view types 6 and 7.
        binding.list.addItemDecoration(
            ListDividerDecoration(
                ContextCompat.getDrawable(requireContext(), R.drawable.divider_list),
                excludedViewTypes = listOf(6, 7)
            )
        )

        binding.list.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.list.adapter = adapter
        // onViewCreated ignores this return value.
        return adapter
    }

    private fun showLookup() {
        // Symbols already in the plan are hidden from the lookup, so they cannot be picked twice.
        val exclude = viewModel.manager.symbolIds

        // Instrument types offered in the lookup
        val instrumentTypes = InstrumentType.values().toMutableSet()
        instrumentTypes.remove(InstrumentType.OPTIONS)
        instrumentTypes.remove(InstrumentType.FUTURES)
        instrumentTypes.remove(InstrumentType.FUTURES_CFD)
        instrumentTypes.remove(InstrumentType.INDICIES)

        // At most five symbols can be selected in one lookup.
        LookupFragment.newInstance(
            type = LookupPressMode.SELECT,
            hideSymbolIDs = exclude,
            allowInstrumentTypes = instrumentTypes.toTypedArray(),
            maxSymbols = 5,
            localization = AutoInvestLocalisation()
        ).show(requireActivity().supportFragmentManager, "ActiveTradingLookupFragment")

        // Registering again under the same key replaces the earlier listener. Tying it to
        // viewLifecycleOwner removes it when the view is destroyed.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "REQUEST_KEY", viewLifecycleOwner
        ) { _, bundle ->
            LookupFragment.readAddSymbolId(bundle)?.let { viewModel.addSymbol(it) }
            // A result may carry an add, a remove or both, and each is applied independently.
            LookupFragment.readRemoveSymbolId(bundle)?.let { viewModel.removeSymbol(it) }
        }
    }

    fun dismissDialog() {
        dismiss()
    }

    companion object {
        private const val BUNDLE_ID = "BUNDLE_ID"

        fun newInstance(id: Int?): AutoInvestCreateDialog {
            return AutoInvestCreateDialog().apply {
                // The bundle is kept only when isNull reports false for id, so create mode passes
                // no arguments at all.
                arguments = bundleOf(BUNDLE_ID to id).takeIf { !id.isNull() }
            }
        }
    }
}
